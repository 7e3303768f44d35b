/*
 * One screen serves three edits, chosen by the "type" extra: store name, new bound phone, and
 * verification code. The phone step saves the typed number into the bean and calls getVerify. On
 * success it reopens this same activity in GETCODE mode with the phone and bean, via goThenKill.
 * The code step then saves through updateShop with tel and code, while the name step saves through
 * updateShopWithoutPhone. Each mode sets its own hint, input limits and confirm-enable rule. A
 * countdown started on every open controls code_btn and may send a new code request.
 */
package com.torritro.phonemall.activity.mystore;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.torritro.phonemall.R;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.bean.MyStoreInfoBean;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.net.RestApi;
import com.torritro.phonemall.utils.AppHelper;
import com.torritro.phonemall.view.TitleView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class MystoreBasicInfoInputActivity extends BaseActivity {

    public final static int EDITNAME = 1;

    public final static int EDITPHONE = 3;

    public final static int GETCODE = 4;

    @BindView(R.id.basic_info_input_edit)
    EditText basic_info_input_edit;

    @BindView(R.id.confirm_btn)
    Button confirm_btn;

    @BindView(R.id.code_btn)
    Button code_btn;

    /**
     * getInt defaults to 1, so a missing extra opens the screen in EDITNAME mode.
     */
    private int type;

    /**
     * getBundleExtras overwrites this with getString, which may be null. The resend check uses
     * TextUtils.isEmpty, which treats null and "" alike.
     */
    private String phone = "";
    /**
     * Updated by the text watcher on every change and read when confirm is tapped.
     */
    private String inputinfo;
    private String code;
    /**
     * false on open, so the countdown started in initVoid sends no request. code_btn sets it, so
     * every later countdown on this screen also requests a code.
     */
    private boolean sendCode;

    MyStoreInfoBean storeInfoBean;

    @Override
    protected int mainLayout() {
        return R.layout.activity_basic_info_put;
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        super.getBundleExtras(bundle);
        type = bundle.getInt("type", 1);
        storeInfoBean = (MyStoreInfoBean) bundle.getSerializable("info");
        phone = bundle.getString("phone");
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);
        switch (type) {
            case EDITNAME:
                new TitleView(this, R.string.store_name);
                basic_info_input_edit.setHint(R.string.please_input_storename);
                break;
            case EDITPHONE:
                new TitleView(this, R.string.user_binding_phone);
                basic_info_input_edit.setHint(R.string.please_input_phone);
                basic_info_input_edit.setInputType(InputType.TYPE_CLASS_NUMBER);
                // Limits input to 11 characters; afterTextChanged enables confirm only at exactly
                // 11.
                basic_info_input_edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                break;
            case GETCODE:
                new TitleView(this, R.string.user_binding_phone);
                basic_info_input_edit.setHint(R.string.please_input_code);
                basic_info_input_edit.setInputType(InputType.TYPE_CLASS_NUMBER);
                // Limits input to 4 characters; confirm is enabled only at exactly 4.
                basic_info_input_edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
                code_btn.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        basic_info_input_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                inputinfo = editable.toString();
                if (type == EDITPHONE) {
                    // For example, 10 digits keeps confirm disabled and 11 enables it.
                    confirm_btn.setEnabled(!(TextUtils.isEmpty(editable.toString()) || editable.length() != 11));
                } else if (type == GETCODE) {
                    confirm_btn.setEnabled(!(TextUtils.isEmpty(editable.toString()) || editable.length() != 4));
                } else {
                    // Name mode accepts any non-empty text, including text that is only spaces.
                    confirm_btn.setEnabled(!TextUtils.isEmpty(editable.toString()));
                }
            }
        });
        // This runs on every open, so code_btn starts disabled for the countdown. The code was
        // already requested before this screen opened, so no request is sent here.
        countdowncode();
    }

    @OnClick({R.id.confirm_btn, R.id.code_btn})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.code_btn:
                sendCode = true;
                // code_btn is disabled when a countdown starts and re-enabled only when it
                // completes, so clicks never start overlapping countdowns.
                countdowncode();
                break;
            case R.id.confirm_btn:
                if (type == EDITPHONE) {
                    // The new number goes into both the bean and phone before the request, so the
                    // GETCODE screen receives it either way.
                    storeInfoBean.tel = inputinfo;
                    phone = inputinfo;
                    compositeDisposable.add(RestApi.getInstance().torriTroService().getVerify(storeInfoBean.tel, 3)
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseData<Object>>() {
                                @Override
                                public void accept(ResponseData<Object> responseData) throws Exception {
                                    hideProgress();
                                    if (responseData.status == 1) {
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("type", MystoreBasicInfoInputActivity.GETCODE);
                                        bundle.putString("phone", phone);
                                        bundle.putSerializable("info", storeInfoBean);
                                        // Opens this activity again in GETCODE mode with the phone
                                        // and bean, and closes the current one.
                                        goThenKill(MystoreBasicInfoInputActivity.class, bundle);
                                    } else {
                                        showToast(responseData.info);
                                    }
                                }
                            }, setThrowableConsumer("bindphone")));
                    return;
                }
                if (type == EDITNAME) {
                    // Name mode does nothing when no bean was passed.
                    if (null == storeInfoBean) return;
                    storeInfoBean.name = inputinfo;
                }
                if (type == GETCODE) {
                    // Only the code comes from this input; tel was already set on the bean by the
                    // phone step.
                    code = inputinfo;
                }
                updataMyData();
                break;
        }
    }

    private void countdowncode() {
        // Counts down from 60, showing each emitted value with an "S" suffix. On completion the
        // button is re-enabled and shows get_code_again. Errors are only logged.
        compositeDisposable.add(AppHelper.countdown(60).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                code_btn.setEnabled(false);

                // doOnSubscribe fires when the countdown starts, so a code request asked for by
                // code_btn is sent together with the timer.
                if (sendCode && !TextUtils.isEmpty(phone)) {
                    compositeDisposable.add(RestApi.getInstance().torriTroService().getVerify(phone, 3)
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseData<Object>>() {
                                @Override
                                public void accept(ResponseData<Object> responseData) throws Exception {
                                    hideProgress();
                                    // Only failures are shown; a successful request gives no
                                    // message because the countdown already shows progress.
                                    if (responseData.status != 1) {
                                        showToast(responseData.info);
                                    }
                                }
                            }, setThrowableConsumer("bindphone")));
                }
            }
        }).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                code_btn.setText(integer + "S");
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e("Throwable", "countdown=" + throwable.toString());
            }
        }, new Action() {
            @Override
            public void run() throws Exception {
                code_btn.setEnabled(true);
                code_btn.setText(R.string.get_code_again);
            }
        }));
    }

    public void updataMyData() {
        showProgress();
        // the verification step submits the new phone number together with its code
        if (type == GETCODE) {
            // updateShop carries tel and code together with every other store field from the bean.
            compositeDisposable.add(RestApi.getInstance().torriTroService().updateShop(
                    storeInfoBean.name,
                    storeInfoBean.logo,
                    storeInfoBean.tel,
                    storeInfoBean.province_id,
                    storeInfoBean.city_id,
                    storeInfoBean.area_id,
                    storeInfoBean.address,
                    code,
                    storeInfoBean.service_time,
                    storeInfoBean.shipping_pay,
                    storeInfoBean.acquire
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseData<Object>>() {
                @Override
                public void accept(ResponseData<Object> responseData) throws Exception {
                    hideProgress();
                    if (responseData.status == 1) {
                        // Success returns RESULT_OK with no data, so the caller gets no updated
                        // bean from this screen.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        showToast(responseData.info);
                    }
                }
            }, setThrowableConsumer("updatamystore")));
            return;
        }


        // EDITNAME and any other type save through updateShopWithoutPhone, which carries no phone or code.
        compositeDisposable.add(RestApi.getInstance().torriTroService().updateShopWithoutPhone(
                storeInfoBean.name,
                storeInfoBean.logo,
                storeInfoBean.province_id,
                storeInfoBean.city_id,
                storeInfoBean.area_id,
                storeInfoBean.address,
                storeInfoBean.service_time,
                storeInfoBean.shipping_pay,
                storeInfoBean.acquire
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseData<Object>>() {
            @Override
            public void accept(ResponseData<Object> responseData) throws Exception {
                hideProgress();
                if (responseData.status == 1) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showToast(responseData.info);
                }
            }
        }, setThrowableConsumer("updatamystore")));

    }


}
