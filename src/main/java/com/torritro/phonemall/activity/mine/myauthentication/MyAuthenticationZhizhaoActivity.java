/*
 * Collects a business-licence application (a name, a number, one picked image and a payment
 * method) and pays its fee. initVoid shows the configured price and connects both text fields and
 * the payment group to check, which enables the confirm button once the name, number and image are
 * present and a payment method is chosen. Picking an image through RxGalleryFinal stores its local
 * path. Confirm uploads that path through UploadImgPresenter, and its uploadSuccess callback
 * passes the server filename to updataMyData. updataMyData sends the name, number and filename to
 * one of three order endpoints, chosen by the checked payment button, then hands the order to
 * Alipay or WechatPay or, for balance payment, finishes with RESULT_OK.
 */
package com.torritro.phonemall.activity.mine.myauthentication;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.RxGalleryListener;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;

import com.bumptech.glide.Glide;
import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.WebViewActivity;
import com.torritro.phonemall.activity.mine.HelperCenterActivity;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.bean.ConfigBean;
import com.torritro.phonemall.bean.UploadBean;
import com.torritro.phonemall.bean.WXOrderBean;
import com.torritro.phonemall.bean.net.InfoData;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.mvp.presenter.UploadImgPresenter;
import com.torritro.phonemall.mvp.view.UploadImgView;
import com.torritro.phonemall.net.RestApi;
import com.torritro.phonemall.utils.Alipay;
import com.torritro.phonemall.utils.AppHelper;
import com.torritro.phonemall.utils.WechatPay;
import com.torritro.phonemall.view.FlowRadioGroup;
import com.torritro.phonemall.view.TitleView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Acts as the UploadImgView for its own presenter, supplying that presenter, the shared
 * CompositeDisposable and itself as the context.
 */
public class MyAuthenticationZhizhaoActivity extends BaseActivity implements UploadImgView<UploadImgPresenter, MyAuthenticationZhizhaoActivity> {

    @BindView(R.id.confirm_btn)
    Button confirm_btn;
    @BindView(R.id.authentication_iccard_name)
    EditText name;
    @BindView(R.id.authentication_iccard_num)
    EditText number;
    @BindView(R.id.authentication_addimg_01)
    ImageView addimg01;
    @BindView(R.id.authentication_addimg_tag01)
    TextView addimgtag01;
    @BindView(R.id.authentication_img_01)
    ImageView cardimg01;
    @BindView(R.id.authentication_lly_01)
    LinearLayout lly01;
    @BindView(R.id.price)
    TextView priceTV;
    @BindView(R.id.frg)
    protected FlowRadioGroup frg;// 选择支付方式
    @BindView(R.id.to_helper)
    TextView to_helper;

    /**
     * Stays null when no config is cached, and the price label then keeps its layout text.
     */
    String price;

    private UploadImgPresenter updateMyPresenter;

    boolean hasimg01 = false;

    /**
     * Empty until an image is picked; check treats empty as no image, and confirm uploads whatever
     * path is held here.
     */
    String imgpath01 = "";

    @Override
    protected int mainLayout() {
        return R.layout.activity_authentication_zhizhao;
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);
        ConfigBean configBean = AppHelper.getConfigInfo();
        if (configBean != null) {
            // For example, an enterprisePrice of "99" makes the label read the RMB string, a
            // space, then 99.
            price = configBean.enterprisePrice;
            priceTV.setText(getResources().getString(R.string.RMB) + " " + price);
        }

        TitleView titleView = new TitleView(this, getResources().getString(R.string.authentication_yingye));
        titleView.getRightText().setText(R.string.auth_intro);
        // The right-hand title text opens the introduction page in WebViewActivity, passing it
        // under the bundle keys url and title.
        titleView.getRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://mall.example/index.php/Service/Config/enterpriseIntro");
                bundle.putString("title", getString(R.string.auth_intro));
                go(WebViewActivity.class, bundle);
            }
        });

        // check runs again after every edit, so the button follows the field, including when the
        // field is cleared.
        name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                check();
            }
        });
        number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                check();
            }
        });

        // Changing the payment method also runs check again, because it is the last of the inputs
        // the button depends on.
        frg.setOnCheckedChangeListener(new FlowRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(FlowRadioGroup group, int checkedId) {
                check();
            }
        });
    }


    @OnClick({R.id.authentication_lly_01, R.id.confirm_btn, R.id.to_helper})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.authentication_lly_01:
                // Opens a single-choice gallery with no cropping; the subscriber runs only after
                // an image has been chosen.
                RxGalleryFinal.with(this)
                        .image()
                        .radio()
                        .imageLoader(ImageLoaderType.PICASSO)
                        .crop(false)
                        .subscribe(new RxBusResultDisposable<ImageRadioResultEvent>() {
                            @Override
                            protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                                // Hides the add placeholder and its label and shows the chosen
                                // picture in their place.
                                addimg01.setVisibility(View.GONE);
                                addimgtag01.setVisibility(View.GONE);
                                cardimg01.setVisibility(View.VISIBLE);
                                // The original file path, not a cropped copy, is both displayed
                                // and later uploaded.
                                imgpath01 = imageRadioResultEvent.getResult().getOriginalPath();
                                Glide.with(mContext).load(imgpath01).into(cardimg01);
                                hasimg01 = true;
                                check();
                            }
                        })
                        .openGallery();
                // The listener is registered on a singleton, so onDestroy sets it back to null to
                // stop the singleton holding onto this activity.
                RxGalleryListener.getInstance().setRadioImageCheckedListener(new IRadioImageCheckedListener() {
                    @Override
                    public void cropAfter(Object t) {

                    }

                    @Override
                    public boolean isActivityFinish() {
                        return true;
                    }
                });
                break;
            case R.id.confirm_btn:
                // Confirm only uploads the image; the order request waits for uploadSuccess so
                // that it can carry the server's filename.
                getPresenter().uploadHeadImg(imgpath01);
                break;
            case R.id.to_helper:
                go(HelperCenterActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Returns true and enables the confirm button only when the trimmed name and number are
     * non-empty, an image path is set and a payment button is checked.
     */
    public boolean check() {
        // Input that is only whitespace counts as empty; for example "  " trims to "" and disables
        // the button.
        if (TextUtils.isEmpty(name.getText().toString().trim())) {
            confirm_btn.setEnabled(false);
            return false;
        } else if (TextUtils.isEmpty(number.getText().toString().trim())) {
            confirm_btn.setEnabled(false);
            return false;
        } else if (TextUtils.isEmpty(imgpath01)) {
            confirm_btn.setEnabled(false);
            return false;
        } else if (frg.getCheckedRadioButtonId() == -1) {
            // 没有支付方式
            return false;
        } else {
            confirm_btn.setEnabled(true);
        }
        return true;
    }


    @Override
    public UploadImgPresenter getPresenter() {
        // Created on first use and then reused, so every upload goes through one presenter.
        if (updateMyPresenter == null) {
            updateMyPresenter = new UploadImgPresenter(this);
        }
        return updateMyPresenter;
    }

    @Override
    public CompositeDisposable getcomDisposable() {
        // Returns the inherited disposable container, which updataMyData also fills with its order
        // requests.
        return compositeDisposable;
    }

    @Override
    public MyAuthenticationZhizhaoActivity getCurrentContext() {
        return this;
    }

    @Override
    public void uploadSuccess(UploadBean uploadBean) {
        Log.d("图片路径", uploadBean.url);
        // Only the filename goes on to the order request; the url is logged and not used any
        // further.
        updataMyData(uploadBean.filename);
    }

    /**
     * Name and number are read and trimmed again here, so any edits made while the upload ran are
     * the values that get sent.
     */
    public void updataMyData(String filename) {
        showProgress();
        switch (frg.getCheckedRadioButtonId()) {
            case R.id.alipay_rbt:
                // Each request runs on the io scheduler and is delivered on the main thread,
                // because the consumer touches views and starts payment. Errors go to
                // setThrowableConsumer, tagged with the endpoint's name.
                compositeDisposable.add(RestApi.getInstance().torriTroService().permitOrderAlipayPay(name.getText().toString().trim(), number.getText().toString().trim(), filename)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<ResponseData<InfoData<String>>>() {
                            @Override
                            public void accept(ResponseData<InfoData<String>> infoDataResponseData) throws Exception {
                                hideProgress();
                                // Status 1 means the order was created; data.info is passed to
                                // Alipay, and the disposable it returns joins the same container.
                                if (infoDataResponseData.status == 1) {
                                    compositeDisposable.add(Alipay.getInstance().alipay(infoDataResponseData.data.info, MyAuthenticationZhizhaoActivity.this));
                                } else {
                                    // Any other status shows the server's message and leaves the
                                    // form filled in, so it can be sent again.
                                    showToast(infoDataResponseData.info);
                                }
                            }

                        }, setThrowableConsumer("permitOrderAlipayPay")));
                break;
            case R.id.wechat_rbt:
                compositeDisposable.add(RestApi.getInstance().torriTroService().permitOrderWechatPay(name.getText().toString().trim(), number.getText().toString().trim(), filename)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<ResponseData<InfoData<WXOrderBean>>>() {
                            @Override
                            public void accept(ResponseData<InfoData<WXOrderBean>> infoDataResponseData) throws Exception {
                                hideProgress();
                                if (infoDataResponseData.status == 1) {
                                    // The WeChat order arrives as a WXOrderBean rather than a
                                    // string, and mContext is cast to Activity for the pay call.
                                    WechatPay.getInstance().pay(infoDataResponseData.data.info, (Activity) mContext);
                                } else {
                                    showToast(infoDataResponseData.info);
                                }
                            }

                        }, setThrowableConsumer("permitOrderWechatPay")));
                break;
            case R.id.wallet_rbt:
                compositeDisposable.add(RestApi.getInstance().torriTroService().permitOrderBalance(name.getText().toString().trim(), number.getText().toString().trim(), filename)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<ResponseData<InfoData<String>>>() {
                            @Override
                            public void accept(ResponseData<InfoData<String>> infoDataResponseData) throws Exception {
                                hideProgress();
                                if (infoDataResponseData.status == 1) {
                                    // Balance payment finishes within this response, so only this
                                    // branch sets RESULT_OK and closes the screen.
                                    showToast(R.string.pay_success);
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    showToast(infoDataResponseData.info);
                                }
                            }

                        }, setThrowableConsumer("permitOrderBalance")));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        RxGalleryListener.getInstance().setRadioImageCheckedListener(null);
        super.onDestroy();
    }
}
