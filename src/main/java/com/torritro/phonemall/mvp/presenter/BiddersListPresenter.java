/*
 * Holds a bidders list model and view supplied by the caller. It forwards a request for the
 * bidders list between an auction start time and end time to the model's getBiddersList, which
 * reports results to the view.
 */
package com.torritro.phonemall.mvp.presenter;

import com.torritro.phonemall.mvp.model.BiddersListModel;
import com.torritro.phonemall.mvp.view.BiddersListView;

public class BiddersListPresenter<V extends BiddersListModel, K extends BiddersListView> {
    protected V refreshmodel;
    protected K refreshview;

    public BiddersListPresenter(K refreshview, V refreshmodel) {
        this.refreshview = refreshview;
        this.refreshmodel = refreshmodel;
    }

    public void getList(String auction_start_time, String auction_end_time) {
        refreshmodel.getBiddersList(auction_start_time, auction_end_time, refreshview);
    }
}
