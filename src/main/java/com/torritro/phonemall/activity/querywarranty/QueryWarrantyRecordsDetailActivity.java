/*
 * Reads the "type" extra passed by the records list and shows the matching query label in a
 * TextView, using the type constants defined in QueryWarrantyActivity.
 */
package com.torritro.phonemall.activity.querywarranty;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.torritro.phonemall.R;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.view.TitleView;

public class QueryWarrantyRecordsDetailActivity extends BaseActivity{

    @BindView(R.id.query_type)
    TextView query_type;
    private int type;

    @Override
    protected int mainLayout() {
        return R.layout.activity_query_warranty_records_detail;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // getInt returns 0 when the key is absent, and 0 matches no case in initVoid, so the label
        // keeps its layout text.
        type = extras.getInt("type");
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);
        new TitleView(this,R.string.query_detail);
        // type must already be set from the extras when this runs; any value outside 1 to 6 leaves
        // query_type untouched.
        switch (type){
            case QueryWarrantyActivity.IMEITYPE:
                query_type.setText(R.string.query_imei);
                break;
            case QueryWarrantyActivity.ACTIVELOCKTYPE:
                query_type.setText(R.string.query_activation_lock);
                break;
            case QueryWarrantyActivity.IDWHITEBLACKTYPE:
                query_type.setText(R.string.query_id_black_white);
                break;
            case QueryWarrantyActivity.NETWORKLOCKTYPE:
                query_type.setText(R.string.query_network_lock);
                break;
            case QueryWarrantyActivity.GSXTYPE:
                query_type.setText(R.string.query_gsx);
                break;
            case QueryWarrantyActivity.IPHONESERVICEPIONTTYPE:
                query_type.setText(R.string.query_iphone_service_shop);
                break;
        }
    }
}
