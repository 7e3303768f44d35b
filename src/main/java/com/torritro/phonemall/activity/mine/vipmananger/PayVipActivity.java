/*
 * Lets the user pay for an order whose price and type arrive as Intent extras. The payment method
 * picked in PayMethodView decides which presenter call runs when confirm is tapped, and payType
 * and type are passed along unchanged. The presenter answers through the PayView callbacks: a
 * wallet payment marks the cached user as VIP and closes the screen at once, while Alipay and
 * WeChat orders are handed to their payment helpers. For those two, the screen closes only when a
 * "paysuccess" string arrives on RxBus, which also marks the saved user as VIP.
 */
package com.torritro.phonemall.activity.mine.vipmananger;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.rxbus.RxBus;

import com.torritro.phonemall.R;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.bean.UserInfoBean;
import com.torritro.phonemall.bean.WXOrderBean;
import com.torritro.phonemall.mvp.presenter.PayVipPresenter;
import com.torritro.phonemall.mvp.view.PayView;
import com.torritro.phonemall.utils.Alipay;
import com.torritro.phonemall.utils.AppHelper;
import com.torritro.phonemall.utils.WechatPay;
import com.torritro.phonemall.view.PayMethodView;
import com.torritro.phonemall.view.TitleView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observables.ConnectableObservable;

public class PayVipActivity extends BaseActivity implements PayMethodView.PayMethodViewOnClickListener, PayView<PayVipPresenter, PayVipActivity> {

    /**
     * Values for payType, which is read from the "paytype" extra and passed as the first argument
     * of every presenter pay call.
     */
    public final static int PAYVIPTYPE = 0;
    public final static int PAYMAINTANCETYPE = 1;

    private PayMethodView payMethodView;

    @BindView(R.id.confirm_btn)
    Button confirm_btn;
    @BindView(R.id.vip_pay_price)
    TextView vip_pay_price;

    /**
     * price is only displayed; type is forwarded as the second argument of each pay call.
     */
    private String price;
    private String type;

    private PayVipPresenter presenter;
    /**
     * getBundleExtras overwrites this initializer. Bundle.getInt returns 0 for a missing "paytype"
     * key, which equals PAYVIPTYPE, so a missing extra still takes the VIP path.
     */
    private int payType = PAYVIPTYPE;

    @Override
    protected void getBundleExtras(Bundle bundle) {
        super.getBundleExtras(bundle);
        price = bundle.getString("price");
        type = bundle.getString("type");
        payType = bundle.getInt("paytype");
    }

    @Override
    protected int mainLayout() {
        return R.layout.activity_pay_vip;
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);
        new TitleView(this, R.string.sure_to_pay);
        payMethodView = new PayMethodView(this);
        payMethodView.setPayMethodViewOnClickListener(this);
        vip_pay_price.setText(getString(R.string.yuan_price, price));

        // publish() makes the stream connectable: the consumer is attached first and connect()
        // below starts delivery. The subscription and the connection both go into
        // compositeDisposable so they can be disposed together.
        ConnectableObservable<String> eventEmitter = RxBus.getDefault().toObservable(String.class).publish();
        compositeDisposable.add(eventEmitter.subscribe(new Consumer<String>() {
            @Override
            public void accept(String info) throws Exception {
                // Only the exact string "paysuccess" counts; any other String posted on the bus is
                // ignored. The isFinishing check avoids finishing a screen that is already
                // closing.
                if (TextUtils.equals(info, "paysuccess")) {
                    UserInfoBean userInfoBean = AppHelper.getUserInfo();
                    userInfoBean.isVip = true;
                    AppHelper.saveUserInfo(userInfoBean);
                    if (!isFinishing()) {
                        finish();
                    }

                }
            }
        }));
        compositeDisposable.add(eventEmitter.connect());
    }

    @Override
    public void paymethodOnclick(int paymethodtype) {
        // Any pick enables confirm; the argument is not used, because OnClick reads the current
        // method back from payMethodView.
        confirm_btn.setEnabled(true);
    }

    @OnClick(R.id.confirm_btn)
    public void OnClick() {
        // If getpaymethodtype returns none of these three values, tapping confirm does nothing.
        switch (payMethodView.getpaymethodtype()) {
            case PayMethodView.ALIPAY:
                getPresenter().aliPay(payType, type);
                break;
            case PayMethodView.WECHAT:
                getPresenter().wechatPay(payType, type);
                break;
            case PayMethodView.WALLET:
                getPresenter().balancePay(payType, type);
                break;
        }
    }

    @Override
    public void AliPaySuccess(String info) {
        // The Disposable from the Alipay call is tracked with the screen's other subscriptions. No
        // result is handled here; the screen closes only through the "paysuccess" bus event.
        compositeDisposable.add(Alipay.getInstance().alipay(info, this));
    }

    @Override
    public void BalancePaySuccess() {
        UserInfoBean userInfoBean = AppHelper.getUserInfo();
        userInfoBean.isVip = true;
        AppHelper.saveUserInfo(userInfoBean);
        showToast(R.string.pay_success);
        finish();
    }

    @Override
    public void WeiXinPaySuccess(WXOrderBean info) {
        WechatPay.getInstance().pay(info, this);
    }

    @Override
    public PayVipPresenter getPresenter() {
        // Created lazily on first use and reused after that, so every callback talks to one
        // presenter.
        if (presenter == null) {
            presenter = new PayVipPresenter(this);
        }
        return presenter;
    }

    @Override
    public PayVipActivity getCurrentContext() {
        return this;
    }

    @Override
    public CompositeDisposable getcomDisposable() {
        return compositeDisposable;
    }
}
