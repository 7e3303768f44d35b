/*
 * Fetches the auction categories. getbidderscategory shows the view's progress, sends the request
 * on an io thread and handles the reply on the main thread. With status 1 the category list goes
 * to getbidderscategorysuccess; otherwise the server's info text is shown as a toast. Errors go to
 * the view's throwable consumer under the tag getbidderscategory, and the subscription is kept in
 * the view's disposable container.
 */
package com.torritro.phonemall.mvp.model;

import com.torritro.phonemall.bean.bidders.BiddersCategoryBean;
import com.torritro.phonemall.bean.net.ListData;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.mvp.IBaseModel;
import com.torritro.phonemall.mvp.view.BiddersView;
import com.torritro.phonemall.net.RestApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 拍卖
 */

public class BiddersModel implements IBaseModel{

    public BiddersModel() {
    }
    public void getbidderscategory(final BiddersView  view) {
        view.showProgress();
        view.getcomDisposable().add(RestApi.getInstance().torriTroService().getBiddersCategory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<ListData<BiddersCategoryBean>>>() {
                    @Override
                    public void accept(ResponseData<ListData<BiddersCategoryBean>> listDataResponseData) throws Exception {
                        // Hidden before the status is checked, so the progress ends for both
                        // outcomes.
                        view.hideProgress();
                        if (listDataResponseData.status == 1) {
                            view.getbidderscategorysuccess(listDataResponseData.data.lists);
                        } else {
                            view.showToast(listDataResponseData.info);
                        }
                    }
                }, view.setThrowableConsumer("getbidderscategory")));
    }


}
