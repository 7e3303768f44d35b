/*
 * Shows store complaints with a circle-cropped member avatar, nickname and creation time per row.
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

/**
 * 店铺-投诉建议
 */

public class StoreComplainAdapter extends BaseQuickAdapter<StoreComplain, BaseViewHolder> {
    public StoreComplainAdapter(@Nullable List<StoreComplain> data) {
        super(R.layout.layout_mystore_complain_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreComplain item) {
        Glide.with(mContext).load(item.member_headimgurl)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into((ImageView) helper.getView(R.id.complain_head));

        helper.setText(R.id.complain_username,item.member_nickname);
        helper.setText(R.id.complain_time,item.create_time);
        // The body is a fixed string, not a field of item, so every row shows the same text.
        helper.setText(R.id.complain_context,"宁波慈溪市频现推销骚扰电话。异常的情况引起了慈溪警方的注意。民警随后伪装成应聘人员，通过论坛上的招聘贴，摸清对方运作机制；并走访多家该类公司，实地打探，大量数据后 ...");

    }
}
