package com.torritro.phonemall.mvp.presenter;

import com.torritro.phonemall.mvp.model.DarenCatagroyModel;
import com.torritro.phonemall.mvp.view.DarenIBaseRefreshView;

public class DarenVideoListPresenter<V extends DarenCatagroyModel, K extends DarenIBaseRefreshView> {
    protected V refreshmodel;
    protected K refreshview;

    public DarenVideoListPresenter(K refreshview, V refreshmodel) {
        this.refreshview = refreshview;
        this.refreshmodel = refreshmodel;
    }

    /**
     * Despite its name, this calls the model's getMyList.
     */
    public void getList(String keyword, String lng, String lat, int page) {
        refreshmodel.getMyList(keyword, lng, lat, page, refreshview);
    }

    /**
     * This one calls the model's getList, so the two names are crossed between presenter and
     * model.
     */
    public void getMyList(String keyword, String lng, String lat, int page) {
        refreshmodel.getList(keyword, lng, lat, page, refreshview);
    }
}
