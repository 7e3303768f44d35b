/*
 * Edits a store's region and detailed address. The MyStoreInfoBean comes from the "info" extra,
 * and its current region and address are shown. Tapping the region row opens
 * AdministrativeRegionActivity with request code 1000, and its result replaces the displayed
 * region and the pending ids. On confirm, the inputs are checked, the new ids and address are
 * written into the same bean, and updateShopWithoutPhone is sent. On success the edited bean goes
 * back to the caller under "item".
 */
package com.torritro.phonemall.activity.mystore;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.mine.address.AdministrativeRegionActivity;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.bean.MyStoreInfoBean;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.net.RestApi;
import com.torritro.phonemall.view.TitleView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 更改基本信息 界面
 */

public class MystoreBasicInfoAddressActivity extends BaseActivity {

    @BindView(R.id.store_add_city)
    TextView city;
    @BindView(R.id.store_data_add)
    TextView address;

    @BindView(R.id.confirm_btn)
    Button confirm_btn;

    /**
     * Received from the caller, changed in place on confirm, and returned in the result Intent on
     * success.
     */
    MyStoreInfoBean storeInfoBean;

    String mRegionInfo;

    /**
     * Stays empty until a region is picked. While it is empty, confirm keeps the bean's existing
     * province, city and area ids.
     */
    String[] ids = new String[]{};

    @Override
    protected int mainLayout() {
        return R.layout.activity_mystore_basic_info_address;
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        super.getBundleExtras(bundle);
        storeInfoBean = (MyStoreInfoBean) bundle.getSerializable("info");
        if (null == storeInfoBean) {
            nodatafinish = true;
        }
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);
        new TitleView(this, R.string.store_add);
        // Joins province, city and area with spaces and removes every "null" substring. For
        // example, "A", "B" and a null area give "A B null", which becomes "A B ". If all three
        // are null the text is just two spaces.
        city.setText((storeInfoBean.province + " " + storeInfoBean.city + " " + storeInfoBean.area).replace("null", ""));
        address.setText(storeInfoBean.address);
    }

    @OnClick({R.id.mystore_info_city_llt, R.id.confirm_btn})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.mystore_info_city_llt:
                startActivityForResult(new Intent(this, AdministrativeRegionActivity.class), 1000);
                break;
            case R.id.confirm_btn:
                // The check is on the trimmed text, so a region line that is only spaces, such as
                // when all three parts were null, still asks the user to pick a region.
                if (TextUtils.isEmpty(city.getText().toString().trim())) {
                    showToast("请选择地区");
                } else if (TextUtils.isEmpty(address.getText().toString().trim())) {
                    showToast("请填写详细地址");
                } else {
                    // When a region was picked, ids holds province, city and area ids in that
                    // order.
                    if (null != ids && ids.length > 0) {
                        storeInfoBean.province_id = ids[0];
                        storeInfoBean.city_id = ids[1];
                        storeInfoBean.area_id = ids[2];
                    }
                    storeInfoBean.address = address.getText().toString().trim();
                    updataMyData();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 从地址界面返回数据
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            mRegionInfo = data.getStringExtra("region_info");
            // region_info is split at ":" into a space-separated id part and a display label. For
            // example, "11 1101 110101:X Y Z" shows "X Y Z" and sets ids to
            // ["11","1101","110101"].
            String[] cityinfo = mRegionInfo.split(":");
            city.setText(cityinfo[1]);
            ids = cityinfo[0].split(" ");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void updataMyData() {
        // The progress shown here is hidden in the success consumer before the status is checked.
        showProgress();
        // updateShopWithoutPhone sends store fields without phone or verification code.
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
                // Status 1 means saved: the edited bean is returned under "item" with RESULT_OK
                // and the screen closes. Any other status shows the server's info text and keeps
                // the screen open. Errors go to the shared handler tagged "updatamystore".
                if (responseData.status == 1) {
                    Intent it = new Intent();
                    it.putExtra("item", storeInfoBean);
                    setResult(RESULT_OK, it);
                    finish();
                } else {
                    showToast(responseData.info);
                }
            }
        }, setThrowableConsumer("updatamystore")));
    }
}
