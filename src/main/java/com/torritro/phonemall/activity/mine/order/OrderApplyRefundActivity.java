/*
 * Lets a buyer apply for a refund on one order: the order passed in the intent fills the screen,
 * and the refund reasons come from the server. The user picks a reason in a dialog, picks up to
 * four proof pictures from the gallery and, for shipped orders, enters return shipping details
 * through SetLogisticsActivity. The confirm button checks the input and shows a notice alert.
 * Pressing that alert's button compresses each picture, uploads them one by one, and sends the
 * refund request with the joined file names. A success result sets RESULT_OK and closes the
 * screen. The picture list, the chosen reason and the shipping fields are state shared between the
 * click handlers and the upload chain.
 */
package com.torritro.phonemall.activity.mine.order;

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
import com.torritro.phonemall.adapter.OrderChildAdapter;
import com.torritro.phonemall.adapter.UploadImgAdapter;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.bean.OrderBean;
import com.torritro.phonemall.bean.RecDialogBean;
import com.torritro.phonemall.bean.UploadBean;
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

public class OrderApplyRefundActivity extends BaseActivity implements UploadImgView<UploadImgPresenter,OrderApplyRefundActivity>,OnItemClickListener, OnDismissListener {

    @BindView(R.id.order_detail_orderid)
    TextView order_no;
    @BindView(R.id.order_item_list)
    MyListView mlistview;
    @BindView(R.id.pic_gv)
    CustomGridView picGv;
    /**
     * Shows the order's goods list; taps on it only show a toast.
     */
    private OrderChildAdapter child;
    /**
     * Proof pictures picked in the gallery; the grid adapter, the confirm check and the upload
     * chain all read this same list.
     */
    private List<MediaBean> piclist;
    private UploadImgAdapter imgAdapter;
    /**
     * Chosen refund reason; it stays null until the user picks one in the dialog, and confirm
     * refuses to go on while it is null.
     */
    private RecDialogBean selcategory;
    @BindView(R.id.apply_refund_type)
    TextView refund_type;
    @BindView(R.id.apply_refund_money)
    TextView refund_money;
    @BindView(R.id.order_refund_explain)
    TextView refund_explain;
    @BindView(R.id.apply_refund_wuliuid)
    TextView wuliuid;
    @BindView(R.id.apply_refund_wuliu)
    LinearLayout wuliully;
    /**
     * Notice alert shown after confirm; this activity is both its item listener and its dismiss
     * listener.
     */
    private AlertView mAlertView;//提示框
    /**
     * Value of the intent's "type" extra, passed through unchanged to the applyRefund call.
     */
    private String type;
    public final static String KEY_ORDER_DETAIL = "order_detail";
    private OrderBean myorder;
    /**
     * Start as empty strings so the refund request sends "" for both when no return shipping was
     * entered.
     */
    private String shipping_no = "";
    private String shipping_code = "";
    /**
     * Raw reason list from the server; a size of zero keeps the reason dialog from opening.
     */
    List<VideoCategoryBean> categoryBeans = new ArrayList<>();
    /**
     * Dialog rows built from the server reasons; the same instances are reused each time the
     * dialog opens, so their isselect flags carry over.
     */
    List<RecDialogBean> recDialogBeanList = new ArrayList<>();
    RecDialogFragment recDialogFragment;
    @Override
    protected int mainLayout() {
        return R.layout.activity_order_apply_refund;
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);
        new TitleView(this,getResources().getString(R.string.order_to_refund));
        // The single button in the string array is reported to onItemClick as position 0, which
        // starts the upload and refund request.
        mAlertView = new AlertView("提示", "申请已受理，若商家五天内没有作任何处理，\n该款会原路退回，敬请留意", null, new String[]{"确定"}, null, this, AlertView.Style.Alert, this);
        Intent intent = getIntent();
        // Without an OrderBean extra the screen has nothing to show, so it finishes at once.
        if ( intent != null && intent.getSerializableExtra(KEY_ORDER_DETAIL)!= null ){
            myorder = (OrderBean)intent.getSerializableExtra(KEY_ORDER_DETAIL);
            type = intent.getStringExtra("type");
            // The return shipping row only matters for goods already sent, so it is shown only
            // when order_status_name is "shipped".
            if (myorder.order_status_name.equals("shipped")){
                wuliully.setVisibility(View.VISIBLE);
            }else {
                wuliully.setVisibility(View.GONE);
            }
            order_no.setText(myorder.order_no);
            refund_money.setText(myorder.real_amount);
            child = new OrderChildAdapter(this,myorder.goodsList);
            mlistview.setAdapter(child);
            mlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    MyApplication.getInstance().showToast("产品详情");                }
            });
            piclist = new ArrayList<>();
            imgAdapter = new UploadImgAdapter(this,piclist);
            picGv.setAdapter(imgAdapter);
            picGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The grid treats the cell just past the last picture as the add button: with
                    // 2 pictures, tapping position 2 opens the gallery, while positions 0 and 1 do
                    // nothing.
                    if (position == piclist.size()) {
                        //打开相册，选择多张图片
                        RxGalleryFinal rxGalleryFinal = RxGalleryFinal
                                .with(OrderApplyRefundActivity.this)
                                .image()
                                .multiple();
                        // Passing the current picks preselects them, so the gallery result is the
                        // full new selection rather than an addition.
                        if (piclist != null && !piclist.isEmpty()) {
                            rxGalleryFinal.selected(piclist);
                        }
                        rxGalleryFinal.maxSize(4)
                                .imageLoader(ImageLoaderType.PICASSO)
                                .subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
                                    @Override
                                    protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                                        // The result replaces the list instead of appending to it,
                                        // which keeps the total within the maxSize of 4.
                                        piclist.clear();
                                        piclist.addAll(imageMultipleResultEvent.getResult());
                                        imgAdapter.notifyDataSetChanged();

                                    }

                                    @Override
                                    public void onComplete() {
                                        super.onComplete();
                                    }
                                })
                                .openGallery();
                    }
                }
            });
            getcategory();
        }else {
            finish();
        }
    }
    /**
     * Loads the refund reasons and builds a dialog row for each one; a progress indicator is shown
     * until the response arrives.
     */
    public void  getcategory(){
        showProgress();
        compositeDisposable.add(RestApi.getInstance()
                .torriTroService()
                .getRefundReason()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<List<VideoCategoryBean>>>() {
                    @Override
                    public void accept(ResponseData<List<VideoCategoryBean>> listDataResponseData) {
                        hideProgress();
                        // Only status 1 counts as success; any other status shows the server's
                        // info text and leaves both lists as they were.
                        if ( listDataResponseData.status == 1 ){
                            categoryBeans = listDataResponseData.data;
                            for (int i = 0;i < listDataResponseData.data.size();i++){
                                RecDialogBean recitem = new RecDialogBean();
                                recitem.id = listDataResponseData.data.get(i).id;
                                recitem.txt = listDataResponseData.data.get(i).name;

                                // If a reason was already chosen, its new row is marked selected
                                // and shown in the reason field, so the choice stays visible after
                                // a reload.
                                if (selcategory != null && recitem.id.equals(selcategory.id)){
                                    selcategory = recitem;
                                    recitem.isselect = true;
                                    refund_type.setText(recitem.txt);
                                    refund_type.setTag(recitem.id);
                                }else {
                                    recitem.isselect = false;
                                }
                                recDialogBeanList.add(recitem);
                            }
                        }else{
                            showToast(listDataResponseData.info);
                        }
                    }
                },setThrowableConsumer("getRefundReason")));
    }
    /**
     * One handler serves the reason row, the confirm button and the logistics row, branching on
     * the view id.
     */
    @OnClick({R.id.apply_refund_lly,R.id.confirm_btn,R.id.apply_refund_wuliu})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.apply_refund_lly:
                // The dialog opens only after reasons have loaded; before that, a tap does
                // nothing.
                if (categoryBeans.size() > 0){
                    // Resets the flags so only the row whose id matches the current choice is
                    // marked, e.g. after choosing id 3, only the row with id 3 has isselect set.
                    if (selcategory != null) {
                        for (RecDialogBean item : recDialogBeanList) {
                            if (selcategory.id.equals(item.id)) {
                                item.isselect = true;
                                continue;
                            }
                            item.isselect = false;

                        }
                    }

                    recDialogFragment = new RecDialogFragment()
                            .setTag(1)
                            .setRecDialogInit(getString(R.string.order_refund_reason),recDialogBeanList,RecDialogAdapter.LEFTRECDIALOG)
                            .setRecdialogOnClick(new RecDialogFragment.RecDialogOnClick() {
                                @Override
                                public void OnRecDialogClick(RecDialogBean bean, int position,int tag) {
                                    // Only the in-memory choice and the label change here; the id
                                    // is read from selcategory when the request is sent.
                                    selcategory = bean;
                                    refund_type.setText(selcategory.txt);
                                }
                            });
                    recDialogFragment.show(getSupportFragmentManager(), "OrderApplyRefundActivity");
                }
                break;
            case R.id.apply_refund_wuliu:
                // Request code 1 ties the result to onActivityResult, which copies back the
                // shipping number and code.
                Intent send = new Intent(this,SetLogisticsActivity.class);
                send.putExtra("order_detail",myorder.order_no);
                send.putExtra("type","tuihuo");
                send.putExtra("shipping_no",shipping_no);
                send.putExtra("shipping_code",shipping_code);
                startActivityForResult(send, 1);
                break;
            case R.id.confirm_btn:
                // Both a reason and at least one picture are required before the alert opens;
                // nothing is sent from here.
                if (selcategory == null){
                    showToast("请选择退款原因");
                    return;
                }
                if (piclist.size() == 0){
                    showToast("请上传凭证");
                    return;
                }
                mAlertView.show();
                break;
        }
    }
    private UploadImgPresenter updateMyPresenter;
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
    public OrderApplyRefundActivity getCurrentContext() {
        return this;
    }
    @Override
    public void uploadSuccess(UploadBean uploadBean) {
        // Only logs the returned file name; the refund upload in onItemClick reads names from its
        // own chain instead.
        Log.d("返回来图片",uploadBean.filename);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the earlier shipping values stay in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    shipping_no = data.getStringExtra("shipping_no");
                    shipping_code = data.getStringExtra("shipping_code");
                    wuliuid.setText(shipping_no);

                    break;
                default:
                    break;
            }
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the alert is showing, the first back press only dismisses it; returning false
        // stops the activity from handling the key and finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && mAlertView != null && mAlertView.isShowing()) {
            mAlertView.dismiss();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Resets the alert's bottom margin to 0; it runs both on item click and on dismiss.
     */
    private void closeKeyboard() {
        //恢复位置
        mAlertView.setMarginBottom(0);
    }

    @Override
    public void onItemClick(Object o, int position) {
        closeKeyboard();
        // Position 0 is the alert's only button; the request chain below runs only for it.
        if (position == 0){
            List<String> photos = new ArrayList<>();
            for (MediaBean item : piclist) {

                photos.add(item.getOriginalPath());
            }

            showProgress();
            // subscribeOn(io) moves compression, uploads and the refund call off the main thread,
            // and observeOn returns the result to it.
            compositeDisposable.add(Flowable.just(photos)
                    .map(new Function<List<String>, List<File>>() {
                        @Override
                        public List<File> apply(List<String> strings) throws Exception {
                            // Luban compresses every path in one blocking get() call, producing
                            // one file per picture.
                            return Luban.with(mContext)
                                    .load(strings)
                                    .get();
                        }
                    })
                    .flatMap(new Function<List<File>, Publisher<File>>() {
                        @Override
                        public Publisher<File> apply(List<File> files) throws Exception {
                            return Flowable.fromArray(files.toArray(new File[files.size()]));
                        }
                    })
                    .flatMap(new Function<File, Publisher<String>>() {
                        @Override
                        public Publisher<String> apply(File file) throws Exception {
                            return RestApi.getInstance()
                                    .uploadService()
                                    .uploadImage(RequestBody.create(MediaType.parse("multipart/form-data"), file))
                                    .map(new Function<ResponseData<UploadBean>, String>() {
                                        @Override
                                        public String apply(ResponseData<UploadBean> uploadBeanResponseData) throws Exception {
                                            Log.d("返回图片地址", uploadBeanResponseData.data.filename);
                                            return uploadBeanResponseData.data.filename;
                                        }
                                    });
                        }
                    })
                    .toList()
                    .flatMapObservable(new Function<List<String>, ObservableSource<ResponseData<String>>>() {
                        @Override
                        public ObservableSource<ResponseData<String>> apply(List<String> pair) throws Exception {
                            return RestApi.getInstance()
                                    .torriTroService()
                                    .applyRefund(myorder.order_no,selcategory.id,
                                            ""+refund_explain.getText().toString(),
                                            TextUtils.join(",",pair),
                                            type,shipping_no,shipping_code);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ResponseData<String>>() {
                        @Override
                        public void accept(ResponseData<String> objectResponseData) {
                            hideProgress();
                            // Status 1 returns RESULT_OK to the caller and closes the screen; any
                            // other status only shows the server's message and keeps the screen
                            // open.
                            if (objectResponseData.status == 1){
                                showToast(objectResponseData.info);
                                setResult(RESULT_OK);
                                finish();
                            }else{
                                showToast(objectResponseData.info);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            // Network or compression errors show the exception message and hide
                            // the progress indicator.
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

}
