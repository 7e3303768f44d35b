/*
 * Creates its own query pay model and forwards requests to it with the view. It can ask for query
 * prices for an integer type, and it can pay a query order for a number and type by Alipay,
 * balance or WeChat.
 */
package com.torritro.phonemall.mvp.presenter;

import com.torritro.phonemall.mvp.model.QueryPayModel;
import com.torritro.phonemall.mvp.view.QueryPayView;

public class QueryPayPresenter {
    private QueryPayView view;
    private QueryPayModel model;

    public QueryPayPresenter(QueryPayView view) {
        this.view = view;
        model = new QueryPayModel();
    }

    public void getQueryPrices(int type) {
        model.getQueryPrices(type, view);
    }

    public void aliPay(String number, int type) {
        model.queryOrderAlipayPay(number, type, view);
    }


    public void balancePay(String number, int type) {
        model.queryOrderBalance(number, type, view);
    }

    public void wechatPay(String number, int type) {
        model.queryOrderWechatPay(number, type, view);
    }

}
