/*
 * Base contract a presenter uses to reach its view: the view's presenter, its context object, and
 * the container that holds its subscriptions.
 */
package com.torritro.phonemall.mvp;

import com.torritro.phonemall.base.IBaseEvent;

import io.reactivex.disposables.CompositeDisposable;

/**
 * P层调用v层方法的基类接口
 */
public interface IBaseView<T, K> extends IBaseEvent {
    /**
     * 根据view的类型区分获取具体的P层对象
     */
    T getPresenter();

    /**
     * 获取当前的上下文
     */
    K getCurrentContext();
    CompositeDisposable getcomDisposable();
}
