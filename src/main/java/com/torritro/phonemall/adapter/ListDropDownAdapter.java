package com.torritro.phonemall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torritro.phonemall.R;

import java.util.List;

/**
 * Plain-string drop-down list with a single checked position, drawn like the area columns.
 */
public class ListDropDownAdapter extends BaseAdapter {

    private Context context;
    private List<?> list;
    /**
     * Starts at 0 so the first row shows as checked and getCheckedItemPosion is a valid index.
     */
    private int checkItemPosition = 0;

    public ListDropDownAdapter(Context context, List<?> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_default_drop_down, parent, false);
        }
        TextView tv_title = convertView.findViewById(R.id.tv_title);
        tv_title.setText(getText(position));
        // Both branches set colour and icon, so a recycled row never keeps another row's state.
        if (isChecked(position)) {
            tv_title.setTextColor(context.getResources().getColor(R.color.color_1556d4));
            convertView.findViewById(R.id.iv_checked).setVisibility(View.VISIBLE);
        } else {
            tv_title.setTextColor(context.getResources().getColor(R.color.color_333333));
            convertView.findViewById(R.id.iv_checked).setVisibility(View.GONE);
        }
        return convertView;
    }

    protected String getText(int position) {
        return (String) list.get(position);
    }

    protected boolean isChecked(int position) {
        return checkItemPosition == position;
    }

    ///传递选择的位置更改字体的颜色
    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }
    //获取当前选中item
    public int getCheckedItemPosion() {
        return checkItemPosition;
    }
}
