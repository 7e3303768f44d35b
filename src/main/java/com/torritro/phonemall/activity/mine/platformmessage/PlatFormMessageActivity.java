/*
 * Shows a pull-to-refresh list of platform messages and opens a detail screen for a tapped row.
 * refreshvoid asks a presenter for the current page. The presenter is created on first use over a
 * PlatFormMessageModel, and this activity is the view it reports back to, exposing itself and the
 * inherited disposable container. Tapping a row sends that row's id, under the key "id", to
 * PlatFormMessageDetailActivity.
 */
package com.torritro.phonemall.activity.mine.platformmessage;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torritro.phonemall.R;
import com.torritro.phonemall.adapter.PlatFromMessageAdapter;
import com.torritro.phonemall.base.RxBasePullRefreshActivity;
import com.torritro.phonemall.bean.PlatFromMessageBean;
import com.torritro.phonemall.mvp.IBaseRefreshView;
import com.torritro.phonemall.mvp.model.PlatFormMessageModel;
import com.torritro.phonemall.mvp.presenter.BaseRefreshPresenter;
import com.torritro.phonemall.view.TitleView;

import io.reactivex.disposables.CompositeDisposable;

public class PlatFormMessageActivity extends RxBasePullRefreshActivity<PlatFromMessageBean, PlatFromMessageAdapter>
		implements BaseQuickAdapter.OnItemClickListener, IBaseRefreshView<PlatFromMessageBean
		, BaseRefreshPresenter, PlatFormMessageActivity> {

	@Override
	protected int mainLayout() {
		return R.layout.activity_base_refresh_rec;
	}

	@Override
	protected void initVoid(Bundle savedInstanceState) {
		super.initVoid(savedInstanceState);
		new TitleView(this, R.string.message_platform);
		DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration
				.VERTICAL);
		// Replaces DividerItemDecoration's default drawable with the app's own divider resource
		// for the gaps between rows.
		dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.ver_10dp_divider));
		// base_refresh_rec and adapter are inherited fields, so the base setup in super.initVoid
		// must run before these lines.
		base_refresh_rec.addItemDecoration(dividerItemDecoration);
		// Registers this activity so onItemClick receives row taps.
		adapter.setOnItemClickListener(this);
	}


	@Override
	protected PlatFromMessageAdapter getAdapter() {
		// The adapter starts with a null data list rather than an empty one.
		return new PlatFromMessageAdapter(null);
	}

	@Override
	protected void refreshvoid() {
		// Only the page number is supplied; the other three arguments are left null for every
		// request.
		getPresenter().getList(null, null, null, page);
	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		Bundle bundle = new Bundle();
		// Reads the row from the activity's own adapter field, not the callback parameter;
		// position indexes its current data list, so the row must still be present when the tap is
		// handled.
		bundle.putString("id", this.adapter.getData().get(position).id);
		go(PlatFormMessageDetailActivity.class, bundle);
	}


	private BaseRefreshPresenter presenter;

	@Override
	public BaseRefreshPresenter getPresenter() {
		// Created on first call and then reused, so every refresh goes through the same presenter
		// and model.
		if (presenter == null)
			presenter = new BaseRefreshPresenter(this, new PlatFormMessageModel());
		return presenter;
	}

	@Override
	public PlatFormMessageActivity getCurrentContext() {
		return PlatFormMessageActivity.this;
	}

	@Override
	public CompositeDisposable getcomDisposable() {
		// Hands the presenter the activity's inherited container, so its subscriptions are
		// collected with the activity's other disposables.
		return compositeDisposable;
	}
}
