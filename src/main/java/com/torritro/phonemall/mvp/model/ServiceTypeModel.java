/*
 * Loads the list of service categories from the server and passes it to a ServiceTypeView. The
 * request runs on the io scheduler and the result comes back on the Android main thread. The
 * subscription goes into the view's disposable container, so it can be released together with the
 * view.
 */
package com.torritro.phonemall.mvp.model;

import com.torritro.phonemall.bean.nearbyservice.ServiceTypeBean;
import com.torritro.phonemall.bean.net.ListData;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.mvp.IBaseModel;
import com.torritro.phonemall.mvp.view.ServiceTypeView;
import com.torritro.phonemall.net.RestApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
*
* 类描述：  服务类别model
*/
public class ServiceTypeModel implements IBaseModel {
    /**
     * Progress is hidden at the start of the consumer, so both the success case and the refused
     * case clear it. The error case is handled by the consumer from setThrowableConsumer, tagged
     * getservicetype.
     */
    public void getServiceType(final ServiceTypeView view) {
        view.showProgress();
        view.getcomDisposable().add(RestApi.getInstance().torriTroService()
                .getServiceTypes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<ListData<ServiceTypeBean>>>() {
                    @Override
                    public void accept(ResponseData<ListData<ServiceTypeBean>> listDataResponseData) throws Exception {
                        view.hideProgress();
                        if (listDataResponseData.status == 1) {
                            view.getServiceTypeSuccess(listDataResponseData.data.lists);
                        } else {
                            view.showToast(listDataResponseData.info);
                        }
                    }

                }, view.setThrowableConsumer("getservicetype")));
    }

}
