/*
 * Holds a model and view supplied by the caller and offers two paged video list requests with
 * identical arguments. getVideoList calls the model's getVideoList, while getMyVideoList calls the
 * model's getList.
 */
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

    public void getVideoList(String keyword, String typeId, String lat, int page) {
        refreshmodel.getVideoList(keyword, typeId, lat, page, refreshview);
    }

    /**
     * The arguments are passed in the same positions as getVideoList, and only the model method
     * called differs.
     */
    public void getMyVideoList(String keyword, String typeId, String lat, int page) {
        refreshmodel.getList(keyword, typeId, lat, page, refreshview);
    }
}
