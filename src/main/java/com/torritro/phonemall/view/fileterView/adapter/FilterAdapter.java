/*
 * Fills ListDropDownAdapter's rows from FilterEntity options: each row's text is the entity's key,
 * and the check mark follows the one entity last given to setSelectedEntity, which redraws the
 * list.
 */
package com.torritro.phonemall.view.fileterView.adapter;

import android.content.Context;

import com.torritro.phonemall.adapter.ListDropDownAdapter;
import com.torritro.phonemall.view.fileterView.model.FilterEntity;

import java.util.List;

/**
 * Options of one filter tab; the selected entity's row is drawn checked.
 */
public class FilterAdapter extends ListDropDownAdapter {

    private FilterEntity selectedEntity;

    public FilterAdapter(Context context, List<FilterEntity> list) {
        super(context, list);
    }

    @Override
    protected String getText(int position) {
        return ((FilterEntity) getItem(position)).key;
    }

    @Override
    protected boolean isChecked(int position) {
        // This compares identity, not equals, so only that very instance is checked and an equal
        // copy is not.
        return getItem(position) == selectedEntity;
    }

    public void setSelectedEntity(FilterEntity selectedEntity) {
        this.selectedEntity = selectedEntity;
        notifyDataSetChanged();
    }
}
