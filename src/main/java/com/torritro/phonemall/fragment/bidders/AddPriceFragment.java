/*
 * Shows a bottom sheet where a bidder raises the price on one product and submits the bid. The
 * product id, current price and suggested raise arrive through newInstance arguments and are read
 * back in onCreate. initVoid then fills the views and wires the listeners. The minus and plus
 * buttons and typing all change the amount field, whose watcher keeps it at no less than 1 and
 * posts an "update_price" event. The next-step button sends the amount to the server on an io
 * thread, shows a progress HUD, and reports the reply as a toast on the main thread.
 */
package com.torritro.phonemall.fragment.bidders;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import cn.finalteam.rxgalleryfinal.rxbus.RxBus;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.torritro.phonemall.MyApplication;
import com.torritro.phonemall.R;
import com.torritro.phonemall.base.BaseBottomSheetDialogFragment;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.net.RestApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class AddPriceFragment extends BaseBottomSheetDialogFragment implements View.OnClickListener, TextWatcher {
    /**
     * Filled from the fragment arguments in onCreate. Any key that was never put stays null.
     */
    String product_id;
    String current_price;
    String add_price;

    @BindView(R.id.tv_now_price)
    TextView tv_now_price;
    @BindView(R.id.tv_add_price)
    TextView tv_add_price;
    @BindView(R.id.btn_decrease)
    ImageButton btn_decrease;
    @BindView(R.id.btn_increase)
    ImageButton btn_increase;
    @BindView(R.id.et_add_price)
    EditText et_add_price;
    @BindView(R.id.btn_next_step)
    Button btn_next_step;
    @BindView(R.id.tv_close)
    TextView tv_close;

    /**
     * Snapshot of the amount field taken when next step is pressed; this is the value sent as the
     * bid raise.
     */
    String my_add_price;

    /**
     * Created in initVoid, so no request can be added before the views are set up.
     */
    protected CompositeDisposable compositeDisposable;

    private KProgressHUD progressDialog;

    /**
     * The three values travel in the argument Bundle, not as fields, so they survive the fragment
     * being recreated and are read back in onCreate.
     */
    public static AddPriceFragment newInstance(String product_id,String current_price,String add_price) {
        AddPriceFragment fragment = new AddPriceFragment();
        Bundle args = new Bundle();
        args.putString("product_id",product_id);
        args.putString("current_price",current_price);
        args.putString("add_price",add_price);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            product_id = getArguments().getString("product_id");
            current_price = getArguments().getString("current_price");
            add_price = getArguments().getString("add_price");
        }
    }

    @Override
    protected int mainLayout() {
        return R.layout.fragment_add_price;
    }

    @Override
    protected void initVoid() {
        tv_now_price.setText(current_price);
        // Appending "" turns a null add_price into the text "null". Parsing that text fails, and
        // the buttons then do nothing.
        tv_add_price.setText(add_price + "");
        et_add_price.setText(add_price + "");
        btn_next_step.setOnClickListener(this);
        tv_close.setOnClickListener(this);
        btn_decrease.setOnClickListener(this);
        btn_increase.setOnClickListener(this);

        // Added after the initial setText, so filling the field here does not trigger the clamp or
        // post the update event.
        et_add_price.addTextChangedListener(this);
        compositeDisposable = new CompositeDisposable();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_decrease:
                try {
                    // Parses the field as a double and subtracts 1, so "5.0" becomes "4.0". If the
                    // result drops below 1, the watcher resets it. For example, "1.5" gives "0.5",
                    // which becomes "1.00". Text that cannot be parsed, such as an empty field, is
                    // left unchanged.
                    et_add_price.setText(String.valueOf(Double.parseDouble(et_add_price.getEditableText().toString()) - 1));
                } catch (Exception e) {
                    //ignore
                }
                break;
            case R.id.btn_increase:
                try {
                    // Adds 1 the same way, so "3" becomes "4.0"; text that cannot be parsed is
                    // ignored.
                    et_add_price.setText(String.valueOf(Double.parseDouble(et_add_price.getEditableText().toString()) + 1));
                } catch (Exception e) {
                    //ignore
                }
                break;
            case R.id.tv_close:
                dismiss();
                break;
            case R.id.btn_next_step:
                my_add_price = et_add_price.getText().toString();
                showProgress();
                // The request goes to the server with product_id, the current price and the typed
                // raise. Its subscription is held in compositeDisposable.
                compositeDisposable.add(RestApi.getInstance().torriTroService().addAuctionLog(product_id, current_price, my_add_price)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<ResponseData<Object>>() {
                            @Override
                            public void accept(ResponseData<Object> objectResponseData) throws Exception {
                                hideProgress();
                                // Both outcomes show the server's info text. Only a network or
                                // parse failure reaches the error consumer, which shows "bid
                                // failed, please retry".
                                if (objectResponseData.status == 1) {
                                    showToast(objectResponseData.info);
                                } else {
                                    showToast(objectResponseData.info);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                hideProgress();
                                showToast("出价失败，请重试");
                            }
                        }));
                // The sheet closes right after the request is sent, without waiting for the reply.
                // The result toast goes through the application object.
                dismiss();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Clamping comes before the event. When the value is raised to "1.00", that setText runs
        // this watcher a second time, so the event is posted twice.
        updateEditInput(s.toString());
        RxBus.getDefault().post("update_price");
    }

    private void updateEditInput(String s) {
        try {
            // Reads the field itself rather than the argument. Any value below 1, including 0 and
            // negatives, becomes "1.00". The new text parses to 1, so the nested watcher call
            // leaves it alone and the recursion ends.
            if (Double.parseDouble(et_add_price.getText().toString()) < 1) {
                et_add_price.setText("1.00");
            }
        } catch (Exception e) {
            //ignore
        }
    }

    public void showToast(String text) {
        MyApplication.getInstance().showToast(text);
    }

    /**
     * The HUD is created once, on first use, with the host activity, and then reused. The
     * isShowing check stops a second tap from stacking another show call.
     */
    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = KProgressHUD.create(mActivity);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Safe to call before showProgress has ever run, because it checks for null first.
     */
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
