/*
 * Binds each nearby shop to a card with its round logo, name, badge icons, address and distance,
 * plus a horizontal strip of the shop's services shown through NearbyServiceShopServiceAdapter.
 * Tapping the address block opens ShopAddressActivity with the shop's name, full address and
 * coordinates and the user's coordinates. The contact and address views are also registered as
 * child clicks for the host's listener.
 */
package com.torritro.phonemall.adapter;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.buy.ShopAddressActivity;
import com.torritro.phonemall.bean.UserLocation;
import com.torritro.phonemall.bean.nearbyservice.ShopBean;
import com.torritro.phonemall.utils.AppHelper;

import java.util.List;

public class NearbyServiceAdapter extends BaseQuickAdapter<ShopBean, BaseViewHolder> {
    public NearbyServiceAdapter(@Nullable List<ShopBean> data) {
        super(R.layout.layout_nearby_service_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopBean item) {
        RecyclerView rv = helper.getView(R.id.nearby_service_item_rec);
        // Rows are recycled, so the nested list keeps its layout manager and decoration from an
        // earlier bind. Adding them only when absent stops each rebind from stacking another
        // spacing decoration and widening the gaps.
        if (rv.getLayoutManager() == null) {
            LinearLayoutManager horLayoutManager = new LinearLayoutManager(mContext);
            horLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv.setLayoutManager(horLayoutManager);
        }
        if (rv.getItemDecorationCount() == 0) {
            rv.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // Each nested item gets a gap of 15 dp on its right side only, converted to
                    // pixels through AppHelper.dip2px. Top, left and bottom offsets are zero.
                    int space = AppHelper.dip2px(mContext, 15);
                    outRect.set(0, 0, space, 0);
                }
            });
        }

        // A fresh inner adapter is built on every bind, so a recycled card shows this shop's
        // services and not those of the shop it held before.
        NearbyServiceShopServiceAdapter shopServiceAdapter = new NearbyServiceShopServiceAdapter(item.shopServices);
        rv.setAdapter(shopServiceAdapter);

        Glide.with(mContext).load(item.logo).apply(RequestOptions.bitmapTransform(new CircleCrop())).into((ImageView) helper.getView(R.id.shop_img));
        // setGone shows a badge when its flag is exactly "1" and hides it with GONE otherwise,
        // including when the flag is null. For example, preferred "1" shows the ping badge and
        // guarantee "0" removes the bao badge.
        helper.setText(R.id.shop_name_txt, item.name)
                .setGone(R.id.ping_img, TextUtils.equals(item.preferred, "1"))
                .setGone(R.id.bao_img, TextUtils.equals(item.guarantee, "1"))
                .setGone(R.id.qi_img, TextUtils.equals(item.enterprise, "1"))
                .setGone(R.id.shi_img, TextUtils.equals(item.identity, "1"))
                .setGone(R.id.shang_img, TextUtils.equals(item.acquire, "1"))
                .setText(R.id.shop_address_txt, item.address)
                .setText(R.id.distance_txt, item.distance)
                .addOnClickListener(R.id.contact_img)
                .addOnClickListener(R.id.layout_shop_address);

        helper.setOnClickListener(R.id.layout_shop_address, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The user's location may be unavailable. In that case the user's latitude and
                // longitude are put as null extras instead of failing.
                UserLocation userLocation = AppHelper.getUserLocation();
                Bundle mBundle =new Bundle();
                Intent intent=new Intent(mContext, ShopAddressActivity.class);
                mBundle.putString("shopname",item.name);
                // The full address is the plain joining of province, city, area and street with no
                // separator. A null part becomes the text "null" inside the string.
                mBundle.putString("shopaddress",item.province+item.city+item.area+item.address);
                mBundle.putString("shoplat",item.lat);
                mBundle.putString("shoplng",item.lng);
                mBundle.putString("mylat",userLocation == null ? null : userLocation.lat);
                mBundle.putString("mylng",userLocation == null ? null : userLocation.lng);
                intent.putExtras(mBundle);
                mContext.startActivity(intent,mBundle);
            }
        });
    }
}
