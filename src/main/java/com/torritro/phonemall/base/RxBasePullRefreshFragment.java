/*
 * Fragment version of the pull-refresh list: it uses the same PullRefresh helpers and page rules
 * as the activity version. Here the views are found by id in initVoid, and the first page loads
 * from lazyLoad when the page becomes visible. Each new view gets a new adapter, so isFirstLoad is
 * reset to load again.
 */
package com.torritro.phonemall.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torritro.phonemall.R;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 下拉刷新、上拉加载的列表页，可见时（lazyLoad）加载第一页。布局中需有 base_refresh_srfl 和 base_refresh_rec。
 * 视图重建（如 BaseFragmentAdapter.updateAllFragments）后适配器是新的，所以下次可见时重新加载。
 */
public abstract class RxBasePullRefreshFragment<T, A extends BaseQuickAdapter> extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, PullRefresh.Host {
    /**
     * Found in initVoid; both fields are replaced each time the view is recreated.
     */
    protected RecyclerView base_refresh_rec;
    private SwipeRefreshLayout base_refresh_srfl;
    protected A adapter;
    /**
     * Reset to 1 on refresh and advanced by getList.
     */
    protected int page = 1;
    /**
     * 子类在 lazyLoad 之后置为 true，表示页面已打开过
     */
    protected boolean isopenload;

    protected abstract A getAdapter();

    /**
     * 请求第 page 页
     */
    protected abstract void refreshvoid();

    /**
     * 设置默认的 LinearLayoutManager 和适配器
     */
    @Override
    protected void initVoid() {
        super.initVoid();
        // getView() is non-null here because initVoid runs from onViewCreated.
        base_refresh_rec = getView().findViewById(R.id.base_refresh_rec);
        base_refresh_srfl = getView().findViewById(R.id.base_refresh_srfl);
        adapter = getAdapter();
        base_refresh_rec.setLayoutManager(new LinearLayoutManager(mActivity));
        base_refresh_rec.setAdapter(adapter);
        base_refresh_srfl.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this, base_refresh_rec);
        // This runs before onViewCreated sets isPrepared and checks visibility, so a recreated
        // view that is already visible loads straight away.
        isFirstLoad = true;//新的适配器没有数据，可见时重新加载
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Shows the spinner, then onRefresh schedules a request for page 1.
        base_refresh_srfl.setRefreshing(true);
        onRefresh();
    }

    protected void setDataTask(final boolean isClean) {
        compositeDisposable.add(PullRefresh.setDataTask(adapter, new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                // The reset happens in the delayed task, not at the time of the pull.
                if (isClean) {
                    page = 1;
                }
                // Swipe stays off until stop turns it back on.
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
        page = PullRefresh.getList(adapter, page, lists);
    }

    public void loadcomplete(int totalPages) {
        // Example: with totalPages 2, after getList for page 2, page is 3, so 3 > 2 ends loading.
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
