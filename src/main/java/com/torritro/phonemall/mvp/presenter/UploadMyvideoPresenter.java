/*
 * Creates its own video model and routes four requests to it. Two add or update a video with
 * title, type, price, video and image values, one uploads a video file, and one uploads an image.
 * uploadVideo is the only call that reports to uploadImgView; the others report to
 * uploadMyvideoView.
 */
package com.torritro.phonemall.mvp.presenter;

import com.torritro.phonemall.mvp.model.UploadVideoModel;
import com.torritro.phonemall.mvp.view.UploadImgView;
import com.torritro.phonemall.mvp.view.UploadMyvideoView;

public class UploadMyvideoPresenter {
    private UploadImgView uploadImgView;
    private UploadMyvideoView uploadMyvideoView;
    private UploadVideoModel uploadVideoModel;

    public UploadMyvideoPresenter(UploadImgView uploadImgView, UploadMyvideoView uploadMyvideoView) {
        this.uploadImgView = uploadImgView;
        this.uploadMyvideoView = uploadMyvideoView;
        uploadVideoModel = new UploadVideoModel();
    }

    public void addMy(String title, String type_id, String price, String video, String image) {
        uploadVideoModel.addMy(title, type_id, price, video, image, uploadMyvideoView);
    }

    /**
     * Takes the same values as addMy plus the id of the video to change, passed first.
     */
    public void updataMy(String id, String title, String type_id, String price, String video, String image) {
        uploadVideoModel.updataMy(id, title, type_id, price, video, image, uploadMyvideoView);
    }

    public void uploadVideo(String imguri) {
        uploadVideoModel.uploadVideo(uploadImgView, imguri);
    }

    /**
     * The image upload result goes to uploadMyvideoView, not uploadImgView.
     */
    public void uploadImg(String imguri) {
        uploadVideoModel.uploadVideoImg(uploadMyvideoView, imguri);
    }
}
