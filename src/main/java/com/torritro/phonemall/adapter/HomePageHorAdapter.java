/*
 * Binds a product to a card in the home page's horizontal list, showing only its uncropped image
 * and its name and price as given.
 */
package com.torritro.phonemall.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torritro.phonemall.R;
import com.torritro.phonemall.bean.homepage.ProductBean;

import java.util.List;

public class HomePageHorAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {

    public HomePageHorAdapter(@Nullable List<ProductBean> data) {
        super(R.layout.layout_homepage_horiz_recy_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductBean item) {
        Glide.with(mContext)
                .load(item.image)
                .into((ImageView) helper.getView(R.id.product_img));
        // Unlike the vertical list, these cards show no shop logo, shop name or distance.
        helper.setText(R.id.product_name_txt, item.goodsName).setText(R.id.product_price_txt, item.price);
    }
}
