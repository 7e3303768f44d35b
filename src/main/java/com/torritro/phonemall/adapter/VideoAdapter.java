/*
 * Binds expert video entries to a grid item: title, uploader name, a free or paid tag, a
 * rounded-corner cover and a circle-cropped uploader head, both images loaded with Glide.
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
import com.torritro.phonemall.bean.VideoBean;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 发现达人
 */

public class VideoAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> {
    public VideoAdapter(@Nullable List data) {
        super(R.layout.fragment_darenvideo_catagroy_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoBean item) {
        helper.setText(R.id.video_item_title, item.title);
        helper.setText(R.id.video_item_name, item.uesrName);
        // Only isFree equal to 1 gets the free tag; any other value shows the paid tag.
        if (item.isFree == 1) {
            helper.setImageResource(R.id.video_item_tag, R.mipmap.video_item_free);
        } else {
            helper.setImageResource(R.id.video_item_tag, R.mipmap.video_item_nofree);
        }
        // The cover is cut with a corner radius of 6 and no margin, while the head below is
        // cropped to a circle.
        Glide.with(mContext).load(item.coverurl)
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(6, 0)))
                .into((ImageView) helper.getView(R.id.video_item_cover));
        Glide.with(mContext).load(item.uesrHead)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into((ImageView) helper.getView(R.id.video_item_head));


    }
}
