/*
 * BaseActivity and BaseFragment implement this, so callers can report progress and errors without
 * knowing which kind of view they talk to.
 */
package com.torritro.phonemall.base;

import io.reactivex.functions.Consumer;

/**
 * v层提供给P层和M层的公共事件：提示、进度框和请求出错的处理
 */
public interface IBaseEvent {
    void showToast(String msg);

    void showProgress();

    void hideProgress();

    /**
     * 请求出错时的处理，throwablename 标明出错的请求
     */
    Consumer<Throwable> setThrowableConsumer(String throwablename);
}
