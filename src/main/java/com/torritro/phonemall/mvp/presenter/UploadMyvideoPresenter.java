package com.torritro.phonemall.mvp.presenter;

import com.torritro.phonemall.mvp.model.UploadVideoModel;
import com.torritro.phonemall.mvp.view.UploadImgView;
import com.torritro.phonemall.mvp.view.UploadMyvideoView;

/**
 * updateMyView and updateMyModel hold the video view and the video model, despite their names.
 */
public class UploadMyvideoPresenter {
    private UploadImgView uploadImgView;
    private UploadMyvideoView updateMyView;
    private UploadVideoModel updateMyModel;

    public UploadMyvideoPresenter(UploadImgView uploadImgView, UploadMyvideoView updateMyView) {
        this.uploadImgView = uploadImgView;
        this.updateMyView = updateMyView;
        updateMyModel = new UploadVideoModel();
    }

    public void addMy(String title, String type_id, String price, String video, String image) {
        updateMyModel.addMy(title, type_id, price, video, image, updateMyView);
    }

    /**
     * Takes the id ahead of the same fields that addMy sends.
     */
    public void updataMy(String id, String title, String type_id, String price, String video, String image) {
        updateMyModel.updataMy(id, title, type_id, price, video, image, updateMyView);
    }

    /**
     * Video upload results go to uploadImgView.
     */
    public void uploadVideo(String imguri) {
        updateMyModel.uploadVideo(uploadImgView, imguri);
    }

    /**
     * The image upload result goes to updateMyView, not uploadImgView.
     */
    public void uploadImg(String imguri) {
        updateMyModel.uploadVideoImg(updateMyView, imguri);
    }
}
