/*
 * Section list entry, built either as a header with a title or as an item wrapping a ProductBean.
 * Its public cart fields have no JSON annotations.
 */
package com.torritro.phonemall.bean.shopcar;

import com.chad.library.adapter.base.entity.SectionEntity;

public class ShopCarBean extends SectionEntity<ProductBean> {
    /**
     * Header form: isHeader and the header text pass straight to the SectionEntity constructor.
     */
    public ShopCarBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    /**
     * Item form wraps one ProductBean.
     */
    public ShopCarBean(ProductBean productBean) {
        super(productBean);
    }

    public String img;
    public int id;
    public int proid;
    public String name;
    public String intro;
    public String price;
    public String num;
    public boolean ischecked;
    public String carid;
}
