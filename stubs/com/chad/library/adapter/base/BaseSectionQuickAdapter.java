// Replacement for the BaseRecyclerViewAdapterHelper library: an adapter whose header items (SectionEntity.isHeader) use a section-head layout and convertHead.
package com.chad.library.adapter.base;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

public abstract class BaseSectionQuickAdapter<T extends SectionEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    /**
     * In a GridLayoutManager a section header spans one column here, while the library stretches
     * it across the row.
     */
    private static final int SECTION_HEADER = 0x10000444;
    private final int mSectionHeadResId;

    public BaseSectionQuickAdapter(int layoutResId, int sectionHeadResId, List<T> data) {
        super(layoutResId, data);
        mSectionHeadResId = sectionHeadResId;
    }

    protected abstract void convertHead(K helper, T item);

    @Override
    int getDefItemViewType(int position) {
        return getData().get(position).isHeader ? SECTION_HEADER : 0;
    }

    @Override
    int getLayoutId(int viewType) {
        return viewType == SECTION_HEADER ? mSectionHeadResId : mLayoutResId;
    }

    @Override
    void bind(K holder, T item) {
        if (item.isHeader) {
            convertHead(holder, item);
        } else {
            convert(holder, item);
        }
    }
}
