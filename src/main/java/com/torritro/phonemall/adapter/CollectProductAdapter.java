/*
 * Binds a favourited product to a list row. The product image and the circle-cropped shop logo are
 * loaded with Glide, and the preferred, guarantee and enterprise badges show according to their
 * flags. The product name, price and distance are set as given. A click on the delete area goes to
 * the base adapter's child-click listener.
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
import com.torritro.phonemall.bean.mine.collect.CollectProductBean;

import java.util.List;

public class CollectProductAdapter extends BaseQuickAdapter<CollectProductBean, BaseViewHolder> {

    public CollectProductAdapter(@Nullable List<CollectProductBean> data) {
        super(R.layout.layout_collect_product_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectProductBean item) {
        Glide.with(mContext)
                .load(item.goodsInfo.image)
                .into((ImageView) helper.getView(R.id.product_img));
        Glide.with(mContext)
                .load(item.shopLogo)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into((ImageView) helper.getView(R.id.shop_icon_img));
        // setGone shows a badge only when its flag equals "1". TextUtils.equals returns false for
        // null, so a missing flag hides the badge.
        helper.setGone(R.id.you_img, TextUtils.equals(item.preferred, "1"))
                .setGone(R.id.bao_img, TextUtils.equals(item.guarantee, "1"))
                .setGone(R.id.qi_img, TextUtils.equals(item.enterprise, "1"))
                .setText(R.id.product_intro_txt, item.goodsInfo.goodsName)
                .setText(R.id.price_txt, item.goodsInfo.price)
                .setText(R.id.distance_txt, item.distance)
                .addOnClickListener(R.id.delete_llt);
        // The divider is hidden only on the last row. With 5 items, position 4 equals 5 - 1 and is
        // set to GONE, while positions 0 to 3 stay VISIBLE.
        helper.getView(R.id.product_item_diveler).setVisibility(helper.getLayoutPosition() == getData().size() - 1 ? View.GONE : View.VISIBLE);
    }
}
