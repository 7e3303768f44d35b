/*
 * Serializable holder for the three option lists of the filter bar, one each for brand, category
 * and price; setters store the caller's list as given, and FilterView reads each one when that tab
 * opens.
 */
package com.torritro.phonemall.view.fileterView.model;

import java.io.Serializable;
import java.util.List;

public class FilterData implements Serializable {

    private List<FilterEntity> mBrandList;
    private List<FilterEntity> mCategoryList;
    private List<FilterEntity> mPriceList;

    public List<FilterEntity> getBrandList() {
        return mBrandList;
    }

    public void setBrandList(List<FilterEntity> brands) {
        mBrandList = brands;
    }

    public List<FilterEntity> getCategoryList() {
        return mCategoryList;
    }

    public void setCategoryList(List<FilterEntity> categorys) {
        mCategoryList = categorys;
    }

    public List<FilterEntity> getPriceList() {
        return mPriceList;
    }

    public void setPriceList(List<FilterEntity> prices) {
        mPriceList = prices;
    }
}
