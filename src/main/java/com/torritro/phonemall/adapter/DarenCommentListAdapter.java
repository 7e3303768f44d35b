/*
 * Binds a user comment to a list row: a circle-cropped avatar, the nickname, the comment text, a
 * star rating parsed from the score string, and a grid of attached pictures when there are any.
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
import com.torritro.phonemall.bean.video.DarenCommentBean;
import com.torritro.phonemall.view.CustomGridView;
import com.torritro.phonemall.view.MyRatingBar;

import java.util.List;

public class DarenCommentListAdapter extends BaseQuickAdapter<DarenCommentBean, BaseViewHolder> {

    public DarenCommentListAdapter(@Nullable List<DarenCommentBean> data) {
        super(R.layout.layout_video_comment_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DarenCommentBean item) {
        Glide.with(mContext)
                .load(item.member_headimgurl)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into((ImageView) helper.getView(R.id.video_comment_head));
        helper.setText(R.id.video_comment_username, item.member_nickname)
                .setText(R.id.comments, item.content);
        MyRatingBar bar = helper.getView(R.id.rating_bar1);
        // score must be a numeric string, because Float.parseFloat throws for null or non-numeric
        // text. "4.5" gives 4.5 stars, but an empty score fails the bind.
        bar.setStar(Float.parseFloat(item.score));
        // A row without pictures gets a null grid adapter, so a recycled row shows no pictures
        // left over from an earlier comment.
        if (item.image_list != null && !item.image_list.isEmpty()) {
            ShowImgAdapter adapter = new ShowImgAdapter(mContext, item.image_list);
            ((CustomGridView) helper.getView(R.id.pic_gv)).setAdapter(adapter);
        } else {
            ((CustomGridView) helper.getView(R.id.pic_gv)).setAdapter(null);
        }


    }
}
