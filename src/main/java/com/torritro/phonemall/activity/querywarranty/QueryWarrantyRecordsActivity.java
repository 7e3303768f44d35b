/*
 * Lists six query-record categories. A tap stores that category's type constant from
 * QueryWarrantyActivity in the "type" extra and opens QueryWarrantyRecordsDetailActivity, which
 * turns the number back into a label.
 */
package com.torritro.phonemall.activity.querywarranty;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.torritro.phonemall.R;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.view.TitleView;

public class QueryWarrantyRecordsActivity extends BaseActivity{

    @Override
    protected int mainLayout() {
        return R.layout.activity_query_warranty_records;
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);
        new TitleView(this,R.string.query_records);
    }

    @OnClick({R.id.query_network_lock_llt,R.id.query_imei_llt,R.id.query_activation_lock_llt,
            R.id.query_gsx_llt,R.id.query_iphone_service_shop_llt,R.id.query_id_black_white_llt})
    public void OnClick(View v){
        // The bundle is created before the switch, so an id that matched no case would still
        // navigate, but without a "type" extra.
        Bundle bundle = new Bundle();
        switch (v.getId()){
            case R.id.query_network_lock_llt:
                bundle.putInt("type",QueryWarrantyActivity.NETWORKLOCKTYPE);
                break;
            case R.id.query_imei_llt:
                bundle.putInt("type",QueryWarrantyActivity.IMEITYPE);
                break;
            case R.id.query_activation_lock_llt:
                bundle.putInt("type",QueryWarrantyActivity.ACTIVELOCKTYPE);
                break;
            case R.id.query_gsx_llt:
                bundle.putInt("type",QueryWarrantyActivity.GSXTYPE);
                break;
            case R.id.query_iphone_service_shop_llt:
                bundle.putInt("type",QueryWarrantyActivity.IPHONESERVICEPIONTTYPE);
                break;
            case R.id.query_id_black_white_llt:
                bundle.putInt("type",QueryWarrantyActivity.IDWHITEBLACKTYPE);
                break;
        }
        // Navigation sits outside the switch, so every bound id opens the same detail screen and
        // differs only in the type value.
        go(QueryWarrantyRecordsDetailActivity.class,bundle);
    }

}
