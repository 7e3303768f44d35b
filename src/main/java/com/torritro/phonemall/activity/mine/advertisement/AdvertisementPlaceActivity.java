/*
 * Loads one advertisement's details using the ad_id extra and fills the position, order amount,
 * time, contents and image views. A progress indicator is shown before the request and hidden in
 * both the success and error handlers. The subscription is added to compositeDisposable.
 */
package com.torritro.phonemall.activity.mine.advertisement;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.torritro.phonemall.R;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.bean.advertisement.AdDetailBean;
import com.torritro.phonemall.bean.net.InfoData;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.net.RestApi;
import com.torritro.phonemall.view.TitleView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class AdvertisementPlaceActivity extends BaseActivity {

    @BindView(R.id.tv_ad_position)
    TextView tv_ad_position;
    @BindView(R.id.tv_ad_order_amount)
    TextView tv_ad_order_amount;
    @BindView(R.id.tv_ad_time)
    TextView tv_ad_time;
    @BindView(R.id.tv_ad_contents)
    TextView tv_ad_contents;
    @BindView(R.id.iv_ad_image)
    ImageView iv_ad_image;

    @Override
    protected int mainLayout() {
        return R.layout.activity_advertisment_place;
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        new TitleView(this,R.string.ad_detail);
        showProgress();
        compositeDisposable.add(RestApi.getInstance().torriTroService()
        .getAdDetail(getIntent().getStringExtra("ad_id"))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<ResponseData<InfoData<AdDetailBean>>>() {
            @Override
            public void accept(ResponseData<InfoData<AdDetailBean>> adDetailBeanInfoData) throws Exception {
                hideProgress();
                // Status 1 fills the views from data.info; any other status shows the server's
                // info message instead.
                if (adDetailBeanInfoData.status==1){
                    tv_ad_position.setText(adDetailBeanInfoData.data.info.adPosition);
                    tv_ad_order_amount.setText(adDetailBeanInfoData.data.info.orderAmount);
                    // time is formatted into the int_time resource string.
                    tv_ad_time.setText(getString(R.string.int_time,adDetailBeanInfoData.data.info.time));
                    tv_ad_contents.setText(adDetailBeanInfoData.data.info.contents);
                    // Glide is tied to this activity, so the image load follows the activity's
                    // lifecycle.
                    Glide.with(AdvertisementPlaceActivity.this)
                            .load(adDetailBeanInfoData.data.info.image)
                            .into(iv_ad_image);
                }else {
                    showToast(adDetailBeanInfoData.info);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A failed request removes the progress indicator and shows the error.
                hideProgress();
                // toString gives the exception's class name and message, not user-facing text.
                showToast(throwable.toString());
            }
        }));


    }
}
