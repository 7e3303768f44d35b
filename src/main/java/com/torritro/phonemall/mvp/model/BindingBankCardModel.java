/*
 * Sends the requests for binding a bank card: the list of issuing banks, a verification code sent
 * to a phone number, and the binding itself with name, card number, bank id, phone and code. Each
 * call shows the view's progress, runs on an io thread, handles the reply on the main thread and
 * hides progress before looking at the status. Each call keeps its subscription in the view's
 * disposable container. Network errors go to the view's throwable consumer under the request name.
 */
package com.torritro.phonemall.mvp.model;

import android.util.Log;

import com.google.gson.Gson;
import com.torritro.phonemall.bean.net.ListData;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.bean.wallet.IssuingBankBean;
import com.torritro.phonemall.mvp.IBaseModel;
import com.torritro.phonemall.mvp.view.BindingBankCardView;
import com.torritro.phonemall.mvp.view.GetCodeView;
import com.torritro.phonemall.net.RestApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 绑定银行卡
 */

public class BindingBankCardModel implements IBaseModel {

    public BindingBankCardModel() {
    }


    /**
     * The reply's info text is shown as a toast whatever the status, and addBankCardSuccess runs
     * only for status 1.
     */
    public void addBankCard(String name, String bankcardnum, String bank_id, String tel, String verify, final BindingBankCardView  view) {
        view.showProgress();
        view.getcomDisposable().add(RestApi.getInstance().torriTroService()
                .addBankCard(name, bankcardnum, bank_id, tel, verify)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<Object>>() {
                    @Override
                    public void accept(ResponseData<Object> objectResponseData) throws Exception {
                        view.hideProgress();
                        view.showToast(objectResponseData.info);
                        if (objectResponseData.status == 1) {
                            view.addBankCardSuccess();
                        }
                    }
                }, view.setThrowableConsumer("addBankCard")));
    }
   /**
    * On status 1, the issuing bank list is handed to getIssuingBankCardSuccess. Otherwise only the
    * info text appears.
    */
   public void getIssuingBankCard( final BindingBankCardView  view) {
        view.showProgress();
        view.getcomDisposable().add(RestApi.getInstance().torriTroService()
                .getIssuingBankCard()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<ListData<IssuingBankBean>>>() {
                    @Override
                    public void accept(ResponseData<ListData<IssuingBankBean>> listDataResponseData) throws Exception {
                        view.hideProgress();
                        if (listDataResponseData.status == 1) {
                            view.getIssuingBankCardSuccess(listDataResponseData.data.lists);
                        } else {
                            view.showToast(listDataResponseData.info);
                        }
                    }
                }, view.setThrowableConsumer("getIssuingBankCard")));

    }

    /**
     * Follows the same flow as BindingAliPayModel.getcode, except for the log line below and the
     * error tag getBindingVerify.
     */
    public void getcode(String tel, final GetCodeView getCodeView) {
        getCodeView.showProgress();
        getCodeView.getcomDisposable().add(RestApi.getInstance().torriTroService()
                .getVerify(tel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<Object>>() {
                    @Override
                    public void accept(ResponseData<Object> objectResponseData) throws Exception {
                        getCodeView.hideProgress();
                        // Writes the whole reply, serialized with Gson, to the error log level
                        // before the status is checked.
                        Log.e("json==",new Gson().toJson(objectResponseData));
                        if (objectResponseData.status == 1) {
                            getCodeView.getcodeSuccess();
                        } else {
                            getCodeView.showToast(objectResponseData.info);
                        }
                    }
                }, getCodeView.setThrowableConsumer("getBindingVerify")));
    }
}
