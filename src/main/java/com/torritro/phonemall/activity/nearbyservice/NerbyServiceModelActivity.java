/*
 * Brand picker for nearby services. The back button finishes the activity, and each of the twelve
 * model tiles, including "other" and "all", opens NearbyServiceActivity. No extras are sent.
 */
package com.torritro.phonemall.activity.nearbyservice;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.torritro.phonemall.R;
import com.torritro.phonemall.base.BaseActivity;

public class NerbyServiceModelActivity extends BaseActivity {
    @Override
    protected int mainLayout() {
        return R.layout.activity_nerby_service_model;
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);

    }

    /**
     * Every id listed here needs a matching case below, or a click on it does nothing.
     */
    @OnClick({
            R.id.layout_model_huawei,
            R.id.layout_model_iphone,
            R.id.layout_model_meizu,
            R.id.layout_model_oppo,
            R.id.layout_model_samsung,
            R.id.layout_model_smartisan,
            R.id.layout_model_vivo,
            R.id.layout_model_xiaolajiao,
            R.id.layout_model_xiaomi,
            R.id.layout_model_zte,
            R.id.layout_model_other,
            R.id.layout_model_all,
            R.id.back_img,
    })
    public void OnClick(View view) {
        // Each brand case makes the same go() call with no Bundle, so the opened screen receives
        // nothing that identifies which tile was tapped. Passing a brand would need a Bundle in
        // each case.
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.layout_model_huawei:
                go(NearbyServiceActivity.class);
                break;
            case R.id.layout_model_iphone:
                go(NearbyServiceActivity.class);
                break;
            case R.id.layout_model_meizu:
                go(NearbyServiceActivity.class);
                break;
            case R.id.layout_model_oppo:
                go(NearbyServiceActivity.class);
                break;
            case R.id.layout_model_samsung:
                go(NearbyServiceActivity.class);
                break;
            case R.id.layout_model_smartisan:
                go(NearbyServiceActivity.class);
                break;
            case R.id.layout_model_vivo:
                go(NearbyServiceActivity.class);
                break;
            case R.id.layout_model_xiaolajiao:
                go(NearbyServiceActivity.class);
                break;
            case R.id.layout_model_xiaomi:
                go(NearbyServiceActivity.class);
                break;
            case R.id.layout_model_zte:
                go(NearbyServiceActivity.class);
                break;
            case R.id.layout_model_other:
                go(NearbyServiceActivity.class);
                break;
            case R.id.layout_model_all:
                go(NearbyServiceActivity.class);
                break;


        }
    }
}
