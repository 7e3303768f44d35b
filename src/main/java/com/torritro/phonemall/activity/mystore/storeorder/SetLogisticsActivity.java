/*
 * Lets a seller pick an express company and enter a tracking number for one order. On start it
 * reads the order number, the type and any earlier shipping values from the launching intent, and
 * closes if the order number is missing. It then loads the company list, turning each company into
 * a dialog row and preselecting the one whose code matches the earlier shipping_code. Tapping the
 * company row opens a selection dialog that sets the chosen company. Confirm checks both inputs,
 * then either hands the values back to the caller as a result or submits the delivery to the
 * server.
 */
package com.torritro.phonemall.activity.mystore.storeorder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torritro.phonemall.adapter.RecDialogAdapter;
import com.torritro.phonemall.R;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.bean.ExpressCategoryBean;
import com.torritro.phonemall.bean.RecDialogBean;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.net.RestApi;
import com.torritro.phonemall.view.TitleView;
import com.torritro.phonemall.view.dialogfragment.RecDialogFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SetLogisticsActivity extends BaseActivity {
    /**
     * Rebuilt on every tap of the company row, so it always shows the current recDialogBeanList.
     */
    RecDialogFragment recDialogFragment;
    @BindView(R.id.set_express_text)
    TextView express_text;
    @BindView(R.id.set_express_id)
    EditText express_id;

    public static final String KEY_ORDER_DETAIL = "order_detail";
    private String order_no;
    private String type;
    /**
     * The chosen company row, or null until the user picks one or the fetched list contains
     * shipping_code; confirm refuses to proceed while it is null.
     */
    private RecDialogBean selcategory;
    /**
     * Used only when the intent carries a shipping_no extra; shipping_code is compared against
     * each fetched company code to preselect a row.
     */
    private String shipping_no = "";
    private String shipping_code = "";


    @Override
    protected int mainLayout() {
        return R.layout.activity_set_logistics;
    }


    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);
        new TitleView(this, getResources().getString(R.string.order_set_express));
        Intent intent = getIntent();
        // Without the order number extra the activity finishes at once and no company list is
        // fetched.
        if (intent != null && intent.getStringExtra(KEY_ORDER_DETAIL) != null) {
            order_no = intent.getStringExtra(KEY_ORDER_DETAIL);
            type = intent.getStringExtra("type");
            // Only shipping_no is tested; shipping_code is read alongside it on the assumption
            // that both are sent together.
            if (intent.hasExtra("shipping_no")) {
                shipping_no = intent.getStringExtra("shipping_no");
                shipping_code = intent.getStringExtra("shipping_code");
                express_id.setText(shipping_no);
            }

            getcategory();
        } else {
            finish();
        }

    }

    @OnClick({R.id.confirm_btn, R.id.set_express_llt})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_btn:
                // The company is checked before the number, and the number is trimmed, so input of
                // only spaces counts as empty.
                if (selcategory == null) {
                    showToast("请选择物流公司");
                } else if (TextUtils.isEmpty(express_id.getText().toString().trim())) {
                    showToast("请填写物流单号");
                } else {
                    // For "tuihuo" nothing is sent to the server; the trimmed number and the
                    // company code go back to the caller under the same extra keys this activity
                    // reads on start.
                    if (type.equals("tuihuo")) {
                        Intent bundle = new Intent();
                        bundle.putExtra("shipping_no", express_id.getText().toString().trim());
                        bundle.putExtra("shipping_code", selcategory.id);
                        setResult(RESULT_OK, bundle);
                        finish();
                    } else {
                        confirmDelivery();
                    }
                }
                break;
            case R.id.set_express_llt:
                // categoryBeans stays empty until a successful fetch, so a tap before the data
                // arrives, or after a failed fetch, does nothing.
                if (categoryBeans.size() > 0) {
                    // Syncs the isselect flags with the current choice so the dialog highlights
                    // it; when nothing is chosen, the flags keep the values set during the fetch.
                    if (selcategory != null)
                        for (RecDialogBean b : recDialogBeanList) {
                            if (selcategory.id.equals(b.id)) {
                                b.isselect = true;
                            } else {
                                b.isselect = false;
                            }
                        }

                    // The callback stores the tapped row and shows its name; recDialogBeanList
                    // itself is shared with the dialog rather than copied here.
                    recDialogFragment = new RecDialogFragment().setTag(1).setRecDialogInit(getString(R.string.order_set_express), recDialogBeanList, RecDialogAdapter.LEFTRECDIALOG).setRecdialogOnClick(new RecDialogFragment.RecDialogOnClick() {
                        @Override
                        public void OnRecDialogClick(RecDialogBean recDialogBean, int position, int tag) {
                            selcategory = recDialogBean;
                            express_text.setText(selcategory.txt);

                        }
                    });
                    recDialogFragment.show(getSupportFragmentManager(), "AddMyVideoActivity");
                }


                break;
        }
    }

    List<ExpressCategoryBean> categoryBeans = new ArrayList<>();
    /**
     * Dialog rows built from the fetched companies, with id holding the company code and txt its
     * name.
     */
    List<RecDialogBean> recDialogBeanList = new ArrayList<>();

    /**
     * Fetches on the io scheduler and handles results on the main thread; the subscription joins
     * compositeDisposable, and errors go to the consumer tagged "getExpressCompany".
     */
    public void getcategory() {
        showProgress();
        compositeDisposable.add(
                RestApi.getInstance().torriTroService()
                        .getExpressCompany()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<ResponseData<List<ExpressCategoryBean>>>() {
                            @Override
                            public void accept(ResponseData<List<ExpressCategoryBean>> listDataResponseData) throws Exception {
                                hideProgress();
                                // A status of 1 means success; any other status shows the server's
                                // info text as a toast.
                                if (listDataResponseData.status == 1) {
                                    categoryBeans = listDataResponseData.data;
                                    for (int i = 0; i < listDataResponseData.data.size(); i++) {
                                        RecDialogBean bean = new RecDialogBean();
                                        bean.id = listDataResponseData.data.get(i).code;
                                        bean.txt = listDataResponseData.data.get(i).name;
                                        // For example, if shipping_code equals the second
                                        // company's code, that row starts selected and its name is
                                        // shown, so confirm works without reopening the dialog.
                                        if (bean.id.equals(shipping_code)) {
                                            bean.isselect = true;
                                            selcategory = bean;
                                            express_text.setText(bean.txt);
                                        } else {
                                            bean.isselect = false;
                                        }
                                        recDialogBeanList.add(bean);
                                    }
                                } else {
                                    showToast(listDataResponseData.info);
                                }
                            }
                        }, setThrowableConsumer("getExpressCompany")));
    }

    /**
     * Sends the order number, type, trimmed tracking number and company code; on status 1 it
     * finishes with RESULT_OK and no data intent.
     */
    public void confirmDelivery() {
        showProgress();
        compositeDisposable.add(
                RestApi.getInstance().torriTroService()
                        .confirmDelivery(order_no, type, express_id.getText().toString().trim(), selcategory.id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<ResponseData<String>>() {
                            @Override
                            public void accept(ResponseData<String> listDataResponseData) throws Exception {
                                hideProgress();
                                if (listDataResponseData.status == 1) {
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    showToast(listDataResponseData.info);
                                }
                            }
                        }, setThrowableConsumer("confirmDelivery")));
    }
}
