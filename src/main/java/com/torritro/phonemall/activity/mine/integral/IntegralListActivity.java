/*
 * Lists the user's points records in the pull-to-refresh list from RxBasePullRefreshActivity. This
 * class supplies the layout, adapter and presenter, and refreshvoid asks the presenter for the
 * current page through an IntegralModel. It also adds row dividers and opens the points
 * explanation page when recharge_record_llt is clicked.
 */
package com.torritro.phonemall.activity.mine.integral;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;

import butterknife.OnClick;

import com.torritro.phonemall.R;
import com.torritro.phonemall.adapter.IntegralAdapter;
import com.torritro.phonemall.base.RxBasePullRefreshActivity;
import com.torritro.phonemall.bean.IntegralBean;
import com.torritro.phonemall.mvp.IBaseRefreshView;
import com.torritro.phonemall.mvp.model.IntegralModel;
import com.torritro.phonemall.mvp.presenter.BaseRefreshPresenter;
import com.torritro.phonemall.view.TitleView;

import io.reactivex.disposables.CompositeDisposable;

public class IntegralListActivity extends RxBasePullRefreshActivity<IntegralBean , IntegralAdapter> implements IBaseRefreshView<IntegralBean , BaseRefreshPresenter , IntegralListActivity> {

    private BaseRefreshPresenter presenter;

    @Override
    protected int mainLayout() {
        return R.layout.activity_integral_list;
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);
        new TitleView(this , R.string.integral_detail);
        // Dividers use a drawable from resources instead of the default, and are added to the
        // inherited base_refresh_rec.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this , DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this , R.drawable.ver_mar_15dp_divider));
        base_refresh_rec.addItemDecoration(dividerItemDecoration);
    }


    @OnClick(R.id.recharge_record_llt)
    public void OnClick() {
        go(IntegralIntroActivity.class);
    }

    @Override
    protected IntegralAdapter getAdapter() {
        // The adapter starts with no data. Rows arrive once the presenter returns a page.
        return new IntegralAdapter(null);
    }

    @Override
    protected void refreshvoid() {
        // Only the page number varies. The other three arguments are always null, and page comes
        // from the base class.
        getPresenter().getList(null, null , null , page);
    }

    @Override
    public BaseRefreshPresenter getPresenter() {
        if (presenter == null)
        {
            // Created lazily on the first call, which pairs this view with an IntegralModel.
            presenter = new BaseRefreshPresenter(this , new IntegralModel());
        }
        return presenter;
    }

    @Override
    public IntegralListActivity getCurrentContext() {
        return this;
    }

    @Override
    public CompositeDisposable getcomDisposable() {
        return compositeDisposable;
    }
}
