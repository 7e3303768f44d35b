/*
 * Lets the user pick a query package and pay for it. The type and title come from the extras, and
 * the presenter loads the price rows into the list. The confirm button opens a payment dialog, and
 * each option there sends the adapter's chosen number and the type to the presenter. The presenter
 * answers through the *Success callbacks. A "paysuccess" string on RxBus opens the result web page
 * for this type and closes the screen; BalancePaySuccess posts that string itself.
 */
package com.torritro.phonemall.activity.querywarranty;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.rxbus.RxBus;

import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.WebViewActivity;
import com.torritro.phonemall.adapter.QueryPayAdapter;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.bean.QueryPrice;
import com.torritro.phonemall.bean.WXOrderBean;
import com.torritro.phonemall.mvp.presenter.QueryPayPresenter;
import com.torritro.phonemall.mvp.view.QueryPayView;
import com.torritro.phonemall.utils.Alipay;
import com.torritro.phonemall.utils.WechatPay;
import com.torritro.phonemall.view.TitleView;
import com.torritro.phonemall.view.dialogfragment.PayDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observables.ConnectableObservable;

import java.util.List;

public class QueryPayActivity extends BaseActivity implements View.OnClickListener, QueryPayView<QueryPayPresenter,QueryPayActivity>{

    @BindView(R.id.query_pay_rec)
    RecyclerView query_pay_rec;
    @BindView(R.id.comfirm_btn)
    Button comfirm_btn;
    /**
     * Read from the extras; it is passed to the price query, to each pay call and to the result
     * page URL.
     */
    private int type;
    /**
     * Shown in the title bar. For the result page it is reused with the query_rechage text
     * removed, so a title made of X plus that text becomes just X.
     */
    private String title;
    /**
     * Built on the first showPayDialog() call and reused afterwards, so its click wiring is done
     * once.
     */
    private PayDialog dialog;
    private ImageView dialog_close;
    private LinearLayout alipay_llt;
    private LinearLayout wechat_llt;
    private LinearLayout wallet_llt;
    private QueryPayAdapter queryPayAdapter;
    private QueryPayPresenter payPresenter;

    @Override
    protected int mainLayout() {
        return R.layout.activity_query_pay;
    }

    @Override
    protected void getBundleExtras(Bundle extras)
    {
        super.getBundleExtras(extras);
        // getInt returns 0 when the key is absent.
        type = extras.getInt("type");
        title = extras.getString("title");

    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);
        new TitleView(this,title);
        query_pay_rec.setLayoutManager(new LinearLayoutManager(this));
        queryPayAdapter = new QueryPayAdapter(null);
        queryPayAdapter.setSubmitBtn(comfirm_btn);
        query_pay_rec.setAdapter(queryPayAdapter);
        // The rows arrive later through getPayPrice and getMonthlyFee.
        getPresenter().getQueryPrices(type);
        // publish() holds events back until connect() below, so the subscriber is attached before
        // anything flows.
        ConnectableObservable<String> eventEmitter = RxBus.getDefault().toObservable(String.class).publish();
        compositeDisposable.add(eventEmitter.subscribe(new Consumer<String>() {
            @Override
            public void accept(String eventbusType) throws Exception {
                // TextUtils.equals is null-safe, and only the exact "paysuccess" string acts;
                // other strings on the bus are ignored.
                if (TextUtils.equals(eventbusType, "paysuccess")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title",title.replace(getString(R.string.query_rechage),""));
                    bundle.putString("url", "http://www.shop.example/index.php/Service/Data3023/search?type="+type);
                    go(WebViewActivity.class, bundle);
                    // Skips finish() if the activity is already finishing, for example when the
                    // event arrives a second time.
                    if (!QueryPayActivity.this.isFinishing()) {
                        finish();
                    }
                }
            }
        }));
        // The connection's Disposable goes into the same composite, so disposing it also ends the
        // bus subscription.
        compositeDisposable.add(eventEmitter.connect());
    }

    @OnClick(R.id.comfirm_btn)
    public void OnClick(){
        showPayDialog();
    }

    public void showPayDialog() {
        if (dialog != null) {
            dialog.show();
        } else {
            // The four clickable dialog views are looked up and wired only in this branch, which
            // runs only while dialog is null.
            dialog = new PayDialog(this, R.style.PayDialogStyle, R.layout.dialog_pay_rec);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            dialog.show();
            // The full-width size is applied after show(), so it acts on the shown window.
            window.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog_close = (ImageView) dialog.findViewById(R.id.dialog_right_txt);
            alipay_llt = (LinearLayout) dialog.findViewById(R.id.alipay_llt);
            wechat_llt = (LinearLayout) dialog.findViewById(R.id.wechat_llt);
            wallet_llt = (LinearLayout) dialog.findViewById(R.id.wallet_llt);
            dialog_close.setOnClickListener(this);
            alipay_llt.setOnClickListener(this);
            wechat_llt.setOnClickListener(this);
            wallet_llt.setOnClickListener(this);
            dialog.setCancelable(true);
        }
    }

    /**
     * Each payment option dismisses the dialog first, then pays with the adapter's current choice
     * and the screen's type. Ids not listed here do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dialog_right_txt:
                dialog.dismiss();
                break;
            case R.id.alipay_llt:
                dialog.dismiss();
                getPresenter().aliPay(queryPayAdapter.getChooseNumber(),type);
                break;
            case R.id.wechat_llt:
                dialog.dismiss();
                getPresenter().wechatPay(queryPayAdapter.getChooseNumber(),type);
                break;
            case R.id.wallet_llt:
                dialog.dismiss();
                getPresenter().balancePay(queryPayAdapter.getChooseNumber(),type);
                break;
        }
    }

    @Override
    public void getPayPrice(List<QueryPrice> info) {
        queryPayAdapter.setNewData(info);
    }
    /**
     * Appends one empty QueryPrice row after the loaded prices and hands the fee text to the
     * adapter.
     */
    @Override
    public void getMonthlyFee(String info) {
        queryPayAdapter.addData(new QueryPrice());
        queryPayAdapter.setMonthlyFee(info);
    }

    @Override
    public void AliPaySuccess(final String info) {
        // The Disposable returned by the Alipay helper is kept in the composite, tying that work
        // to this activity.
        compositeDisposable.add(Alipay.getInstance().alipay(info,this));
    }

    /**
     * Balance payment has no outside step, so it posts "paysuccess" straight away and the
     * subscriber set up in initVoid takes over.
     */
    @Override
    public void BalancePaySuccess() {
        showToast(R.string.pay_success);
        RxBus.getDefault().post("paysuccess");
    }

    @Override
    public void WeiXinPaySuccess(WXOrderBean info)
    {
        WechatPay.getInstance().pay(info,this);
    }

    /**
     * Creates the presenter on first use and returns the same one afterwards.
     */
    @Override
    public QueryPayPresenter getPresenter() {
        if (payPresenter == null) {
            payPresenter = new QueryPayPresenter(this);
        }
        return payPresenter;
    }

    @Override
    public QueryPayActivity getCurrentContext() {
        return this;
    }

    @Override
    public CompositeDisposable getcomDisposable() {
        return  compositeDisposable;
    }
}
