/*
 * Pull-to-refresh list fragment for service types that acts as its own view for the presenter.
 * Each refresh asks a lazily created ServiceTypePresenter to fetch the types. The presenter
 * reaches back into the fragment through getCurrentContext and getcomDisposable, so its requests
 * are collected in the fragment's compositeDisposable.
 */
package com.torritro.phonemall.fragment.service;

import android.os.Bundle;

import com.torritro.phonemall.R;
import com.torritro.phonemall.adapter.ServiceTypeAdapter;
import com.torritro.phonemall.base.RxBasePullRefreshFragment;
import com.torritro.phonemall.bean.nearbyservice.ServiceTypeBean;
import com.torritro.phonemall.mvp.presenter.ServiceTypePresenter;
import com.torritro.phonemall.mvp.view.ServiceTypeView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class ServiceTypeListFragment extends RxBasePullRefreshFragment<ServiceTypeBean, ServiceTypeAdapter>

        implements ServiceTypeView<ServiceTypePresenter,ServiceTypeListFragment> {
    private ServiceTypePresenter ServiceTypePresenter;

    /**
     * Stores the two auction time strings in the argument bundle, each under its own name, so the
     * system keeps them when it recreates the fragment.
     */
    public static ServiceTypeListFragment newInstance(String auction_start_time,String auction_end_time) {
        ServiceTypeListFragment fragment = new ServiceTypeListFragment();
        Bundle args = new Bundle();
        args.putString("auction_start_time", auction_start_time);
        args.putString("auction_end_time", auction_end_time);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Sets the base class flag isopenload only after the base lazy load has run.
        isopenload = true;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    protected int mainLayout() {
        return R.layout.fragment_service_type_list;
    }
    @Override
    protected void initVoid() {
        super.initVoid();

    }

    @Override
    protected ServiceTypeAdapter getAdapter() {
        return new ServiceTypeAdapter(null);
    }

    @Override    protected void refreshvoid() {
        getPresenter().getServiceType();
    }
    @Override
    public ServiceTypePresenter getPresenter() {
        // Created on first use and reused afterward, so every refresh goes through the same
        // presenter bound to this fragment.
        if (ServiceTypePresenter == null) {
            ServiceTypePresenter = new ServiceTypePresenter(this);
        }
        return ServiceTypePresenter;
    }

    @Override
    public ServiceTypeListFragment getCurrentContext() {
        return this;
    }

    @Override
    public CompositeDisposable getcomDisposable() {
        // Hands out the base class's disposable container, so subscriptions started by the
        // presenter are gathered together with the fragment's own.
        return compositeDisposable;
    }

    @Override
    public void getServiceTypeSuccess(List<ServiceTypeBean> json) {

    }
}
