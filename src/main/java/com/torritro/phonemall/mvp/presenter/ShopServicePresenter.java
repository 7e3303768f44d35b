/*
 * Specializes the base refresh presenter for a shop service view and model. It adds a paged list
 * request by shop id that the model reports to the view.
 */
package com.torritro.phonemall.mvp.presenter;

import com.torritro.phonemall.mvp.model.ShopServiceModel;
import com.torritro.phonemall.mvp.view.ShopServiceView;

public class ShopServicePresenter extends BaseRefreshPresenter<ShopServiceModel, ShopServiceView> {

    public ShopServicePresenter(ShopServiceView refreshview, ShopServiceModel refreshmodel) {
        super(refreshview, refreshmodel);
    }

    public void getList(String shopId, int page) {
        refreshmodel.getList(shopId, page, refreshview);
    }

}
