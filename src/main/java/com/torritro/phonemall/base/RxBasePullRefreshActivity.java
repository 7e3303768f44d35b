/*
 * Links a SwipeRefreshLayout and a BaseQuickAdapter list to the PullRefresh paging. A pull or a
 * load-more request schedules refreshvoid after a short delay. The subclass then answers with
 * getList followed by loadcomplete, or the consumer from setThrowableConsumer calls loadFail. page
 * always holds the next page to request.
 */
package com.torritro.phonemall.base;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torritro.phonemall.R;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 下拉刷新、上拉加载的列表界面。布局中需有 base_refresh_srfl 和 base_refresh_rec；子类提供 getAdapter()，
 * 在 refreshvoid() 中按 page 请求，结果经 getList/loadcomplete/loadFail 回到这里。
 */
public abstract class RxBasePullRefreshActivity<T, A extends BaseQuickAdapter> extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, PullRefresh.Host {
    /**
     * Bound through RxBasePullRefreshActivity_ViewBinding when BaseActivity.onCreate binds the
     * layout.
     */
    @BindView(R.id.base_refresh_rec)
    protected RecyclerView base_refresh_rec;
    @BindView(R.id.base_refresh_srfl)
    protected SwipeRefreshLayout base_refresh_srfl;
    /**
     * Created in initVoid, so it is null during getBundleExtras and initData.
     */
    protected A adapter;
    /**
     * Reset to 1 on refresh and advanced by getList; page 1 replaces the list instead of
     * appending.
     */
    protected int page = 1;

    protected abstract A getAdapter();

    /**
     * 请求第 page 页
     */
    protected abstract void refreshvoid();

    /**
     * 设置默认的 LinearLayoutManager 和适配器，并开始加载第一页
     */
    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);
        adapter = getAdapter();
        base_refresh_rec.setLayoutManager(new LinearLayoutManager(this));
        base_refresh_rec.setAdapter(adapter);
        base_refresh_srfl.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this, base_refresh_rec);
        // The first page is requested as soon as the screen is set up.
        refreshSrfl();
    }

    /**
     * 显示刷新状态并重新加载第一页
     */
    protected void refreshSrfl() {
        base_refresh_srfl.setRefreshing(true);
        onRefresh();
    }

    protected void setDataTask(final boolean isClean) {
        compositeDisposable.add(PullRefresh.setDataTask(adapter, new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                if (isClean) {
                    // The reset happens inside the delayed task, so page keeps its old value until
                    // the task runs.
                    page = 1;
                }
                // Swipe stays off during the request, so a pull cannot start a second one; stop
                // turns it back on.
                base_refresh_srfl.setEnabled(false);
                refreshvoid();
            }
        }));
    }

    @Override
    public void onRefresh() {
        setDataTask(true);
    }

    @Override
    public void onLoadMoreRequested() {
        setDataTask(false);
    }

    public void getList(List<T> lists) {
        // Must come before loadcomplete, which compares the already advanced page.
        page = PullRefresh.getList(adapter, page, lists);
    }

    public void loadcomplete(int totalPages) {
        // Example: with totalPages 3, getList for page 3 leaves page at 4, and 4 > 3 ends loading;
        // after page 2, page is 3 and load-more stays open.
        PullRefresh.loadcomplete(base_refresh_srfl, adapter, page > totalPages);
    }

    public void loadFail() {
        PullRefresh.loadFail(base_refresh_srfl, adapter);
    }

    /**
     * 出错时除了基类的处理，还结束刷新和加载
     */
    @Override
    public Consumer<Throwable> setThrowableConsumer(String throwablename) {
        // The base handling runs first, then loadFail ends the spinner and load-more.
        return PullRefresh.setThrowableConsumer(super.setThrowableConsumer(throwablename), this);
    }
}
