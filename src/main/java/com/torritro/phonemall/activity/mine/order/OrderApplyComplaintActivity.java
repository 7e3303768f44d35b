/*
 * Lets the user file an after-sales complaint for one order. initVoid reads the order from the
 * intent, lists its goods, and wires a picture grid to a multi-select gallery. It then loads
 * service types and the default address. OnClick lets the user pick a type through a dialog or an
 * address through AddressManageActivity, whose result returns through onActivityResult with
 * request code 1. On confirm it validates the shared state (selcategory, piclist, mDefaultAddress
 * and the text). It then compresses and uploads each picture, joins the returned file names, and
 * posts the complaint, finishing with RESULT_OK when the server status is 1.
 */
package com.torritro.phonemall.activity.mine.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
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
import com.torritro.phonemall.activity.mine.address.AddressManageActivity;
import com.torritro.phonemall.adapter.OrderChildAdapter;
import com.torritro.phonemall.adapter.UploadImgAdapter;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.bean.AddressBean;
import com.torritro.phonemall.bean.OrderBean;
import com.torritro.phonemall.bean.RecDialogBean;
import com.torritro.phonemall.bean.UploadBean;
import com.torritro.phonemall.bean.net.InfoData;
import com.torritro.phonemall.bean.net.ListData;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.bean.video.VideoCategoryBean;
import com.torritro.phonemall.net.RestApi;
import com.torritro.phonemall.view.CustomGridView;
import com.torritro.phonemall.view.MyListView;
import com.torritro.phonemall.view.TitleView;
import com.torritro.phonemall.view.dialogfragment.RecDialogFragment;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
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

/**
 * 申请投诉
 */
public class OrderApplyComplaintActivity extends BaseActivity {

    @BindView(R.id.order_item_list)
    MyListView mlistview;
    @BindView(R.id.pic_gv)
    CustomGridView picGv;
    /**
     * Extra key for the Serializable OrderBean. initVoid finishes the activity when this extra is
     * absent.
     */
    public static final String KEY_ORDER_DETAIL = "order_detail";
    public static final String KEY_ORDER_ADDRESS = "order_address";
    @BindView(R.id.order_detail_address_name)
    TextView add_name;
    @BindView(R.id.order_detail_address_tel)
    TextView add_tel;
    @BindView(R.id.order_detail_address_add)
    TextView add_add;
    @BindView(R.id.order_complaint_text)
    EditText order_complaint_text;
    private UploadImgAdapter imgAdapter;
    @BindView(R.id.to_address)
    RelativeLayout to_address;
    @BindView(R.id.apply_complaint_type)
    TextView apply_complaint_type;

    /**
     * Address sent with the complaint. It is set by the default-address response or by the address
     * picker, and while it is null, confirm is refused.
     */
    private AddressBean mDefaultAddress;
    private OrderBean myorder;
    private OrderChildAdapter child;
    /**
     * Selected pictures, shared by reference with imgAdapter. It is therefore changed in place and
     * followed by notifyDataSetChanged rather than reassigned.
     */
    private List<MediaBean> piclist;

    @Override
    protected int mainLayout() {
        return R.layout.activity_order_apply_complaint;
    }


    /**
     * Raw service types from the server. A non-empty list is what lets the type dialog open.
     */
    List<VideoCategoryBean> categoryBeans = new ArrayList<>();
    /**
     * Chosen service type, or null until the user picks one. Matching against dialog rows is
     * always by id, not by object identity.
     */
    private RecDialogBean selcategory;
    /**
     * Rows shown in the type dialog. getcategory appends to this list and never clears it.
     */
    List<RecDialogBean> recDialogBeanList = new ArrayList<>();
    RecDialogFragment recDialogFragment;

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        new TitleView(this, getResources().getString(R.string.order_to_shouhou));
        Intent intent = getIntent();
        // Without an order there is nothing to complain about, so the screen closes before any
        // view is filled.
        if (intent == null || intent.getSerializableExtra(KEY_ORDER_DETAIL) == null) {
            finish();
            return;
        }
        myorder = (OrderBean) intent.getSerializableExtra(KEY_ORDER_DETAIL);
        // The goods list shown comes straight from the passed OrderBean.
        child = new OrderChildAdapter(this, myorder.goodsList);
        mlistview.setAdapter(child);
        mlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                MyApplication.getInstance().showToast("产品详情");
            }
        });
        //初始化相关数据
        piclist = new ArrayList<>();
        imgAdapter = new UploadImgAdapter(this, piclist);
        picGv.setAdapter(imgAdapter);
        picGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a tap on index piclist.size(), one past the last picture, opens the
                // gallery. For example, with 2 pictures only position 2 reacts, and taps on
                // existing pictures do nothing.
                if (position == piclist.size()) {
                    RxGalleryFinal rxGalleryFinal = RxGalleryFinal.with(OrderApplyComplaintActivity.this)
                            .image()
                            .multiple();
                    // Passes the current pictures as the gallery's starting selection when there
                    // are any.
                    if (piclist != null && !piclist.isEmpty()) {
                        rxGalleryFinal.selected(piclist);
                    }
                    // The gallery caps the selection at 4 images.
                    rxGalleryFinal.maxSize(4)
                            .imageLoader(ImageLoaderType.PICASSO)
                            .subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
                                @Override
                                protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                                    // Clears before adding, so piclist holds exactly the latest
                                    // gallery result instead of piling up repeats over several
                                    // openings.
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
        // Both loads start together. getcategory shows the progress indicator, and each response
        // handler hides it.
        getcategory();
        getAddress();
    }

    /**
     * Fetches service types on an IO thread and handles the result on the main thread. For each
     * type it builds a dialog row from the id and name, and re-marks the row matching any earlier
     * selection.
     */
    public void getcategory() {
        showProgress();
        compositeDisposable.add(
                RestApi.getInstance().torriTroService().getCustomerServiceType()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<ResponseData<ListData<VideoCategoryBean>>>() {
                            @Override
                            public void accept(ResponseData<ListData<VideoCategoryBean>> listDataResponseData) throws Exception {
                                hideProgress();
                                // Status 1 means success. Any other status shows the server's info
                                // text and adds no rows.
                                if (listDataResponseData.status == 1) {
                                    categoryBeans = listDataResponseData.data.lists;
                                    for (int i = 0; i < listDataResponseData.data.lists.size(); i++) {
                                        RecDialogBean recDialogBean = new RecDialogBean();
                                        recDialogBean.id = listDataResponseData.data.lists.get(i).id;
                                        recDialogBean.txt = listDataResponseData.data.lists.get(i).name;
                                        // On an id match, selcategory is swapped for the fresh row
                                        // object and the label is refreshed. This keeps the stored
                                        // choice and the dialog's flags in step.
                                        if (selcategory != null && recDialogBean.id.equals(selcategory.id)) {
                                            {
                                                selcategory = recDialogBean;
                                                recDialogBean.isselect = true;
                                                apply_complaint_type.setText(recDialogBean.txt);
                                            }
                                        } else {
                                            recDialogBean.isselect = false;
                                        }
                                        // Rows are appended, so a second successful call would
                                        // list every type twice.
                                        recDialogBeanList.add(recDialogBean);
                                    }
                                } else {
                                    showToast(listDataResponseData.info);
                                }
                            }
                        }, setThrowableConsumer("getCustomerServiceType"))
        );
    }

    /**
     * zip waits for both the address list and the default address before emitting one Pair. An
     * error in either request goes to the error consumer, which hides progress and toasts the
     * message. Only the default-address half is read.
     */
    public void getAddress() {

        compositeDisposable.add(
                Observable.zip(RestApi.getInstance().torriTroService().getAddresses(),
                        RestApi.getInstance().torriTroService().getDefaultAddresses(),
                        new BiFunction<ResponseData<ListData<AddressBean>>, ResponseData<InfoData<AddressBean>>, Pair<ResponseData<ListData<AddressBean>>, ResponseData<InfoData<AddressBean>>>>() {
                            @Override
                            public Pair<ResponseData<ListData<AddressBean>>, ResponseData<InfoData<AddressBean>>> apply(ResponseData<ListData<AddressBean>> listDataResponseData, ResponseData<InfoData<AddressBean>> addressBeanResponseData) throws Exception {
                                return new Pair<ResponseData<ListData<AddressBean>>, ResponseData<InfoData<AddressBean>>>(listDataResponseData, addressBeanResponseData);
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Pair<ResponseData<ListData<AddressBean>>, ResponseData<InfoData<AddressBean>>>>() {
                            @Override
                            public void accept(Pair<ResponseData<ListData<AddressBean>>, ResponseData<InfoData<AddressBean>>> responses) throws Exception {
                                hideProgress();
                                assert responses.second != null;
                                assert responses.first != null;
                                // Fields are filled only when status is 1 and info is non-null.
                                // Status 1 with no default address leaves them unchanged and shows
                                // no message.
                                if (responses.second.status == 1 && responses.second.data.info != null) {
                                    mDefaultAddress = responses.second.data.info;
                                    add_name.setText(mDefaultAddress.consignee);
                                    add_tel.setText(mDefaultAddress.tel);
                                    // String concatenation turns null parts into the text "null",
                                    // which replace then removes. For example, province "A", city
                                    // null, area "B", address "C" gives "AnullBC", which becomes
                                    // "ABC".
                                    add_add.setText((mDefaultAddress.province + mDefaultAddress.city + mDefaultAddress.area + mDefaultAddress.address).replace("null", ""));
                                } else if (responses.second.status != 1) {
                                    showToast(responses.second.info);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                hideProgress();
                                showToast(throwable.getMessage());
                            }
                        })
        );
    }

    @OnClick({R.id.to_address, R.id.confirm_btn, R.id.apply_complaint_lly})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.apply_complaint_lly:
                // The dialog opens only after types have loaded. Before that, the tap does
                // nothing.
                if (categoryBeans.size() > 0) {
                    // Re-syncs every row's isselect with the current choice before showing, so
                    // exactly the chosen id is marked.
                    if (selcategory != null) {
                        for (RecDialogBean recDialogBean : recDialogBeanList) {
                            if (selcategory.id.equals(recDialogBean.id)) {
                                recDialogBean.isselect = true;
                            } else {
                                {
                                    recDialogBean.isselect = false;
                                }
                            }
                        }
                    }
                    recDialogFragment = new RecDialogFragment()
                            .setTag(1)
                            .setRecDialogInit(getString(R.string.order_refund_reason), recDialogBeanList, RecDialogAdapter.LEFTRECDIALOG)
                            .setRecdialogOnClick(new RecDialogFragment.RecDialogOnClick() {
                                @Override
                                public void OnRecDialogClick(RecDialogBean recDialogBean, int position, int tag) {
                                    // The picked row becomes the choice and its text becomes the
                                    // label. Submission reads its id.
                                    selcategory = recDialogBean;
                                    apply_complaint_type.setText(selcategory.txt);
                                }
                            });
                    recDialogFragment.show(getSupportFragmentManager(), "OrderApplyRefundActivity");
                }
                break;
            case R.id.to_address:
                Bundle bundle = new Bundle();
                bundle.putString("type", "edit");
                // Request code 1 is what onActivityResult matches to read the returned address.
                goForResult(AddressManageActivity.class, 1, bundle);
                break;
            case R.id.confirm_btn:
                // Checks run in order: a type, at least one picture, non-blank text, then an
                // address. Only the first failure is shown.
                if (selcategory == null) {
                    showToast("请选择服务类型");
                } else if (piclist.size() == 0) {
                    showToast("请上传图片描述");
                } else if (TextUtils.isEmpty(order_complaint_text.getText().toString().trim())) {
                    showToast("请填写问题描述");
                } else if (mDefaultAddress == null) {
                    showToast("请选择收货地址");
                } else {
                    // Collects the original file paths of the selected pictures, in selection
                    // order.
                    List<String> photos = new ArrayList<>();
                    for (MediaBean mediaBean : piclist) {
                        photos.add(mediaBean.getOriginalPath());
                    }
                    showProgress();
                    compositeDisposable.add(
                            Flowable.just(photos)
                                    .map(new Function<List<String>, List<File>>() {
                                        @Override
                                        public List<File> apply(List<String> files) throws Exception {
                                            return Luban.with(mContext).load(files).get();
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
                                            return RestApi.getInstance().uploadService()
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
                                    .flatMapObservable(new Function<List<String>, ObservableSource<ResponseData<Object>>>() {
                                        @Override
                                        public ObservableSource<ResponseData<Object>> apply(List<String> pair) throws Exception {
                                            // Names are comma-joined. For example,
                                            // ["a.jpg","b.jpg"] becomes "a.jpg,b.jpg". The type,
                                            // address and text are read when this runs, after the
                                            // uploads.
                                            return RestApi.getInstance().torriTroService().addCustomerServiceOrder(myorder.order_no, selcategory.id, mDefaultAddress.id, order_complaint_text.getText().toString().trim() + "", TextUtils.join(",", pair));
                                        }
                                    })
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<ResponseData<Object>>() {
                                        @Override
                                        public void accept(ResponseData<Object> objectResponseData) throws Exception {
                                            Log.d("申请成功", "....");
                                            hideProgress();
                                            // Only status 1 sets RESULT_OK and closes the screen.
                                            // Otherwise the user stays to retry, with the server
                                            // message shown.
                                            if (objectResponseData.status == 1) {
                                                Log.d("申请成功", "....");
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
                                            showToast(throwable.getMessage());
                                            hideProgress();
                                        }
                                    })
                    );
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the current address untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Expects the picker to return a Serializable AddressBean under "address". The
                    // same null-stripping rule is used for display.
                    mDefaultAddress = (AddressBean) data.getSerializableExtra("address");
                    add_name.setText(mDefaultAddress.consignee);
                    add_tel.setText(mDefaultAddress.tel);
                    add_add.setText((mDefaultAddress.province + mDefaultAddress.city + mDefaultAddress.area + mDefaultAddress.address).replace("null", ""));
                    break;
            }
        }
    }

}
