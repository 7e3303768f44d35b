/*
 * Base for bottom-sheet dialogs: the layout is inflated, ButterKnife binds it and initVoid runs,
 * all inside onCreateView. The host Activity is kept from onAttach so that dismissal can be passed
 * on to it. Requests live in compositeDisposable and are cleared when the view goes.
 */
package com.torritro.phonemall.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 底部弹出框的基类：加载 mainLayout()，绑定控件后执行 initVoid()；视图销毁时清除 compositeDisposable 中的请求
 */
public abstract class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment {
    protected Activity mActivity;
    /**
     * Cleared but never disposed, so it still accepts requests if the view is created again.
     */
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();
    private Unbinder unbinder;

    protected abstract int mainLayout();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host context is not an Activity.
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(mainLayout(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // initVoid runs before onCreateView returns. Bound fields are ready here, but getView() is
        // still null.
        initVoid();
        return view;
    }

    protected void initVoid() {
    }

    /** 关闭时通知实现了 OnDismissListener 的宿主 Activity（如竞拍详情出价后刷新） */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The same dialog object is passed on to the Activity after the fragment's own dismiss
        // handling.
        if (mActivity instanceof DialogInterface.OnDismissListener) ((DialogInterface.OnDismissListener) mActivity).onDismiss(dialog);
    }

    @Override
    public void onDestroyView() {
        // clear cancels the running requests but keeps the container usable for a later view.
        compositeDisposable.clear();
        unbinder.unbind();
        super.onDestroyView();
    }
}
