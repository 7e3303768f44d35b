/*
 * Takes payment of a deposit for one product. The deposit amount and product id come from the
 * launch extras, and the amount is shown on screen. Choosing a payment method enables the confirm
 * button, which asks the presenter for an Alipay, WeChat or wallet payment. The results come back
 * through the PayBondView callbacks. An RxBus subscription closes the screen when a "paysuccess"
 * string is posted, and its disposables share compositeDisposable with the Alipay call.
 */
package com.torritro.phonemall.activity.bidders;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.rxbus.RxBus;

import com.torritro.phonemall.R;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.bean.WXOrderBean;
import com.torritro.phonemall.mvp.presenter.PayBondPresenter;
import com.torritro.phonemall.mvp.view.PayBondView;
import com.torritro.phonemall.utils.Alipay;
import com.torritro.phonemall.utils.WechatPay;
import com.torritro.phonemall.view.PayMethodView;
import com.torritro.phonemall.view.TitleView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observables.ConnectableObservable;

/**
 * @Description:    支付保证金
 */
public class PayBondActivity extends BaseActivity  implements PayMethodView.PayMethodViewOnClickListener, PayBondView<PayBondPresenter, PayBondActivity> {

    @BindView(R.id.confirm_btn)
    Button confirm_btn;
    @BindView(R.id.bond_pay_price)
    TextView bond_pay_price;

    private PayBondPresenter presenter;
    private PayMethodView payMethodView;
    private String deposit;
    private String product_id;

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // Either value stays null when its key is missing, and both are passed unchanged to every
        // presenter payment call.
        deposit = extras.getString("deposit");
        product_id = extras.getString("product_id");
    }

    @Override
    protected int mainLayout() {
        return R.layout.activity_pay_bond;
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);
        new TitleView(this, R.string.sure_to_pay);
        payMethodView = new PayMethodView(this);
        payMethodView.setPayMethodViewOnClickListener(this);
        // The raw deposit string is dropped into the yuan_price format, so no number parsing or
        // rounding happens here.
        bond_pay_price.setText(getString(R.string.yuan_price,deposit));
        // publish() defers the RxBus subscription until connect(), so the consumer below is
        // attached before any event can flow.
        ConnectableObservable<String> eventEmitter = RxBus.getDefault().toObservable(String.class).publish();
        compositeDisposable.add(eventEmitter
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String o) throws Exception {
                        // Only the exact string "paysuccess" counts, and finish() is skipped while
                        // the activity is already closing, for example after BalancePaySuccess.
                        if (TextUtils.equals(o, "paysuccess") && !isFinishing()) {
                            finish();
                        }
                    }
                }));
        // The connection's disposable is tracked too, so clearing compositeDisposable also stops
        // the upstream RxBus subscription.
        compositeDisposable.add(eventEmitter.connect());
    }

    @Override
    public void paymethodOnclick(int paymethodtype) {
        // Every method choice enables the button, whatever the type, and nothing in this class
        // disables it again.
        confirm_btn.setEnabled(true);
    }

    @OnClick(R.id.confirm_btn)
    public void OnClick(){
        // A type matching none of the three constants falls to the empty default, so the click
        // does nothing.
        switch (payMethodView.getpaymethodtype()){
            case PayMethodView.ALIPAY:
                getPresenter().aliPay(deposit,product_id);
                break;
            case PayMethodView.WECHAT:
                getPresenter().wechatPay(deposit,product_id);
                break;
            case PayMethodView.WALLET:
                getPresenter().balancePay(deposit,product_id);
                break;
            default:
        }
    }

    @Override
    public void ShopDepositSuccess() {
        //店铺保证金 不做任何处理
    }

    @Override
    public void BalancePaySuccess() {
        showToast(R.string.pay_success);
        // A wallet payment completes entirely on the server side, so the screen closes at once,
        // with no SDK step.
        finish();
    }

    @Override
    public void AliPaySuccess(String info) {
        // The Alipay helper returns a disposable, and adding it here ties its lifetime to the
        // activity's compositeDisposable.
        compositeDisposable.add(Alipay.getInstance().alipay(info,this));
    }

    @Override
    public void WeiXinPaySuccess(WXOrderBean info) {
        WechatPay.getInstance().pay(info,this);
    }

    @Override
    public PayBondPresenter getPresenter() {
        // Created lazily on first use and then reused, so every call shares one presenter for the
        // activity's lifetime.
        if (presenter == null) {
            presenter = new PayBondPresenter(this);
        }
        return presenter;
    }

    @Override
    public PayBondActivity getCurrentContext() {
        return this;
    }

    @Override
    public CompositeDisposable getcomDisposable() {
        return compositeDisposable;
    }
}
