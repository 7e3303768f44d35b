/*
 * Renders dialog option rows in one of two layouts chosen by the type constant. Selected items get
 * one text colour and all others another. Only the left type toggles a selection image.
 */
package com.torritro.phonemall.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torritro.phonemall.R;
import com.torritro.phonemall.bean.RecDialogBean;

import java.util.List;

/**
 * 弹窗选项列表
 */

public class RecDialogAdapter extends BaseQuickAdapter<RecDialogBean, BaseViewHolder> {
    public static final int LEFTRECDIALOG = 1;
    public static final int CENTERRECDIALOG = 2;
    private int type;

    public RecDialogAdapter(@Nullable List<RecDialogBean> data, int type) {
        super(data);
        this.type = type;
        // Any other type value leaves mLayoutResId unset by this constructor, so callers pass one
        // of the two constants.
        if (type == LEFTRECDIALOG) {
            mLayoutResId = R.layout.layout_rec_dialog_left_item;
        } else if (type == CENTERRECDIALOG) {
            mLayoutResId = R.layout.layout_rec_dialog_center_item;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, RecDialogBean item) {
        helper.setText(R.id.dialog_item_txt, item.txt)
                .setTextColor(R.id.dialog_item_txt, ContextCompat.getColor(mContext, item.isselect ? R.color.color_1556d4 : R.color.color_333333));
        if (type == LEFTRECDIALOG) {
            // The check image is visible for selected items and gone otherwise; the centre layout
            // gets no such toggle.
            helper.setGone(R.id.dialog_item_select_img, item.isselect);
        }

    }
}
