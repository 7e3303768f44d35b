/*
 * Second step of posting an auction: it collects the title, three prices and contact details, and
 * loads the selectable release time slots from the server. initVoid fixes the auction type and
 * stores the slot list in mTimeQuantum. Tapping the release-time row builds a RecDialogFragment
 * from that list with the current pick marked, and OnRecDialogClick maps the tapped row back to a
 * slot by id. The next button copies every field into static AddBiddersBean fields, which carry
 * the data through the later steps, and then opens the third step.
 */
package com.torritro.phonemall.activity.bidders;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torritro.phonemall.adapter.RecDialogAdapter;
import com.torritro.phonemall.R;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.bean.RecDialogBean;
import com.torritro.phonemall.bean.bidders.AddBiddersBean;
import com.torritro.phonemall.bean.bidders.BiddersTimeQuantumBean;
import com.torritro.phonemall.bean.net.ListData;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.net.RestApi;
import com.torritro.phonemall.view.TitleView;
import com.torritro.phonemall.view.dialogfragment.RecDialogFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ReleaseBiddersSecondActivity extends BaseActivity implements
        RecDialogFragment.RecDialogOnClick {
    @BindView(R.id.tv_bidders_type)
    TextView tv_bidders_type;
    @BindView(R.id.tv_release_time)
    TextView tv_release_time;
    @BindView(R.id.layout_bidders_type)
    LinearLayout layout_bidders_type;
    @BindView(R.id.layout_release_time)
    LinearLayout layout_release_time;
    @BindView(R.id.et_bidders_title)
    EditText et_bidders_title;
    @BindView(R.id.et_starting_price)
    EditText et_starting_price;
    @BindView(R.id.et_price_spike)
    EditText et_price_spike;
    @BindView(R.id.et_price_increase)
    EditText et_price_increase;
    @BindView(R.id.et_contact_name)
    EditText et_contact_name;
    @BindView(R.id.et_contact_phone)
    EditText et_contact_phone;
    @BindView(R.id.btn_next_step2)
    Button btn_next_step2;

    /**
     * Slot last chosen in the dialog, null until a pick matches a loaded slot; its id pre-marks
     * the dialog row and becomes AddBiddersBean.time_bucket.
     */
    private BiddersTimeQuantumBean mCurrentTimeQuantum;
    /**
     * Stays null until the request answers with status 1, and while it is null taps on the
     * release-time row are ignored.
     */
    private List<BiddersTimeQuantumBean> mTimeQuantum;//获取时间段

    @Override
    protected int mainLayout() {
        return R.layout.activity_release_bidders_second;
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        new TitleView(this, R.string.post_bidders_price);
        // The shown type label and AddBiddersBean.type_id are set together, so the label always
        // matches the type that is sent.
        tv_bidders_type.setText("升价拍");
        AddBiddersBean.type_id = "1";
        // Limits the contact phone field to a numeric keyboard; nothing here checks the number's
        // length or format.
        et_contact_phone.setInputType(InputType.TYPE_CLASS_NUMBER);

        // Both the success and the error consumer hide this progress indicator, so it cannot stay
        // on screen after the request ends.
        showProgress();
        compositeDisposable.add(RestApi.getInstance().torriTroService()
                .getTimeQuantum().subscribeOn(Schedulers
                        .io()).observeOn(AndroidSchedulers
                        .mainThread())
                .subscribe(new Consumer<ResponseData<ListData<BiddersTimeQuantumBean>>>() {
                    @Override
                    public void accept(ResponseData<ListData<BiddersTimeQuantumBean>> listDataResponseData) throws Exception {
                        hideProgress();
                        // A status of 1 means the slot list came back; for any other status the
                        // server's info text is toasted and mTimeQuantum keeps its previous value.
                        if (listDataResponseData.status == 1) {
                            mTimeQuantum = listDataResponseData.data.lists;
                        } else {
                            showToast(listDataResponseData.info);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideProgress();
                        showToast("获取时间段失败，请稍后重试");
                    }
                }));
    }

    @OnClick({R.id.btn_next_step2, R.id.layout_bidders_type, R.id.layout_release_time})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next_step2:
                // Any blank field, including the two labels, shows a toast and breaks out of the
                // switch before anything is stored or the next screen opens.
                if (TextUtils.isEmpty(et_bidders_title.getText().toString())
                        || TextUtils.isEmpty(tv_bidders_type.getText().toString())
                        || TextUtils.isEmpty(tv_release_time.getText().toString())
                        || TextUtils.isEmpty(et_starting_price.getText().toString())
                        || TextUtils.isEmpty(et_price_spike.getText().toString())
                        || TextUtils.isEmpty(et_price_increase.getText().toString())
                        || TextUtils.isEmpty(et_contact_name.getText().toString())
                        || TextUtils.isEmpty(et_contact_phone.getText().toString())) {
                    showToast("请完善信息");
                    break;

                }
                // Values are stored as the raw text typed in, with no numeric parsing, so prices
                // reach AddBiddersBean exactly as entered.
                AddBiddersBean.goods_name = et_bidders_title.getText().toString();
                AddBiddersBean.bottom_price = et_starting_price.getText().toString();
                AddBiddersBean.fixed_price = et_price_spike.getText().toString();
                AddBiddersBean.add_price = et_price_increase.getText().toString();
                AddBiddersBean.name = et_contact_name.getText().toString();
                AddBiddersBean.tel = et_contact_phone.getText().toString();
                go(ReleaseBiddersThirdActivity.class);
                break;
            case R.id.layout_release_time:
                // Opens the slot picker only after the slot list has loaded.
                if (mTimeQuantum != null) {
                    // Tag 0 is the value OnRecDialogClick switches on to know that this dialog
                    // produced the click.
                    RecDialogFragment dialogFragment = new RecDialogFragment().setTag(0)
                            .setRecDialogInit(getString(R.string.release_time),
                                    convertTimeQuantumToRecDialogBeans(mCurrentTimeQuantum, mTimeQuantum), RecDialogAdapter.LEFTRECDIALOG)
                            .setRecdialogOnClick(this);
                    dialogFragment.show(getSupportFragmentManager(), "RecDialogFragment");
                }
                break;
        }
    }

    @Override
    public void OnRecDialogClick(RecDialogBean recDialogBean, int pos, int tag) {
        switch (tag) {
            case 0:
                // If no loaded slot has the tapped row's id, this sets mCurrentTimeQuantum to
                // null, and the label and time_bucket keep their earlier values.
                mCurrentTimeQuantum = getSelectedTimeQuantum(recDialogBean, mTimeQuantum);
                break;
        }
        if (mCurrentTimeQuantum != null) {
            tv_release_time.setText(mCurrentTimeQuantum.name);
            AddBiddersBean.time_bucket = mCurrentTimeQuantum.id;
        }

    }

    /**
     * Builds one dialog row per slot, in list order, and flags the row whose id equals the current
     * pick's id. For example, with slot ids "1", "2", "3" and a current pick of "3", only the
     * third row gets isselect set. With no current pick, no row is flagged.
     */
    private static List<RecDialogBean> convertTimeQuantumToRecDialogBeans(
            BiddersTimeQuantumBean selectedBrand, List<BiddersTimeQuantumBean> brands) {
        List<RecDialogBean> recDialogBeans = new ArrayList<>();

        for (BiddersTimeQuantumBean brand : brands) {
            RecDialogBean recDialogBean = new RecDialogBean(brand.id, brand.name);
            if (selectedBrand != null && TextUtils.equals(selectedBrand.id, brand.id)) {
                recDialogBean.isselect = true;
            }
            recDialogBeans.add(recDialogBean);
        }
        return recDialogBeans;
    }

    /**
     * Linear search that returns the first slot whose id equals the tapped row's id, or null if
     * none does. selectedBrand must not be null, because its id is read on every pass.
     */
    private static BiddersTimeQuantumBean getSelectedTimeQuantum(
            RecDialogBean selectedBrand, List<BiddersTimeQuantumBean> brands) {
        BiddersTimeQuantumBean selectedQuantum = null;
        for (BiddersTimeQuantumBean brand : brands) {
            if (TextUtils.equals(selectedBrand.id, brand.id)) {
                selectedQuantum = brand;
                break;
            }
        }
        return selectedQuantum;
    }
}
