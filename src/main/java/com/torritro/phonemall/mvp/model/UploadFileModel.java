/*
 * Uploads local files to the upload service, one request per file. Paths are wrapped into a list
 * and mapped to File objects, with images compressed first by Luban. flatMap then splits them into
 * single files, and each file is posted as a multipart/form-data body. The whole chain runs on the
 * io scheduler, each upload response is delivered on the main thread to the UploadImgView, and the
 * view's disposables own the subscription.
 */
package com.torritro.phonemall.mvp.model;

import com.torritro.phonemall.bean.UploadBean;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.bean.video.UploadVideo;
import com.torritro.phonemall.mvp.IBaseModel;
import com.torritro.phonemall.mvp.view.UploadImgView;
import com.torritro.phonemall.net.RestApi;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.reactivestreams.Publisher;

import top.zibin.luban.Luban;

/**
* 类描述：上传文件model
*/
public class UploadFileModel implements IBaseModel {

    /**
     * 上传多张图片
     *
     * @param imgs 图片路径
     */
    public void uploadImg(final UploadImgView view, String... imgs) {
        // Progress is shown once but hidden on every response. With three images it disappears
        // after the first reply while two uploads may still be running.
        view.showProgress();
        view.getcomDisposable().add(Flowable.just(Arrays.asList(imgs))
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(List<String> strings) throws Exception {
                        // Luban's get() compresses synchronously and returns the compressed files.
                        // It runs on the io thread because subscribeOn applies to the whole
                        // upstream chain.
                        return Luban.with(view.getCurrentContext()).load(strings).get();
                    }
                })
                .flatMap(new Function<List<File>, Publisher<File>>() {
                    @Override
                    public Publisher<File> apply(List<File> files) throws Exception {
                        // Each file becomes its own item. An empty list emits nothing, so no
                        // upload starts and no callback reaches the view.
                        return Flowable.fromArray(files.toArray(new File[files.size()]));
                    }
                })
                .flatMap(new Function<File, Publisher<ResponseData<UploadBean>>>() {
                    @Override
                    public Publisher<ResponseData<UploadBean>> apply(File file) throws Exception {
                        // flatMap subscribes to the uploads concurrently, so responses can arrive
                        // in a different order than the input paths.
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
                        // uploadSuccess runs once per accepted file, while a refused file only
                        // shows info and the other files carry on. A thrown error ends the chain
                        // and disposes the remaining uploads.
                        if (objectResponseData.status == 1) {
                            view.uploadSuccess(objectResponseData.data);
                        } else {
                            view.showToast(objectResponseData.info);
                        }
                    }
                }, view.setThrowableConsumer("updateMy")));
    }

    /**
     * Uses the same per-file upload pipeline as uploadImg, but the files go uncompressed to
     * uploadVideo, and errors are tagged updateMyVideo.
     */
    public void uploadVideo(final UploadImgView view, String... imgs) {
        view.showProgress();
        view.getcomDisposable().add(Flowable.just(Arrays.asList(imgs))
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(List<String> strings) throws Exception {
                        // Each path becomes a File exactly as given, one for one, with no
                        // compression step.
                        List<File> Files =new ArrayList<>();
                        for(int i=0;i<strings.size();i++) {
                            File file = new File(strings.get(i));
                            Files.add(file);
                        }

                        return Files;
                    }
                })
                .flatMap(new Function<List<File>, Publisher<File>>() {
                    @Override
                    public Publisher<File> apply(List<File> files) throws Exception {
                        return Flowable.fromArray(files.toArray(new File[files.size()]));
                    }
                })
                .flatMap(new Function<File, Publisher<ResponseData<UploadVideo>>>() {
                    @Override
                    public Publisher<ResponseData<UploadVideo>> apply(File file) throws Exception {
                        return RestApi.getInstance().uploadService()
                                .uploadVideo(RequestBody.create(MediaType.parse("multipart/form-data"), file));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<UploadVideo>>() {
                    @Override
                    public void accept(ResponseData<UploadVideo> objectResponseData) throws Exception {
                        view.hideProgress();
                        if (objectResponseData.status == 1) {
                            // Only the info field of the returned UploadVideo is passed on,
                            // whereas uploadImg passes the whole bean.
                            view.uploadSuccess(objectResponseData.data.info);
                        } else {
                            view.showToast(objectResponseData.info);
                        }
                    }
                }, view.setThrowableConsumer("updateMyVideo")));
    }

}
