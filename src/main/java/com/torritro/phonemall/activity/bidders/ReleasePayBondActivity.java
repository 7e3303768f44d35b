/*
 * Pays a shop deposit whose amount arrives in the "shop_deposit" extra. PayMethodView records the
 * chosen method, and the confirm button passes the amount and a method string to PayBondPresenter.
 * The presenter answers through the PayBondView callbacks: Alipay and WeChat responses start their
 * payment flows, and balance or deposit success ends the payment here. A "paysuccess" string on
 * RxBus also closes the screen, so a payment finished in an external flow still returns the user.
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

public class ReleasePayBondActivity extends BaseActivity implements PayMethodView.PayMethodViewOnClickListener, PayBondView<PayBondPresenter, ReleasePayBondActivity> {
    @BindView(R.id.confirm_btn)
    Button confirm_btn;
    @BindView(R.id.bond_pay_price)
    TextView bond_pay_price;
    private PayMethodView payMethodView;
    /**
     * Read in getBundleExtras; initVoid and the confirm click expect it to be set already,
     * otherwise the label and the payment request carry null.
     */
    private String shop_deposit;
    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        shop_deposit=extras.getString("shop_deposit");
    }
    /**
     * Created on first use by getPresenter, so it exists only once payment starts.
     */
    private PayBondPresenter presenter;
    @Override
    protected int mainLayout() {
        return R.layout.activity_release_pay_bond;
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);
        new TitleView(this,R.string.sure_to_pay);
        payMethodView =new PayMethodView(this);
        payMethodView.setPayMethodViewOnClickListener(this);
        bond_pay_price.setText(getString(R.string.yuan_price,shop_deposit));
        // publish() makes the stream connectable; subscribing before connect() means no event is
        // missed in between. Both disposables go into compositeDisposable along with the
        // activity's other subscriptions.
        ConnectableObservable<String> eventEmitter = RxBus.getDefault()
                .toObservable(String.class).publish();
        compositeDisposable.add(eventEmitter.subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                // Only the exact string "paysuccess" reacts; the isFinishing check avoids calling
                // finish twice if the event arrives during closing.
                if(TextUtils.equals(s, "paysuccess")){
                    if(!isFinishing()){
                        finish();
                    }
                }
            }
        }));
        compositeDisposable.add(eventEmitter.connect());
    }

    @Override
    public void paymethodOnclick(int paymethodtype) {
        // Any method choice enables confirm; which method was picked is read only when the button
        // is clicked.
        confirm_btn.setEnabled(true);
    }
    @OnClick(R.id.confirm_btn)
    public void OnClick(){
        // Maps the selected method to the presenter's method string; a type other than these three
        // does nothing.
        switch (payMethodView.getpaymethodtype()){
            case PayMethodView.ALIPAY:
                getPresenter().shopDepositPay(shop_deposit,"alipay");
                break;
            case PayMethodView.WECHAT:
                getPresenter().shopDepositPay(shop_deposit,"wechat");
                break;
            case PayMethodView.WALLET:
                getPresenter().shopDepositPay(shop_deposit,"balance");
                break;
        }
    }
    @Override
    public void ShopDepositSuccess() {
        showToast(R.string.pay_success);
        go(ReleaseBiddersFirstActivity.class);
    }

    @Override
    public void BalancePaySuccess() {
        showToast(R.string.pay_success);
        finish();
    }

    @Override
    public void AliPaySuccess(String info) {
        // The Alipay call returns a Disposable, which is tracked with the activity's other
        // subscriptions.
        compositeDisposable.add(Alipay.getInstance().alipay(info,this));
    }

    @Override
    public void WeiXinPaySuccess(WXOrderBean info) {
        // The WeChat flow returns no handle here; its outcome comes back through the "paysuccess"
        // event handled above.
        WechatPay.getInstance().pay(info,this);
    }

    /**
     * Lazily creates one presenter and reuses it on every later call.
     */
    @Override
    public PayBondPresenter getPresenter() {
        if(presenter==null){
            presenter=new PayBondPresenter(this);
        }
        return presenter;
    }

    @Override
    public ReleasePayBondActivity getCurrentContext() {
        return this;
    }

    @Override
    public CompositeDisposable getcomDisposable() {
        return compositeDisposable;
    }
}
