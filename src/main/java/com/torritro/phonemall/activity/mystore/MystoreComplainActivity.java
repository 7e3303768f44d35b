/*
 * Shows a paged, pull-to-refresh list of the shop's complaints and opens a detail screen for the
 * one tapped. The base class supplies the refresh layout, the recycler, the adapter and the page
 * counter. refreshvoid asks the presenter for the current page, and the presenter is built with
 * this activity as its view and a StoreComplainModel as its source. A tapped row's StoreComplain
 * object is sent to LighthouseDetailActivity under the key "storecomplain".
 */
package com.torritro.phonemall.activity.mystore;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.lighthouse.LighthouseDetailActivity;
import com.torritro.phonemall.adapter.StoreComplainAdapter;
import com.torritro.phonemall.base.RxBasePullRefreshActivity;
import com.torritro.phonemall.bean.StoreComplain;
import com.torritro.phonemall.mvp.IBaseRefreshView;
import com.torritro.phonemall.mvp.model.StoreComplainModel;
import com.torritro.phonemall.mvp.presenter.BaseRefreshPresenter;
import com.torritro.phonemall.utils.AppHelper;
import com.torritro.phonemall.view.TitleView;

import io.reactivex.disposables.CompositeDisposable;

import java.io.Serializable;

/**
 * 投诉
 */

public class MystoreComplainActivity extends RxBasePullRefreshActivity<StoreComplain, StoreComplainAdapter> implements IBaseRefreshView<StoreComplain, BaseRefreshPresenter, MystoreComplainActivity>, BaseQuickAdapter.OnItemClickListener {

    /**
     * Built on the first getPresenter call and reused after that, so every refresh goes through
     * one presenter.
     */
    private BaseRefreshPresenter presenter;

    @Override
    protected int mainLayout() {
        return R.layout.activity_base_refresh_rec;
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);
        new TitleView(this, R.string.store_home_complain);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.ver_divider_large));
        // The cast assumes the refresh layout sits inside a LinearLayout, and it throws
        // ClassCastException if the layout file changes that parent.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) base_refresh_srfl.getLayoutParams();
        // The 10 dp top gap is turned into pixels by AppHelper.dip2px, so the gap scales with
        // screen density.
        lp.setMargins(0, AppHelper.dip2px(this, 10), 0, 0);
        base_refresh_rec.addItemDecoration(dividerItemDecoration);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected StoreComplainAdapter getAdapter() {
        // Starts with no list, and rows arrive later through the refresh path.
        return new StoreComplainAdapter(null);
    }

    @Override
    protected void refreshvoid() {
        // The first three filters are passed as null, and only the page kept by the base class
        // changes between calls.
        getPresenter().getList(null,null,null,page);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //跳转到详情页面
        Bundle bundle = new Bundle();
        // Reads from the adapter field rather than the callback argument, and the cast throws if
        // StoreComplain is not Serializable.
        bundle.putSerializable("storecomplain", (Serializable) this.adapter.getData().get(position));
        go(LighthouseDetailActivity.class, bundle);
    }


    @Override
    public BaseRefreshPresenter getPresenter() {
        if (presenter == null) {
            presenter = new BaseRefreshPresenter(this, new StoreComplainModel());
        }
        return presenter;
    }

    @Override
    public MystoreComplainActivity getCurrentContext() {
        return this;
    }

    @Override
    public CompositeDisposable getcomDisposable() {
        return compositeDisposable;
    }
}
