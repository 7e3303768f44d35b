/*
 * Loads paged video lists for the refreshable list screens. Each request runs on the IO scheduler
 * and delivers its result on the Android main thread. The subscription is added to the view's
 * composite disposable, so it ends with the view's other work. getVideoList reads the response
 * itself and drives a DarenIBaseRefreshView, while getList hands the response to the inherited
 * setRefreshConsumer.
 */
package com.torritro.phonemall.mvp.model;

import com.torritro.phonemall.bean.VideoBean;
import com.torritro.phonemall.bean.net.DarenListData;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.mvp.IBaseRefreshView;
import com.torritro.phonemall.mvp.view.DarenIBaseRefreshView;
import com.torritro.phonemall.net.RestApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class DarenCatagroyModel extends BaseRefreshModel {

    public void getVideoList(final String keyword, final String typeId, final String noteclass, final int p, final DarenIBaseRefreshView view){
        view.getcomDisposable().add(RestApi.getInstance().torriTroService().getVideoList(p,typeId,keyword)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseData<DarenListData<VideoBean>>>() {
                    @Override
                    public void accept(ResponseData<DarenListData<VideoBean>> homepageBeanResponseData) throws Exception {
                        // Status 1 counts as success; any other status shows the server's info
                        // text and calls loadFail.
                        if(homepageBeanResponseData.status == 1){
                            // A missing or empty list is not passed to getList, but advlists is
                            // still forwarded when present, even if this page has no videos.
                            if(homepageBeanResponseData.data.lists!=null&&!homepageBeanResponseData.data.lists.isEmpty()){
                                view.getList(homepageBeanResponseData.data.lists);
                            }
                            if(homepageBeanResponseData.data.advlists!=null){
                                view.adv(homepageBeanResponseData.data.advlists);
                            }
                        }else {
                            view.showToast(homepageBeanResponseData.info);
                            view.loadFail();
                        }
                        // Runs after either branch so the view can end its loading state;
                        // totalPages falls back to 0 when data is null.
                        view.loadcomplete(homepageBeanResponseData.data!=null?homepageBeanResponseData.data.totalPages:0);
                    }
                },view.setThrowableConsumer("getVideoListModel")));
    }

    @Override
    public void getList(String keyword, String typeId, String lat, int p, IBaseRefreshView view) {
        // The inherited refresh path calls getMyVideoList with only typeId and the page, and
        // setRefreshConsumer handles the response.
        view.getcomDisposable().add(RestApi.getInstance().torriTroService().getMyVideoList(typeId,p)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(setRefreshConsumer(p,view),view.setThrowableConsumer("getMyVideoListModel")));
    }
}
