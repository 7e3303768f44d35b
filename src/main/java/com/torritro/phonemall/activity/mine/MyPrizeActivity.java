/*
 * Lists the user's prizes in a pull-to-refresh RecyclerView. The base class supplies the
 * RecyclerView, the current page and compositeDisposable. This class supplies the layout, the
 * adapter and the refresh request, which it sends through a lazily built BaseRefreshPresenter
 * using MyPrizeModel. As an IBaseRefreshView it gives the presenter itself as context and the
 * shared disposable container.
 */
package com.torritro.phonemall.activity.mine;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torritro.phonemall.R;
import com.torritro.phonemall.adapter.MyPrizeAdapter;
import com.torritro.phonemall.base.RxBasePullRefreshActivity;
import com.torritro.phonemall.bean.MyPrizeBean;
import com.torritro.phonemall.mvp.IBaseRefreshView;
import com.torritro.phonemall.mvp.model.MyPrizeModel;
import com.torritro.phonemall.mvp.presenter.BaseRefreshPresenter;
import com.torritro.phonemall.utils.AppHelper;
import com.torritro.phonemall.view.TitleView;

import io.reactivex.disposables.CompositeDisposable;

public class MyPrizeActivity extends RxBasePullRefreshActivity<MyPrizeBean, MyPrizeAdapter> implements IBaseRefreshView<MyPrizeBean, BaseRefreshPresenter, MyPrizeActivity> {
    private BaseRefreshPresenter presenter;

    @Override
    public BaseRefreshPresenter getPresenter() {
        // Built on the first call only; later calls reuse the same presenter, and through it the
        // same model.
        if (presenter == null) {
            presenter = new BaseRefreshPresenter<>(this, new MyPrizeModel());
        }
        return presenter;
    }

    @Override
    public MyPrizeActivity getCurrentContext() {
        return this;
    }

    @Override
    public CompositeDisposable getcomDisposable() {
        // Returns the base class's container, so the presenter's subscriptions are tracked
        // together with the activity's own.
        return compositeDisposable;
    }

    @Override
    protected int mainLayout() {
        return R.layout.activity_base_refresh_rec;
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);
        TitleView titleView = new TitleView(this, R.string.my_rewards);
        base_refresh_rec.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every item, the first included, gets a 10dp top gap and no side or bottom gap.
                outRect.set(0, AppHelper.dip2px(mContext, 10), 0, 0);
            }
        });
    }

    @Override
    protected MyPrizeAdapter getAdapter() {
        // Starts with no data; rows arrive through the refresh flow.
        return new MyPrizeAdapter(null);
    }

    @Override
    protected void refreshvoid() {
        // Sends only the page number kept by the base class; the other three arguments are null.
        getPresenter().getList(null,null,null,page);
    }
}
