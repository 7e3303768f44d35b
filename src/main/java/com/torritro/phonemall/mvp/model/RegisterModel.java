/*
 * Requests verification codes, registers accounts and resets passwords for a RegisterView, each
 * running on an IO thread with results handled on the main thread. Progress is hidden through the
 * view's current context, and errors go to that context's tagged throwable consumer. After a
 * successful register or reset, the phone and password are written as JSON to SPUtils store
 * "phonemall_user_cache" under key "user_info". Any earlier value under that key is replaced.
 */
package com.torritro.phonemall.mvp.model;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.torritro.phonemall.bean.UserInfoBean;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.mvp.IBaseModel;
import com.torritro.phonemall.mvp.view.RegisterView;
import com.torritro.phonemall.net.RestApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class RegisterModel implements IBaseModel {
    /**
     * Asks for a verification code for phone, passing type through unchanged. Status 1 calls
     * getcodeSuccess, and any other status toasts the server's info text.
     */
    public void getcode(String phone, int type, final RegisterView view) {
        view.showProgress();
        view.getcomDisposable().add(RestApi.getInstance()
                .torriTroService()
                .getVerify(phone,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<Object>>() {
                    @Override
                    public void accept(ResponseData<Object> infoDataResponseData) throws Exception {
                        view.getCurrentContext().hideProgress();
                        if (infoDataResponseData.status == 1) {
                            view.getcodeSuccess();
                        } else {
                            view.showToast(infoDataResponseData.info);
                        }
                    }
                }, view.getCurrentContext().setThrowableConsumer("getVerify")));
    }
    /**
     * phone and pass are final so the anonymous Consumer can capture them and cache them once the
     * server accepts the registration. code is only sent.
     */
    public void register(final String phone,final String pass,String code, final RegisterView view) {
        view.getCurrentContext().showProgress();
        view.getcomDisposable().add(RestApi.getInstance()
                .torriTroService()
                .register(phone,pass,code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<Object>>() {
                    @Override
                    public void accept(ResponseData<Object> infoDataResponseData) throws Exception {
                        view.getCurrentContext().hideProgress();
                        if (infoDataResponseData.status == 1) {
                            // Only loginName and pass are set, so every other UserInfoBean field
                            // is stored with its default value. The JSON is written before
                            // registerSuccess, so the view can already read it.
                            UserInfoBean userInfoBean = new UserInfoBean();
                            userInfoBean.loginName = phone;
                            userInfoBean.pass = pass;
                            SPUtils.getInstance("phonemall_user_cache").put("user_info",new Gson().toJson(userInfoBean));
                            view.registerSuccess();
                        } else {
                            view.showToast(infoDataResponseData.info);
                        }
                    }
                }, view.getCurrentContext().setThrowableConsumer("register")));
    }
    /**
     * Sends pass in both the second and third argument positions of resetPassword, followed by
     * code.
     */
    public void resetPassword(final String phone,final String pass,String code, final RegisterView view) {
        view.getCurrentContext().showProgress();
        view.getcomDisposable().add(RestApi.getInstance()
                .torriTroService()
                .resetPassword(phone,pass,pass,code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<Object>>() {
                    @Override
                    public void accept(ResponseData<Object> infoDataResponseData) throws Exception {
                        view.getCurrentContext().hideProgress();
                        if (infoDataResponseData.status == 1) {
                            // Uses the same caching as register, so after a successful reset
                            // "user_info" holds the new password.
                            UserInfoBean userInfoBean = new UserInfoBean();
                            userInfoBean.loginName = phone;
                            userInfoBean.pass = pass;
                            SPUtils.getInstance("phonemall_user_cache").put("user_info",new Gson().toJson(userInfoBean));
                            view.repetpasssuccess();
                        } else {
                            view.showToast(infoDataResponseData.info);
                        }
                    }
                }, view.getCurrentContext().setThrowableConsumer("resetPassword")));
    }
}
