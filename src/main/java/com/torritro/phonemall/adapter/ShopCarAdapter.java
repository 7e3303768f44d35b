/*
 * Drives a sectioned shopping cart where header rows are shops and the other rows are products.
 * Each row has a checkbox backed by the bean's ischecked flag. Every checkbox change goes through
 * ShopCarOnCheckedChangeListener into filterChecks. filterChecks copies state between a shop and
 * the products sharing its id, works out whether everything is checked, redraws, and reports the
 * checked products from getChecks to ShopCarCheckChangeListener. Divider lines under products
 * depend on whether the next row is a header.
 */
package com.torritro.phonemall.adapter;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torritro.phonemall.R;
import com.torritro.phonemall.bean.shopcar.ShopCarBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车
 */

public class ShopCarAdapter extends BaseSectionQuickAdapter<ShopCarBean, BaseViewHolder> {

    private ShopCarCheckChangeListener shopCarCheckChangeListener;

    public ShopCarAdapter(int layoutResId, int sectionHeadResId, List<ShopCarBean> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, ShopCarBean item) {
        // Shop logos are circle-cropped; product images in convert are loaded without a
        // transformation.
        Glide.with(mContext).load(item.img).apply(RequestOptions.bitmapTransform(new CircleCrop())).into((ImageView) helper.getView(R.id.shop_car_head_img));
        helper.setText(R.id.shop_car_name_txt, item.name);
        helper.addOnClickListener(R.id.shopcar_head_check_llt);
        CheckBox cb = helper.getView(R.id.shopcar_head_cb);
        // The listener is detached before setChecked so binding a recycled row does not run
        // filterChecks with stale state.
        cb.setOnCheckedChangeListener(null);
        cb.setChecked(item.ischecked);
        cb.setOnCheckedChangeListener(new ShopCarOnCheckedChangeListener(item));
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCarBean item) {
        Glide.with(mContext).load(item.img).into((ImageView) helper.getView(R.id.product_img));
        helper.setText(R.id.product_title_txt, item.name)
                .setText(R.id.product_intro_txt, item.intro)
                .setText(R.id.product_price_txt, item.price)
                .setText(R.id.product_num_txt, "x" + item.num);
        helper.addOnClickListener(R.id.shop_car_product_check_llt);
        CheckBox cb = helper.getView(R.id.shopcar_product_cb);
        cb.setOnCheckedChangeListener(null);
        cb.setChecked(item.ischecked);
        cb.setOnCheckedChangeListener(new ShopCarOnCheckedChangeListener(item));

        // When the next row is a header, this product ends its shop, so the shop divider shows and
        // the product divider is gone. For example, rows [shop1, p1, p2, shop2] give p1 the
        // product line and p2 the shop line.
        if (helper.getLayoutPosition() < getItemCount() - 1) {
            helper.setGone(R.id.product_to_product_line, !getItem(helper.getLayoutPosition() + 1).isHeader);
            helper.setGone(R.id.product_to_shop_line, getItem(helper.getLayoutPosition() + 1).isHeader);
        } else {
            // The final row has no successor and is treated as the end of its shop.
            helper.setGone(R.id.product_to_product_line, false);
            helper.setGone(R.id.product_to_shop_line, true);
        }
    }

    class ShopCarOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

        private ShopCarBean shopCarBean;

        public ShopCarOnCheckedChangeListener(ShopCarBean shopCarBean) {
            this.shopCarBean = shopCarBean;

        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

            // The bean is updated first because filterChecks reads the new flag from it.
            shopCarBean.ischecked = b;

            filterChecks(shopCarBean);
        }
    }

    /**
     * 过滤选中
     *
     * @param bean
     */
    private void filterChecks(ShopCarBean bean) {

        // Any uncheck clears the select-all state at once; it is reported true again below only if
        // every row passes the check.
        if (!bean.ischecked && shopCarCheckChangeListener != null) {
            shopCarCheckChangeListener.allcheckstatus(false);
        }
        boolean isselectAllshoppro = true;
        boolean isshopjudge = false;
        boolean isselectAll = true;
        ShopCarBean isshopjudgebean = null;
        for (ShopCarBean shopBean : getData()) {
            // A shop header's new state is copied to every row with the same id, which includes
            // its own products.
            if (bean.isHeader && bean.id == shopBean.id) {
                shopBean.ischecked = bean.ischecked;
            }
            // Unchecking a product unchecks its shop header.
            if (!bean.isHeader && !bean.ischecked && bean.id == shopBean.id && shopBean.isHeader) {
                shopBean.ischecked = bean.ischecked;
            }
            // For a checked product, the matching header is remembered. isselectAllshoppro stays
            // true only while every product with that id is checked.
            if (!bean.isHeader && bean.ischecked && bean.id == shopBean.id) {
                if (shopBean.isHeader) {
                    isshopjudge = true;
                    isshopjudgebean = shopBean;
                } else {
                    if (isselectAllshoppro) {
                        isselectAllshoppro = shopBean.ischecked;
                    }
                }
            }
            // The matching header is left out of the select-all test because its state may still
            // change after the loop; isshopjudge is reset on each pass.
            if (isselectAll && !isshopjudge) {
                isselectAll = shopBean.ischecked;
            }
            isshopjudge = false;
        }
        // When every product of the shop is checked, its header is checked too. For example, shop
        // A with p1 already checked and p2 just checked gets its header marked.
        if (isselectAllshoppro && isshopjudgebean != null) {
            isshopjudgebean.ischecked = true;
        }
        // isselectAll is true only if every row except the skipped header was checked when the
        // loop visited it.
        if (isselectAll && shopCarCheckChangeListener != null) {
            shopCarCheckChangeListener.allcheckstatus(true);
        }
        // The redraw shows header states that were changed directly on the beans.
        notifyDataSetChanged();
        if (shopCarCheckChangeListener != null) {
            shopCarCheckChangeListener.checkchange(getChecks(getData()));
        }

    }

    /**
     * 所选商品
     *
     * @param datas
     * @return
     */
    public List<ShopCarBean> getChecks(List<ShopCarBean> datas) {
        List<ShopCarBean> checkshopCarBeans = new ArrayList<>();
        for (ShopCarBean shopCarBean : datas) {
            // Headers are excluded. The result is a new list, empty when nothing is checked.
            if (shopCarBean.ischecked && !shopCarBean.isHeader) {
                checkshopCarBeans.add(shopCarBean);
            }
        }
        return checkshopCarBeans;
    }

    public void setShopCarCheckChangeListener(ShopCarCheckChangeListener shopCarCheckChangeListener) {
        this.shopCarCheckChangeListener = shopCarCheckChangeListener;
    }

    /**
     * Host callback. checkchange receives the checked products after each change; allcheckstatus
     * receives the select-all state.
     */
    public interface ShopCarCheckChangeListener {
        void checkchange(List<ShopCarBean> checkshopCarBeans);

        void allcheckstatus(boolean checkstatus);
    }
}
