package com.torritro.phonemall.mvp.presenter;

import com.torritro.phonemall.mvp.model.UploadFileModel;
import com.torritro.phonemall.mvp.view.UploadImgView;

public class UploadImgPresenter {
    private UploadImgView uploadImgView;
    private UploadFileModel uploadFileModel;

    public UploadImgPresenter(UploadImgView uploadImgView) {
        this.uploadImgView = uploadImgView;
        uploadFileModel = new UploadFileModel();
    }

    /**
     * The view comes before the URI in the model call, the reverse of most presenters here.
     */
    public void uploadHeadImg(String imguri) {
        uploadFileModel.uploadImg(uploadImgView, imguri);
    }
}
