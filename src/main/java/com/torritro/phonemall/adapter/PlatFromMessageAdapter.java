/*
 * Shows platform messages in a list, writing each bean's time and intro into the platform message
 * item layout.
 */
package com.torritro.phonemall.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torritro.phonemall.R;
import com.torritro.phonemall.bean.PlatFromMessageBean;

import java.util.List;

/**
 * 平台消息
 */

public class PlatFromMessageAdapter extends BaseQuickAdapter<PlatFromMessageBean, BaseViewHolder> {
    /**
     * The row layout is fixed here, so callers supply only the message list, which may be null.
     */
    public PlatFromMessageAdapter(@Nullable List<PlatFromMessageBean> data) {
        super(R.layout.layout_platform_message_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlatFromMessageBean item) {
        helper.setText(R.id.platform_message_time_txt, item.time)
                .setText(R.id.platform_message_detail, item.intro);
    }
}
