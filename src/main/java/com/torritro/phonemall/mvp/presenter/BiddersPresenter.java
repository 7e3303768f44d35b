/*
 * Creates its own bidders model and forwards a request for bidders category data to it, passing
 * the view so the model delivers the result there.
 */
package com.torritro.phonemall.mvp.presenter;

import com.torritro.phonemall.mvp.model.BiddersModel;
import com.torritro.phonemall.mvp.view.BiddersView;

public class BiddersPresenter {

    private BiddersModel biddersModel;
    private BiddersView biddersView;

    public BiddersPresenter(BiddersView biddersView) {
        this.biddersView = biddersView;
        biddersModel = new BiddersModel();
    }

    public void getBiddersCategoryData() {
        biddersModel.getbidderscategory(biddersView);
    }
}
