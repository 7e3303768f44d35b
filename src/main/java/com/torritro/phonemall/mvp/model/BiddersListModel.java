/*
 * Loads auction listings in two ways. getBiddersList fetches the listings between a start time and
 * an end time. On status 1 it passes a non-empty list to getList and any advertisement list to
 * adv; other statuses skip both calls. getList is the paged form, and its reply goes through the
 * shared refresh consumer of BaseRefreshModel.
 */
package com.torritro.phonemall.mvp.model;

import com.torritro.phonemall.bean.bidders.BiddersBean;
import com.torritro.phonemall.bean.net.DarenListData;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.mvp.IBaseRefreshView;
import com.torritro.phonemall.mvp.view.BiddersListView;
import com.torritro.phonemall.net.RestApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 拍卖列表
 */

public class BiddersListModel extends BaseRefreshModel {

    public BiddersListModel() {
    }
    public void getBiddersList(String auction_start_time, String auction_end_time,final BiddersListView view) {
        view.getcomDisposable().add(RestApi.getInstance().torriTroService()
                .getBiddersList(auction_start_time, auction_end_time)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<DarenListData<BiddersBean>>>() {
                    @Override
                    public void accept(ResponseData<DarenListData<BiddersBean>> homepageBeanResponseData) throws Exception {
                        if (homepageBeanResponseData.status == 1) {
                            // A null or empty list skips getList entirely, and the view then hears
                            // only about the page count.
                            if (homepageBeanResponseData.data.lists!=null && !homepageBeanResponseData.data.lists.isEmpty()){
                                view.getList(homepageBeanResponseData.data.lists);

                            }
                            if (homepageBeanResponseData.data.advlists!=null ){
                                view.adv(homepageBeanResponseData.data.advlists);

                            }

                        }
                        // Reached for any status other than 1, and after the status-1 branch. It
                        // passes 0 pages when data is null.
                        view.loadcomplete(homepageBeanResponseData.data != null ? homepageBeanResponseData.data.totalPages : 0);
                    }
                }, view.setThrowableConsumer("getBiddersListModel")));


    }

    @Override
    public void getList(String type, String lng, String lat, int page, IBaseRefreshView view) {
        view.getcomDisposable().add(RestApi.getInstance().torriTroService()
                .getMyVideoList(lng, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(setRefreshConsumer(page, view),view.setThrowableConsumer("getMyBiddersListModel")));
    }
}
