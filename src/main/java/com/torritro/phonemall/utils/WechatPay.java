/*
 * Lazily created singleton that turns a WXOrderBean into a WeChat OpenSDK PayReq and sends it. All
 * three getApi overloads share one cached IWXAPI, so whichever call creates it first fixes the app
 * id it is registered with. pay keeps the activity only for the length of the call, so
 * getApi(String) can reach the application context.
 */
package com.torritro.phonemall.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.torritro.phonemall.bean.WXOrderBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WechatPay {
    private static WechatPay alipay;
    private Activity context;
    public String appId = "WECHAT_APP_ID_PLACEHOLDER";

    private WechatPay() {
    }

    public static final String WECHATPAYSUCCESS = "wechatpaysuccess";

    public static WechatPay getInstance() {
        if (alipay == null) {
            alipay = new WechatPay();
        }
        return alipay;
    }

    public void pay(WXOrderBean wxOrder, Activity context) {
        this.context = context;
        PayReq req = new PayReq();
        req.appId = wxOrder.appId;
        // Remembers the order's app id, so a later getApi(Context) or getApi() that still has to
        // create the API registers that id.
        appId = wxOrder.appId;
        req.partnerId = wxOrder.partnerId;
        req.prepayId = wxOrder.prepayId;
        req.nonceStr = wxOrder.nonceStr;
        req.timeStamp = wxOrder.timesSamp;
        req.packageValue = wxOrder.packageName;
        req.sign = wxOrder.sign;
        // The boolean from sendReq is only logged and is not returned to the caller.
        boolean b = getApi(wxOrder.appId).sendReq(req);
        this.context = null;
        Log.d("Pay", "Pay: " + b);
    }


    private IWXAPI api;

    public IWXAPI getApi(String APP_ID) {
        // A new API is made only while a context is held, which is during pay. Otherwise this
        // returns the cached instance, or null if none was ever made.
        if (api == null && context != null) {
            api = WXAPIFactory.createWXAPI(context.getApplicationContext(), APP_ID, true);
            api.registerApp(APP_ID);
        }
        return api;
    }

    public IWXAPI getApi(Context context) {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(context, appId, true);
            api.registerApp(appId);
        }
        return api;
    }


    public IWXAPI getApi() {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(context, appId, true);
            api.registerApp(appId);
        }
        return api;

    }

}
