/*
 * Lists the shops the user has collected in a paged pull-to-refresh view. Refreshes go through a
 * lazily created BaseRefreshPresenter that wraps CollectShopModel, passing only the current page.
 * Tapping a row opens that shop's product list. A child-view tap removes the shop from the
 * collection on the server, and a successful reply reloads the list rather than dropping the row
 * locally.
 */
package com.torritro.phonemall.fragment.mycollect;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.buy.ShopProductsActivity;
import com.torritro.phonemall.adapter.CollectShopAdapter;
import com.torritro.phonemall.base.RxBasePullRefreshFragment;
import com.torritro.phonemall.bean.mine.collect.CollectShopBean;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.mvp.IBaseRefreshView;
import com.torritro.phonemall.mvp.model.CollectShopModel;
import com.torritro.phonemall.mvp.presenter.BaseRefreshPresenter;
import com.torritro.phonemall.net.RestApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class CollectShopFragment extends RxBasePullRefreshFragment<CollectShopBean, CollectShopAdapter>
        implements IBaseRefreshView<CollectShopBean, BaseRefreshPresenter, CollectShopFragment>
        , BaseQuickAdapter.OnItemChildClickListener
        , BaseQuickAdapter.OnItemClickListener
{
    @Override
    protected int mainLayout() {
        return R.layout.layout_base_pullrefresh;
    }

    @Override
    protected void initVoid() {
        super.initVoid();
        // These listeners are registered after the base initialisation, with this fragment as the
        // handler for both kinds of tap.
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected CollectShopAdapter getAdapter() {
        return new CollectShopAdapter(null);
    }

    @Override
    protected void refreshvoid() {
        // The presenter receives three null arguments and the inherited page counter.
        getPresenter().getList(null, null, null,page);
    }

    private BaseRefreshPresenter baseRefreshPresenter;
    @Override
    public BaseRefreshPresenter getPresenter() {
        // The presenter is built once, with this fragment as its view, and reused on every
        // refresh.
        if(baseRefreshPresenter == null)
        {
            baseRefreshPresenter = new BaseRefreshPresenter(CollectShopFragment.this, new CollectShopModel());
        }
        return baseRefreshPresenter;
    }

    @Override
    public CollectShopFragment getCurrentContext() {
        return this;
    }

    @Override
    public CompositeDisposable getcomDisposable() {
        return compositeDisposable;
    }

    private void deleteCollectShop(String shopid)
    {
        showProgress();
        // The delete call runs off the main thread and delivers its reply on it. The subscription
        // is kept in compositeDisposable with the fragment's other requests.
        compositeDisposable.add(RestApi.getInstance().torriTroService()
                .deleteshopCollect(shopid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<Object>>() {
                    @Override
                    public void accept(ResponseData<Object> objectResponseData) throws Exception {
                        hideProgress();
                        // Only status 1 is treated as success, and it reloads the data with
                        // setDataTask(true). Otherwise the server's info message is toasted, and
                        // thrown errors go to setThrowableConsumer under the deleteshopCollect
                        // label.
                        if (objectResponseData.status == 1)
                        {
                            setDataTask(true);
                        }
                        else
                            showToast(objectResponseData.info);
                    }
                }, setThrowableConsumer("deleteshopCollect")));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position)
    {
        // Every child click reported by the adapter deletes, because the view id is not examined.
        // The row's id is the value sent, while navigation uses shopId.
        deleteCollectShop(this.adapter.getData().get(position).id);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position)
    {
        // The intent is built from the tapped view's context, and the typed adapter field supplies
        // the row's shopId under the shop_id extra.
        startActivity(new Intent(view.getContext(), ShopProductsActivity.class).putExtra("shop_id",this.adapter.getData().get(position).shopId));
    }
}
