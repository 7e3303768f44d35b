package com.torritro.phonemall.view.fileterView.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torritro.phonemall.R;
import com.torritro.phonemall.view.fileterView.model.FilterEntity;

import java.util.List;

/**
 * Options of one filter tab; the selected entity's row is drawn checked.
 */
public class FilterAdapter extends BaseAdapter {

    private Context context;
    private List<FilterEntity> list;
    private FilterEntity selectedEntity;

    public FilterAdapter(Context context, List<FilterEntity> list) {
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
        tv_title.setText(list.get(position).key);
        boolean checked = list.get(position) == selectedEntity;
        tv_title.setTextColor(context.getResources().getColor(checked ? R.color.color_1556d4 : R.color.color_333333));
        convertView.findViewById(R.id.iv_checked).setVisibility(checked ? View.VISIBLE : View.GONE);
        return convertView;
    }

    public void setSelectedEntity(FilterEntity selectedEntity) {
        this.selectedEntity = selectedEntity;
        notifyDataSetChanged();
    }
}
