/*
 * Paged list of withdrawal records built on the pull-to-refresh base. refreshvoid asks a lazily
 * created presenter, backed by PresentRecordModel, for the page held in the base class's page
 * field. The presenter calls back into the activity through the IBaseRefreshView methods for the
 * context and the shared disposable container.
 */
package com.torritro.phonemall.activity.mine.mywallet;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.widget.LinearLayout;

import com.torritro.phonemall.R;
import com.torritro.phonemall.adapter.PresentRecordAdapter;
import com.torritro.phonemall.base.RxBasePullRefreshActivity;
import com.torritro.phonemall.bean.wallet.PresentBean;
import com.torritro.phonemall.mvp.IBaseRefreshView;
import com.torritro.phonemall.mvp.model.PresentRecordModel;
import com.torritro.phonemall.mvp.presenter.BaseRefreshPresenter;
import com.torritro.phonemall.utils.AppHelper;
import com.torritro.phonemall.view.TitleView;

import io.reactivex.disposables.CompositeDisposable;

public class PresentRecordActivity extends RxBasePullRefreshActivity<PresentBean, PresentRecordAdapter>
        implements IBaseRefreshView<PresentBean, BaseRefreshPresenter, PresentRecordActivity> {
    protected TitleView titleView;
    private BaseRefreshPresenter presenter;

    @Override
    protected int mainLayout() {
        return R.layout.activity_base_refresh_rec;
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);
        titleView = new TitleView(this, R.string.present_record);

        // Adds vertical dividers from the margin drawable and sets a 10 dp top margin on the
        // refresh layout's existing layout params object.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.ver_mar_15dp_divider));
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) base_refresh_srfl.getLayoutParams();
        lp.setMargins(0, AppHelper.dip2px(this, 10.0f), 0, 0);
        base_refresh_rec.addItemDecoration(dividerItemDecoration);
    }

    @Override
    protected PresentRecordAdapter getAdapter() {
        // The adapter starts with no data; items arrive through the presenter.
        return new PresentRecordAdapter(null);
    }

    @Override
    protected void refreshvoid() {
        // Only the page number is passed; the three null arguments leave the other request fields
        // unset.
        getPresenter().getList(null, null, null, page);
    }

    @Override
    public BaseRefreshPresenter getPresenter() {
        // Created on the first call and reused after that, so every refresh goes through the same
        // presenter and model.
        if (presenter == null) {
            presenter = new BaseRefreshPresenter(this, new PresentRecordModel());
        }
        return presenter;
    }

    @Override
    public PresentRecordActivity getCurrentContext() {
        return this;
    }

    @Override
    public CompositeDisposable getcomDisposable() {
        // Returns the activity's container so the presenter's subscriptions share its lifetime.
        return compositeDisposable;
    }
}
