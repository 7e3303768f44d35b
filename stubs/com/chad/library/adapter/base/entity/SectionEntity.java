// Replacement for the BaseRecyclerViewAdapterHelper library: an item of BaseSectionQuickAdapter, either a section header or a row.
package com.chad.library.adapter.base.entity;

import java.io.Serializable;

public abstract class SectionEntity<T> implements Serializable {
    public boolean isHeader;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
    }

    public SectionEntity(T t) {
    }
}
