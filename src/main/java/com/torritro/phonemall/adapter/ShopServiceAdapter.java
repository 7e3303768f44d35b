/*
 * Lists a merchant's service products, loading each image with Glide and showing title and price
 * as text.
 */
package com.torritro.phonemall.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torritro.phonemall.R;
import com.torritro.phonemall.bean.nearbyservice.ShopService;

import java.util.List;

/**
 * 商家服务商品列表
 */

public class ShopServiceAdapter extends BaseQuickAdapter<ShopService, BaseViewHolder> {
    public ShopServiceAdapter(@Nullable List<ShopService> data) {
        super(R.layout.layout_shop_service_item, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ShopService item) {
        // The load is tied to the adapter's context, and a new into() on a reused view replaces
        // that view's earlier request.
        Glide.with(mContext).load(item.image).into((ImageView) helper.getView(R.id.product_img));
        helper.setText(R.id.product_name_txt, item.title)
                .setText(R.id.product_price_txt, item.price);
    }
}
