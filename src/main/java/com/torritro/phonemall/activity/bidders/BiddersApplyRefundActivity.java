/*
 * Lets the user apply for a refund on a bidders order passed in under KEY_ORDER_DETAIL. It shows
 * the order number, amount and goods, loads refund reasons from the server, and collects up to
 * four proof images from the gallery plus optional logistics details from SetLogisticsActivity.
 * The confirm button checks that a reason and at least one image are present, then shows an
 * AlertView. Its button compresses the images with Luban, uploads them one by one, joins the
 * returned file names with commas and submits everything through applyRefund. On success the
 * screen returns RESULT_OK and closes.
 */
package com.torritro.phonemall.activity.bidders;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnDismissListener;
import com.bigkoo.alertview.OnItemClickListener;
import com.torritro.phonemall.adapter.RecDialogAdapter;
import com.torritro.phonemall.MyApplication;
import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.mystore.storeorder.SetLogisticsActivity;
import com.torritro.phonemall.adapter.BiddersOrderChildAdapter;
import com.torritro.phonemall.adapter.UploadImgAdapter;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.bean.RecDialogBean;
import com.torritro.phonemall.bean.UploadBean;
import com.torritro.phonemall.bean.bidders.BiddersOrderBean;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.bean.video.VideoCategoryBean;
import com.torritro.phonemall.mvp.presenter.UploadImgPresenter;
import com.torritro.phonemall.mvp.view.UploadImgView;
import com.torritro.phonemall.net.RestApi;
import com.torritro.phonemall.view.CustomGridView;
import com.torritro.phonemall.view.MyListView;
import com.torritro.phonemall.view.TitleView;
import com.torritro.phonemall.view.dialogfragment.RecDialogFragment;

import io.reactivex.Flowable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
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

public class BiddersApplyRefundActivity extends BaseActivity implements UploadImgView<UploadImgPresenter,BiddersApplyRefundActivity>, OnItemClickListener, OnDismissListener {
    @BindView(R.id.order_detail_orderid)
    TextView order_no;//订单id
    @BindView(R.id.order_item_list)
    MyListView mlistview;//订单详情
    @BindView(R.id.apply_refund_type)
    TextView refund_type;//订单退款原因
    @BindView(R.id.order_refund_explain)
    TextView refund_explain;//退款说明 文字输入
    @BindView(R.id.apply_refund_money)
    TextView refund_money;//退款金额
    @BindView(R.id.pic_gv)
    CustomGridView picGv;//上传凭证
    @BindView(R.id.apply_refund_wuliu)
    LinearLayout wuliully;//物流信息
    @BindView(R.id.apply_refund_wuliuid)
    TextView wuliuid;
    private List<MediaBean> piclist;//上传多张图片
    private UploadImgAdapter imgAdapter;
    /**
     * The caller must put a serializable BiddersOrderBean under this key. Without it the activity
     * finishes at once.
     */
    public static final String KEY_ORDER_DETAIL = "order_detail";
    private BiddersOrderBean myorder;
    private BiddersOrderChildAdapter child;
    /**
     * Read from the "type" extra and passed unchanged to applyRefund.
     */
    private String type;
    /**
     * Both start empty and are replaced by the result from SetLogisticsActivity. They are sent
     * with the refund even if the user never set them.
     */
    private String shipping_no = "";//物流id
    private String shipping_code = "";//物流code
    private UploadImgPresenter updateMyPresenter;
    private AlertView mAlertView;
    RecDialogFragment recDialogFragment;
    /**
     * The chosen refund reason. It stays null until the user picks one, and while it is null
     * submission is blocked.
     */
    private RecDialogBean selcategory;
    /**
     * Raw reasons from the server. Only a non-empty list lets the reason picker open.
     */
    List<VideoCategoryBean> categoryBeans = new ArrayList<>();
    /**
     * Dialog rows built from the server reasons, with isselect marking the current choice.
     */
    List<RecDialogBean> recDialogBeanList = new ArrayList<>();//退款原因

    @Override
    protected int mainLayout() {
        return R.layout.activity_bidders_apply_refund;
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);
        new TitleView(this, getResources().getString(R.string.order_to_refund));
        // The alert has one button, so position 0 in onItemClick is the only path to submission.
        // This activity is both its item-click and dismiss listener.
        mAlertView = new AlertView("提示", "申请已受理，若商家五天内没有作任何处理，\n该款会原路退回，敬请留意"
                , null, new String[]{"确定"}, null, this, AlertView.Style.Alert, this);
        Intent intent = getIntent();
        if (intent != null && intent.getSerializableExtra(KEY_ORDER_DETAIL) != null) {
            myorder = (BiddersOrderBean) intent.getSerializableExtra(KEY_ORDER_DETAIL);
            type = intent.getStringExtra("type");
            // The logistics row is shown only when order_status_name is exactly "shipped".
            if (myorder.order_status_name.equals("shipped")) {
                wuliully.setVisibility(View.VISIBLE);
            } else {
                wuliully.setVisibility(View.GONE);
            }
            order_no.setText(myorder.order_no);
            refund_money.setText(myorder.real_amount);
            child = new BiddersOrderChildAdapter(BiddersApplyRefundActivity.this, myorder.goods_info, myorder.real_amount);
            mlistview.setAdapter(child);
            mlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    MyApplication.getInstance().showToast("产品详情");
                }
            });
            piclist = new ArrayList<>();
            imgAdapter = new UploadImgAdapter(BiddersApplyRefundActivity.this, piclist);
            picGv.setAdapter(imgAdapter);
            picGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // A tap at index piclist.size(), one past the last picked image, opens the
                    // gallery. For example, with 2 images picked, position 2 does. Current picks
                    // are preselected and the total is capped at 4.
                    if (i == piclist.size()) {
                        RxGalleryFinal mRxGalleryFinal = RxGalleryFinal.with(BiddersApplyRefundActivity.this).
                                image().multiple();
                        if (null != piclist && !piclist.isEmpty()) {
                            mRxGalleryFinal.selected(piclist);
                        }
                        mRxGalleryFinal.maxSize(4).imageLoader(ImageLoaderType.PICASSO).subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
                            @Override
                            protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                                // The result replaces the whole list rather than adding to it,
                                // because the gallery was opened with the earlier picks already
                                // selected.
                                piclist.clear();
                                piclist.addAll(imageMultipleResultEvent.getResult());
                                imgAdapter.notifyDataSetChanged(); //当结果事件类型为图片多选时 可以获得图片结果集

                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                            }
                        }).openGallery();
                    }
                }
            });
            //退款类型
            getcategory();
        } else {
            finish();
        }
    }

    /**
     * Loads refund reasons and turns each into a RecDialogBean holding its id and text. If a
     * reason was already chosen, the matching row is marked and shown in refund_type.
     */
    public void getcategory() {
        showProgress();
        compositeDisposable.add(RestApi.getInstance().torriTroService().getRefundReason()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<List<VideoCategoryBean>>>() {
                    @Override
                    public void accept(ResponseData<List<VideoCategoryBean>> listDataResponseData) throws Exception {
                        hideProgress();
                        if (listDataResponseData.status == 1) {
                            categoryBeans = listDataResponseData.data;
                            for (int i = 0; i < listDataResponseData.data.size(); i++) {
                                RecDialogBean item = new RecDialogBean();
                                item.id = listDataResponseData.data.get(i).id;
                                item.txt = listDataResponseData.data.get(i).name;
                                // Matching is by id. selcategory is swapped to the new row object
                                // so that later comparisons run against this list's rows.
                                if (selcategory != null && item.id.equals(selcategory.id)) {
                                    selcategory = item;
                                    item.isselect = true;
                                    refund_type.setText(item.txt);
                                    refund_type.setTag(item.id);
                                }else {
                                    item.isselect = false;
                                }
                                recDialogBeanList.add(item);
                            }

                        } else {
                            showToast(listDataResponseData.info);
                        }
                    }
                }, setThrowableConsumer("getRefundReason")));
    }

    @OnClick({R.id.confirm_btn, R.id.apply_refund_lly, R.id.apply_refund_wuliu})
    public void OnClick(View view) {
        switch (view.getId()) {

            case R.id.apply_refund_lly://退款原因
                // The picker opens only after reasons have loaded. Before that, or if the server
                // returned none, the tap does nothing.
                if (categoryBeans.size() > 0) {
                    // Rows whose id equals the current choice are marked selected and all others
                    // cleared before the dialog is shown.
                    if (selcategory != null) {
                        for (RecDialogBean item : recDialogBeanList) {
                            if (selcategory.id.equals(item.id)) {
                                item.isselect = true;
                            } else {
                                item.isselect = false;
                            }
                        }
                    }
                    recDialogFragment = new RecDialogFragment().setTag(1)
                            .setRecDialogInit(getString(R.string.order_refund_reason), recDialogBeanList, RecDialogAdapter.LEFTRECDIALOG)
                            .setRecdialogOnClick(new RecDialogFragment.RecDialogOnClick() {
                                @Override
                                public void OnRecDialogClick(RecDialogBean recDialogBean, int action, int tag) {
                                    // The tapped bean becomes the choice; action and tag are
                                    // ignored.
                                    selcategory = recDialogBean;
                                    refund_type.setText(selcategory.txt);
                                }
                            });
                    recDialogFragment.show(getSupportFragmentManager(), "OrderApplyRefundActivity");
                }
                break;
            case R.id.apply_refund_wuliu:
                // The order number, the current logistics values and the type "tuihuo" go in the
                // extras. The answer comes back to onActivityResult with request code 1.
                Intent send = new Intent(BiddersApplyRefundActivity.this, SetLogisticsActivity.class);
                send.putExtra("order_detail", myorder.order_no);
                send.putExtra("type", "tuihuo");
                send.putExtra("shipping_no", shipping_no);
                send.putExtra("shipping_code", shipping_code);
                startActivityForResult(send, 1);
                break;
            case R.id.confirm_btn:
                // The checks run in order, reason first and then images. The confirm alert appears
                // only when both pass.
                if (selcategory == null) {
                    showToast("请选择退款原因");
                    return;
                }
                if (piclist.size() == 0) {
                    showToast("请上传凭证");
                    return;
                }
                mAlertView.show();
                break;
        }
    }

    /**
     * Created on first use and then reused.
     */
    @Override
    public UploadImgPresenter getPresenter() {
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
    public BiddersApplyRefundActivity getCurrentContext() {
        return this;
    }

    /**
     * This only logs. The refund flow in onItemClick uploads through RestApi, not through this
     * presenter callback.
     */
    @Override
    public void uploadSuccess(UploadBean bean) {
        Log.d("返回来图片", bean.filename);

    }

    //物流公司
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK answer to request 1 updates the logistics values. A cancelled return
        // keeps the previous ones.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    shipping_no = data.getStringExtra("shipping_no");
                    shipping_code = data.getStringExtra("shipping_code");
                    wuliuid.setText(shipping_no);
                    break;
            }
        }
    }

    /**
     * Does no more than set the alert's bottom margin to 0.
     */
    private void closeKeyboard() {
        mAlertView.setMarginBottom(0);
    }

    @Override
    public void onItemClick(Object o, int position) {
        closeKeyboard();
        // Position 0 is the alert's only button.
        if (position == 0) {//提示
            List<String> photos = new ArrayList<>();//需要压缩的文件
            // The original file path of each picked image is collected for compression.
            for (MediaBean item : piclist) {
                photos.add(item.getOriginalPath());
            }
            showProgress();
            // The pipeline compresses all paths in one Luban batch, emits the files one at a time,
            // uploads each and maps it to its returned filename. It then gathers the names with
            // toList and sends a single applyRefund request. flatMap does not keep order, so the
            // joined names can differ in order from piclist.
            compositeDisposable.add(Flowable.just(photos).map(new Function<List<String>, List<File>>() {
                @Override
                public List<File> apply(List<String> strings) throws Exception {
                    return Luban.with(mContext).load(strings).get();
                }
            }).flatMap(new Function<List<File>, Publisher<File>>() {
                @Override
                public Publisher<File> apply(List<File> files) throws Exception {

                    return Flowable.fromArray(files.<File>toArray(new File[files.size()]));
                }
            }).flatMap(new Function<File, Publisher<String>>() {
                @Override
                public Publisher<String> apply(File file) throws Exception {

                    // Each file is sent as a RequestBody with media type multipart/form-data. Only
                    // the filename from the response data is kept.
                    return RestApi.getInstance().uploadService().uploadImage(
                            RequestBody.create(MediaType.parse("multipart/form-data"), file)
                    ).map(new Function<ResponseData<UploadBean>, String>() {
                        @Override
                        public String apply(ResponseData<UploadBean> uploadBeanResponseData) throws Exception {
                            Log.d("返回图片地址", uploadBeanResponseData.data.filename);
                            return uploadBeanResponseData.data.filename;
                        }
                    });
                }
            }).toList().flatMapObservable(new Function<List<String>, ObservableSource<ResponseData<String>>>() {
                @Override
                public ObservableSource<ResponseData<String>> apply(List<String> pair) throws Exception {
                    // For example, uploads returning a.jpg and b.jpg give the images argument
                    // "a.jpg,b.jpg". The explanation is sent as typed, even when empty.
                    return RestApi.getInstance().torriTroService().applyRefund(myorder.order_no
                            , selcategory.id, refund_explain.getText().toString() + ""
                            , TextUtils.join(",", pair), type, shipping_no, shipping_code);
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ResponseData<String>>() {
                        @Override
                        public void accept(ResponseData<String> objectResponseData) throws Exception {
                            hideProgress();
                            // On status 1 the caller receives RESULT_OK and this screen closes.
                            // Otherwise the server's info is shown and the form stays open for
                            // another try.
                            if (objectResponseData.status == 1) {
                                showToast(objectResponseData.info);
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                showToast(objectResponseData.info);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // A failure in compression, in any upload or in the submission ends
                            // here. The whole submission is dropped and the exception message is
                            // shown.
                            showToast(throwable.getMessage());
                            hideProgress();
                        }
                    }));
        }
    }

    @Override
    public void onDismiss(Object o) {
        closeKeyboard();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the alert is showing, the first Back press only dismisses it. The method returns
        // without calling super, so the activity stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (mAlertView != null && mAlertView.isShowing()) {
                mAlertView.dismiss();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
