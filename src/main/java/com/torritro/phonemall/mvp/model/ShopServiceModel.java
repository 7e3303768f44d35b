/*
 * Fetches one page of a shop's services and hands it to a ShopServiceView together with the shop's
 * own details. getList(shopId, p, view) runs the request off the main thread and subscribes the
 * consumer built by setRefreshConsumer. That consumer fills the list, reports the shop, and ends
 * each response with loadcomplete so the view can manage paging.
 */
package com.torritro.phonemall.mvp.model;

import com.torritro.phonemall.bean.nearbyservice.ShopService;
import com.torritro.phonemall.bean.net.ListData;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.mvp.IBaseRefreshView;
import com.torritro.phonemall.mvp.view.ShopServiceView;
import com.torritro.phonemall.net.RestApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
*
* 类描述：  店铺服务列表model
*/
public class ShopServiceModel extends BaseRefreshModel<ShopService> {
    @Override
    public void getList(String keyword, String lng, String lat, int p, IBaseRefreshView view) {

    }

    /**
     * p is sent to getShopServices as the page index, and errors are tagged searchShop.
     */
    public void getList(String shopId, int p, final ShopServiceView view) {
        view.getcomDisposable().add(RestApi.getInstance().torriTroService()
                .getShopServices(shopId, p)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(setRefreshConsumer(p, view), view.setThrowableConsumer("searchShop")));
    }

    public Consumer<ResponseData<ListData<ShopService>>> setRefreshConsumer(final int p, final ShopServiceView view) {
        return new Consumer<ResponseData<ListData<ShopService>>>() {

            @Override
            public void accept(ResponseData<ListData<ShopService>> homepageBeanResponseData) throws Exception {
                if (homepageBeanResponseData.status == 1) {
                    // A null or empty page skips getList, so the view keeps its current items, but
                    // the shop details are still passed on.
                    if (homepageBeanResponseData.data.lists != null && !homepageBeanResponseData.data.lists.isEmpty()) {
                        view.getList(homepageBeanResponseData.data.lists);
                    }

                    view.getShop(homepageBeanResponseData.data.shopBean);
                } else {
                    view.showToast(homepageBeanResponseData.info);
                    view.loadFail();
                }
                // Runs after both the success and the refused branch. totalPages falls back to 0
                // when data is null.
                view.loadcomplete(homepageBeanResponseData.data != null ? homepageBeanResponseData.data.totalPages : 0);
            }
        };
    }
}
