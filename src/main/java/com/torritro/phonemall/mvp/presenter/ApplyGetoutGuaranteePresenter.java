/*
 * Forwards guarantee requests from a view to a model the presenter creates itself. One request
 * fetches the guarantee and the other applies for a guarantee refund by order number, and both
 * pass the same view so the model can report back.
 */
package com.torritro.phonemall.mvp.presenter;

import com.torritro.phonemall.mvp.model.ApplyGetoutGuaranteeModel;
import com.torritro.phonemall.mvp.view.ApplyGetoutGuaranteeView;

public class ApplyGetoutGuaranteePresenter {

    private ApplyGetoutGuaranteeView view;
    private ApplyGetoutGuaranteeModel model;

    public ApplyGetoutGuaranteePresenter(ApplyGetoutGuaranteeView view) {
        this.view = view;
        model = new ApplyGetoutGuaranteeModel();
    }

    public void getGuarantee() {
        model.getGuarantee(view);
    }

    public void applyRefundGuanrantee(String orderNo) {
        model.applyRefundGuanrantee(orderNo, view);
    }
}
