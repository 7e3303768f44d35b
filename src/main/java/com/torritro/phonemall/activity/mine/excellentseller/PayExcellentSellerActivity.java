/*
 * Lets the user pay the excellent-seller fee. initVoid shows the configured price, builds the
 * pay-method picker and listens for a "paysuccess" string on RxBus. Confirm asks the presenter for
 * an order in the chosen method, and the presenter answers through AliPaySuccess, WeiXinPaySuccess
 * or BalancePaySuccess. The Alipay and WeChat callbacks hand the order to their payment helpers,
 * while the wallet callback posts "paysuccess" itself. On that event the stored user info is
 * marked preferred and the screen closes.
 */
package com.torritro.phonemall.activity.mine.excellentseller;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.rxbus.RxBus;

import com.torritro.phonemall.R;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.bean.ConfigBean;
import com.torritro.phonemall.bean.UserInfoBean;
import com.torritro.phonemall.bean.WXOrderBean;
import com.torritro.phonemall.mvp.presenter.PayExcellentSellerPresenter;
import com.torritro.phonemall.mvp.view.PayView;
import com.torritro.phonemall.utils.Alipay;
import com.torritro.phonemall.utils.AppHelper;
import com.torritro.phonemall.utils.WechatPay;
import com.torritro.phonemall.view.PayMethodView;
import com.torritro.phonemall.view.TitleView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observables.ConnectableObservable;

public class PayExcellentSellerActivity extends BaseActivity implements PayMethodView.PayMethodViewOnClickListener , PayView<PayExcellentSellerPresenter , PayExcellentSellerActivity> {

    @BindView(R.id.confirm_btn)
    Button confirm_btn;

    @BindView(R.id.excellent_monty_txt)
    TextView excellent_monty_txt;

    private PayMethodView payMethodView;
    @Override
    protected int mainLayout() {
        return R.layout.activity_pay_excellent_seller;
    }

    private PayExcellentSellerPresenter presenter;
    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);
        new TitleView(this ,R.string.pay_charge);

        ConfigBean configBean = AppHelper.getConfigInfo();
        if (configBean != null)
        {
            // Puts the yuan sign before the configured price. Without config info, the text view
            // keeps its layout text.
            excellent_monty_txt.setText("¥ "+configBean.preferredPrice);
        }
        payMethodView = new PayMethodView(this);
        payMethodView.setPayMethodViewOnClickListener(this);

        // publish makes the bus stream connectable, and the consumer is subscribed before connect
        // so it is attached before any event flows. Both disposables go into compositeDisposable,
        // so disposing it ends the subscription and the connection together.
        ConnectableObservable<String> eventEmitter = RxBus.getDefault().toObservable(String.class).publish();
        compositeDisposable.add(eventEmitter.subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                if (TextUtils.equals(s , "paysuccess"))
                {
                    UserInfoBean userInfoBean = AppHelper.getUserInfo();
                    // Stores the shop's preferred flag as "1" in the saved user info before the
                    // screen closes.
                    userInfoBean.shopInfo.preferred = "1";
                    AppHelper.saveUserInfo(userInfoBean);
                    // The isFinishing check skips finish when the activity is already closing.
                    if (!isFinishing()) finish();
                }
            }
        }));
        compositeDisposable.add(eventEmitter.connect());
    }

    @Override
    public void paymethodOnclick(int paymethodtype) {
        // Any pick enables confirm. The chosen type is read later from payMethodView, not from
        // this argument.
        confirm_btn.setEnabled(true);
    }

    @OnClick(R.id.confirm_btn)
    public void OnClick()
    {

        // 0 means no method is picked, so the click does nothing. Each other type requests an
        // order from the presenter in that method.
        switch (payMethodView.getpaymethodtype()){
            case 0:
                break;
            case PayMethodView.ALIPAY:
                getPresenter().aliPay();
                break;
            case PayMethodView.WECHAT:
                getPresenter().weChatPay();
                break;
            case PayMethodView.WALLET:
                getPresenter().balancePay();
                break;
        }
    }

    @Override
    public void AliPaySuccess(String info) {
        // The returned disposable joins compositeDisposable, tying the Alipay call to this
        // screen's subscriptions.
        compositeDisposable.add(Alipay.getInstance().alipay(info , this));
    }

    @Override
    public void BalancePaySuccess() {
        showToast(R.string.pay_success);
        // Posts the same event that initVoid subscribed to, so wallet payment shares the user-info
        // update and finish.
        RxBus.getDefault().post("paysuccess");
    }

    @Override
    public void WeiXinPaySuccess(WXOrderBean info) {
        WechatPay.getInstance().pay(info , this);
    }

    @Override
    public PayExcellentSellerPresenter getPresenter() {
        if (presenter == null)
        {
            presenter = new PayExcellentSellerPresenter(this);
        }
        return presenter;
    }


    @Override
    public PayExcellentSellerActivity getCurrentContext() {
        return this;
    }

    @Override
    public CompositeDisposable getcomDisposable() {
        return compositeDisposable;
    }
    }
