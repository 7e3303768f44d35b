/*
 * Lets a shop pick a guarantee tier, shows that tier's price from the cached config, and pays it
 * by Alipay, WeChat or wallet balance. The radio group sets type and the price label, picking a
 * method in PayMethodView enables the confirm button, and OnClick passes type to the presenter
 * call that matches the chosen method. The presenter answers through the three ...Success
 * callbacks. Any "paysuccess" string on RxBus marks the stored shop as guaranteed and closes the
 * screen.
 */
package com.torritro.phonemall.activity.mine.myguarantee;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.rxbus.RxBus;

import com.torritro.phonemall.R;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.bean.ConfigBean;
import com.torritro.phonemall.bean.UserInfoBean;
import com.torritro.phonemall.bean.WXOrderBean;
import com.torritro.phonemall.mvp.presenter.PayGuaranteePresenter;
import com.torritro.phonemall.mvp.view.PayView;
import com.torritro.phonemall.utils.Alipay;
import com.torritro.phonemall.utils.AppHelper;
import com.torritro.phonemall.utils.WechatPay;
import com.torritro.phonemall.view.PayMethodView;
import com.torritro.phonemall.view.TitleView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observables.ConnectableObservable;

/**支付保证金*/
public class PayGuaranteeActivity extends BaseActivity implements PayMethodView.PayMethodViewOnClickListener
,RadioGroup.OnCheckedChangeListener, PayView<PayGuaranteePresenter,PayGuaranteeActivity>{

    private PayMethodView payMethodView;
    @BindView(R.id.confirm_btn)
    Button confirm_btn;
    @BindView(R.id.guarantee_price_txt)
    TextView guarantee_price_txt;
    @BindView(R.id.guarantee_rbt)
    RadioGroup guarantee_rbt;
    private ConfigBean configBean;
    private String type;

    @Override
    protected void initData() {
        super.initData();
        // No cached config means no tier prices, so the inherited nodatafinish flag is set.
        configBean = AppHelper.getConfigInfo();
        if (configBean==null){
            nodatafinish = true;
        }
    }

    @Override
    protected int mainLayout() {
        return R.layout.activity_pay_guarantee;
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);
        new TitleView(this,R.string.apply_for_guarantee);
        // The listener is attached before check so that the default selection runs
        // onCheckedChanged right away, setting type to "primary" and showing its price. In the
        // other order, type would stay null until the user changed tiers.
        guarantee_rbt.setOnCheckedChangeListener(this);
        guarantee_rbt.check(R.id.primary_guarantee_rbt);
        payMethodView = new PayMethodView(this);
        payMethodView.setPayMethodViewOnClickListener(this);

        // publish makes the bus stream connectable: the consumer is subscribed first and connect
        // starts delivery, so no event passes before it is ready. Both disposables go into
        // compositeDisposable so they are released with the activity's other subscriptions.
        ConnectableObservable<String> eventEmitter = RxBus.getDefault().toObservable(String.class).publish();
        compositeDisposable.add(
                eventEmitter.subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String action) throws Exception {
                        // Only the exact string "paysuccess" counts; any other string on the bus
                        // is ignored.
                        if (TextUtils.equals(action,"paysuccess")){
                            UserInfoBean userInfoBean = AppHelper.getUserInfo();
                            userInfoBean.shopInfo.guarantee = "1";
                            AppHelper.saveUserInfo(userInfoBean);
                            // Skips finish when the screen is already closing, for example if a
                            // second "paysuccess" arrives.
                            if (!isFinishing()){
                                finish();
                            }

                        }
                    }
                })
        );
        compositeDisposable.add(eventEmitter.connect());
    }

    @Override
    public void paymethodOnclick(int paymethodtype) {
        // Any method pick enables confirm. The chosen method is read later from payMethodView, not
        // from paymethodtype.
        confirm_btn.setEnabled(true);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each button maps to the tier string sent to the presenter; for example,
        // high_guarantee_rbt sends "senior". An id outside these three leaves type and the price
        // unchanged.
        switch (checkedId){
            case R.id.primary_guarantee_rbt:
                type = "primary";
                guarantee_price_txt.setText("¥ "+configBean.guaranteePrice.primary);
                break;
            case R.id.middle_guarantee_rbt:
                type = "middle";
                guarantee_price_txt.setText("¥ "+configBean.guaranteePrice.middle);
                break;
            case R.id.high_guarantee_rbt:
                type = "senior";
                guarantee_price_txt.setText("¥ "+configBean.guaranteePrice.senior);
                break;
        }
    }


    @OnClick(R.id.confirm_btn)
    public void OnClick(){

        // A method value that matches none of the three cases makes the tap do nothing.
        switch (payMethodView.getpaymethodtype()){
            case PayMethodView.ALIPAY:
                getPresenter().aliPay(type);
                break;
            case PayMethodView.WECHAT:
                getPresenter().wechatPay(type);
                break;
            case PayMethodView.WALLET:
                getPresenter().balancePay(type);
                break;
        }
    }

    @Override
    public void AliPaySuccess(String info) {
        // The presenter's info string goes to Alipay, and the returned disposable is added so it
        // is released with the screen.
        compositeDisposable.add(Alipay.getInstance().alipay(info,this));
    }

    @Override
    public void BalancePaySuccess() {
        showToast(R.string.pay_success);
        // Wallet payment has no third-party step, so this posts the same "paysuccess" event that
        // the subscriber in initVoid handles. That subscriber updates the user info and closes the
        // screen.
        RxBus.getDefault().post("paysuccess");
    }

    @Override
    public void WeiXinPaySuccess(WXOrderBean info) {
        // The presenter's WeChat order data is passed to WechatPay along with this activity.
        WechatPay.getInstance().pay(info,this);
    }

    /**
     * Created on first use and reused by every payment call.
     */
    private PayGuaranteePresenter presenter;
    @Override
    public PayGuaranteePresenter getPresenter() {
        if (presenter==null){
            presenter = new PayGuaranteePresenter(this);
        }
        return presenter;
    }

    @Override
    public PayGuaranteeActivity getCurrentContext() {
        return PayGuaranteeActivity.this;
    }

    @Override
    public CompositeDisposable getcomDisposable() {
        return compositeDisposable;
    }
}
