/*
 * Binds a product to a row of the home page's vertical list. Glide loads the product image as is
 * and the shop logo cropped to a circle. The shop name, product name, price and distance are then
 * set as text exactly as the bean holds them.
 */
package com.torritro.phonemall.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torritro.phonemall.R;
import com.torritro.phonemall.bean.homepage.ProductBean;

import java.util.List;

public class HomePageAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {

    public HomePageAdapter(@Nullable List<ProductBean> data) {
        super(R.layout.layout_homepage_ver_recy_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductBean item) {
        Glide.with(mContext)
                .load(item.image)
                .into((ImageView) helper.getView(R.id.product_img));
        Glide.with(mContext)
                .load(item.shopLogo)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into((ImageView) helper.getView(R.id.shop_icon_img));
        // All four values are plain strings from the bean; no currency sign or unit is added here.
        helper.setText(R.id.shop_name_txt, item.shopName).setText(R.id.product_intro_txt, item.goodsName)
                .setText(R.id.price_txt, item.price)
                .setText(R.id.distance_txt, item.distance);
    }
}
