/*
 * Draws a logistics timeline in which each row's position, not its data, picks the styling. The
 * first row gets color_FF3B3B status text and the top icon. The last row gets the large icon with
 * its connector line hidden, and every other row gets the small icon. Each row shows the same
 * fixed date, time, status and message text, and the string item is not read. Text colors are
 * saved per view on first bind and restored before restyling.
 */
package com.torritro.phonemall.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torritro.phonemall.R;

import java.util.List;

public class LogisticsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Holds the list given to the constructor so convert can compare a row's position with its
     * size to find the last row.
     */
    List<String> data = null;
    /**
     * Used for Glide requests and for reading color resources during binding.
     */
    Context context;

    public LogisticsAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
        this.data = data;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.logistics_detail_date, "10-09");
        helper.setText(R.id.logistics_detail_time, "09:23");
        helper.setText(R.id.logistics_detail_ststus, "已揽件");
        helper.setText(R.id.logistics_detail_msg, "圆通快递");
        // The colors must be restored before the position checks below. Otherwise a recycled view
        // that once showed row 0 would keep color_FF3B3B text in a later row.
        restoreTextColor((TextView) helper.getView(R.id.logistics_detail_ststus));
        restoreTextColor((TextView) helper.getView(R.id.logistics_detail_msg));
        // A one-item list takes this branch, so its only row keeps the connector line and the top
        // icon rather than the last-row styling.
        if (helper.getLayoutPosition() == 0) {
            helper.getView(R.id.logistics_lines).setVisibility(View.VISIBLE);
            ((TextView) helper.getView(R.id.logistics_detail_ststus)).setTextColor(context.getResources().getColor(R.color.color_FF3B3B));
            ((TextView) helper.getView(R.id.logistics_detail_msg)).setTextColor(context.getResources().getColor(R.color.color_FF3B3B));
            Glide.with(context)
                    .load(R.mipmap.logistics_line_top)
                    .into((ImageView) helper.getView(R.id.logistics_icon));
        } else if (helper.getLayoutPosition() == data.size() - 1) {
            helper.getView(R.id.logistics_lines).setVisibility(View.GONE);
            Glide.with(context)
                    .load(R.mipmap.logistics_line_large)
                    .into((ImageView) helper.getView(R.id.logistics_icon));
        } else {
            helper.getView(R.id.logistics_lines).setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(R.mipmap.logistics_line_small)
                    .into((ImageView) helper.getView(R.id.logistics_icon));
        }
    }

    /**
     * Keeps the view's layout text colors on first bind and puts them back on later binds.
     */
    private void restoreTextColor(TextView view) {
        // The view id is used only as a tag key; each TextView stores its own saved colors under
        // it, so the status and message views do not share a value.
        Object saved = view.getTag(R.id.logistics_detail_ststus);
        if (saved == null) {
            // On the first bind this runs before any recolor, so the ColorStateList saved here is
            // the one the view got from its layout.
            view.setTag(R.id.logistics_detail_ststus, view.getTextColors());
        } else {
            view.setTextColor((ColorStateList) saved);
        }
    }
}
