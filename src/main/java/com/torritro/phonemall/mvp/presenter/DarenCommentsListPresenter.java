/*
 * Holds a comment model and view supplied by the caller and forwards a paged comment list request,
 * keyed by an integer type and an id, to the model's getMyList, which reports to the view.
 */
package com.torritro.phonemall.mvp.presenter;

import com.torritro.phonemall.mvp.model.DarenCommentModel;
import com.torritro.phonemall.mvp.view.CommentsIBaseRefreshView;

public class DarenCommentsListPresenter<V extends DarenCommentModel, K extends CommentsIBaseRefreshView> {
    protected V refreshmodel;
    protected K refreshview;

    public DarenCommentsListPresenter(K refreshview, V refreshmodel) {
        this.refreshview = refreshview;
        this.refreshmodel = refreshmodel;
    }

    public void getList(int type, String id, int page) {
        refreshmodel.getMyList(type, id, page, refreshview);
    }
}
