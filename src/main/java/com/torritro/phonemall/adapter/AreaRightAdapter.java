/*
 * Binds plain strings into rows that all share a grey background. At most one row is marked: the
 * one whose layout position equals the stored choice gets a blue title and a visible check icon.
 */
package com.torritro.phonemall.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torritro.phonemall.R;

import java.util.List;

public class AreaRightAdapter extends BaseQuickAdapter<String, BaseViewHolder> {




    /**
     * Starts at -1, which no layout position equals, so no row is marked until setCheckItem is
     * called.
     */
    private int checkItemPosition = -1;

    public AreaRightAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        helper.setText(R.id.tv_title, item)
                .setBackgroundColor(R.id.ll_drop_down_item, 0xFFf0f0f0);

        // Both branches set colour and icon, so every bind overwrites the mark a reused row view
        // may carry.
        if (checkItemPosition == helper.getLayoutPosition()) {
            ((TextView) helper.getView(R.id.tv_title)).setTextColor(mContext.getResources().getColor(R.color.color_1556d4));
            helper.getView(R.id.iv_checked).setVisibility(View.VISIBLE);
        } else {
            ((TextView) helper.getView(R.id.tv_title)).setTextColor(mContext.getResources().getColor(R.color.color_333333));
            helper.getView(R.id.iv_checked).setVisibility(View.GONE);
        }
    }

    ///传递选择的位置更改字体的颜色
    public void setCheckItem(int position) {
        checkItemPosition = position;
        // A full rebind is needed because both the old and the new marked rows change.
        notifyDataSetChanged();
    }
    //获取当前选中item
    public int getCheckedItemPosion(){
        return checkItemPosition;
    }
}
