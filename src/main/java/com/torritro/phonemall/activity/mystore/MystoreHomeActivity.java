/*
 * Home screen of a shop: it shows the shop state and today's order count from cached user info and
 * the service time from the server, and it routes each menu tile to its screen. Posting a product
 * or a recycle item is blocked with a toast when no user info is cached or the cached shop state
 * is 未设置. The service-time row becomes clickable only after getMyData succeeds. A picked time is
 * sent alone through updateShopWithoutPhone and shown once the server accepts it.
 */
package com.torritro.phonemall.activity.mystore;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.ProductManagementActivity;
import com.torritro.phonemall.activity.ProductPostActivity;
import com.torritro.phonemall.activity.mine.order.OrderCustomerServiceActivity;
import com.torritro.phonemall.activity.mystore.storeorder.StoreOrderHomeActivity;
import com.torritro.phonemall.activity.recover.RecoverManagementActivity;
import com.torritro.phonemall.activity.recover.RecoverPostActivity;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.bean.MyStoreInfoBean;
import com.torritro.phonemall.bean.UserInfoBean;
import com.torritro.phonemall.bean.net.InfoData;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.net.RestApi;
import com.torritro.phonemall.utils.AppHelper;
import com.torritro.phonemall.view.dialogfragment.StoreTimeDialogFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 我的店铺
 */

public class MystoreHomeActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.title_txt)
    TextView title;
    @BindView(R.id.back_img)
    ImageView back;
    @BindView(R.id.mystore_home_ly1)
    LinearLayout ly1;
    @BindView(R.id.mystore_home_ly2)
    LinearLayout ly2;
    @BindView(R.id.mystore_home_ly3)
    LinearLayout ly3;
    @BindView(R.id.mystore_home_ly4)
    LinearLayout ly4;
    @BindView(R.id.mystore_home_ly5)
    LinearLayout ly5;
    @BindView(R.id.mystore_home_ly6)
    LinearLayout ly6;
    @BindView(R.id.mystore_home_ly7)
    LinearLayout ly7;
    @BindView(R.id.mystore_home_ly8)
    LinearLayout ly8;
    @BindView(R.id.mystore_home_ly9)
    LinearLayout ly9;
    @BindView(R.id.mystore_home_time_lly)
    LinearLayout lytime;
    @BindView(R.id.shopState)
    TextView shopState;
    @BindView(R.id.shopDayOrderCount)
    TextView shopDayOrderCount;
    @BindView(R.id.shop_time)
    TextView shop_time;
    /**
     * Filled by getMyData, and only its service_time is read here.
     */
    MyStoreInfoBean storeInfoBean;
    /**
     * Read once in initVoid and not reloaded here, so a shop state changed elsewhere is seen only
     * when this screen is created again.
     */
    UserInfoBean userInfoBean;

    @Override
    protected int mainLayout() {
        return R.layout.activity_mystore_home;
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);
        // The service-time row is not registered here because getMyData attaches its listener
        // after a successful fetch.
        back.setOnClickListener(this);
        ly1.setOnClickListener(this);
        ly2.setOnClickListener(this);
        ly3.setOnClickListener(this);
        ly4.setOnClickListener(this);
        ly5.setOnClickListener(this);
        ly6.setOnClickListener(this);
        ly7.setOnClickListener(this);
        ly8.setOnClickListener(this);
        ly9.setOnClickListener(this);
        title.setText(getResources().getString(R.string.store_home_title));
        userInfoBean = AppHelper.getUserInfo();
        if (userInfoBean != null) {
            shopState.setText(userInfoBean.shopState);
            // The count gets the unit 件 added, so a count of 3 shows as "3件".
            shopDayOrderCount.setText(userInfoBean.shopDayOrderCount + "件");
        }
        getMyData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.mystore_home_ly1:
                //店铺资料
                go(MystoreDataActivity.class);
                break;
            case R.id.mystore_home_ly2:
                //发布商品
                if (userInfoBean == null || TextUtils.equals(userInfoBean.shopState, "未设置")) {
                    showToast(getString(R.string.please_take_over_shop_detail));
                } else {
                    go(ProductPostActivity.class);
                }
                break;
            case R.id.mystore_home_ly3:
                //出售
                go(ProductManagementActivity.class);
                break;
            case R.id.mystore_home_ly4:
                //投诉
                go(MystoreComplainActivity.class);
                break;
            case R.id.mystore_home_ly5:
                //服务管理
                go(ServiceManageActivity.class);
                break;
            case R.id.mystore_home_ly6:
                //店铺订单
                go(StoreOrderHomeActivity.class);
                break;
            case R.id.mystore_home_ly7:
                //售后
                go(OrderCustomerServiceActivity.class);
                break;
            case R.id.mystore_home_ly8:
                //发布回收
                if (userInfoBean == null || TextUtils.equals(userInfoBean.shopState, "未设置")) {
                    showToast(getString(R.string.please_take_over_shop_detail));
                } else {
                    go(RecoverPostActivity.class);
                }
                break;
            case R.id.mystore_home_ly9:
                //回收
                go(RecoverManagementActivity.class);
                break;
            case R.id.mystore_home_time_lly:
                // The dialog's callback argument is named price, but it carries the chosen
                // service-time text.
                new StoreTimeDialogFragment()
                        .setRecDialogInit(getString(R.string.store_home_time))
                        .setRecdialogOnClick(new StoreTimeDialogFragment.VideoDialogOnClick() {
                            @Override
                            public void OnVideoDialogOnClick(String price) {
                                // Empty picked text is shown directly and not sent; non-empty
                                // text is shown once the server accepts it.
                                if (!TextUtils.isEmpty(price)) {
                                    updataMyData(price);
                                } else {
                                    shop_time.setText(price);
                                }
                            }
                        })
                        .show(getSupportFragmentManager(), "MystoreHomeActivity");
                break;
        }
    }

    public void getMyData() {
        showProgress();
        compositeDisposable.add(RestApi.getInstance().torriTroService().getShopInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<InfoData<MyStoreInfoBean>>>() {
                    @Override
                    public void accept(ResponseData<InfoData<MyStoreInfoBean>> responseData) throws Exception {
                        hideProgress();
                        if (responseData.status == 1) {
                            storeInfoBean = responseData.data.info;
                            shop_time.setText(storeInfoBean.service_time);
                            // The listener is attached only on success, so after a failed fetch
                            // the time row stays inactive. Setting it again on a later fetch just
                            // replaces the same listener.
                            lytime.setOnClickListener(MystoreHomeActivity.this);
                        } else {
                            showToast(responseData.info);
                        }
                    }
                }, setThrowableConsumer("mystoredata")));
    }

    //更新服务时间
    public void updataMyData(String time) {
        showProgress();
        // Every argument except the service time is null, so this call carries only the time.
        compositeDisposable.add(RestApi.getInstance().torriTroService().updateShopWithoutPhone(null, null, null, null, null, null, time, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<Object>>() {
                    @Override
                    public void accept(ResponseData<Object> responseData) throws Exception {
                        hideProgress();
                        if (responseData.status == 1) {
                            // The label changes only after status 1, so a rejected time leaves the
                            // old text on screen.
                            shop_time.setText(time);
                            Log.d("更新成功", "111111");
                        } else {
                            showToast(responseData.info);
                        }
                    }
                }, setThrowableConsumer("updatamystore")));
    }
}
