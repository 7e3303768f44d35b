/*
 * Shop page listing one shop's services in a two-column grid. Pull-to-refresh and paging come from
 * RxBasePullRefreshActivity. The shop id is read from the "shopid" extra. Each refresh asks
 * ShopServicePresenter for the list of that shop at the inherited page, and the presenter calls
 * getShop to fill the header with the name, circular logo and badges. Tapping a service opens
 * ShopServiceDetailActivity. The contact button opens a RongIM private chat once the user is
 * logged in and the shop has loaded.
 */
package com.torritro.phonemall.activity.nearbyservice;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.LoginActivity;
import com.torritro.phonemall.adapter.ShopServiceAdapter;
import com.torritro.phonemall.base.RxBasePullRefreshActivity;
import com.torritro.phonemall.bean.nearbyservice.ShopBean;
import com.torritro.phonemall.bean.nearbyservice.ShopService;
import com.torritro.phonemall.mvp.model.ShopServiceModel;
import com.torritro.phonemall.mvp.presenter.ShopServicePresenter;
import com.torritro.phonemall.mvp.view.ShopServiceView;
import com.torritro.phonemall.utils.AppHelper;
import com.torritro.phonemall.view.TitleView;

import io.reactivex.disposables.CompositeDisposable;
import io.rong.imkit.RongIM;

public class ShopServiceActivity extends RxBasePullRefreshActivity<ShopService, ShopServiceAdapter> implements BaseQuickAdapter.OnItemClickListener,
        ShopServiceView<ShopService, ShopServicePresenter, ShopServiceActivity> {


    /**
     * Badge images; getShop shows each one only when its ShopBean flag equals "1".
     */
    @BindView(R.id.shop_img)
    ImageView shop_img;
    @BindView(R.id.ping_img)
    ImageView ping_img;
    @BindView(R.id.bao_img)
    ImageView bao_img;
    @BindView(R.id.qi_img)
    ImageView qi_img;
    @BindView(R.id.shi_img)
    ImageView shi_img;
    @BindView(R.id.shang_img)
    ImageView shang_img;
    @BindView(R.id.shop_name_txt)
    TextView shop_name_txt;

    /**
     * Read from the "shopid" extra; every list request sends it.
     */
    private String shopId;
    /**
     * Null until getShop runs; until then the contact button does nothing for a logged-in user.
     */
    private ShopBean shopBean;
    private TitleView titleView;
    private ShopServicePresenter presenter;


    @Override
    protected int mainLayout() {
        return R.layout.activity_shop_service;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        shopId = extras.getString("shopid");
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);
        // The title starts empty; getShop later sets it to the shop name.
        titleView = new TitleView(this, "");
        base_refresh_rec.setLayoutManager(new GridLayoutManager(this, 2));
        base_refresh_rec.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // space is 15dp in pixels. Even positions form the left column and odd positions
                // the right. Outer edges get a full space, the inner edge gets half, and only the
                // first row gets a top margin. At 45px: position 0 gives (45,45,22,45) and
                // position 3 gives (22,0,45,45), since 45/2 rounds down to 22.
                int space = AppHelper.dip2px(ShopServiceActivity.this, 15);
                int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
                if (position % 2 == 0) {
                    outRect.set(space, position == 0 ? space : 0, space / 2, space);
                } else {
                    outRect.set(space / 2, position == 1 ? space : 0, space, space);
                }
            }
        });

        adapter.setOnItemClickListener(this);
    }


    @Override
    protected ShopServiceAdapter getAdapter() {
        // Starts empty; rows arrive through the presenter.
        return new ShopServiceAdapter(null);
    }


    @Override
    protected void refreshvoid() {
        // Uses the page counter held by the base class together with this shop's id.
        getPresenter().getList(shopId, page);
    }


    @OnClick(R.id.tv_contact_shop)
    public void OnClick() {
        // The login screen opens first; the chat needs the shop's mid and nickname from shopBean.
        if (!AppHelper.islogin()) {
            go(LoginActivity.class);
        } else {
            if (shopBean != null) {
                RongIM.getInstance().startPrivateChat(this, shopBean.mid, shopBean
                        .nickname);
            }
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // Reads the row from this activity's adapter field, which holds the list that was tapped.
        bundle.putString("service_id", this.adapter.getData().get(position).id);
        go(ShopServiceDetailActivity.class, bundle);
    }

    @Override
    public ShopServicePresenter getPresenter() {
        // Created on first use and then reused, so every call goes through one presenter.
        if (presenter == null) {
            presenter = new ShopServicePresenter(this, new ShopServiceModel());
        }
        return presenter;
    }

    @Override
    public ShopServiceActivity getCurrentContext() {
        return this;
    }

    @Override
    public CompositeDisposable getcomDisposable() {
        return compositeDisposable;
    }

    @Override
    public void getShop(ShopBean shopBean) {
        this.shopBean = shopBean;

        titleView.getTitleText().setText(shopBean.name);
        shop_name_txt.setText(shopBean.name);

        Glide.with(mContext).load(shopBean.logo).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(shop_img);

        // Only the exact string "1" shows a badge; null or any other value hides it.
        ping_img.setVisibility("1".equals(shopBean.preferred) ? View.VISIBLE : View.GONE);
        bao_img.setVisibility("1".equals(shopBean.guarantee) ? View.VISIBLE : View.GONE);
        qi_img.setVisibility("1".equals(shopBean.enterprise) ? View.VISIBLE : View.GONE);
        shi_img.setVisibility("1".equals(shopBean.identity) ? View.VISIBLE : View.GONE);
        shang_img.setVisibility("1".equals(shopBean.acquire) ? View.VISIBLE : View.GONE);
    }


}
