/*
 * Signs a user in by phone and password, or through wxlogin with third-party account fields. It
 * stores the profile in shared preferences, then fetches an IM token and connects to RongIM before
 * reporting success. Both login methods show progress and call the server. On success they write a
 * UserInfoBean as JSON under user_info in phonemall_user_cache and then start getToken. getToken
 * passes the token to connect, and connect calls loginsuccess on each of its outcomes. Each
 * request subscribes on the IO scheduler, observes on the main thread and is added to the view's
 * composite disposable.
 */
package com.torritro.phonemall.mvp.model;

import android.net.Uri;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.torritro.phonemall.bean.TokenBean;
import com.torritro.phonemall.bean.UserInfoBean;
import com.torritro.phonemall.bean.WxUserInfoBean;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.mvp.IBaseModel;
import com.torritro.phonemall.mvp.view.LoginView;
import com.torritro.phonemall.net.RestApi;
import com.torritro.phonemall.utils.AppHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imkit.utils.SystemUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

public class LoginModel implements IBaseModel {
    public void login(String phone, String pass, final LoginView view){
        view.showProgress();
        view.getcomDisposable().add(RestApi.getInstance().torriTroService().login(phone,pass)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseData<UserInfoBean>>() {
                    @Override
                    public void accept(ResponseData<UserInfoBean> userInfoBeanResponseData) throws Exception {
                        // Progress is hidden before the status is checked, so it closes on both
                        // success and failure.
                        view.hideProgress();
                        if(userInfoBeanResponseData.status == 1){
                            // A new UserInfoBean is built from the entered phone and password plus
                            // the nickname and avatar URL returned by the server. It is saved as
                            // JSON before getToken is started.
                            UserInfoBean userInfoBean =new UserInfoBean();
                            userInfoBean.loginName = phone;
                            userInfoBean.pass = pass;
                            userInfoBean.nickname = userInfoBeanResponseData.data.nickname;
                            userInfoBean.headimgurl = userInfoBeanResponseData.data.headimgurl;
                            SPUtils.getInstance("phonemall_user_cache").put("user_info",new Gson().toJson(userInfoBean));
                            getToken(view);
                        }else{
                            // A failed login removes any stored profile, so the cache does not
                            // keep a previous user's data.
                            SPUtils.getInstance("phonemall_user_cache").remove("user_info");
                            view.showToast(userInfoBeanResponseData.info);
                            view.loginFail();
                        }

                    }
                },view.setThrowableConsumer("login")));
    }

    /**
     * Unlike login, the stored loginName comes from the server response, and no password is saved.
     */
    public void wxlogin(final String type, final String head, final String wxid, final String openid, final String nickname, final LoginView view){
        view.showProgress();
        view.getcomDisposable().add(RestApi.getInstance().torriTroService().wxlogin(type,head,wxid,openid,nickname)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseData<UserInfoBean>>() {
                    @Override
                    public void accept(ResponseData<UserInfoBean> userInfoBeanResponseData) throws Exception {
                        view.hideProgress();
                        if(userInfoBeanResponseData.status == 1){
                            UserInfoBean userInfoBean =new UserInfoBean();
                            userInfoBean.loginName = userInfoBeanResponseData.data.loginName;
                            userInfoBean.nickname = userInfoBeanResponseData.data.nickname;
                            userInfoBean.headimgurl = userInfoBeanResponseData.data.headimgurl;
                            SPUtils.getInstance("phonemall_user_cache").put("user_info",new Gson().toJson(userInfoBean));
                            // The wx identity fields passed in are saved as JSON in their own
                            // store, phonemall_wxuser_cache, under wxuser_info.
                            WxUserInfoBean WxUserInfoBean =new WxUserInfoBean();
                            WxUserInfoBean.openid = openid;
                            WxUserInfoBean.type = type;
                            WxUserInfoBean.wxid = wxid;
                            WxUserInfoBean.head = head;
                            WxUserInfoBean.nickname = nickname;
                            SPUtils.getInstance("phonemall_wxuser_cache").put("wxuser_info",new Gson().toJson(WxUserInfoBean));
                            getToken(view);
                        }else if(userInfoBeanResponseData.status == 2){
                            view.wxloginbindphone();
                        }
                        else{
                            // Any other status clears both the profile and the wx identity caches
                            // before reporting failure.
                            SPUtils.getInstance("phonemall_user_cache").remove("user_info");
                            SPUtils.getInstance("phonemall_wxuser_cache").remove("wxuser_info");
                            view.wxloginFail();
                        }

                    }
                },view.setThrowableConsumer("wxlogin")));
    }

    /**
     * Requests an IM token with the fixed argument "nothing". A non-success status skips the IM
     * connection and reports login success directly, so a token failure does not block login.
     */
    private void getToken(final LoginView view){
        view.getcomDisposable().add(RestApi.getInstance().torriTroService().getToken("nothing").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseData<TokenBean>>() {
            @Override
            public void accept(ResponseData<TokenBean> objectResponseData) throws Exception {
                if(objectResponseData.status == 1){
                    connect(objectResponseData.data.token,view);
                }else {
                    view.loginsuccess();
                }
            }
        },view.setThrowableConsumer("getToken")));
    }

    private void connect(String token,final LoginView view){
        // Connects only when the current process name equals the app's package name, meaning the
        // main app process. In any other process it just reports success.
        if (view.getCurrentContext().getApplicationInfo().packageName.equals(SystemUtils.getCurProcessName(view.getCurrentContext().getApplicationContext()))) {
        Log.e("RongIM", "connect");
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            /**
             * Token 错误
             */
            @Override
            public void onTokenIncorrect() {
                Log.e("RongIM", "onTokenIncorrect");
                // A rejected token still completes login, only without the IM connection.
                view.loginsuccess();
            }

            /**
             * 连接融云成功
             * @param userid 当前用户 id
             */
            @Override
            public void onSuccess(String userid) {
                Log.e("RongIM", "onSuccess userid=" + userid);
                UserInfoBean user = AppHelper.getUserInfo();
                // The current RongIM user is built from the returned user id and the cached
                // profile's nickname and avatar. A null avatar URL is passed as null instead of
                // being parsed.
                RongIM.getInstance().setCurrentUserInfo(new UserInfo(userid, user.nickname, user.headimgurl == null ? null : Uri.parse(user.headimgurl)));
                // Records in phonemall_config_cache that the IM connection succeeded.
                SPUtils.getInstance("phonemall_config_cache").put("rongimconnect",true);

                //消息携带用户信息
                RongIM.getInstance().setMessageAttachedUserInfo(true);
                view.loginsuccess();
            }

            /**
             * 连接融云失败
             * @param errorCode 错误码
             */
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.e("RongIM", errorCode.getValue() + ":" + errorCode.getMessage());
                // Connection errors are only logged, and login still completes.
                view.loginsuccess();
            }
        });
    } else {
            view.loginsuccess();
            Log.e("packagename", "no equals");
        }
    }
}
