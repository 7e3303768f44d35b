/*
 * Lets a shop owner view and edit the shop profile: logo, name, phone, address, shipping payment
 * and pickup option. On start it fetches the shop info into storeInfoBean and fills the views from
 * it. A logo goes from gallery crop to presenter upload to uploadSuccess, which saves the whole
 * bean with updateShopWithoutPhone. The two choice dialogs change one field and save the same way.
 * Name, phone and address are edited in screens started for a result, and each returned result
 * triggers a refetch.
 */
package com.torritro.phonemall.activity.mystore;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.RxGalleryListener;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;

import com.bumptech.glide.Glide;
import com.torritro.phonemall.adapter.RecDialogAdapter;
import com.torritro.phonemall.R;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.bean.MyStoreInfoBean;
import com.torritro.phonemall.bean.RecDialogBean;
import com.torritro.phonemall.bean.UploadBean;
import com.torritro.phonemall.bean.UserInfoBean;
import com.torritro.phonemall.bean.net.InfoData;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.mvp.presenter.UploadImgPresenter;
import com.torritro.phonemall.mvp.view.UploadImgView;
import com.torritro.phonemall.net.RestApi;
import com.torritro.phonemall.utils.AppHelper;
import com.torritro.phonemall.view.TitleView;
import com.torritro.phonemall.view.dialogfragment.RecDialogFragment;
import com.yalantis.ucrop.model.AspectRatio;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺资料
 */

public class MystoreDataActivity extends BaseActivity implements UploadImgView<UploadImgPresenter, MystoreDataActivity>, RecDialogFragment.RecDialogOnClick {
    @BindView(R.id.title_txt)
    TextView title;
    @BindView(R.id.store_data_head)
    ImageView head;
    @BindView(R.id.store_data_name)
    TextView storename;
    @BindView(R.id.store_data_tel)
    TextView storetel;
    @BindView(R.id.store_data_acquire)
    TextView acquire;
    @BindView(R.id.store_data_express)
    TextView express;
    @BindView(R.id.back_img)
    ImageView back;
    @BindView(R.id.shopAddressState)
    TextView shopAddressState;
    /**
     * Shared by every edit path and sent whole on each save. It is set only by a successful fetch
     * or by an address result, so it is null before then.
     */
    MyStoreInfoBean storeInfoBean;


    private UploadImgPresenter updateMyPresenter;
    @Override
    public UploadImgPresenter getPresenter() {
        // Built lazily with this activity as its view; uploadSuccess is the callback it reaches on
        // a finished upload.
        if (updateMyPresenter == null) {
            updateMyPresenter = new UploadImgPresenter(this);
        }
        return updateMyPresenter;
    }

    @Override
    public CompositeDisposable getcomDisposable() {
        return compositeDisposable;
    }

    @Override
    public MystoreDataActivity getCurrentContext() {
        return this;
    }

    /**
     * After an upload, url is kept for display and filename becomes logo, which is the value
     * updateShopWithoutPhone sends. The whole bean is then saved.
     */
    @Override
    public void uploadSuccess(UploadBean uploadBean) {
        Log.d("返回来的图片地址", uploadBean.filename);
        storeInfoBean.logo_url = uploadBean.url;
        storeInfoBean.logo = uploadBean.filename;
        updataMyData();
    }

    @Override
    protected int mainLayout() {
        return R.layout.activity_mystore_data;
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);
        new TitleView(this, R.string.store_data);
        // The cached user info may be null, and in that case the address label keeps its layout
        // text until the fetch below sets it.
        UserInfoBean userInfoBean = AppHelper.getUserInfo();
        if (userInfoBean != null) {
            shopAddressState.setText(userInfoBean.shopAddressState);
        }
        // The fetch later overwrites the address label from the server's address field, so the
        // cached value shown above is only a placeholder.
        getMyData();
    }

    @Override
    protected void onResume() {
        // Nothing is refetched here. Returning from the edit screens refreshes through
        // onActivityResult instead.
        super.onResume();
    }

    @OnClick({R.id.mystore_info_head_llt, R.id.mystore_info_add_llt, R.id.mystore_info_express_llt, R.id.mystore_info_acquire_llt, R.id.mystore_info_name_llt, R.id.mystore_info_tel_llt})
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.mystore_info_head_llt:
                // Opens the gallery for a single image with cropping, with a "3:3" ratio option at
                // index 0. The event handler passed to subscribe is empty, so the cropped result
                // is handled by the listener set just below.
                RxGalleryFinal
                        .with(this)
                        .image()
                        .radio()
                        .crop()//开启裁剪，默认比例1:1
                        .cropAspectRatioOptions(0, new AspectRatio("3:3", 30f, 30f))
                        .crop()
                        .imageLoader(ImageLoaderType.PICASSO)
                        .subscribe(new RxBusResultDisposable<ImageRadioResultEvent>() {
                            @Override
                            protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {

                            }
                        })
                        .openGallery();
                // The crop result comes through the RxGalleryListener singleton. onDestroy clears
                // it again so that the singleton stops referring to this activity.
                RxGalleryListener.getInstance().setRadioImageCheckedListener(new IRadioImageCheckedListener() {
                    @Override
                    public void cropAfter(Object t) {
                        // Shows the cropped image at once, before the upload finishes. The same
                        // path string is then handed to the presenter for upload.
                        Glide.with(mContext).load(t.toString()).into(head);
                        Log.d("地址地址", t.toString());
                        if (getPresenter() == null) {
                            Log.d("为空", "11111");
                        }
                        getPresenter().uploadHeadImg(t.toString());
                    }

                    @Override
                    public boolean isActivityFinish() {
                        return true;
                    }
                });
                break;
            case R.id.mystore_info_add_llt:
                //地址
                Bundle bundle_add = new Bundle();
                // The current bean goes to the address screen, and the edited bean comes back as
                // "item" under request code 2.
                bundle_add.putSerializable("info", storeInfoBean);
                goForResult(MystoreBasicInfoAddressActivity.class, 2, bundle_add);
                break;
            // Tag 1 marks the shipping-payment dialog so OnRecDialogClick can tell it from the
            // pickup dialog (tag 2). Both dialogs use the store_express title.
            case R.id.mystore_info_express_llt:
                //运费支付方式
                new RecDialogFragment()
                        .setTag(1)
                        .setRecDialogInit(getString(R.string.store_express), choose_express(), RecDialogAdapter.LEFTRECDIALOG)
                        .setRecdialogOnClick(this)
                        .show(getSupportFragmentManager(), "RecDialogFragment");
                break;
            case R.id.mystore_info_acquire_llt:
                //提货方式
                new RecDialogFragment()
                        .setTag(2)
                        .setRecDialogInit(getString(R.string.store_express), choose_acquire(), RecDialogAdapter.LEFTRECDIALOG)
                        .setRecdialogOnClick(this)
                        .show(getSupportFragmentManager(), "RecDialogFragment");
                break;
            case R.id.mystore_info_name_llt:
                //店铺名
                bundle = new Bundle();
                // EDITNAME edits the name and EDITPHONE the phone. Both use request code 1, which only
                // triggers a refetch on return.
                bundle.putInt("type", MystoreBasicInfoInputActivity.EDITNAME);
                bundle.putSerializable("info", storeInfoBean);
                goForResult(MystoreBasicInfoInputActivity.class, 1, bundle);
                break;
            case R.id.mystore_info_tel_llt:
                //电话
                bundle = new Bundle();
                bundle.putInt("type", MystoreBasicInfoInputActivity.EDITPHONE);
                bundle.putSerializable("info", storeInfoBean);
                goForResult(MystoreBasicInfoInputActivity.class, 1, bundle);
                break;
        }
    }


    /**
     * Progress is hidden in the success consumer, and failures go to the base error consumer
     * tagged "mystoredata". Status 1 means success, and any other status shows the server's info
     * text as a toast.
     */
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
                            // Replaces the bean completely, so any field changed locally but not
                            // yet saved is lost.
                            storeInfoBean = responseData.data.info;
                            storename.setText(storeInfoBean.name);
                            storetel.setText(storeInfoBean.tel);
                            acquire.setText(storeInfoBean.acquire);
                            // A shipping_pay of "0" is shown blank. Any other value is shown
                            // exactly as the server sent it, not mapped through choose_express.
                            if (TextUtils.equals(storeInfoBean.shipping_pay, "0")) {
                                express.setText("");
                            } else {
                                express.setText(storeInfoBean.shipping_pay);
                            }
                            Glide.with(MystoreDataActivity.this).load(storeInfoBean.logo_url).into(head);
                            // The label depends on the address field, and it overrides the cached
                            // state shown in initVoid.
                            if (!TextUtils.isEmpty(storeInfoBean.address)) {
                                shopAddressState.setText("已设置");
                            } else {
                                shopAddressState.setText("未设置");
                            }
                        } else {
                            showToast(responseData.info);
                        }
                    }
                }, setThrowableConsumer("mystoredata")));
    }

    /**
     * Sends every editable field except the phone from storeInfoBean, so the bean must be loaded
     * first. On success it only logs, because callers have already updated the views.
     */
    public void updataMyData() {
        showProgress();
        // The argument order is name, logo, province, city, area, address, service time, shipping
        // pay, acquire, and the service time is resent unchanged from the fetched bean.
        compositeDisposable.add(RestApi.getInstance().torriTroService().updateShopWithoutPhone(storeInfoBean.name, storeInfoBean.logo, storeInfoBean.province_id, storeInfoBean.city_id, storeInfoBean.area_id, storeInfoBean.address, storeInfoBean.service_time, storeInfoBean.shipping_pay, storeInfoBean.acquire)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<Object>>() {
                    @Override
                    public void accept(ResponseData<Object> responseData) throws Exception {
                        hideProgress();
                        if (responseData.status == 1) {
                            Log.d("更新成功", "111111");
                        } else {
                            showToast(responseData.info);
                        }
                    }
                }, setThrowableConsumer("updatamystore")));
    }


    @Override
    public void OnRecDialogClick(RecDialogBean recDialogBean, int position, int tag) {
        switch (tag) {
            case 1:
                //运费支付方式
                express.setText(recDialogBean.txt);
                storeInfoBean.shipping_pay = recDialogBean.id;
                updataMyData();
                break;
            case 2:
                //提货方式
                acquire.setText(recDialogBean.txt);
                storeInfoBean.acquire = recDialogBean.id;
                updataMyData();
                break;
        }
    }

    /**
     * Gives the ids stored in shipping_pay: "1" 包邮 and "2" 到付. The "0" that getMyData blanks is
     * not one of the offered choices.
     */
    private static List<RecDialogBean> choose_express() {
        List<RecDialogBean> recDialogBeans = new ArrayList<>();
        RecDialogBean item1 = new RecDialogBean("1", "包邮");
        RecDialogBean item2 = new RecDialogBean("2", "到付");
        recDialogBeans.add(item1);
        recDialogBeans.add(item2);
        return recDialogBeans;
    }

    /**
     * Gives the ids stored in acquire: "0" 否 and "1" 是.
     */
    private static List<RecDialogBean> choose_acquire() {
        List<RecDialogBean> recDialogBeans = new ArrayList<>();
        RecDialogBean item1 = new RecDialogBean("0", "否");
        RecDialogBean item2 = new RecDialogBean("1", "是");
        recDialogBeans.add(item1);
        recDialogBeans.add(item2);
        return recDialogBeans;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, and the views keep their current values.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    getMyData();
                    break;
                case 2:
                    // Assumes the intent is present and carries "item". This path checks area
                    // while getMyData checks address, and the refetch below then resets both the
                    // bean and the label from the server.
                    storeInfoBean = (MyStoreInfoBean) data.getSerializableExtra("item");
                    if (!TextUtils.isEmpty(storeInfoBean.area)) {
                        shopAddressState.setText("已设置");
                        // Only a set address is written back to the cached user info, so
                        // MystoreHomeActivity's posting gate can read the new state; an unset
                        // result leaves the cache as it was.
                        UserInfoBean userInfoBean = AppHelper.getUserInfo();
                        if (userInfoBean != null) {
                            userInfoBean.shopAddressState = "已设置";
                            AppHelper.saveUserInfo(userInfoBean);
                        }
                    } else {
                        shopAddressState.setText("未设置");
                    }
                    getMyData();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        RxGalleryListener.getInstance().setRadioImageCheckedListener(null);
        super.onDestroy();
    }
}
