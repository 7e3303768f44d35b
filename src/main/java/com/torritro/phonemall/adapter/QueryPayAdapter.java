/*
 * Shows a single-choice list of query packages with a checkbox per row. When setMonthlyFee has
 * supplied a non-empty fee, the last row becomes a monthly plan. The selection lives in
 * chooseItemPosition: checking a box stores its position, unchecking sets it to -1, and a full
 * redraw keeps only one box checked. An optional submit button is enabled or disabled on each
 * change. getChooseNumber turns the selection into a row number, "-1" for the monthly row, or null
 * when nothing is chosen.
 */
package com.torritro.phonemall.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torritro.phonemall.R;
import com.torritro.phonemall.bean.QueryPrice;

import java.util.List;

/**
 * 查询缴法
 */

public class QueryPayAdapter extends BaseQuickAdapter<QueryPrice, BaseViewHolder> {
    /**
     * Layout position of the checked row, or -1 when none is checked.
     */
    private int chooseItemPosition = -1;
    private String monthlyFee;
    private Button submitBtn;

    public QueryPayAdapter(@Nullable List<QueryPrice> data) {
        super(R.layout.layout_query_pay_rec_item, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final QueryPrice item) {
        final CheckBox query_cb = helper.getView(R.id.query_cb);


        // With a fee set, the last row's own number and price are replaced. For example, with 3
        // items and monthlyFee "30", position 2 shows the monthly label and "30" formatted through
        // yuan_price.
        if (helper.getLayoutPosition() == getData().size() - 1 && !TextUtils.isEmpty(monthlyFee)) {
            helper.setText(R.id.query_num_txt, "包月")
                    .setText(R.id.query_price_txt, mContext.getString(R.string.yuan_price, monthlyFee));
        } else {
            helper.setText(R.id.query_num_txt, mContext.getString(R.string.query_num, item.number))
                    .setText(R.id.query_price_txt, mContext.getString(R.string.yuan_price, item.price));
        }

        // The listener is cleared before setChecked. Otherwise restoring state on a recycled
        // holder would fire the old callback and overwrite chooseItemPosition.
        helper.setOnCheckedChangeListener(R.id.query_cb, null);
        // Only the row at chooseItemPosition is checked; every other row is unchecked.
        helper.setChecked(R.id.query_cb, chooseItemPosition != helper.getLayoutPosition() ? false : true);
        helper.setOnCheckedChangeListener(R.id.query_cb, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                if (b) {
                    chooseItemPosition = helper.getLayoutPosition();
                } else {
                    chooseItemPosition = -1;
                }
                if (submitBtn != null) submitBtn.setEnabled(b);
                // The full redraw unchecks the previously chosen row, keeping a single selection.
                notifyDataSetChanged();
            }
        });

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere on the row toggles the box, which runs the listener above.
                query_cb.setChecked(!query_cb.isChecked());
            }
        });
    }

    public void setMonthlyFee(String monthlyFee) {
        this.monthlyFee = monthlyFee;
    }

    public String getChooseNumber() {
        // The monthly row is tested first because its index is also valid and would otherwise
        // return that item's own number.
        if (chooseItemPosition == getData().size() - 1 && !TextUtils.isEmpty(monthlyFee)) {
            return "-1";
        } else if (chooseItemPosition == -1) {
            return null;
        } else {
            return getData().get(chooseItemPosition).number;
        }
    }

    public void setSubmitBtn(Button submitBtn) {
        this.submitBtn = submitBtn;
    }
}
