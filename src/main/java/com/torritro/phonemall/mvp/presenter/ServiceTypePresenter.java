/*
 * Creates its own service type model and forwards a request for service types, which the model
 * reports to the view.
 */
package com.torritro.phonemall.mvp.presenter;

import com.torritro.phonemall.mvp.model.ServiceTypeModel;
import com.torritro.phonemall.mvp.view.ServiceTypeView;

public class ServiceTypePresenter {

    ServiceTypeView view;
    ServiceTypeModel model;

    public ServiceTypePresenter(ServiceTypeView view) {
        this.view = view;
        model = new ServiceTypeModel();
    }

    public void getServiceType() {
        model.getServiceType(view);
    }

}
