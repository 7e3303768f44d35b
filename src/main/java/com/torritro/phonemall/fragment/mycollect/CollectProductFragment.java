/*
 * Shows the user's collected products as a paged pull-to-refresh list. Each refresh asks a lazily
 * created BaseRefreshPresenter, backed by CollectProductModel, for the current page. Tapping a row
 * opens the product detail screen. A child-view tap deletes that collection entry on the server
 * and then reloads the whole list instead of removing the row locally.
 */
package com.torritro.phonemall.fragment.mycollect;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.buy.ProductDetailActivity;
import com.torritro.phonemall.adapter.CollectProductAdapter;
import com.torritro.phonemall.base.RxBasePullRefreshFragment;
import com.torritro.phonemall.bean.mine.collect.CollectProductBean;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.mvp.IBaseRefreshView;
import com.torritro.phonemall.mvp.model.CollectProductModel;
import com.torritro.phonemall.mvp.presenter.BaseRefreshPresenter;
import com.torritro.phonemall.net.RestApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class CollectProductFragment extends RxBasePullRefreshFragment<CollectProductBean, CollectProductAdapter>
  implements IBaseRefreshView<CollectProductBean, BaseRefreshPresenter, CollectProductFragment>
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
        // The fragment handles both row taps and child-view taps. Both listeners are attached
        // after the base setup has run.
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected CollectProductAdapter getAdapter() {
        return new CollectProductAdapter(null);
    }

    @Override
    protected void refreshvoid() {
        // Only the inherited page number varies between calls; the three other arguments stay null
        // for this list.
        getPresenter().getList(null, null, null,page);
    }

    private BaseRefreshPresenter baseRefreshPresenter;
    @Override
    public BaseRefreshPresenter getPresenter() {
        // The presenter is created on first use and then reused, so every refresh goes through the
        // same presenter and model.
        if(baseRefreshPresenter == null)
        {
            baseRefreshPresenter = new BaseRefreshPresenter(CollectProductFragment.this, new CollectProductModel());
        }
        return baseRefreshPresenter;
    }

    @Override
    public CollectProductFragment getCurrentContext() {
        return this;
    }

    @Override
    public CompositeDisposable getcomDisposable() {
        return compositeDisposable;
    }



    private void deleteGoodsCollect(String id)
    {
        showProgress();
        // The request runs on the IO scheduler and reports on the main thread, so the consumer can
        // touch views. It is added to compositeDisposable together with the fragment's other
        // subscriptions.
        compositeDisposable.add(RestApi.getInstance().torriTroService()
                .deleteGoodsCollect(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<Object>>() {
                    @Override
                    public void accept(ResponseData<Object> objectResponseData) throws Exception {
                        hideProgress();
                        // Status 1 means success and reloads the list through setDataTask(true).
                        // Any other status shows the server's info text. Errors go to the shared
                        // throwable consumer labelled deleteGoodsCollect.
                        if (objectResponseData.status == 1)
                        {
                            setDataTask(true);
                        }
                        else
                            showToast(objectResponseData.info);
                    }
                }, setThrowableConsumer("deleteGoodsCollect")));
    }



    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // No view id is checked, so any child click the adapter reports counts as a delete. The
        // row's id is sent here, not its goodsId.
        deleteGoodsCollect(this.adapter.getData().get(position).id);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle= new Bundle();
        // this.adapter is the typed field, so the item is a CollectProductBean without a cast. The
        // detail screen receives goodsId under the product_id key.
        bundle.putString("product_id",this.adapter.getData().get(position).goodsId);
        go(ProductDetailActivity.class,bundle);
    }
}
