/*
 * Shows service categories in a three-column grid, with pull-to-refresh, a load-more footer and
 * taps that open ShopServiceDetailActivity. Loading always runs through the same steps:
 * createNewObservable builds the getProductBrands request, setupContent cancels any pending
 * subscription and subscribes, and the callback replaces the adapter's whole list. The first load
 * is not started directly: initVoid posts "refresh_service_list" on RxBus, and the activity's own
 * subscription receives it and calls refresh(). mObservable, mDisposable and mCurrentPage are
 * shared by these steps, so their order matters.
 */
package com.torritro.phonemall.activity.nearbyservice;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.rxbus.RxBus;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.mystore.ServicePostActivity;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.bean.net.ListData;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.bean.product.ProductBrandBean;
import com.torritro.phonemall.net.RestApi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observables.ConnectableObservable;
import io.reactivex.schedulers.Schedulers;

/**
 * 附近服务分类
 */

public class NearbyServiceTypeActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    /**
     * Starts with null data; each response replaces the whole list through setNewData.
     */
    private BaseQuickAdapter<ProductBrandBean, BaseViewHolder> mAdapter;
    /**
     * Request pipeline built by createNewObservable; it must be non-null before setupContent
     * subscribes to it.
     */
    private Observable<ListData<ProductBrandBean>> mObservable;
    /**
     * The one in-flight subscription; it is disposed before each new request and in onDestroy.
     */
    private Disposable mDisposable;
    /**
     * Only refresh() sets this, always to 1; while it is 1 the swipe spinner is shown and hidden
     * around the request.
     */
    private int mCurrentPage;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;


    @Override
    protected int mainLayout() {
        return R.layout.activity_nearby_service_type;

    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);

        swipe_refresh_layout.setColorSchemeResources(R.color.colorPrimary);
        swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        recycler_view.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Offsets apply only to cells that span one column. Span index 0 (left column)
                // gets 8dp on its left side and 4dp on the other sides; index 1 or 2 gets 8dp on
                // its right side instead.
                if (((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanSize() == 1) {
                    int spaceCorrect = SizeUtils.dp2px(4);
                    int spaceSide = SizeUtils.dp2px(8);

                    if (((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex() == 0) {
                        outRect.set(spaceSide, spaceCorrect, spaceCorrect, spaceCorrect);
                    } else {
                        outRect.set(spaceCorrect, spaceCorrect, spaceSide, spaceCorrect);
                    }
                }
            }
        });
        recycler_view.setLayoutManager(new GridLayoutManager(this, 3));

        mAdapter = new BaseQuickAdapter<ProductBrandBean, BaseViewHolder>(R.layout.nearby_service_type_item, null) {
            @Override
            protected void convert(BaseViewHolder helper, ProductBrandBean item) {
                ImageView iv_service_type_image = helper.getView(R.id.iv_service_type_image);
                Glide.with(iv_service_type_image).load(item.logo).into(iv_service_type_image);
                helper.setText(R.id.tv_service_type_name, item.name);
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Passes the tapped category's id under "service_id" for the detail screen to
                // read.
                bundle.putString("service_id", mAdapter.getData().get(position).id);
                go(ShopServiceDetailActivity.class, bundle);
            }
        });

        mAdapter.setEnableLoadMore(true);
        // Load-more rebuilds the same request and subscribes again, leaving mCurrentPage
        // unchanged, so the result replaces the list rather than appending to it.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                createNewObservable();
                setupContent();
            }
        }, recycler_view);
        recycler_view.setAdapter(mAdapter);

        // publish() lets the subscriber be attached before connect() starts delivery. Both
        // disposables go into compositeDisposable.
        ConnectableObservable<String> eventEmitter = RxBus.getDefault().toObservable(String.class).publish();
        compositeDisposable.add(eventEmitter.subscribe(new Consumer<String>() {
            @Override
            public void accept(String event) throws Exception {
                if (TextUtils.equals(event, "refresh_service_list")) {
                    refresh();
                }
            }
        }));
        compositeDisposable.add(eventEmitter.connect());

        // Triggers the first load through the subscription above, which works only because
        // connect() already ran.
        RxBus.getDefault().post("refresh_service_list");
    }

    @OnClick({
            R.id.back_img,
            R.id.layout_set_up_service,
    })
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.layout_set_up_service:
                go(ServicePostActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending request so its callback cannot touch the adapter after the activity is
        // destroyed.
        if (mDisposable != null) {
            mDisposable.dispose();
        }

        super.onDestroy();
    }

    private void refresh() {
        // Order matters: reset the page, then build the request, then subscribe.
        mCurrentPage = 1;
        createNewObservable();
        setupContent();
    }

    private void createNewObservable() {
        // map strips the ResponseData wrapper. The request runs on the io scheduler and results
        // arrive on the main thread, because the callbacks change the adapter and views.
        mObservable = RestApi.getInstance().torriTroService().getProductBrands()
                .map(new Function<ResponseData<ListData<ProductBrandBean>>, ListData<ProductBrandBean>>() {
                    @Override
                    public ListData<ProductBrandBean> apply(ResponseData<ListData<ProductBrandBean>> listDataResponseData) throws Exception {
                        return listDataResponseData.data;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private void setupContent() {
        // Drops the previous request so only the latest response reaches the adapter.
        if (mDisposable != null) {
            mDisposable.dispose();
        }

        if (mCurrentPage == 1) {
            setRefreshing(true);
        }

        mDisposable = mObservable
                .subscribe(new Consumer<ListData<ProductBrandBean>>() {
                    @Override
                    public void accept(ListData<ProductBrandBean> productBrandListData) throws Exception {
                        if (mCurrentPage == 1) {
                            NearbyServiceTypeActivity.this.setRefreshing(false);
                        }

                        mAdapter.setNewData(productBrandListData.lists);
                        // Marks load-more as finished after every response.
                        mAdapter.loadMoreEnd();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mCurrentPage == 1) {
                            NearbyServiceTypeActivity.this.setRefreshing(false);
                            // After a failed first-page load the pipeline is cleared; refresh and
                            // load-more both call createNewObservable before setupContent, so it
                            // is rebuilt before the next subscribe.
                            mObservable = null;
                        }
                        mAdapter.loadMoreFail();
                    }
                });
    }

    protected void setRefreshing(final boolean refreshing) {
        // The change is queued on the view instead of applied at once, so a call made from any
        // step above goes through the view's message queue.
        swipe_refresh_layout.post(new Runnable() {
            @Override
            public void run() {
                swipe_refresh_layout.setRefreshing(refreshing);
            }
        });
    }

}
