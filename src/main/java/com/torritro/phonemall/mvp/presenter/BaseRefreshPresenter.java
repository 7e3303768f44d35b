/*
 * Generic base that holds a refresh model and view supplied by the caller. It forwards a keyword,
 * longitude, latitude and page list request to the model, which reports to the view; subclasses
 * add their own getList overloads.
 */
package com.torritro.phonemall.mvp.presenter;

import com.torritro.phonemall.mvp.IBaseRefreshView;
import com.torritro.phonemall.mvp.model.BaseRefreshModel;

public class BaseRefreshPresenter<V extends BaseRefreshModel, K extends IBaseRefreshView> {
    protected V refreshmodel;
    protected K refreshview;

    public BaseRefreshPresenter(K refreshview, V refreshmodel) {
        this.refreshview = refreshview;
        this.refreshmodel = refreshmodel;
    }

    public void getList(String keyword, String lng, String lat, int page) {
        refreshmodel.getList(keyword, lng, lat, page, refreshview);
    }

}
