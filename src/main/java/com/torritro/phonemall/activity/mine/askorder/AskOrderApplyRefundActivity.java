/*
 * Lets a user request a refund for an order passed in through the intent. It shows the order's
 * number, amount and items, loads refund reasons from the server into a picker dialog, and
 * collects up to four proof images from a gallery. For shipped orders it also gets return shipping
 * details back from SetLogisticsActivity. On confirm it requires a chosen reason and at least one
 * image, then compresses and uploads each image. It joins the returned file names with commas and
 * sends them in one applyRefund call, with the reason, explanation text, type and shipping fields.
 * The fields selcategory, piclist, shipping_no and shipping_code carry the user's choices between
 * these steps, and a reply with status 1 sets RESULT_OK and closes the screen.
 */
package com.torritro.phonemall.activity.mine.askorder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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

import com.torritro.phonemall.adapter.RecDialogAdapter;
import com.torritro.phonemall.MyApplication;
import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.mystore.storeorder.SetLogisticsActivity;
import com.torritro.phonemall.adapter.AskOrderChildAdapter;
import com.torritro.phonemall.adapter.UploadImgAdapter;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.bean.AskOrderBean;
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

public class AskOrderApplyRefundActivity extends BaseActivity implements UploadImgView<UploadImgPresenter, AskOrderApplyRefundActivity> {

    /**
     * Intent extra key for the Serializable AskOrderBean; when the extra is absent, initVoid
     * finishes the activity at once.
     */
    public static final String KEY_ORDER_DETAIL = "order_detail";
    private AskOrderChildAdapter child;
    private UploadImgAdapter imgAdapter;
    /**
     * Images picked so far; the grid adapter is given this same instance, so it is changed in
     * place and followed by notifyDataSetChanged instead of being reassigned.
     */
    private List<MediaBean> piclist;
    /**
     * Return shipping number and code, empty until SetLogisticsActivity returns them; they are
     * sent as they stand with the refund request, so they stay empty strings when no logistics
     * were entered.
     */
    private String shipping_no = "";
    private String shipping_code = "";
    @BindView(R.id.order_detail_orderid)
    TextView order_no;
    @BindView(R.id.order_item_list)
    MyListView mlistview;
    @BindView(R.id.pic_gv)
    CustomGridView picGv;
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
    private AskOrderBean myorder;
    private UploadImgPresenter updateMyPresenter;
    /**
     * Copied from the launching intent's "type" extra and passed unchanged to applyRefund.
     */
    private String type;
    RecDialogFragment recDialogFragment;
    /**
     * Raw refund reasons from the server; until they arrive the list is empty and the reason row's
     * tap does nothing.
     */
    List<VideoCategoryBean> categoryBeans = new ArrayList<>();
    /**
     * Dialog rows built from the loaded reasons; each load appends to this list.
     */
    List<RecDialogBean> recDialogBeanList = new ArrayList<>();
    /**
     * Reason the user picked; it stays null until a dialog row is tapped, and while null it blocks
     * submit.
     */
    private RecDialogBean selcategory;

    @Override
    protected int mainLayout() {
        return R.layout.activity_order_apply_refund;
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);
        new TitleView(this, getResources().getString(R.string.order_to_refund));
        Intent intent = getIntent();
        if (intent != null && intent.getSerializableExtra(KEY_ORDER_DETAIL) != null) {
            myorder = (AskOrderBean) intent.getSerializableExtra(KEY_ORDER_DETAIL);
            type = intent.getStringExtra("type");
            // Only an order whose status name is exactly "shipped" shows the return-logistics row.
            if (myorder.order_status_name.equals("shipped")) {
                wuliully.setVisibility(View.VISIBLE);
            } else {
                wuliully.setVisibility(View.GONE);
            }
            order_no.setText(myorder.order_no);
            refund_money.setText(myorder.subtotal);
            child = new AskOrderChildAdapter(AskOrderApplyRefundActivity.this, myorder.product_info,"");
            mlistview.setAdapter(child);
            mlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int p, long id) {
                    MyApplication.getInstance().showToast("产品详情");
                }
            });
            // The list must exist before the grid adapter is built, because the adapter receives
            // this instance.
            piclist = new ArrayList<>();
            imgAdapter = new UploadImgAdapter(this, piclist);
            picGv.setAdapter(imgAdapter);
            picGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Only the position one past the last picked image opens the gallery, and taps
                    // on existing images do nothing here; with 2 images, positions 0 and 1 are
                    // pictures and position 2 opens the picker.
                    if (position == piclist.size()) {
                        RxGalleryFinal rxGalleryFinal = RxGalleryFinal.with(AskOrderApplyRefundActivity.this)
                                .image()
                                .multiple();
                        // Pre-selects the current images so the gallery reopens with them checked.
                        if (piclist != null && !piclist.isEmpty()) {
                            rxGalleryFinal.selected(piclist);
                        }
                        // Caps the whole selection at four images, not four more.
                        rxGalleryFinal.maxSize(4)
                                .imageLoader(ImageLoaderType.PICASSO)
                                .subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
                                    @Override
                                    protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                                        // The gallery returns the full selection, so the list is
                                        // replaced rather than appended to.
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

        } else {
            finish();
        }
    }

    /**
     * Fetches refund reasons on the io scheduler and builds one RecDialogBean per reason on the
     * main thread; a status other than 1 shows the server's info message and builds no rows.
     */
    public void getcategory() {
        showProgress();
        compositeDisposable.add(

                RestApi.getInstance().torriTroService().getRefundReason()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<ResponseData<List<VideoCategoryBean>>>() {
                            @Override
                            public void accept(ResponseData<List<VideoCategoryBean>> listDataResponseData) throws Exception {
                                hideProgress();
                                if (listDataResponseData.status == 1) {
                                    categoryBeans = listDataResponseData.data;
                                    for (int i = 0; i < listDataResponseData.data.size(); i++) {
                                        RecDialogBean bean = new RecDialogBean();
                                        bean.id = listDataResponseData.data.get(i).id;
                                        bean.txt = listDataResponseData.data.get(i).name;
                                        // When a reason was already chosen, its matching new row
                                        // becomes the selection and refreshes the label and tag;
                                        // every other row starts unselected.
                                        if (selcategory != null && bean.id.equals(selcategory.id)) {
                                            selcategory = bean;
                                            bean.isselect = true;
                                            refund_type.setText(bean.txt);
                                            refund_type.setTag(bean.id);
                                        } else {
                                            bean.isselect = false;
                                        }
                                        recDialogBeanList.add(bean);
                                    }
                                } else {
                                    showToast(listDataResponseData.info);
                                }
                            }
                        }, setThrowableConsumer("getRefundReason")));
    }

    /**
     * Handles the three bound click targets: the reason row, the logistics row and the confirm
     * button.
     */
    @OnClick({R.id.confirm_btn, R.id.apply_refund_wuliu, R.id.apply_refund_lly})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.apply_refund_lly:
                // The dialog opens only once reasons have loaded.
                if (categoryBeans.size() > 0) {
                    if (selcategory != null) {
                        // Marks only the row whose id matches the chosen reason, so the dialog
                        // highlights the current choice.
                        for (RecDialogBean recDialogBean : recDialogBeanList){
                            if (selcategory.id.equals(recDialogBean.id)){
                                recDialogBean.isselect = true;
                            }else {
                                recDialogBean.isselect = false;
                            }
                        }
                    }
                    recDialogFragment = new RecDialogFragment()
                            .setTag(1)
                            .setRecDialogInit(getString(R.string.order_refund_reason), recDialogBeanList, RecDialogAdapter.LEFTRECDIALOG)
                            .setRecdialogOnClick(new RecDialogFragment.RecDialogOnClick() {
                                @Override
                                public void OnRecDialogClick(RecDialogBean item, int position, int tag) {
                                    // Keeps the whole picked row; its id is what applyRefund later
                                    // receives.
                                    selcategory = item;
                                    refund_type.setText(selcategory.txt);
                                }
                            });
                    recDialogFragment.show(getSupportFragmentManager(), "OrderApplyRefundActivity");
                }
                break;
            case R.id.apply_refund_wuliu:
                // Passes the current shipping values to the logistics screen; its result comes
                // back in onActivityResult under request code 1.
                Intent send = new Intent(this, SetLogisticsActivity.class);
                send.putExtra("order_detail", myorder.order_no);
                send.putExtra("type", "tuihuo");
                send.putExtra("shipping_no", shipping_no);
                send.putExtra("shipping_code", shipping_code);
                startActivityForResult(send, 1);
                break;
            case R.id.confirm_btn:
                // Validation order: a missing reason is reported before missing images, and either
                // stops the submit before any upload starts.
                if (selcategory == null) {
                    showToast("请选择退款原因");
                    return;
                }
                if (piclist.size() == 0) {
                    showToast("请上传凭证");
                    return;
                }
                // Original file paths of the picked images, in selection order.
                List<String> photos = new ArrayList<>();
                for (MediaBean t : piclist) {
                    photos.add(t.getOriginalPath());
                }
                showProgress();
                // Each path is compressed, uploaded and mapped to the server's file name. toList
                // waits for all uploads, and then one applyRefund call sends them. flatMap does
                // not keep source order, so the names may follow upload completion order.
                compositeDisposable.add(Flowable.fromIterable(photos)
                        .flatMap(new Function<String, Publisher<String>>() {
                            @Override
                            public Publisher<String> apply(String s) throws Exception {
                                // Luban's get() compresses on the calling thread, the io scheduler
                                // set below; the first file in its result is the compressed image.
                                final File img = Luban.with(mContext).load(s).get().get(0);
                                return RestApi.getInstance().uploadService()
                                        .uploadImage(RequestBody.create(MediaType.parse("multipart/form-data"), img))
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
                                // Example: uploads returning a.jpg and b.jpg produce the images
                                // argument "a.jpg,b.jpg".
                                return RestApi.getInstance().torriTroService()
                                        .applyRefund(myorder.order_no, selcategory.id, "" + refund_explain.getText().toString(),
                                                TextUtils.join(",", pair), type, shipping_no, shipping_code);
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<ResponseData<String>>() {
                            @Override
                            public void accept(ResponseData<String> objectResponseData) throws Exception {
                                hideProgress();
                                // Status 1 reports success to the caller and closes the screen;
                                // any other status keeps the form open and shows the server's
                                // message.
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
                                // A failure in compression, in any upload or in the refund call
                                // ends the whole chain here, so no partial refund request is sent.
                                showToast(throwable.getMessage());
                                hideProgress();
                            }
                        })
                );
                break;
        }
    }

    /**
     * Creates the presenter on first request and returns the same instance afterwards.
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
    public AskOrderApplyRefundActivity getCurrentContext() {
        return this;
    }

    /**
     * Only logs the returned file name; the confirm flow does not wait on this callback.
     */
    @Override
    public void uploadSuccess(UploadBean bean) {
        Log.d("返回来图片", bean.filename);
    }


    /**
     * Request code 1 is the logistics screen; its result replaces both shipping fields and shows
     * the number, while a cancelled result keeps the earlier values.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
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
}
