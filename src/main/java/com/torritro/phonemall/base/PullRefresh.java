/*
 * Holds the paging steps as package-private static helpers, so the activity and fragment list
 * bases share one implementation. Each host keeps its own page counter and passes it in. The
 * helpers disable swipe and load-more while a request runs, and stop turns both back on once the
 * request finishes or fails.
 */
package com.torritro.phonemall.base;

import android.support.v4.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * RxBasePullRefreshActivity 和 RxBasePullRefreshFragment 共用的分页处理
 */
final class PullRefresh {
    /**
     * Lets the error wrapper end the refresh on the host that created it.
     */
    interface Host {
        void loadFail();
    }

    static Disposable setDataTask(BaseQuickAdapter adapter, Consumer<Long> task) {
        // Load-more stays off while the request is pending; stop turns it back on.
        adapter.setEnableLoadMore(false);//禁用加载更多
        // Waits 500 ms, then runs the task on the main thread. The hosts add the returned
        // Disposable to their composite, so leaving the screen cancels a pending task.
        return Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(task);
    }

    /**
     * 第一页替换数据，其余页追加；返回下一页
     */
    static <T> int getList(BaseQuickAdapter adapter, int page, List<T> lists) {
        // Example: page 1 with 10 items replaces the data and returns 2; page 2 appends and
        // returns 3. An empty list on page 1 clears the list.
        if (page == 1) {
            adapter.setNewData(lists);
        } else {
            adapter.addData(lists);
        }
        return page + 1;
    }

    static void loadcomplete(SwipeRefreshLayout srfl, BaseQuickAdapter adapter, boolean end) {
        stop(srfl, adapter);
        // end tells the adapter there are no more pages, so it stops asking for more.
        if (end) {
            adapter.loadMoreEnd(false);
        } else {
            adapter.loadMoreComplete();
        }
    }

    static void loadFail(SwipeRefreshLayout srfl, BaseQuickAdapter adapter) {
        stop(srfl, adapter);
        adapter.loadMoreFail();
    }

    private static void stop(SwipeRefreshLayout srfl, BaseQuickAdapter adapter) {
        srfl.setRefreshing(false);
        // Re-enables the swipe that the host's task turned off before requesting.
        srfl.setEnabled(true);
        adapter.setEnableLoadMore(true);
    }

    static Consumer<Throwable> setThrowableConsumer(final Consumer<Throwable> consumer, final Host host) {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // The base consumer runs first (hide the HUD, log, toast), then the host ends
                // refresh and load-more.
                consumer.accept(throwable);
                host.loadFail();
            }
        };
    }
}
