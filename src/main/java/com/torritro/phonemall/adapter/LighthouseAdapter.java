/*
 * Binds a store complaint to a row. Glide loads the shop logo and the complaining member's avatar,
 * both cropped into circles. The shop name, shop address, creation time and member nickname are
 * set as text. No clicks are registered for these rows.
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
import com.torritro.phonemall.bean.StoreComplain;

import java.util.List;

public class LighthouseAdapter extends BaseQuickAdapter<StoreComplain, BaseViewHolder> {

    public LighthouseAdapter(@Nullable List<StoreComplain> data) {
        super(R.layout.layout_lighthouse_rec_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreComplain item) {
        Glide.with(mContext)
                .load(item.shop_logo)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into((ImageView) helper.getView(R.id.lighthouse_head_img));

        // This second image is the member's avatar, shown in its own view next to the shop logo
        // with the same circle crop.
        Glide.with(mContext)
                .load(item.member_headimgurl)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into((ImageView) helper.getView(R.id.lighthouse_user_head_img));
        helper.setText(R.id.lighthouse_title_txt, item.shop_name)
                .setText(R.id.lighthouse_address_txt, item.shop_address)
                .setText(R.id.lighthouse_time_txt, item.create_time)
                .setText(R.id.lighthouse_user_name_txt, item.member_nickname);
    }
}
