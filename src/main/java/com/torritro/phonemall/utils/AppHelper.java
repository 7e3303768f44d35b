/*
 * Static helpers shared across the app. They provide RxJava countdown and delay timers, small
 * string, time and dp-to-pixel conversions, and WebView setup and HTML loading, and they launch
 * the photo viewer. The user, WeChat user, config, city and location records are stored as Gson
 * JSON in SPUtils preference files, named by StringConstants. Each getter re-reads and parses its
 * record on every call, so islogin and getUserName always see the last saved user.
 */
package com.torritro.phonemall.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torritro.phonemall.activity.dragPhotoView.DragPhotoActivity;
import com.torritro.phonemall.activity.dragPhotoView.DragPhotoInfo;
import com.torritro.phonemall.bean.ConfigBean;
import com.torritro.phonemall.bean.UserInfoBean;
import com.torritro.phonemall.bean.UserLocation;
import com.torritro.phonemall.bean.WxUserInfoBean;
import com.torritro.phonemall.citypicker.model.City;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AppHelper {


    //倒计时，从多少秒减到0
    public static Observable<Integer> countdown(int time) {
        // A negative time is clamped to 0, so take(1) emits only 0 and then completes.
        if (time < 0) {
            time = 0;
        }
        final int countTime = time;
        // interval fires at once and then every second with ticks 0, 1, 2 and so on. map turns
        // each tick into the seconds left. take(countTime + 1) ends after 0; for example,
        // countdown(3) emits 3, 2, 1, 0 and completes.
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())//定时任务主线程
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long increaseTime) throws Exception {
                        return countTime - increaseTime.intValue();
                    }
                })
                .take(countTime + 1);
    }


    public static Observable<Long> redelytime(int timemill) {//几毫秒后执行任务
        // Emits a single 0L after the delay, delivered on the main thread.
        return Observable.timer(timemill, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 字符串是否是数字
     *
     * @param str
     * @return
     */
    public static boolean isInteger(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        } else {
            // matches requires the whole string to be ASCII digits. So "-5", "1.0" and " 12" give
            // false, and a very long digit string still gives true even though it cannot fit in an
            // int.
            return str.matches("[0-9]+");
        }
    }

    /**
     * @return
     * @Description: 获取当前时间
     */
    public static String getCurrentTime() {
        // A fresh formatter is built on each call, so no SimpleDateFormat instance is shared
        // between threads. It uses the device's default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(new Date(System.currentTimeMillis()));//获取当前时间
    }


    /**
     * @Description: dip to px
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5f before the int cast rounds to the nearest pixel. For example, 7dp at density
        // 1.5 gives 10.5 + 0.5 = 11.0, which is 11px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static boolean islogin() {
        UserInfoBean userInfoBean = AppHelper.getUserInfo();

        // Returns false when no user has been saved (the getter yields null) or when the saved
        // user has an empty loginName.
        return userInfoBean != null && !TextUtils.isEmpty(userInfoBean.loginName);
    }

    public static UserInfoBean getUserInfo() {
        // Parses the JSON that saveUserInfo wrote; malformed stored JSON makes Gson throw.
        UserInfoBean userinfobean = new Gson().fromJson(SPUtils.getInstance(StringConstants.USERCACHE).getString(StringConstants.USERINFO), new TypeToken<UserInfoBean>() {
        }.getType());
        return userinfobean;
    }

    public static WxUserInfoBean getwxUserInfo() {
        WxUserInfoBean wxuserinfobean = new Gson().fromJson(SPUtils.getInstance(StringConstants.WXUSERCACHE).getString(StringConstants.WXUSERINFO), new TypeToken<WxUserInfoBean>() {
        }.getType());
        return wxuserinfobean;
    }


    public static void saveUserInfo(UserInfoBean obj) {
        SPUtils.getInstance(StringConstants.USERCACHE).put(StringConstants.USERINFO, new Gson().toJson(obj));
    }

    public static void removeUserInfo() {
        SPUtils.getInstance(StringConstants.USERCACHE).remove(StringConstants.USERINFO);
    }

    public static void removeWxUserInfo() {
        SPUtils.getInstance(StringConstants.WXUSERCACHE).remove(StringConstants.WXUSERINFO);
    }


    public static String getUserName(UserInfoBean userInfoBean) {
        // Picks the first non-empty name in the order nickname, realName, loginName. For example,
        // an empty nickname with realName "Li" returns "Li". A null bean throws.
        return !TextUtils.isEmpty(userInfoBean.nickname) ? userInfoBean.nickname
                : !TextUtils.isEmpty(userInfoBean.realName) ? userInfoBean.realName
                : userInfoBean.loginName;
    }

    public static void saveConfigInfo(ConfigBean obj) {
        SPUtils.getInstance(StringConstants.CONFIG).put(StringConstants.CONFIGINFO, new Gson().toJson(obj));
    }

    public static ConfigBean getConfigInfo() {
        ConfigBean configBean = new Gson().fromJson(SPUtils.getInstance(StringConstants.CONFIG).getString(StringConstants.CONFIGINFO), new TypeToken<ConfigBean>() {
        }.getType());
        return configBean;
    }


    //数据显示在满宽的webview上默认的设置，在拉伸文章时统一的设置
    public static void webSetting(WebView mWebview) {
        // Shared settings for showing article HTML at full width. Overview mode with a wide
        // viewport fits the page to the screen, and built-in zoom controls are off.
        WebSettings setting = mWebview.getSettings();
        setting.setBuiltInZoomControls(false);//不使用内置缩放控件
        setting.setUseWideViewPort(true);//适应分辨
        setting.setLoadWithOverviewMode(true);

        setting.setLoadsImagesAutomatically(true);  //支持自动加载图片
        // TEXT_AUTOSIZING exists only from KitKat on, so older devices fall back to NORMAL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        setting.setDatabaseEnabled(true);
        setting.setGeolocationEnabled(true);
        setting.setRenderPriority(WebSettings.RenderPriority.HIGH);//提高渲染的优先级
        setting.setEnableSmoothTransition(true);
        //缓存模式如下：
        //LOAD_CACHE_ONLY: 不使用网络，只读取本地缓存数据
        //LOAD_DEFAULT: （默认）根据cache-control决定是否从网络上取数据。
        //LOAD_NO_CACHE: 不使用缓存，只从网络获取数据.
        //LOAD_CACHE_ELSE_NETWORK，只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。
        setting.setCacheMode(WebSettings.LOAD_DEFAULT);//根据cache-control决定是否从网络上取数据
        setting.setAppCacheEnabled(true);
        setting.setPluginState(WebSettings.PluginState.ON);

        setting.setJavaScriptEnabled(true);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        setting.setDomStorageEnabled(true);
        // Each link the page navigates to is loaded again in this same WebView; returning true
        // marks the navigation as handled here.
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }


    /**
     * 设置web的数据，这个方法里面没有设置拉伸
     *
     * @param mWebview
     * @param webdata
     */
    public static void setWebData(WebView mWebview, String webdata) {
        // The viewport fixes the page width to the device and blocks user zoom. The img rule
        // shrinks wide images to the screen width while keeping their aspect ratio.
        String head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style>" + "</head>";
        // webdata is placed into the body unescaped, so it should be an HTML fragment rather than
        // a full document.
        mWebview.loadDataWithBaseURL(null, "<html>" + head + "<body>" + webdata + "</body></html>", "text/html", "utf-8", null);
    }


    public static City getCityInfo() {
        // The city record is kept in the same USERCACHE preference file as the user info, under
        // its own key.
        City city = new Gson().fromJson(SPUtils.getInstance(StringConstants.USERCACHE).getString(StringConstants.USERCITYINFO), new TypeToken<City>() {
        }.getType());
        return city;
    }

    public static UserLocation getUserLocation() {
        UserLocation userLocation = new Gson().fromJson(SPUtils.getInstance(StringConstants.USERCACHE).getString(StringConstants.USERLOCATION), new TypeToken<UserLocation>() {
        }.getType());
        return userLocation;
    }

    public static void toBrowseAndDragoutViewpagerImageActivity(Context activity, List<String> imgurls, SparseArray<View> photoviews, int num) {
        // A null or empty URL list starts nothing.
        if (imgurls != null && !imgurls.isEmpty()) {
            Intent intent = new Intent(activity, DragPhotoActivity.class);
            intent.putExtra("paths", (Serializable) imgurls);
            ArrayList<DragPhotoInfo> infos = new ArrayList<>();
            // Views are looked up by keys 0 to size-1, giving one DragPhotoInfo per key in that
            // order for the opened viewer.
            for (int i = 0; i < photoviews.size(); i++) {
                infos.add(new DragPhotoInfo(photoviews.get(i)));
            }
            // num is passed to the viewer as the index of the image to open.
            intent.putExtra("num", num);
            intent.putParcelableArrayListExtra("infos", infos);
            activity.startActivity(intent);
        }
    }

    public static void toBrowseAndDragoutViewpagerImageActivity(Context activity, String imgurl, View photoview) {
        // An empty URL is ignored. Otherwise the URL and its view are wrapped as a one-item list
        // at key 0, opening on image 0.
        if (TextUtils.isEmpty(imgurl)) {
            return;
        }
        List<String> imgurls = new ArrayList<>();
        imgurls.add(imgurl);
        SparseArray<View> photoviews = new SparseArray<>();
        photoviews.put(0, photoview);
        toBrowseAndDragoutViewpagerImageActivity(activity, imgurls, photoviews, 0);
    }
}
