/*
 * Starts an Alipay payment for a signed order string and turns the SDK's result map into a toast
 * and, on success, a bus event. Callers get the Disposable and own it.
 */
package com.torritro.phonemall.utils;

import android.app.Activity;
import android.text.TextUtils;

import cn.finalteam.rxgalleryfinal.rxbus.RxBus;

import com.alipay.sdk.app.PayTask;
import com.torritro.phonemall.MyApplication;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.concurrent.Callable;

/**
 * 支付宝支付。在 io 线程调起支付，结果回到主线程：resultStatus 为 9000 时提示并在 RxBus 上发送 "paysuccess"，
 * 否则提示支付失败。
 */
public class Alipay {
    private static Alipay alipay;

    private Alipay() {
    }

    /**
     * Lazily creates the single instance; it keeps no state besides itself.
     */
    public static Alipay getInstance() {
        if (alipay == null) {
            alipay = new Alipay();
        }
        return alipay;
    }

    /**
     * Uses true for isShowPayLoading.
     */
    public Disposable alipay(String orderInfo, Activity activity) {
        return alipay(orderInfo, activity, true);
    }

    /**
     * isShowPayLoading 交给 PayTask.payV2，是否显示支付宝的加载框
     */
    public Disposable alipay(final String orderInfo, final Activity activity, final boolean isShowPayLoading) {
        // fromCallable defers payV2, which blocks until the payment ends, until subscription, so
        // it runs on the io thread and not on the main thread.
        return Observable.fromCallable(new Callable<Map<String, String>>() {
            @Override
            public Map<String, String> call() throws Exception {
                return new PayTask(activity).payV2(orderInfo, isShowPayLoading);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Map<String, String>>() {
                    @Override
                    public void accept(Map<String, String> result) throws Exception {
                        // TextUtils.equals accepts null, so a missing resultStatus counts as
                        // failure rather than throwing.
                        if (TextUtils.equals(result.get("resultStatus"), "9000")) {
                            MyApplication.getInstance().showToast("支付成功");
                            RxBus.getDefault().post(StringConstants.PAYSUCCESS);
                        } else {
                            MyApplication.getInstance().showToast("支付失败");
                        }
                    }
                });
    }
}
