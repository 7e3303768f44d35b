/*
 * Shows an advertisement order summary taken from intent extras and pays for it by the method
 * chosen in PayMethodView. Duration, position and amount arrive as post_time, post_position and
 * amount. The order number in order_no is sent with whichever payment request the user picks. The
 * Alipay and WeChat paths first ask the server for payment data and hand it to the Alipay or
 * WechatPay helper. The wallet path pays on the server and closes the screen on success. Each
 * request is added to compositeDisposable, and a status of 1 is treated as success.
 */
package com.torritro.phonemall.activity.mine.advertisement;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torritro.phonemall.R;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.bean.WXOrderBean;
import com.torritro.phonemall.bean.net.InfoData;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.net.RestApi;
import com.torritro.phonemall.utils.Alipay;
import com.torritro.phonemall.utils.WechatPay;
import com.torritro.phonemall.view.PayMethodView;
import com.torritro.phonemall.view.TitleView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class AdvertisementPayActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Created in initVoid rather than bound, so the binding class never touches it; it holds the
     * selected payment method.
     */
    private PayMethodView payMethodView;
    @BindView(R.id.tv_ad_duration)
    TextView tv_ad_duration;
    @BindView(R.id.tv_ad_position)
    TextView tv_ad_position;
    @BindView(R.id.tv_ad_amount_sub_total)
    TextView tv_ad_amount_sub_total;
    @BindView(R.id.tv_ad_amount_total)
    TextView tv_ad_amount_total;
    @BindView(R.id.tv_go_to_pay)
    TextView tv_go_to_pay;


    @Override
    protected int mainLayout() {
        return R.layout.activity_advertisement_pay;
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        new TitleView(this, R.string.ad_pay);

        payMethodView = new PayMethodView(this);

        tv_ad_duration.setText(getString(R.string.post_time, getIntent().getStringExtra("post_time")));
        tv_ad_position.setText(getString(R.string.post_position, getIntent().getStringExtra("post_position")));
        // One string fills both amount views: the RMB resource followed by the amount extra, so an
        // amount of 100 shows the RMB text then 100 in both.
        String amount = getString(R.string.RMB) + getIntent().getStringExtra("amount");
        tv_ad_amount_sub_total.setText(amount);
        tv_ad_amount_total.setText(amount);

        tv_go_to_pay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_go_to_pay:
                // Type 0 means no method is selected; the user is asked to choose one and no
                // request is sent.
                if (payMethodView.getpaymethodtype() == 0) {
                    showToast("请选择支付方式");
                } else {
                    switch (payMethodView.getpaymethodtype()) {
                        case PayMethodView.ALIPAY:
                            // The server returns an order string in data.info. The Alipay helper's
                            // own subscription is also added to compositeDisposable.
                            compositeDisposable.add(RestApi.getInstance().torriTroService()
                                    .adAliPay(getIntent().getStringExtra("order_no"))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<ResponseData<InfoData<String>>>() {
                                        @Override
                                        public void accept(ResponseData<InfoData<String>> stringInfoData) throws Exception {
                                            if (stringInfoData.status == 1) {
                                                compositeDisposable.add(Alipay.getInstance().alipay(stringInfoData.data.info, AdvertisementPayActivity.this));
                                            } else {
                                                showToast(stringInfoData.info);
                                            }
                                        }
                                    }, setThrowableConsumer("ad_order_ali_pay")));
                            break;
                        case PayMethodView.WECHAT:
                            // Only this path shows a progress indicator; the success handler hides
                            // it before checking status.
                            showProgress();
                            compositeDisposable.add(RestApi.getInstance().torriTroService()
                                    .adWeChatPay(getIntent().getStringExtra("order_no"))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<ResponseData<InfoData<WXOrderBean>>>() {
                                        @Override
                                        public void accept(ResponseData<InfoData<WXOrderBean>> stringInfoData) throws Exception {
                                            hideProgress();
                                            if (stringInfoData.status == 1) {
                                                // The order object from data.info is passed along
                                                // with mContext cast to Activity.
                                                WechatPay.getInstance().pay(stringInfoData.data.info, (Activity) mContext);
                                            } else {
                                                showToast(stringInfoData.info);
                                            }
                                        }
                                    }, setThrowableConsumer("ad_order_we_chat_pay")));
                            break;
                        case PayMethodView.WALLET:
                            // The server message is shown for both outcomes; only status 1 closes
                            // the screen.
                            compositeDisposable.add(RestApi.getInstance().torriTroService()
                                    .adBalancePay(getIntent().getStringExtra("order_no"))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<ResponseData<Object>>() {
                                        @Override
                                        public void accept(ResponseData<Object> data) throws Exception {
                                            showToast(data.info);
                                            if (data.status == 1) {
                                                finish();
                                            }
                                        }
                                    }, setThrowableConsumer("ad_order_balance_pay")));
                            break;
                        default:
                            break;
                    }
                }
        }

    }
}
