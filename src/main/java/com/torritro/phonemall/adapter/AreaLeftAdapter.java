/*
 * Binds a list of RegionBean rows, showing each name and marking one chosen row with a blue title
 * and a check icon. Row 1 also gets a grey background when it is the chosen row. The chosen
 * position starts at 0 and is changed through setCheckItem, which redraws every row.
 * getCheckedItemPosion reads it back.
 */
package com.torritro.phonemall.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torritro.phonemall.R;
import com.torritro.phonemall.bean.RegionBean;

import java.util.List;

public class AreaLeftAdapter extends BaseQuickAdapter<RegionBean, BaseViewHolder> {

    /**
     * Layout position of the marked row. It starts at 0, so the first row is marked before any
     * call. A value of -1 skips the colour and icon step in convert.
     */
    private int checkItemPosition = 0;

    public AreaLeftAdapter(int layoutResId, @Nullable List<RegionBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RegionBean item) {

        helper.setText(R.id.tv_title, item.name);
        // With -1 this whole block is skipped, so the title colour and icon keep whatever the view
        // was last given.
        if (checkItemPosition != -1) {
            if (checkItemPosition == helper.getLayoutPosition()) {
                ((TextView) helper.getView(R.id.tv_title)).setTextColor(mContext.getResources().getColor(R.color.color_1556d4));
                helper.getView(R.id.iv_checked).setVisibility(View.VISIBLE);
            } else {
                ((TextView) helper.getView(R.id.tv_title)).setTextColor(mContext.getResources().getColor(R.color.color_333333));
                helper.getView(R.id.iv_checked).setVisibility(View.GONE);
            }
        }

        // Grey applies to row 1 only while it is the chosen row. For example, checkItemPosition 1
        // greys row 1, while checkItemPosition 2 leaves every row white.
        if (helper.getLayoutPosition() == 1 && checkItemPosition == 1) {
            helper.setBackgroundColor(R.id.ll_drop_down_item, 0xFFf0f0f0);
        } else {
            helper.setBackgroundColor(R.id.ll_drop_down_item, 0xFFffffff);
        }
    }

    ///传递选择的位置更改字体的颜色
    public void setCheckItem(int position) {
        checkItemPosition = position;
        // Rebinding all rows lets the old row lose its mark and the new one gain it in one pass.
        notifyDataSetChanged();
    }
    //获取当前选中item
    public int getCheckedItemPosion(){
        return checkItemPosition;
    }
}
