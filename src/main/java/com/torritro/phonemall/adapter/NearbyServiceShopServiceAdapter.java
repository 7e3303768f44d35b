/*
 * Binds each service of a shop to an image, title and price cell in that shop's horizontal service
 * strip. Tapping a cell opens ShopServiceDetailActivity and passes the service's id under the key
 * "service_id".
 */
package com.torritro.phonemall.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.nearbyservice.ShopServiceDetailActivity;
import com.torritro.phonemall.bean.nearbyservice.ShopService;

import java.util.List;

public class NearbyServiceShopServiceAdapter extends BaseQuickAdapter<ShopService, BaseViewHolder> {
    public NearbyServiceShopServiceAdapter(@Nullable List<ShopService> data) {
        super(R.layout.layout_homepage_horiz_recy_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopService item) {
        Glide.with(mContext).load(item.image).into((ImageView) helper.getView(R.id.product_img));
        // The price is shown as the raw text from the bean, with no currency sign or formatting
        // added.
        helper.setText(R.id.product_name_txt, item.title)
                .setText(R.id.product_price_txt,  item.price);

        // The listener is set again on every bind and captures this item, so a recycled cell
        // always opens the service it currently shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("service_id",item.id);
                mContext.startActivity(new Intent(mContext, ShopServiceDetailActivity.class).putExtras(bundle));
            }
        });
    }
}
