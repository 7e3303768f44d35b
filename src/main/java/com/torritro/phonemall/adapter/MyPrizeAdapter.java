/*
 * Binds each prize record to one row of a quick-adapter list, showing when it happened, the prize
 * name and a label saying whether a prize was won.
 */
package com.torritro.phonemall.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torritro.phonemall.R;
import com.torritro.phonemall.bean.MyPrizeBean;

import java.util.List;

public class MyPrizeAdapter extends BaseQuickAdapter<MyPrizeBean, BaseViewHolder> {

    public MyPrizeAdapter(@Nullable List<MyPrizeBean> data) {
        super(R.layout.layout_my_prize_rec_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPrizeBean item) {
        // Only the exact string "0" picks the no-prize text. Any other value, including null,
        // shows the has-prize text.
        helper.setText(R.id.prize_time_tv, item.time)
                .setText(R.id.is_award_tv, TextUtils.equals("0", item.isAward) ? R.string.do_not_have_prize : R.string.has_prize)
                .setText(R.id.prize_name_tv, item.prizeName);
    }
}
