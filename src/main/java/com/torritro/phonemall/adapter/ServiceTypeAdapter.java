/*
 * Adapter for service-type beans bound to the bidders item layout. convert sets no view content,
 * so each row shows the layout as inflated.
 */
package com.torritro.phonemall.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torritro.phonemall.R;
import com.torritro.phonemall.bean.nearbyservice.ServiceTypeBean;

import java.util.List;

/**
 * 服务分组
 */

public class ServiceTypeAdapter extends BaseQuickAdapter<ServiceTypeBean, BaseViewHolder> {
    public ServiceTypeAdapter(@Nullable List data) {
        super(R.layout.fragment_bidders_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceTypeBean item) {

    }
}
