/*
 * Lists the user's advertisements in a paged RecyclerView with pull-to-refresh, and opens the
 * posting and detail screens. Every load makes the same two calls in order: createNewObservable
 * builds a request for the page in mCurrentPage, then setupContent subscribes to it. setupContent
 * first disposes any earlier subscription, so only one request is live. Pull-to-refresh resets
 * mCurrentPage to 1 and replaces the list. Load-more reuses the current value, which the success
 * handler has already advanced. That handler decides whether to replace or append rows and whether
 * paging has ended.
 */
package com.torritro.phonemall.activity.mine.advertisement;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torritro.phonemall.R;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.bean.advertisement.AdvertisementBean;
import com.torritro.phonemall.bean.net.ListData;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.net.RestApi;
import com.torritro.phonemall.view.TitleView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class AdvertisementManageActivity extends BaseActivity {

    @BindView(R.id.base_refresh_rec)
    RecyclerView rv_advertisement;
    @BindView(R.id.base_refresh_srfl)
    SwipeRefreshLayout swipe_refresh_layout;
    private BaseQuickAdapter mAdapter;
    /**
     * Request for the page held in mCurrentPage when it was built; it must be rebuilt after the
     * page changes, which is why every load calls createNewObservable first.
     */
    private Observable<ListData<AdvertisementBean>> mObservable;
    /**
     * The single live subscription; it is replaced on every load and disposed on destroy, so a
     * late response cannot touch the views.
     */
    private Disposable mDisposable;
    /**
     * One-based page to request next. It is raised only after a page loads and only while more
     * pages remain, so it never goes past totalPages.
     */
    private int mCurrentPage;

    @Override
    protected int mainLayout() {
        return R.layout.activity_base_refresh_rec;
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);

        TitleView titleView = new TitleView(this, R.string.ad_management);
        titleView.getRightText().setVisibility(View.VISIBLE);
        titleView.getRightText().setText(R.string.post);
        titleView.getRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                go(AdvertisementPostActivity.class);
            }
        });

        swipe_refresh_layout.setColorSchemeResources(R.color.colorPrimary);
        swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from the first page, so its response replaces the list rather
                // than appending to it.
                mCurrentPage = 1;
                createNewObservable();
                setupContent();
            }
        });

        // The divider is added only when the drawable resolves; otherwise the list shows without
        // gaps.
        Drawable divider = ContextCompat.getDrawable(this, R.drawable.ver_10dp_divider);
        if (divider != null) {
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(divider);
            rv_advertisement.addItemDecoration(dividerItemDecoration);
        }
        rv_advertisement.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<AdvertisementBean, BaseViewHolder>(R.layout.advertisement_item, new ArrayList<AdvertisementBean>()) {
            @Override
            protected void convert(BaseViewHolder helper, AdvertisementBean item) {
                Glide.with(helper.itemView.getContext())
                        .load(item.image)
                        .into((ImageView) helper.getView(R.id.iv_advertisement_image));
                helper.setText(R.id.tv_advertisement_position,item.adPosition);
                helper.setText(R.id.tv_advertisement_status,item.status);
                helper.setText(R.id.tv_advertisement_time,item.time);
            }

        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item's id travels as the ad_id extra, which the detail screen reads back
                // with getStringExtra.
                startActivity(new Intent(view.getContext(),AdvertisementPlaceActivity.class)
                .putExtra("ad_id",((AdvertisementBean) adapter.getData().get(position)).id));
            }
        });
        mAdapter.setEnableLoadMore(true);
        // No page change here: the last success already moved mCurrentPage to the next page, so
        // rebuilding the request picks it up.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

            @Override
            public void onLoadMoreRequested() {
                createNewObservable();
                setupContent();
            }
        }, rv_advertisement);
        rv_advertisement.setAdapter(mAdapter);

        // First load on creation, using the same reset, build and subscribe order as a refresh.
        mCurrentPage = 1;
        createNewObservable();
        setupContent();
    }

    @Override
    protected void onDestroy() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Captures mCurrentPage now, unwraps the data field of the response, runs the call on the IO
     * scheduler and delivers on the main thread so the handlers can update views.
     */
    private void createNewObservable() {
        mObservable = RestApi.getInstance().torriTroService().getAds(mCurrentPage)
                .map(new Function<ResponseData<ListData<AdvertisementBean>>, ListData<AdvertisementBean>>() {

                    @Override
                    public ListData<AdvertisementBean> apply(ResponseData<ListData<AdvertisementBean>> advertisement) throws Exception {
                        return advertisement.data;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private void setupContent() {
        // Disposing the previous subscription cancels an in-flight load, so a refresh during
        // load-more cannot let an older page land after the new first page.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (mCurrentPage == 1) {
            setRefreshing(true);
        }
        mDisposable = mObservable
                .subscribe(new Consumer<ListData<AdvertisementBean>>() {
                    @Override
                    public void accept(ListData<AdvertisementBean> advertisementBeanListData) throws Exception {
                        // Saved before the increment below, so the end-of-paging check compares
                        // the page that was just loaded.
                        int requestedPage = mCurrentPage;
                        if (mCurrentPage == 1) {
                            setRefreshing(false);
                        }
                        // Zero pages means nothing to show, so the list is emptied whatever page
                        // was requested.
                        if (advertisementBeanListData.totalPages == 0) {
                            mAdapter.setNewData(new ArrayList<AdvertisementBean>());
                        } else {
                            // A page beyond totalPages is ignored. With totalPages 3, page 1
                            // replaces the list and moves to 2, page 2 appends and moves to 3, and
                            // page 3 appends and stays at 3.
                            if (mCurrentPage <= advertisementBeanListData.totalPages) {
                                if (mCurrentPage == 1) {
                                    mAdapter.setNewData(advertisementBeanListData.lists);
                                } else {
                                    mAdapter.addData(advertisementBeanListData.lists);
                                }
                                if (mCurrentPage < advertisementBeanListData.totalPages) {
                                    mCurrentPage++;
                                }
                            }
                        }
                        // Reaching totalPages ends paging: with 3 pages, the response to page 3
                        // disables load-more. With 0 pages, requested page 1 never equals 0, so the
                        // footer is only marked complete.
                        if (requestedPage == advertisementBeanListData.totalPages) {
                            mAdapter.setEnableLoadMore(false);
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only a failed first page stops the spinner and drops the request; the
                        // next load rebuilds it before subscribing.
                        if (mCurrentPage == 1) {
                            setRefreshing(false);
                            mObservable = null;
                        }
                        // Marks the load-more footer as failed for a failure on any page.
                        mAdapter.loadMoreFail();
                    }
                });
    }

    /**
     * Posts the change to the layout's queue instead of setting it directly, so a call made during
     * setup applies once the view processes its queue.
     */
    protected void setRefreshing(final boolean refreshing) {
        swipe_refresh_layout.post(new Runnable() {
            @Override
            public void run() {
                swipe_refresh_layout.setRefreshing(refreshing);
            }
        });
    }
}
