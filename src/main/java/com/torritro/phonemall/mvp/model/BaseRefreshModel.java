/*
 * Base for paged list models: subclasses start a request for one page, and setRefreshConsumer
 * turns the reply into view calls.
 */
package com.torritro.phonemall.mvp.model;

import com.torritro.phonemall.bean.net.ListData;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.mvp.IBaseRefreshView;

import io.reactivex.functions.Consumer;

public abstract class BaseRefreshModel<T> {

    public abstract <K extends  IBaseRefreshView> void getList( String type, String lng, String lat, int page, K view);
    /**
     * With status 1, the page's rows go to getList. Otherwise the info text is shown and loadFail
     * is called. After either branch, loadcomplete receives totalPages, or 0 when data is null;
     * for example, a refused reply with no data ends as loadcomplete(0).
     */
    public <K extends IBaseRefreshView> Consumer<ResponseData<ListData<T>>> setRefreshConsumer(final int page, final K view) {
        return new Consumer<ResponseData<ListData<T>>>() {
            @Override
            public void accept(ResponseData<ListData<T>> homepageBeanResponseData) throws Exception {
                if (homepageBeanResponseData.status == 1) {
                    view.getList(homepageBeanResponseData.data.lists);
                } else {
                    view.showToast(homepageBeanResponseData.info);
                    view.loadFail();
                }
                view.loadcomplete(homepageBeanResponseData.data != null ? homepageBeanResponseData.data.totalPages : 0);
            }
        };
    }
}
