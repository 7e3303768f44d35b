/*
 * Lets the user write a text comment with a star rating and up to six photos, then submits it to
 * one of three comment endpoints. The endpoint depends on which identifier the activity was
 * started with: an order number selects the goods comment, otherwise a video number selects the
 * video comment, otherwise the service id is used. With no photos, the comment call is made
 * directly. With photos, each one is compressed, uploaded, and the returned filenames are joined
 * and attached. The photo list is shared with the grid adapter, and the rating comes from the
 * rating bar's listener, so both must be set up in initVoid before a submit.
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
import com.torritro.phonemall.view.MyRatingBar;
import com.torritro.phonemall.view.TitleView;

import io.reactivex.Flowable;
import io.reactivex.Observable;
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

public class OrderEvaluateActivity extends BaseActivity {

  /**
   * Views injected by ButterKnife once the layout is set; they are usable from initVoid on.
   */
  @BindView(R.id.order_evaluate_text) EditText evaluate_text;
  @BindView(R.id.confirm_btn) Button submit;
  @BindView(R.id.pic_gv) CustomGridView picGv;
  @BindView(R.id.rating_bar1) MyRatingBar ratingBar1;

  /**
   * Only one of order_no, video_no and serviceId is expected to be non-empty, and the precedence
   * in onClick is order_no, then video_no, then serviceId.
   */
  private String order_no;
  private String goods_id;
  private String serviceId;
  private String video_no;

  /**
   * The same list instance is handed to UploadImgAdapter, so it is cleared and refilled in place
   * rather than replaced, keeping the grid in sync.
   */
  private List<MediaBean> piclist;
  private UploadImgAdapter imgAdapter;
  /**
   * Stays 0 until the rating bar reports a change, so a submit without touching the bar sends
   * "0.0".
   */
  private float myratingCount;

  @OnClick(R.id.confirm_btn) public void onClick(View v) {
    switch (v.getId()) {
      case R.id.confirm_btn:
        // A blank or whitespace-only comment shows a toast and sends nothing; the check uses the
        // same trimmed text that is later sent.
        if (TextUtils.isEmpty(evaluate_text.getText().toString().trim())) {
          showToast("请输入评论内容");
        } else {
          // An empty list skips the compress-and-upload chain entirely and passes null, so no
          // picture field is sent.
          if (piclist.size() == 0) {
            showProgress();
            Observable<ResponseData<Object>> observable;
            if (!TextUtils.isEmpty(order_no)) {
              observable = getaddGoodsComment(null);
            } else if (!TextUtils.isEmpty(video_no)) {
              observable = getaddVideoComment(null);
            } else {
              observable = getaddServiceComment(null);
            }
            compositeDisposable.add(
                observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ResponseData<Object>>() {
                      @Override public void accept(ResponseData<Object> objectResponseData)
                          throws Exception {
                        hideProgress();
                        // Status 1 counts as success: the activity reports RESULT_OK to its caller
                        // and closes. Any other status only shows the server message and leaves
                        // the form open for another try.
                        if (objectResponseData.status == 1) {
                          showToast(objectResponseData.info);
                          setResult(RESULT_OK);
                          finish();
                        } else {
                          showToast(objectResponseData.info);
                        }
                      }
                    }, setThrowableConsumer("evaluate")));
          } else {
            // Only original file paths are collected, since compression and upload work from files
            // on disk.
            List<String> photos = new ArrayList<>();
            for (MediaBean mediaBean : piclist) {
              photos.add(mediaBean.getOriginalPath());
            }
            showProgress();
            compositeDisposable.add(Flowable.just(photos)
                //压缩后转File
                .map(new Function<List<String>, List<File>>() {
                  @Override public List<File> apply(List<String> strings) throws Exception {
                    // Luban compresses all the photos in one blocking call, which runs on the io
                    // scheduler set by subscribeOn further down.
                    return Luban.with(mContext).load(strings).get();
                  }
                }).flatMap(new Function<List<File>, Publisher<File>>() {
                  @Override public Publisher<File> apply(List<File> files) throws Exception {
                    // The compressed list is split into single files so each one becomes its own
                    // upload request.
                    return Flowable.fromArray(files.toArray(new File[files.size()]));
                  }
                }).flatMap(new Function<File, Publisher<String>>() {
                  // Each file is posted as a multipart/form-data body, and only the server's
                  // filename is kept from the response.
                  @Override public Publisher<String> apply(File s) throws Exception {
                    return RestApi.getInstance()
                        .uploadService()
                        .uploadImage(RequestBody.create(MediaType.parse("multipart/form-data"), s))
                        .map(new Function<ResponseData<UploadBean>, String>() {
                          @Override
                          public String apply(ResponseData<UploadBean> uploadBeanResponseData)
                              throws Exception {
                            Log.d("返回图片地址", uploadBeanResponseData.data.filename);
                            return uploadBeanResponseData.data.filename;
                          }
                        });
                  }
                }).toList().flatMapObservable(new Function<List<String>, ObservableSource<ResponseData<Object>>>() {
                  @Override public ObservableSource<ResponseData<Object>> apply(List<String> pair)
                      throws Exception {
                    // The endpoint is chosen with the same precedence as the no-photo branch, but
                    // now with the uploaded filenames.
                    if (!TextUtils.isEmpty(order_no)) {
                      return getaddGoodsComment(pair);
                    } else if (!TextUtils.isEmpty(video_no)) {
                      return getaddVideoComment(pair);
                    } else {
                      return getaddServiceComment(pair);
                    }
                  }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<Object>>() {
                  @Override public void accept(ResponseData<Object> objectResponseData)
                      throws Exception {
                    hideProgress();
                    if (objectResponseData.status == 1) {
                      showToast(objectResponseData.info);
                      setResult(RESULT_OK);
                      finish();
                    } else {
                      showToast(objectResponseData.info);
                    }
                  }
                }, new Consumer<Throwable>() {
                  // On any failure in compression, upload or comment, the error message is shown
                  // and the progress dialog is hidden so the user can retry.
                  @Override public void accept(Throwable throwable) throws Exception {
                    showToast(throwable.getMessage());
                    hideProgress();
                  }
                }));
          }
        }
        break;
    }
  }

  private Observable<ResponseData<Object>> getaddServiceComment(List<String> pair) {
    // The photos argument is null when there are none; otherwise filenames are comma-joined, for
    // example ["a.jpg","b.jpg"] becomes "a.jpg,b.jpg". A rating of 4 is sent as "4.0".
    return RestApi.getInstance()
        .torriTroService()
        .addServiceComment(serviceId, "" + evaluate_text.getText().toString().trim(),
            String.valueOf(myratingCount),
            pair == null || pair.isEmpty() ? null : TextUtils.join(",", pair));
  }

  private Observable<ResponseData<Object>> getaddVideoComment(List<String> pair) {
    return RestApi.getInstance()
        .torriTroService()
        .addVideoComment(video_no, "" + evaluate_text.getText().toString().trim(),
            String.valueOf(myratingCount),
            pair == null || pair.isEmpty() ? null : TextUtils.join(",", pair));
  }

  private Observable<ResponseData<Object>> getaddGoodsComment(List<String> pair) {
    // Unlike the other two calls, this one also sends goods_id and a fixed "0" argument before the
    // photos.
    return RestApi.getInstance()
        .torriTroService()
        .addGoodsComment(order_no, goods_id, "" + evaluate_text.getText().toString().trim(),
            String.valueOf(myratingCount), "0",
            pair == null || pair.isEmpty() ? null : TextUtils.join(",", pair));
  }

  @Override protected int mainLayout() {
    return R.layout.activity_order_evaluate;
  }

  @Override protected void getBundleExtras(Bundle extras) {
    super.getBundleExtras(extras);
    // serviceId comes from the bundle extras, while the other identifiers are read from the intent
    // in initVoid.
    serviceId = extras.getString("serviceId");
  }

  @Override protected void initVoid(Bundle savedInstanceState) {
    new TitleView(this, getResources().getString(R.string.order_evaluate_title));
    Intent intent = getIntent();
    // Without an intent there is no identifier to comment on, so the screen closes before wiring
    // up any views.
    if (intent == null) {
      finish();
      return;
    }
    order_no = intent.getStringExtra("order_no");
    goods_id = intent.getStringExtra("goods_id");
    video_no = intent.getStringExtra("video_no");
    piclist = new ArrayList<>();
    imgAdapter = new UploadImgAdapter(this, piclist);
    picGv.setAdapter(imgAdapter);
    picGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only a click on the position just past the last selected photo opens the gallery; clicks
        // on existing photos do nothing here.
        if (position == piclist.size()) {
          RxGalleryFinal rxGalleryFinal = RxGalleryFinal.with(OrderEvaluateActivity.this)
              .image()
              .multiple();
          // Passing the current selection preselects it in the gallery, so reopening edits the set
          // instead of starting over.
          if (piclist != null && !piclist.isEmpty()) {
            rxGalleryFinal.selected(piclist);
          }
          // The gallery limits the selection to 6 images.
          rxGalleryFinal.maxSize(6)
              .imageLoader(ImageLoaderType.PICASSO)
              .subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
                @Override protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent)
                    throws Exception {
                  // The returned selection replaces the old one rather than appending to it, which
                  // keeps the list within the gallery's limit.
                  piclist.clear();
                  piclist.addAll(imageMultipleResultEvent.getResult());
                  imgAdapter.notifyDataSetChanged();
                }

                @Override public void onComplete() {
                  super.onComplete();
                }
              })
              .openGallery();
        }
      }
    });
    ratingBar1.setOnRatingChangeListener(new MyRatingBar.OnRatingChangeListener() {
      @Override public void onRatingChange(float ratingCount) {
        // The submit button is enabled on the first rating change, and each change overwrites the
        // rating that will be sent.
        submit.setEnabled(true);
        myratingCount = ratingCount;
      }
    });
  }
}
