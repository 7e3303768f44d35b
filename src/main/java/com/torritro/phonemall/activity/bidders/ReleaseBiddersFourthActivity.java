/*
 * Runs the final step of posting a phone auction: the user enters a description and picks photos,
 * and the next button uploads the photos and submits the auction using values held in
 * AddBiddersBean's static fields. onClick first checks the input. It then builds one RxJava chain
 * that turns every photo into a server filename, joins the names and calls addProductAuction; the
 * chain runs on the io scheduler and delivers results on the main thread. When the server answers
 * with status 999, getTimeData loads the time slots and showRecDialog lets the user pick one.
 * OnRecDialogClick stores that choice and relabels the button, and the post is sent again only
 * when the user taps it.
 */
package com.torritro.phonemall.activity.bidders;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.rxbus.RxBus;

import com.torritro.phonemall.adapter.RecDialogAdapter;
import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.MainActivity;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.bean.RecDialogBean;
import com.torritro.phonemall.bean.UploadBean;
import com.torritro.phonemall.bean.bidders.AddBiddersBean;
import com.torritro.phonemall.bean.bidders.BiddersTimeQuantumBean;
import com.torritro.phonemall.bean.net.ListData;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.net.RestApi;
import com.torritro.phonemall.view.AddPhotoView;
import com.torritro.phonemall.view.TitleView;
import com.torritro.phonemall.view.dialogfragment.RecDialogFragment;

import io.reactivex.Flowable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.reactivestreams.Publisher;

import top.zibin.luban.Luban;

public class ReleaseBiddersFourthActivity extends BaseActivity implements RecDialogFragment.RecDialogOnClick {
    @BindView(R.id.et_product_description)
    EditText et_product_description;

    @BindView(R.id.gv_bidders_image)
    AddPhotoView gv_bidders_image;

    @BindView(R.id.btn_next_step4)
    Button btn_next_step4;

    /**
     * Latest photo list reported by gv_bidders_image; it stays null until the view reports a
     * change.
     */
    private List<String> mPhotos;

    /**
     * Time slots from the last successful getTimeData; mCurrentTimeQuantum is the slot the user
     * last picked from them, or null.
     */
    private List<BiddersTimeQuantumBean> mTimeQuantum;
    private BiddersTimeQuantumBean mCurrentTimeQuantum;

    @Override
    protected int mainLayout() {
        return R.layout.activity_release_bidders_fourth;
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        new TitleView(this, R.string.post_bidders_details);

        // Keeps mPhotos in step with the photo grid, so onClick reads whatever list the grid
        // reported last.
        gv_bidders_image.setOnPhotosChangeListener(new AddPhotoView.OnPhotosChangeListener() {
            @Override
            public void onPhotosChange(List<String> photos) {
                mPhotos = photos;
            }
        });
    }

    @OnClick({R.id.btn_next_step4})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next_step4: {
                // Submitting needs a non-empty description and at least one photo; otherwise a
                // toast asks for complete details and nothing is sent.
                if (TextUtils.isEmpty(et_product_description.getText().toString()) || mPhotos == null || mPhotos.isEmpty()) {
                    showToast("请完整填写商品详细信息");
                    break;
                }
                // details is written to the shared static state before the chain starts, because
                // the submit call reads it from there.
                AddBiddersBean.details = et_product_description.getText().toString();
                showProgress();
                // fromIterable plus flatMap handles each photo on its own path. flatMap can emit
                // in completion order, so the joined filenames follow the order in which uploads
                // finish, which need not match the grid order.
                compositeDisposable.add(Flowable.fromIterable(mPhotos).flatMap(new Function<String, Publisher<String>>() {
                    @Override
                    public Publisher<String> apply(String s) throws Exception {
                        Flowable<String> publisher;
                        // Paths starting with http are already on the server, so only the part
                        // after the last slash is kept; a path ending in /img/a.jpg yields a.jpg.
                        if (s.startsWith("http")) {
                            publisher = Flowable.just(s.substring(s.lastIndexOf('/') + 1));
                        } else {
                            // Local files are compressed by Luban synchronously; get() returns a
                            // list, and its first entry is the compressed image that is uploaded
                            // as multipart/form-data.
                            File img = Luban.with(mContext).load(s).get().get(0);
                            publisher = RestApi.getInstance().uploadService()
                                    .uploadImage(RequestBody.create(MediaType.parse("multipart/form-data"), img))
                                    .map(new Function<ResponseData<UploadBean>, String>() {
                                        @Override
                                        public String apply(ResponseData<UploadBean> uploadBeanResponseData) throws Exception {
                                            // Each upload also writes its filename to goods_intro,
                                            // so after several uploads the field holds the name
                                            // from whichever upload was mapped last.
                                            AddBiddersBean.goods_intro = uploadBeanResponseData.data.filename;
                                            return uploadBeanResponseData.data.filename;
                                        }
                                    });
                        }
                        return publisher;
                    }
                }).toList().flatMapObservable(new Function<List<String>, ObservableSource<ResponseData<Object>>>() {
                    @Override
                    public ObservableSource<ResponseData<Object>> apply(List<String> strings) throws Exception {
                        // The filenames become one comma-separated argument, so a.jpg and b.jpg
                        // give a.jpg,b.jpg; every other argument is read from AddBiddersBean as it
                        // currently stands.
                        return RestApi.getInstance().torriTroService().addProductAuction(
                                AddBiddersBean.name,
                                AddBiddersBean.tel,
                                AddBiddersBean.goods_name,
                                TextUtils.join(",", strings),
                                AddBiddersBean.brand_id,
                                AddBiddersBean.condition,
                                AddBiddersBean.type_id,
                                AddBiddersBean.memory_id,
                                AddBiddersBean.model,
                                AddBiddersBean.image_list, AddBiddersBean.bottom_price,
                                AddBiddersBean.fixed_price,
                                AddBiddersBean.add_price,
                                AddBiddersBean.details,
                                AddBiddersBean.colour,
                                AddBiddersBean.guarantee,
                                AddBiddersBean.time_bucket,
                                AddBiddersBean.imei_result,
                                AddBiddersBean.edition,
                                AddBiddersBean.logout,
                                AddBiddersBean.product_grade);
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<ResponseData<Object>>() {
                            @Override
                            public void accept(ResponseData<Object> objectResponseData) throws Exception {
                                // The progress indicator is hidden first, so every status branch
                                // below ends with it gone.
                                hideProgress();
                                if (objectResponseData.status == 1) {
                                    // On status 1, listeners on the default RxBus receive the
                                    // refresh_service_list event, and then goThenKill opens
                                    // MainActivity.
                                    RxBus.getDefault().post("refresh_service_list");
                                    goThenKill(MainActivity.class);
                                    showToast("发布竞拍成功！");
                                } else if (objectResponseData.status == 999) {
                                    // Status 999 triggers a fresh load of time slots so the user
                                    // can pick another one, and the server's info text is shown
                                    // alongside.
                                    getTimeData();
                                    showToast(objectResponseData.info);
                                } else {
                                    // Any other status only shows the server's info text and
                                    // leaves the form as it is, so the user can tap the button
                                    // again.
                                    showToast(objectResponseData.info);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Errors hide the progress indicator and tell the user the post failed.
                                hideProgress();
                                showToast("发布竞拍失败，请重试");
                            }
                        })
                );
                break;
            }
        }
    }

    /**
     * Fetches the available time slots; on status 1 it stores them and opens the picker. A network
     * error only hides the progress indicator and shows no message.
     */
    public void getTimeData() {
        showProgress();
        compositeDisposable.add(RestApi.getInstance().torriTroService().getTimeQuantum()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<ListData<BiddersTimeQuantumBean>>>() {
                    @Override
                    public void accept(ResponseData<ListData<BiddersTimeQuantumBean>> listDataResponseData) throws Exception {
                        hideProgress();
                        if (listDataResponseData.status == 1) {
                            mTimeQuantum = listDataResponseData.data.lists;
                            showRecDialog();
                        } else {
                            showToast(listDataResponseData.info);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideProgress();
                    }
                })
        );
    }

    /**
     * Does nothing until a slot list has loaded. The picker marks mCurrentTimeQuantum if it is
     * among the slots, and tag 0 sends the choice back to case 0 of OnRecDialogClick.
     */
    public void showRecDialog() {
        if (mTimeQuantum != null) {
            RecDialogFragment recDialogFragment = new RecDialogFragment().setTag(0)
                    .setRecDialogInit("请重新选择时间后再发布", convertTimeQuantumToRecDialogBeans(mCurrentTimeQuantum, mTimeQuantum), RecDialogAdapter.LEFTRECDIALOG)
                    .setRecdialogOnClick(this);
            recDialogFragment.show(getSupportFragmentManager(), "RecDialogFragment");
        }
    }

    @Override
    public void OnRecDialogClick(RecDialogBean recDialogBean, int position, int tag) {
        // Only tag 0 updates the selection; a click with any other tag leaves mCurrentTimeQuantum
        // unchanged but still runs the check below.
        switch (tag) {
            case 0:
                mCurrentTimeQuantum = getSelectedTimeQuantum(recDialogBean, mTimeQuantum);
                break;
        }
        // When the picked id matches a loaded slot, time_bucket takes that slot's id and the
        // button turns into a resubmit button. The new post starts only on the next tap, which
        // reads time_bucket again.
        if (mCurrentTimeQuantum != null) {
            AddBiddersBean.time_bucket = mCurrentTimeQuantum.id;
            btn_next_step4.setText("重新发布");
        }
    }

    /**
     * Builds one dialog row per slot in list order, setting isselect only on the row whose id
     * equals selected's; a null selected marks no row, and an empty list gives an empty result.
     */
    private static List<RecDialogBean> convertTimeQuantumToRecDialogBeans(BiddersTimeQuantumBean selected, List<BiddersTimeQuantumBean> brands) {
        List<RecDialogBean> recDialogBeans = new ArrayList<>();
        for (BiddersTimeQuantumBean brand : brands) {
            RecDialogBean item = new RecDialogBean(brand.id, brand.name);
            if (selected != null && TextUtils.equals(selected.id, brand.id)) {
                item.isselect = true;
            }
            recDialogBeans.add(item);
        }
        return recDialogBeans;
    }

    /**
     * Linear search by id that returns the first matching slot, or null when no slot has that id;
     * with null, OnRecDialogClick leaves time_bucket as it was.
     */
    private static BiddersTimeQuantumBean getSelectedTimeQuantum(RecDialogBean selected, List<BiddersTimeQuantumBean> brands) {
        BiddersTimeQuantumBean selectedBrand = null;
        for (BiddersTimeQuantumBean brand : brands) {
            if (TextUtils.equals(selected.id, brand.id)) {
                selectedBrand = brand;
                break;
            }
        }
        return selectedBrand;
    }
}
