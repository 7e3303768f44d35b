/*
 * Brings BaseActivity's feedback and navigation to fragments, using the attached Activity as
 * context. isPrepared gates both visibility callbacks, so onVisible, and with it lazyLoad, runs
 * only after initVoid on a bound view. Requests and the HUD are tied to the view: onDestroyView
 * clears them and resets isPrepared, so a recreated view passes through initVoid and the
 * visibility checks again.
 */
package com.torritro.phonemall.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.kaopiz.kprogresshud.KProgressHUD;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

/**
 * 懒加载的 Fragment 基类。视图创建并绑定后执行 initVoid()；每次对用户可见时（setUserVisibleHint(true)、
 * onHiddenChanged(false)，或创建视图时已可见）执行 onVisible()，第一次可见时再执行一次 lazyLoad()。
 */
public abstract class BaseFragment extends Fragment implements IBaseEvent {
    protected Activity mActivity;
    /**
     * Cleared in onDestroyView and never disposed, so it is reused across view recreations.
     */
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * lazyLoad() 执行前置为 false；子类重新置为 true 时下次可见会再次执行 lazyLoad()
     */
    protected boolean isFirstLoad = true;
    /**
     * True from the end of onViewCreated until onDestroyView.
     */
    private boolean isPrepared;
    private Unbinder unbinder;
    private KProgressHUD progressDialog;

    protected abstract int mainLayout();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to a non-Activity
        // context.
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(mainLayout(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initVoid();
        // Set only after initVoid, so onVisible can never run ahead of initVoid.
        isPrepared = true;
        // Catches a visibility hint that arrived before the view existed and was ignored. The
        // framework's user-visible hint defaults to true, so a fragment outside a ViewPager loads
        // as soon as its view is created.
        if (getUserVisibleHint() && !isHidden()) {
            onVisible();
        }
    }

    protected void initVoid() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager can send this before the view exists; it does nothing then, and onViewCreated
        // picks it up.
        if (isVisibleToUser && isPrepared) {
            onVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Handles show and hide through a FragmentTransaction, where the visibility hint does not
        // change.
        if (!hidden && isPrepared) {
            onVisible();
        }
    }

    protected void onVisible() {
        // Example: the first visibility runs lazyLoad; later ones do nothing here unless a
        // subclass sets isFirstLoad back to true.
        if (isFirstLoad) {
            isFirstLoad = false;
            lazyLoad();
        }
    }

    protected void lazyLoad() {
    }

    public void go(Class<?> clazz) {
        go(clazz, null);
    }

    public void go(Class<?> clazz, Bundle bundle) {
        // Uses mActivity, so the fragment must be attached.
        Intent intent = new Intent(mActivity, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(mActivity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int resId) {
        showToast(mActivity.getString(resId));
    }

    @Override
    public void showProgress() {
        if (progressDialog == null) {
            // The HUD belongs to the host Activity's window.
            progressDialog = KProgressHUD.create(mActivity);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 请求出错：关闭进度框，记录日志并提示
     */
    @Override
    public Consumer<Throwable> setThrowableConsumer(final String throwablename) {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                hideProgress();
                Log.e("throwable", throwablename + "=" + throwable.toString());
                showToast(throwable.toString());
            }
        };
    }

    /**
     * 视图可能重建（ViewPager 的页面），所以只清除请求而不关闭容器
     */
    @Override
    public void onDestroyView() {
        // Reset first, so visibility changes while no view exists do not call onVisible.
        isPrepared = false;
        compositeDisposable.clear();
        // The HUD is hidden together with the view that requested it.
        hideProgress();
        unbinder.unbind();
        super.onDestroyView();
    }
}
