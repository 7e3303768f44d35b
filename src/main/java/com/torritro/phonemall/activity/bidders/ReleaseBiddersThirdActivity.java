/*
 * Third step of posting an auction: it gathers the photo list reported by AddPhotoView and, on
 * submit, turns each entry into a server file name. An entry starting with "http" keeps only its
 * last path segment, while a local path is compressed with Luban and uploaded. All names are
 * joined into AddBiddersBean.image_list before addPhotoAuction is called. On status 1, the code
 * posts a refresh event on RxBus, opens the fourth step and closes this screen.
 */
package com.torritro.phonemall.activity.bidders;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.rxbus.RxBus;

import com.torritro.phonemall.R;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.bean.UploadBean;
import com.torritro.phonemall.bean.bidders.AddBiddersBean;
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

public class ReleaseBiddersThirdActivity extends BaseActivity {
    @BindView(R.id.gv_bidders_image_list)
    AddPhotoView gv_bidders_image_list;

    /**
     * Latest list from the photo view's change listener; null until the first change.
     */
    private List<String> mPhotos_list;

    @Override
    protected int mainLayout() {
        return R.layout.activity_release_bidders_third;
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        new TitleView(this, R.string.post_bidders_details);
        gv_bidders_image_list.setOnPhotosChangeListener(new AddPhotoView
                .OnPhotosChangeListener() {
            @Override
            public void onPhotosChange(List<String> photos) {
                mPhotos_list = photos;
            }
        });
    }

    @OnClick({R.id.btn_next_step3})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next_step3:
                // At least one photo is required before anything is uploaded.
                if (mPhotos_list == null || mPhotos_list.isEmpty()) {
                    showToast("请提交商品简介图");
                    break;
                }
                showProgress();
                // flatMap merges the inner streams as they finish, so names are collected in
                // completion order, which can differ from the order the photos were shown in.
                compositeDisposable.add(Flowable.fromIterable(mPhotos_list)
                        .flatMap(new Function<String, Publisher<String>>() {
                            @Override
                            public Publisher<String> apply(String s) throws Exception {
                                // Entries that are already remote are not uploaded again. For
                                // ".../img/p1.jpg", lastIndexOf('/') + 1 leaves "p1.jpg".
                                if (s.startsWith("http")) {
                                    return Flowable.just(s.substring(s.lastIndexOf('/') + 1));
                                }
                                // Luban's get() compresses synchronously on the emitting thread,
                                // which is the io scheduler set by subscribeOn below, and only the
                                // first resulting file is used.
                                File file = Luban.with(mContext).load(s).get().get(0);
                                // Sends the compressed file as a multipart/form-data body, then
                                // maps the server's reply down to the stored filename.
                                return RestApi.getInstance().uploadService()
                                        .uploadImage(RequestBody.create(MediaType.parse
                                                ("multipart/form-data"), file))
                                        .map(new Function<ResponseData<UploadBean>, String>() {
                                            @Override
                                            public String apply(ResponseData<UploadBean>
                                                                        responseData) throws Exception {
                                                return responseData.data.filename;
                                            }
                                        });
                            }
                        }).toList()
                        .flatMapObservable(new Function<List<String>, ObservableSource<ResponseData<Object>>>() {
                            @Override
                            public ObservableSource<ResponseData<Object>> apply(List<String> strings) throws Exception {
                                // Every photo's name, uploaded or kept, goes to the auction.
                                AddBiddersBean.image_list = TextUtils.join(",", strings);
                                return RestApi.getInstance().torriTroService().addPhotoAuction();
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<ResponseData<Object>>() {
                            @Override
                            public void accept(ResponseData<Object> objectResponseData) throws Exception {
                                hideProgress();
                                // Any status other than 1 only hides the progress indicator and
                                // leaves the user on this screen.
                                if (objectResponseData.status == 1) {
                                    // Other screens listening on RxBus for this string can reload
                                    // their lists.
                                    RxBus.getDefault().post("refresh_service_list");
                                    go(ReleaseBiddersFourthActivity.class);
                                    // Finishing here means Back from the fourth step does not
                                    // return to an already submitted form.
                                    finish();
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                hideProgress();
                                showToast("上传失败，请重试");
                            }
                        }));
                break;
        }
    }

}
