/*
 * Loads the list of video categories for a DarenVideoView, showing a progress indicator while the
 * request is in flight.
 */
package com.torritro.phonemall.mvp.model;

import com.torritro.phonemall.bean.net.ListData;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.bean.video.VideoCategoryBean;
import com.torritro.phonemall.mvp.IBaseModel;
import com.torritro.phonemall.mvp.view.DarenVideoView;
import com.torritro.phonemall.net.RestApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class DarenVideoModel implements IBaseModel {
    public void getcategory(final DarenVideoView view){
        // Progress is shown before subscribing and is hidden first thing in the consumer, whatever
        // the status. On a failed status only a toast appears and getcategorysuccess is not
        // called.
        view.showProgress();
        // The request runs on the IO scheduler and its result reaches the view on the main thread;
        // the disposable is kept by the view.
        view.getcomDisposable().add(RestApi.getInstance().torriTroService().getVideoCategory().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseData<ListData<VideoCategoryBean>>>() {
            @Override
            public void accept(ResponseData<ListData<VideoCategoryBean>> listDataResponseData) throws Exception {
                view.hideProgress();
                if(listDataResponseData.status == 1){
                    view.getcategorysuccess(listDataResponseData.data.lists);
                }else {
                    view.showToast(listDataResponseData.info);
                }
            }
        },view.setThrowableConsumer("getcategory")));
    }
}
