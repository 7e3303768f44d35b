/*
 * Form for bidding on an inquiry: photos picked in AddPhotoView, a price and remarks. On confirm,
 * each photo path is compressed with Luban and uploaded. The server filenames are collected and
 * joined with commas into a single addBid call, which also carries the inquiry_id taken from the
 * launching intent. mPhotos changes only through the AddPhotoView callback. A reply with status 1
 * posts a refresh event on RxBus and closes the screen; any other reply, or an error, ends the
 * progress indicator and shows a toast.
 */
package com.torritro.phonemall.activity.inquiry;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import cn.finalteam.rxgalleryfinal.rxbus.RxBus;

import com.torritro.phonemall.R;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.bean.UploadBean;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.net.RestApi;
import com.torritro.phonemall.view.AddPhotoView;
import com.torritro.phonemall.view.TitleView;

import io.reactivex.Flowable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.reactivestreams.Publisher;

import top.zibin.luban.Luban;

/**
 * 参与竞标的 Activity
 */
public class BidActivity extends BaseActivity implements View.OnClickListener, AddPhotoView.OnPhotosChangeListener {

    @BindView(R.id.gv_bid_image)
    AddPhotoView gv_bid_image;
    @BindView(R.id.et_bid_price)
    EditText et_bid_price;
    @BindView(R.id.et_bid_remarks)
    EditText et_bid_remarks;
    @BindView(R.id.btn_confirm)
    Button btn_confirm;

    /**
     * Latest list reported by onPhotosChange. It stays null until the user first changes photos,
     * so the confirm check treats null as no photos.
     */
    private List<String> mPhotos;

    @Override
    protected int mainLayout() {
        return R.layout.activity_bid;
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        new TitleView(this, R.string.participate_in_bidding);
        btn_confirm.setOnClickListener(this);
        gv_bid_image.setOnPhotosChangeListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm://确定
            // All four inputs are required. For example, two photos with empty remarks gives the
            // ad_pay_tip toast and sends nothing.
            if (mPhotos==null||mPhotos.isEmpty()||TextUtils.isEmpty(et_bid_price.getEditableText())||TextUtils.isEmpty(et_bid_remarks.getEditableText())){
                showToast(R.string.ad_pay_tip);
                break;
            }
            showProgress();
            // The chain goes into the inherited compositeDisposable, so the base class can cancel
            // it with the other subscriptions it holds.
            compositeDisposable.add(Flowable.fromIterable(mPhotos)
                    .flatMap(new Function<String, Publisher<String>>() {
                        @Override
                        public Publisher<String> apply(String s) throws Exception {
                            // Luban's get() compresses synchronously and returns a list; only its
                            // first file is uploaded. Because of subscribeOn(io), this blocking
                            // work runs off the main thread.
                            File file = Luban.with(mContext).load(s).get().get(0);
                            return RestApi.getInstance()
                                    .uploadService()
                                    .uploadImage(RequestBody.create(MediaType.parse("multipart/form-data"), file))
                                    .map(new Function<ResponseData<UploadBean>, String>() {
                                        @Override
                                        public String apply(ResponseData<UploadBean> uploadBeanResponseData) throws Exception {
                                            // Only the uploaded filename is kept from each reply.
                                            return uploadBeanResponseData.data.filename;
                                        }
                                    });
                        }
                    })
                    .toList()
                    .flatMapObservable(new Function<List<String>, ObservableSource<ResponseData<Object>>>() {
                        @Override
                        public ObservableSource<ResponseData<Object>> apply(List<String> strings) throws Exception {
                            // Example: uploads returning "a.jpg" and "b.jpg" send the images
                            // argument "a.jpg,b.jpg".
                            return RestApi.getInstance()
                                    .torriTroService()
                                    .addBid(getIntent().getStringExtra("inquiry_id"),
                                            et_bid_price.getEditableText().toString(),
                                            et_bid_remarks.getEditableText().toString(),
                                            TextUtils.join(",", strings));
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ResponseData<Object>>() {
                        @Override
                        public void accept(ResponseData<Object> o) throws Exception {
                            hideProgress();
                            // Status 1 is the success case. The string event lets any RxBus
                            // subscriber listening for "refresh_inquiry_detail" reload before this
                            // screen closes.
                            if (o.status == 1) {
                                RxBus.getDefault().post("refresh_inquiry_detail");
                                finish();
                            } else {
                                showToast(o.info);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // On failure the progress indicator is cleared first, then the error
                            // is logged and its toString shown, so the user can press confirm
                            // again.
                            hideProgress();
                            Log.e("BidActivity", "bid submit failed", throwable);
                            showToast(throwable.toString());
                        }
                    }));
            break;
        }
    }

    @Override
    public void onPhotosChange(List<String> photos) {
        // Stores the list reference that AddPhotoView passes in, without copying it.
        mPhotos = photos;
    }
}
