/*
 * Sends the two requests for leaving the guarantee: reading the current guarantee, and applying
 * for its refund by order number. Each method shows the view's progress, runs the call on an io
 * thread and handles the answer on the main thread. A status of 1 goes to the matching view
 * callback, and any other status shows the server's info text as a toast. Network errors go to the
 * view's throwable consumer, tagged with the request name. Each subscription is added to the
 * view's disposable container.
 */
package com.torritro.phonemall.mvp.model;

import com.torritro.phonemall.bean.GuaranteeBean;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.mvp.IBaseModel;
import com.torritro.phonemall.mvp.view.ApplyGetoutGuaranteeView;
import com.torritro.phonemall.net.RestApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 申请退出保障
 */

public class ApplyGetoutGuaranteeModel implements IBaseModel{

    public void getGuarantee(final ApplyGetoutGuaranteeView view) {
        view.showProgress();
        view.getcomDisposable().add(RestApi.getInstance().torriTroService()
                .getGuanrantee()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<GuaranteeBean>>() {
                    @Override
                    public void accept(ResponseData<GuaranteeBean> guaranteeBeanResponseData) throws Exception {
                        // Progress is hidden before the status check, so it ends on both success
                        // and a server-side refusal. On a thrown error only the throwable consumer
                        // runs, and this line is skipped.
                        view.hideProgress();
                        if (guaranteeBeanResponseData.status == 1) {
                            view.getGuarantee(guaranteeBeanResponseData.data);
                        } else {
                            view.showToast(guaranteeBeanResponseData.info);
                        }
                    }
                }, view.setThrowableConsumer("getGuanrantee")));
    }
    public void applyRefundGuanrantee(String orderNo,final ApplyGetoutGuaranteeView  view) {
        view.showProgress();
        view.getcomDisposable().add(RestApi.getInstance().torriTroService()
                .applyRefundGuanrantee(orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<Object>>() {
                    @Override
                    public void accept(ResponseData<Object> objectResponseData) throws Exception {
                        view.hideProgress();
                        if (objectResponseData.status == 1) {
                            view.applyGetOutGuaranteeSuccess();
                        } else {
                            view.showToast(objectResponseData.info);
                        }
                    }
                }, view.setThrowableConsumer("applyRefundGuanrantee")));
    }


}
