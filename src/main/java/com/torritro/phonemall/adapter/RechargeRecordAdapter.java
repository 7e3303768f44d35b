/*
 * Lists recharge records in the same row layout as gift records, mapping order number, payment
 * time and order amount onto the result, time and money text views.
 */
package com.torritro.phonemall.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torritro.phonemall.R;
import com.torritro.phonemall.bean.wallet.RechargeBean;

import java.util.List;

/**
 * 充值记录
 */

public class RechargeRecordAdapter extends BaseQuickAdapter<RechargeBean, BaseViewHolder> {

    public RechargeRecordAdapter(@Nullable List<RechargeBean> data) {
        super(R.layout.layout_present_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeBean item) {
        // order_no fills the view whose id is named for balance text, because the layout is shared
        // with gift records.
        helper.setText(R.id.recharge_balance_txt, item.order_no)
                .setText(R.id.recharge_balance_time_txt, item.pay_time)
                .setText(R.id.money_txt, item.order_amount);
    }
}
