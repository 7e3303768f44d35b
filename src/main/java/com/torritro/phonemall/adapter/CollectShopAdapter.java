/*
 * Binds a favourited shop to a list row: its circle-cropped logo, its name and address, and three
 * badges shown only when their flags equal "1". The delete area is registered as a child click for
 * the base adapter's listener.
 */
package com.torritro.phonemall.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torritro.phonemall.R;
import com.torritro.phonemall.bean.mine.collect.CollectShopBean;

import java.util.List;

public class CollectShopAdapter extends BaseQuickAdapter<CollectShopBean, BaseViewHolder> {

    public CollectShopAdapter(@Nullable List<CollectShopBean> data) {
        super(R.layout.layout_collect_shop_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectShopBean item) {
        Glide.with(mContext)
                .load(item.shopLogo)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into((ImageView) helper.getView(R.id.shop_img));
        // A null flag compares unequal to "1" in TextUtils.equals, so that badge is hidden rather
        // than causing an error.
        helper.setText(R.id.shop_name_txt, item.shopName)
                .setGone(R.id.you_img, TextUtils.equals(item.preferred, "1"))
                .setGone(R.id.bao_img, TextUtils.equals(item.guarantee, "1"))
                .setGone(R.id.qi_img, TextUtils.equals(item.enterprise, "1"))
                .setText(R.id.shop_address_txt, item.address)
                .addOnClickListener(R.id.delete_llt);
        // Only the last row loses its divider; for example, with 3 shops only position 2 is set to
        // GONE.
        helper.getView(R.id.shop_item_diveler).setVisibility(helper.getLayoutPosition() == getData().size() - 1 ? View.GONE : View.VISIBLE);
    }
}
