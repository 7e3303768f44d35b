/*
 * Sends profile edits, wx binding and verification-code requests, and updates the locally cached
 * user data when a request succeeds. Each method shows progress, runs its request on the io
 * scheduler, switches back to the main thread, and registers the subscription with the view's
 * disposables. A status of 1 counts as success; any other status only shows the server's info
 * message. The class also inherits the image and video upload methods of UploadFileModel.
 */
package com.torritro.phonemall.mvp.model;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.torritro.phonemall.bean.UserInfoBean;
import com.torritro.phonemall.bean.WxUserInfoBean;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.mvp.IBaseModel;
import com.torritro.phonemall.mvp.view.GetCodeView;
import com.torritro.phonemall.mvp.view.UpdateMyView;
import com.torritro.phonemall.net.RestApi;
import com.torritro.phonemall.utils.AppHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class UpdateMyModel extends UploadFileModel implements IBaseModel{
    /**
     * 更新个人信息
     */
    public void updateMy(final String headimgurl, final String nickname, final String realName, final String tel, final String verify, final UpdateMyView view) {
        view.showProgress();
        view.getcomDisposable().add(RestApi.getInstance().torriTroService()
                .updateMy(headimgurl,nickname,realName,tel,verify)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<Object>>() {
                    @Override
                    public void accept(ResponseData<Object> objectResponseData) throws Exception {
                        view.hideProgress();
                        // The cache is touched only after status 1, so a refused update leaves
                        // local data as it was.
                        if (objectResponseData.status == 1) {
                            //保存
                            UserInfoBean userInfoBean = AppHelper.getUserInfo();
                            // An empty or null argument means the field is unchanged. For example,
                            // nickname "new-nick" with an empty tel updates only nickname and
                            // keeps the cached tel.
                            if (!TextUtils.isEmpty(headimgurl)){
                                userInfoBean.headimgurl = headimgurl;
                            }
                            if (!TextUtils.isEmpty(nickname)){
                                userInfoBean.nickname = nickname;
                            }
                            if (!TextUtils.isEmpty(realName)){
                                userInfoBean.realName = realName;
                            }
                            if (!TextUtils.isEmpty(tel)){
                                userInfoBean.tel = tel;
                            }
                            // The profile is persisted before setInfosuccess, so the view's
                            // callback already finds the merged values in storage.
                            AppHelper.saveUserInfo(userInfoBean);
                            view.setInfosuccess();

                        } else {
                            view.showToast(objectResponseData.info);
                        }
                    }
                }, view.setThrowableConsumer("updateMy")));
    }


    /**
     * Binds the wx account identified by type, wxid and openid to mobile, checked with verify.
     */
    public void wxbindPhone(final String type, final String head, final String wxid, final String openid, final String nickname, final String mobile,final String verify, final UpdateMyView view) {
        view.showProgress();
        view.getcomDisposable().add(RestApi.getInstance().torriTroService()
                .wxbindPhone(type,head,wxid,openid,nickname,mobile,verify)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<UserInfoBean>>() {
                    @Override
                    public void accept(ResponseData<UserInfoBean> userInfoBeanResponseData) throws Exception {
                        view.hideProgress();
                        if (userInfoBeanResponseData.status == 1) {
                            // A fresh UserInfoBean replaces the cached one. It holds only
                            // loginName, nickname and headimgurl taken from the arguments, and the
                            // returned data of the response is not read.
                            UserInfoBean userInfoBean = new UserInfoBean();
                            userInfoBean.loginName = mobile;
                            userInfoBean.nickname = nickname;
                            userInfoBean.headimgurl = head;

                            // Written as JSON straight to SharedPreferences under
                            // phonemall_user_cache/user_info rather than through
                            // AppHelper.saveUserInfo.
                            SPUtils.getInstance("phonemall_user_cache").put("user_info", new Gson().toJson(userInfoBean));

                            WxUserInfoBean wxUserInfoBean= new WxUserInfoBean();
                            wxUserInfoBean.openid = openid;
                            wxUserInfoBean.type = type;
                            wxUserInfoBean.wxid = wxid;
                            wxUserInfoBean.head = head;
                            wxUserInfoBean.nickname = nickname;
                            // The wx identity is kept separately under
                            // phonemall_wxuser_cache/wxuser_info.
                            SPUtils.getInstance("phonemall_wxuser_cache").put("wxuser_info", new Gson().toJson(wxUserInfoBean));
                            view.showToast(userInfoBeanResponseData.info);
                            view.wxbindsuccess();
                        } else {
                            // A refused binding removes the cached user_info entry, so no stored
                            // user remains after the failure.
                            SPUtils.getInstance("phonemall_user_cache").remove("user_info");
                            view.showToast(userInfoBeanResponseData.info);
                        }

                    }
                }, view.setThrowableConsumer("wxbindPhone")));
    }





    /**
     * 获取验证码
     * <p>
     * phone
     * type
     */
    public void getcode(String phone, int type, final GetCodeView view) {
        // phone and the int type go to getVerify unchanged. Success only calls getcodeSuccess, and
        // nothing is cached.
        view.showProgress();
        view.getcomDisposable().add(RestApi.getInstance().torriTroService()
                .getVerify(phone , type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<Object>>() {
                    @Override
                    public void accept(ResponseData<Object> objectResponseData) throws Exception {
                        view.hideProgress();
                        if (objectResponseData.status == 1) {
                            view.getcodeSuccess();
                        } else {
                            view.showToast(objectResponseData.info);
                        }
                    }
                }, view.setThrowableConsumer("getVerify")));
    }
}
