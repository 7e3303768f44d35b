/*
 * Lets the user create a new delivery address, or edit one passed in under the "address" extra,
 * and then saves it to the server. initData reads the extra, and initVoid fills the form and wires
 * the listeners. Tapping the area field opens AdministrativeRegionActivity for a result, and
 * onActivityResult keeps the picked region in mRegionInfo. On save, the form is copied into
 * mAddress and sent as an add or an update call, chosen by whether the address has an id. On
 * success a "refresh_address_list" event is posted on RxBus and the screen closes.
 */
package com.torritro.phonemall.activity.mine.address;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.finalteam.rxgalleryfinal.rxbus.RxBus;

import com.torritro.phonemall.R;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.bean.AddressBean;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.net.RestApi;
import com.torritro.phonemall.view.TitleView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * 类说明：添加或修改收货地址
 */
public class AddAddressActivity extends BaseActivity implements TextWatcher,View.OnClickListener {
    @BindView(R.id.et_address_consignee)EditText et_address_consignee;
    @BindView(R.id.et_address_tel)EditText et_address_tel;
    @BindView(R.id.tv_address_area)TextView tv_address_area;
    @BindView(R.id.et_address_detail)EditText et_address_detail;
    @BindView(R.id.btn_save_address)
    Button btn_save_address;

    private String mRegionInfo;//省市区地区信息，冒号前为以空格分隔的省市区名，冒号后为显示文本
    /**
     * Address being edited. When no extra is given it becomes a fresh AddressBean with no id,
     * which later selects the add request instead of the update request.
     */
    private AddressBean mAddress;

    @Override
    protected int mainLayout() {
        return R.layout.activity_address_add;
    }


    @Override
    protected void initData() {
        // Null when the screen is opened to add a new address; initVoid reads this value to choose
        // the title and whether to prefill the form.
        mAddress = (AddressBean) getIntent().getSerializableExtra("address");
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        if (mAddress == null){
            mAddress = new AddressBean();
            new TitleView(this,R.string.add_address);
        }else{
            new TitleView(this,R.string.edit_address);
        }

        et_address_consignee.addTextChangedListener(this);
        et_address_tel.addTextChangedListener(this);
        et_address_detail.addTextChangedListener(this);
        tv_address_area.setOnClickListener(this);
        btn_save_address.setOnClickListener(this);

        // A non-empty consignee marks an existing address, so every field is prefilled; the area
        // view shows province, city and area joined by single spaces.
        if (!TextUtils.isEmpty(mAddress.consignee)){
            et_address_consignee.setText(mAddress.consignee);
            et_address_tel.setText(mAddress.tel);

            String area = mAddress.province + " " + mAddress.city + " " + mAddress.area;
            tv_address_area.setText(area);
            et_address_detail.setText(mAddress.address);
        }

    }


    @Override
    public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence s, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Save is enabled only when all four fields hold text. The area view has no text watcher,
        // so its text is checked only when one of the three edit fields changes.
        btn_save_address.setEnabled(
                !TextUtils.isEmpty(et_address_consignee.getEditableText().toString()) &&
                !TextUtils.isEmpty(et_address_tel.getEditableText().toString()) &&
                !TextUtils.isEmpty(et_address_detail.getEditableText().toString()) &&
                !TextUtils.isEmpty(tv_address_area.getText().toString())
        );
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_address_area:
                // Request code 1000 is matched in onActivityResult to accept the region picker's
                // answer.
                startActivityForResult(new Intent(this,AdministrativeRegionActivity.class),1000);
                break;
            case R.id.btn_save_address:
                // Saving needs a region picked in this screen. A prefilled area from an edited
                // address does not set mRegionInfo, so the user must pick a region again.
                if (TextUtils.isEmpty(mRegionInfo)){
                    showToast("请选择省市区");
                    break;
                }
                // Takes the part before the colon and splits it on spaces, so "Guangdong Shenzhen
                // Nanshan:..." gives [Guangdong, Shenzhen, Nanshan]. Fewer than three names would
                // throw ArrayIndexOutOfBoundsException at area[1] or area[2].
                String[] area = mRegionInfo.split(":")[0].split(" ");
                showProgress();
                mAddress.consignee = et_address_consignee.getEditableText().toString();
                mAddress.tel = et_address_tel.getEditableText().toString();
                mAddress.province = area[0];
                mAddress.city = area[1];
                mAddress.area = area[2];
                mAddress.address = et_address_detail.getEditableText().toString();

                // Wrapping the bean in just lets the add-or-update choice run inside flatMap on
                // the io scheduler; results come back on the main thread so the callbacks can
                // touch views.
                compositeDisposable.add(Observable.just(mAddress).flatMap(new Function<AddressBean, ObservableSource<ResponseData<Object>>>() {
                    @Override
                    public ObservableSource<ResponseData<Object>> apply(AddressBean addressBean) throws Exception {

                        // An empty id means the address is new, so addAddress is called; otherwise
                        // updateAddress sends the id along with the same fields.
                        return TextUtils.isEmpty(addressBean.id)?
                                RestApi.getInstance().torriTroService().addAddress(addressBean.consignee, addressBean.tel, addressBean.province, addressBean.city, addressBean.area, addressBean.address):
                                RestApi.getInstance().torriTroService().updateAddress(addressBean.id, addressBean.consignee, addressBean.tel, addressBean.province, addressBean.city, addressBean.area, addressBean.address);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseData<Object>>() {
                    @Override
                    public void accept(ResponseData<Object> objectResponseData) throws Exception {
                        hideProgress();
                        // Status 1 is taken as success. Any other status shows the server's info
                        // text and keeps the form open.
                        if (objectResponseData.status == 1){
                            RxBus.getDefault().post("refresh_address_list");//更新地址列表
                            finish();
                        }else{
                            showToast(objectResponseData.info);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network or parse errors only hide the progress, and the form keeps what
                        // was entered so the user can retry.
                        hideProgress();
                    }
                }));
                break;

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the picker's OK result for request 1000 is used; a cancel leaves the previous
        // region in place.
        if (requestCode == 1000 && resultCode == RESULT_OK){
            mRegionInfo = data.getStringExtra("region_info");

            // Index 1 is the display text after the colon; a string with no colon would throw
            // here.
            String[] city_region_area = mRegionInfo.split(":");
            tv_address_area.setText(city_region_area[1]);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
