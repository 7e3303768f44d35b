/*
 * Binds BiddersBean auction entries into cards. Each card shows a rounded first image, the name,
 * three price fields, a count, a grade label taken from product_grade and a finished badge taken
 * from auction_status.
 */
package com.torritro.phonemall.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torritro.phonemall.R;
import com.torritro.phonemall.bean.bidders.BiddersBean;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class BiddersAdapter extends BaseQuickAdapter<BiddersBean, BaseViewHolder> {

    public BiddersAdapter(@Nullable List data) {
        super(R.layout.fragment_bidders_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BiddersBean item) {

        // Only the first goods_intro entry is loaded, so the list must hold at least one element.
        // The image is rounded with radius 10 and margin 0 on all corners.
        Glide.with(mContext).load(item.goods_intro.get(0)).apply(
                RequestOptions.bitmapTransform(new RoundedCornersTransformation(10, 0,
                        RoundedCornersTransformation.CornerType.ALL)))
                .into((ImageView) helper.getView(R.id.bidders_product_img));

        helper.setText(R.id.product_intro_txt, item.goods_name);
        helper.setText(R.id.now_price_txt, item.fixed_price);
        helper.setText(R.id.start_price_txt, item.bottom_price);
        helper.setText(R.id.add_price_txt, item.add_price);
        helper.setText(R.id.bidders_beats_txt, item.number);

        // Grades 0 to 5 map to "全新" and A to E in order. Any other value sets no text, so the view
        // keeps its previous label.
        if (item.product_grade == 0) {
            helper.setText(R.id.tv_product_grade, "全新");
        } else if (item.product_grade == 1) {
            helper.setText(R.id.tv_product_grade, "A级");
        } else if (item.product_grade == 2) {
            helper.setText(R.id.tv_product_grade, "B级");
        } else if (item.product_grade == 3) {
            helper.setText(R.id.tv_product_grade, "C级");
        } else if (item.product_grade == 4) {
            helper.setText(R.id.tv_product_grade, "D级");
        } else if (item.product_grade == 5) {
            helper.setText(R.id.tv_product_grade, "E级");
        }

        // finished badge is hidden for status 0-2 and shown for status 3-4
        if (item.auction_status == 0 || item.auction_status == 1 || item.auction_status == 2) {
            helper.setVisible(R.id.iv_bidders_finished, false);
        } else if (item.auction_status == 3 || item.auction_status == 4) {
            helper.setVisible(R.id.iv_bidders_finished, true);
        }
    }
}
