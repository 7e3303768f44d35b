/*
 * Forwards profile update, head image upload, code request and wxbindPhone requests to a model it
 * creates, each with the view that receives the outcome. Both constructors set updateMyView, but
 * each fills only one other view field. uploadHeadImg therefore reaches a view only after the
 * first constructor, and getcodeview only after the second; the field left unset stays null.
 */
package com.torritro.phonemall.mvp.presenter;

import com.torritro.phonemall.mvp.model.UpdateMyModel;
import com.torritro.phonemall.mvp.view.GetCodeView;
import com.torritro.phonemall.mvp.view.UpdateMyView;
import com.torritro.phonemall.mvp.view.UploadImgView;

public class UpdateMyPresenter {
    private UploadImgView uploadImgView;
    private UpdateMyView updateMyView;
    private GetCodeView getCodeView;
    private UpdateMyModel updateMyModel;

    public UpdateMyPresenter(UploadImgView uploadImgView, UpdateMyView updateMyView) {
        this.uploadImgView = uploadImgView;
        this.updateMyView = updateMyView;
        updateMyModel = new UpdateMyModel();
    }

    public UpdateMyPresenter(GetCodeView getCodeView, UpdateMyView updateMyView) {
        this.getCodeView = getCodeView;
        this.updateMyView = updateMyView;
        updateMyModel = new UpdateMyModel();
    }

    /**
     * updateMy and wxbindPhone work after either constructor because both constructors set
     * updateMyView.
     */
    public void updateMy(String headimgurl, String nickname, String realName, String tel, String verify) {
        updateMyModel.updateMy(headimgurl, nickname, realName, tel, verify, updateMyView);
    }

    public void uploadHeadImg(String imguri) {
        updateMyModel.uploadImg(uploadImgView, imguri);
    }

    public void getcodeview(String phone, int type) {
        updateMyModel.getcode(phone, type, getCodeView);
    }

    public void wxbindPhone(String type, String head, String wxid, String openid, String nickname, String mobile, String verify) {
        updateMyModel.wxbindPhone(type, head, wxid, openid, nickname, mobile, verify, updateMyView);
    }


}
