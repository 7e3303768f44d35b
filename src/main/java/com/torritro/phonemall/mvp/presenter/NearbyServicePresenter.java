/*
 * Specializes the base refresh presenter for a nearby service model. It adds a list request
 * filtered by shop, type, city, area, nearby, keyword and coordinates, plus a page, which the
 * model reports to the view.
 */
package com.torritro.phonemall.mvp.presenter;

import com.torritro.phonemall.mvp.IBaseRefreshView;
import com.torritro.phonemall.mvp.model.NearbyServiceModel;

public class NearbyServicePresenter extends BaseRefreshPresenter<NearbyServiceModel,IBaseRefreshView> {

    public NearbyServicePresenter(IBaseRefreshView refreshview, NearbyServiceModel refreshmodel) {
        super(refreshview, refreshmodel);
    }

    /**
     * This overload sits beside the inherited four-argument getList rather than replacing it.
     */
    public void getList(String shopId,String typeId,String cityId,String areaId,String nearby,String keyword,String lng,String lat,int p){
        refreshmodel.getList(shopId,typeId,cityId,areaId,nearby,keyword,lng,lat,p,refreshview);
    }
}
