/*
 * Adds or edits a short video entry and uploads its cover images, reporting to an
 * UploadMyvideoView. addMy and updataMy send the entry fields title, type_id, price, videourl and
 * image to the service. The cover upload compresses images with Luban and posts each file
 * separately, as UploadFileModel.uploadImg does, but reports through uploadImgSuccess. Every
 * request runs on the io scheduler and answers on the main thread, with status 1 meaning success.
 */
package com.torritro.phonemall.mvp.model;

import com.torritro.phonemall.bean.UploadBean;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.mvp.view.UploadMyvideoView;
import com.torritro.phonemall.net.RestApi;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.reactivestreams.Publisher;

import top.zibin.luban.Luban;

public class UploadVideoModel extends UploadFileModel{

    /**
     * 添加短视频
     */
    public void addMy(String title, String type_id, String price, String videourl, String image, final UploadMyvideoView view) {
        // The fields go to addVideo in the given order. The reply's data is not read; only status
        // and info are.
        view.showProgress();
        view.getcomDisposable().add(RestApi.getInstance().torriTroService()
                .addVideo(title,type_id,price,videourl, image)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<Object>>() {
                    @Override
                    public void accept(ResponseData<Object> objectResponseData) throws Exception {
                        view.hideProgress();
                        // Both add and edit report success through the same uploadVideoSuccess
                        // callback, so the call alone does not tell the view which one finished.
                        if (objectResponseData.status == 1) {
                            view.uploadVideoSuccess();
                        } else {
                            view.showToast(objectResponseData.info);
                        }
                    }
                }, view.setThrowableConsumer("addMyVideo")));
    }



    /**
     * 修改短视频
     */
    public void updataMy(String id,String title, String type_id, String price, String videourl, String image, final UploadMyvideoView view) {
        view.showProgress();
        // Differs from addMy only by the leading id passed to updateVideo. Errors are tagged
        // updateMyVideo, the same tag the inherited uploadVideo uses.
        view.getcomDisposable().add(RestApi.getInstance().torriTroService()
                .updateVideo(id,title,type_id,price,videourl,image)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<Object>>() {
                    @Override
                    public void accept(ResponseData<Object> objectResponseData) throws Exception {
                        view.hideProgress();
                        if (objectResponseData.status == 1) {
                            view.uploadVideoSuccess();
                        } else {
                            view.showToast(objectResponseData.info);
                        }
                    }
                }, view.setThrowableConsumer("updateMyVideo")));
    }

    /**
     * 上传视频封面
     */
    public void uploadVideoImg(final UploadMyvideoView view, String... imgs) {
        // Progress shows once and is hidden on each upload reply, so with several covers it
        // disappears after the first reply.
        view.showProgress();
        view.getcomDisposable().add(Flowable.just(Arrays.asList(imgs))
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(List<String> strings) throws Exception {
                        // Compression happens on the io thread because subscribeOn covers all
                        // upstream operators.
                        return Luban.with(view.getCurrentContext()).load(strings).get();
                    }
                })
                .flatMap(new Function<List<File>, Publisher<File>>() {
                    @Override
                    public Publisher<File> apply(List<File> files) throws Exception {
                        return Flowable.fromArray(files.toArray(new File[files.size()]));
                    }
                })
                .flatMap(new Function<File, Publisher<ResponseData<UploadBean>>>() {
                    @Override
                    public Publisher<ResponseData<UploadBean>> apply(File file) throws Exception {
                        // Each compressed cover is posted separately, and flatMap lets the replies
                        // come back in any order.
                        return RestApi.getInstance().uploadService()
                                .uploadImage(RequestBody.create(MediaType.parse("multipart/form-data"), file));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<UploadBean>>() {
                    @Override
                    public void accept(ResponseData<UploadBean> objectResponseData) throws Exception {
                        view.hideProgress();
                        // uploadImgSuccess fires once per accepted file, and a refused file shows
                        // info while the others continue. The error tag updateMy matches the one
                        // uploadImg uses.
                        if (objectResponseData.status == 1) {
                            view.uploadImgSuccess(objectResponseData.data);
                        } else {
                            view.showToast(objectResponseData.info);
                        }
                    }
                }, view.setThrowableConsumer("updateMy")));
    }

}
