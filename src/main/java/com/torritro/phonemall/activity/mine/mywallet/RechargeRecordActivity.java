/*
 * Paged list of recharge records. refreshvoid asks a lazily created presenter, backed by
 * RechargeRecordModel, for the page held in the base class's page field. The presenter calls back
 * into the activity through the IBaseRefreshView methods for the activity and its disposable
 * container. Layout, dividers and margins match the withdrawal record screen.
 */
package com.torritro.phonemall.activity.mine.mywallet;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.widget.LinearLayout;

import com.torritro.phonemall.R;
import com.torritro.phonemall.adapter.RechargeRecordAdapter;
import com.torritro.phonemall.base.RxBasePullRefreshActivity;
import com.torritro.phonemall.bean.wallet.RechargeBean;
import com.torritro.phonemall.mvp.IBaseRefreshView;
import com.torritro.phonemall.mvp.model.RechargeRecordModel;
import com.torritro.phonemall.mvp.presenter.BaseRefreshPresenter;
import com.torritro.phonemall.utils.AppHelper;
import com.torritro.phonemall.view.TitleView;

import io.reactivex.disposables.CompositeDisposable;

public class RechargeRecordActivity extends RxBasePullRefreshActivity<RechargeBean, RechargeRecordAdapter>
        implements IBaseRefreshView<RechargeBean, BaseRefreshPresenter, RechargeRecordActivity> {

    private BaseRefreshPresenter presenter;

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);
        // No reference to the title view is kept, so the title cannot be changed later from this
        // class.
        new TitleView(this, R.string.recharge_record);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.ver_mar_15dp_divider));
        // Changes the refresh layout's existing params to add a 10 dp top margin above the list.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) base_refresh_srfl.getLayoutParams();
        lp.setMargins(0, AppHelper.dip2px(this, 10.0f), 0, 0);
        base_refresh_rec.addItemDecoration(dividerItemDecoration);
    }

    @Override
    protected RechargeRecordAdapter getAdapter() {
        // The adapter starts empty; rows come from the presenter's results.
        return new RechargeRecordAdapter(null);
    }

    @Override
    protected void refreshvoid() {
        // Three null arguments and the current page; only the page changes between requests.
        getPresenter().getList(null, null, null, page);
    }

    @Override
    protected int mainLayout() {
        return R.layout.activity_base_refresh_rec;
    }

    @Override
    public BaseRefreshPresenter getPresenter() {
        // Built once on first use, so all refreshes share one presenter and model.
        if (presenter == null) {
            presenter = new BaseRefreshPresenter(this, new RechargeRecordModel());
        }
        return presenter;
    }

    @Override
    public RechargeRecordActivity getCurrentContext() {
        return this;
    }

    @Override
    public CompositeDisposable getcomDisposable() {
        return compositeDisposable;
    }
}
