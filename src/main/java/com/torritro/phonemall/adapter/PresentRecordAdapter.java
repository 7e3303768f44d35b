/*
 * Lists gift records, putting each PresentBean's result text, time and amount into the present
 * item layout. RechargeRecordAdapter uses the same layout.
 */
package com.torritro.phonemall.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torritro.phonemall.R;
import com.torritro.phonemall.bean.wallet.PresentBean;

import java.util.List;

/**
 * 赠送记录
 */

public class PresentRecordAdapter extends BaseQuickAdapter<PresentBean, BaseViewHolder> {

    public PresentRecordAdapter(@Nullable List<PresentBean> data) {
        super(R.layout.layout_present_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PresentBean item) {
        // amount is shown as given; no formatting is applied here.
        helper.setText(R.id.recharge_balance_txt, item.resultInfo)
                .setText(R.id.recharge_balance_time_txt, item.time)
                .setText(R.id.money_txt, item.amount);

    }
}
