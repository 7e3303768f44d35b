/*
 * Fills each video row with its title, a Glide-loaded cover with rounded corners and a free or
 * paid tag. The edit and delete buttons are registered as child clicks, so taps on them go to the
 * adapter's item-child click listener, not to the row click.
 */
package com.torritro.phonemall.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torritro.phonemall.R;
import com.torritro.phonemall.bean.VideoBean;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MyVideoAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> {
    public MyVideoAdapter(@Nullable List data) {
        super(R.layout.fragment_myvideo_catagroy_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoBean item) {
        helper.setText(R.id.video_item_title, item.title);
        // The cover is rounded with radius 6 and margin 0, and is loaded into the row's ImageView
        // each time the row is bound.
        Glide.with(mContext).load(item.coverurl).apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(6, 0))).into((ImageView) helper.getView(R.id.video_item_cover));
        helper.addOnClickListener(R.id.video_item_edit);
        helper.addOnClickListener(R.id.video_item_del);
        // Only isFree equal to 1 shows the free tag. A value of 0, or any other number, shows the
        // paid tag.
        if (item.isFree==1){
            helper.setImageResource(R.id.video_item_tag,R.mipmap.video_item_free);
        }else {
            helper.setImageResource(R.id.video_item_tag,R.mipmap.video_item_nofree);
        }
    }
}
