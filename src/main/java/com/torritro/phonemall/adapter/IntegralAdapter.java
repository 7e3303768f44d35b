/*
 * Binds one points record to a row, showing its remark, its time and a signed, colored amount.
 */
package com.torritro.phonemall.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torritro.phonemall.R;
import com.torritro.phonemall.bean.IntegralBean;

import java.util.List;

public class IntegralAdapter extends BaseQuickAdapter<IntegralBean, BaseViewHolder> {

    public IntegralAdapter(@Nullable List<IntegralBean> data) {
        super(R.layout.layout_present_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralBean item) {
        // type "0" marks a gain, so amount "20" is shown as "+ 20" in color_ff1c1c. Any other
        // type, null included, is shown as "- 20" in color_1556d4.
        helper.setText(R.id.recharge_balance_txt, item.remark).setText(R.id.recharge_balance_time_txt, item.time)
                .setText(R.id.money_txt, TextUtils.equals(item.type, "0") ? "+ " + item.amount : "- " + item.amount)
                .setTextColor(R.id.money_txt, ContextCompat.getColor(mContext, TextUtils.equals(item.type, "0") ? R.color.color_ff1c1c : R.color.color_1556d4));
    }
}
