/*
 * Lets the user report a shop on an order by entering a reason and choosing pictures, then submits
 * the report to the server. initVoid reads the order number, shop id, shop name and report type
 * from the launching Intent and sets up a picture grid whose list the gallery picker fills. On
 * submit, onClick compresses and uploads each chosen image and joins the returned file names with
 * commas. It then sends one addShopReport request and closes with RESULT_OK when the server
 * answers status 1. The RxJava chain is added to compositeDisposable from the base class.
 */
package com.torritro.phonemall.activity.mine.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

import com.torritro.phonemall.R;
import com.torritro.phonemall.adapter.UploadImgAdapter;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.bean.UploadBean;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.net.RestApi;
import com.torritro.phonemall.view.CustomGridView;
import com.torritro.phonemall.view.TitleView;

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

public class OrderComplaintActivity extends BaseActivity {

    /**
     * Intent extra keys a launcher uses to pass the order number, shop name, shop id and report
     * type as strings.
     */
    public static final String KEY_ORDER_DETAIL = "order_detail";
    public static final String KEY_ORDER_SHOPNAME = "shopname";
    public static final String KEY_ORDER_SHOPID = "shopid";
    public static final String KEY_ORDER_TYPE = "type";

    @BindView(R.id.pic_gv)
    CustomGridView picGv;
    @BindView(R.id.order_complaint_text)
    EditText evaluate_text;
    @BindView(R.id.confirm_btn)
    Button submit;
    @BindView(R.id.order_store_name)
    TextView shop_name;

    private String myorderno;
    private String myordername;
    private String myordershopid;
    private String type;

    /**
     * Images chosen in the gallery, shared by the grid adapter and the upload step, and replaced
     * as a whole on each gallery result.
     */
    private List<MediaBean> piclist;
    private UploadImgAdapter imgAdapter;

    @OnClick({R.id.confirm_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm_btn:
                // The emptiness check uses the trimmed text, so a reason of only spaces is
                // refused.
                if (TextUtils.isEmpty(evaluate_text.getText().toString().trim())) {
                    showToast("请填写举报原因");
                    break;
                }

                // At least one picture is required as evidence before anything is uploaded.
                if (piclist.size() == 0) {
                    showToast("请上传图片举报证明");
                    break;
                }

                List<String> photos = new ArrayList<>();
                for (MediaBean imagePath : piclist) {
                    photos.add(imagePath.getOriginalPath());
                }
                // The progress indicator stays up until the success or error consumer hides it.
                showProgress();
                //循环上传图片,获取存储路径,将所有存储地址拼接起来之后传给服务器
                compositeDisposable.add(Flowable.fromIterable(photos)
                        .flatMap(new Function<String, Publisher<String>>() {
                            @Override
                            public Publisher<String> apply(String path) throws Exception {
                                // Luban compresses the image synchronously; because of
                                // subscribeOn(io) below, this and the upload run off the main
                                // thread.
                                File imgfile = Luban.with(mContext).load(path).get().get(0);
                                // flatMap runs the uploads concurrently, so the file names reach
                                // toList in completion order, not selection order; three images
                                // finishing as b, a, c give "b,a,c".
                                return RestApi.getInstance()
                                        .uploadService()
                                        .uploadImage(RequestBody.create(MediaType.parse("multipart/form-data"), imgfile))
                                        .map(new Function<ResponseData<UploadBean>, String>() {
                                            @Override
                                            public String apply(ResponseData<UploadBean> uploadBeanResponseData) throws Exception {
                                                // Each upload is reduced to the stored file name the
                                                // server returned in data.filename.
                                                Log.d("返回图片地址", uploadBeanResponseData.data.filename);
                                                return uploadBeanResponseData.data.filename;
                                            }
                                        });
                            }
                        })
                        .toList()
                        .flatMapObservable(new Function<List<String>, ObservableSource<ResponseData<Object>>>() {
                            // Runs once toList has collected a name for every image; any failed
                            // compression or upload skips this and goes to the error consumer.
                            @Override
                            public ObservableSource<ResponseData<Object>> apply(List<String> pair) throws Exception {
                                // The reason is sent untrimmed, and the names are joined with
                                // commas into one string, e.g. ["x.jpg","y.jpg"] becomes
                                // "x.jpg,y.jpg".
                                return RestApi.getInstance()
                                        .torriTroService()
                                        .addShopReport(myorderno, myordershopid, "" + evaluate_text.getText().toString(), TextUtils.join(",", pair), type);
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<ResponseData<Object>>() {
                            @Override
                            public void accept(ResponseData<Object> objectResponseData) throws Exception {
                                hideProgress();
                                // Status 1 counts as success; any other status keeps the screen
                                // open and shows the server's info message so the user can retry.
                                if (objectResponseData.status == 1) {
                                    // RESULT_OK lets the launching screen know the report was
                                    // accepted.
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    showToast(objectResponseData.info);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Failures dismiss the progress indicator and show a message.
                                hideProgress();
                                showToast("提交失败，请重试");
                            }
                        }));
                break;
        }
    }

    /**
     * Supplies the layout the base activity inflates before initVoid runs.
     */
    @Override
    protected int mainLayout() {
        return R.layout.activity_order_complaint;
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);
        TitleView titleView = new TitleView(this, getResources().getString(R.string.order_to_refund));
        Intent intent = getIntent();
        // A String extra is Serializable, so this check passes whenever an order number string was
        // supplied; without it the screen closes at once.
        if (intent == null || intent.getSerializableExtra(KEY_ORDER_DETAIL) == null) {
            finish();
        } else {
            myorderno = intent.getStringExtra(KEY_ORDER_DETAIL);
            myordershopid = intent.getStringExtra(KEY_ORDER_SHOPID);
            myordername = intent.getStringExtra(KEY_ORDER_SHOPNAME);
            type = intent.getStringExtra(KEY_ORDER_TYPE);
            // The report title string replaces the one used above once valid extras are present.
            titleView = new TitleView(this, getResources().getString(R.string.order_detail_to_jubao));
            shop_name.setText(myordername);
            // The list is created before the adapter because the adapter and the gallery callback
            // share this same instance.
            piclist = new ArrayList<>();
            imgAdapter = new UploadImgAdapter(this, piclist);
            picGv.setAdapter(imgAdapter);
            picGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Only the position just past the last chosen image opens the gallery; with
                    // two images, only position 2 reacts and taps on 0 or 1 do nothing.
                    if (i == piclist.size()) {
                        RxGalleryFinal rxGalleryFinal = RxGalleryFinal
                                .with(OrderComplaintActivity.this)
                                .image()
                                .multiple();

                        // Passing the current list lets the gallery show earlier picks as already
                        // selected.
                        if (piclist != null && !piclist.isEmpty()) {
                            rxGalleryFinal.selected(piclist);
                        }
                        // maxSize(4) caps the whole selection, earlier picks included, at four
                        // images.
                        rxGalleryFinal.maxSize(4).imageLoader(ImageLoaderType.PICASSO)
                                .subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
                                    @Override
                                    protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                                        // The result holds the full new selection, so clearing
                                        // first replaces the list instead of appending duplicates
                                        // of preselected images.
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

        }

    }
}
