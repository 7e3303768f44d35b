/*
 * Gives every screen one lifecycle plus the shared feedback of IBaseEvent: toasts, a progress HUD
 * and an error consumer for requests. Subclasses fill in the hooks that onCreate calls and open
 * other screens through go, goThenKill and goForResult. All of these build the same Intent, with
 * the Bundle as extras. Requests added to compositeDisposable are disposed in onDestroy, along
 * with the HUD and the ButterKnife bindings.
 */
package com.torritro.phonemall.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.torritro.phonemall.R;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

/**
 * 所有界面的基类。onCreate 的顺序：getBundleExtras(有 extras 时) → setContentView(mainLayout()) → 绑定控件
 * → initData() → initVoid()；getBundleExtras 或 initData 中设置 nodatafinish 时直接关闭界面，不再执行 initVoid。
 */
public abstract class BaseActivity extends AppCompatActivity implements IBaseEvent {
    /**
     * Set to this in onCreate, before any hook runs.
     */
    protected Context mContext;
    /**
     * Created before getBundleExtras, so every hook can add subscriptions. It is disposed in
     * onDestroy, and RxJava disposes anything added to it after that straight away.
     */
    protected CompositeDisposable compositeDisposable;
    /**
     * 缺少必需的数据时由子类置为 true
     */
    protected boolean nodatafinish;
    /**
     * Assigned only after setContentView; onDestroy unbinds it.
     */
    private Unbinder unbinder;
    /**
     * Created on the first showProgress and then reused.
     */
    private KProgressHUD progressDialog;

    protected abstract int mainLayout();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        compositeDisposable = new CompositeDisposable();
        // getBundleExtras is skipped entirely when the Intent has no extras, so subclasses that
        // read extras there see no call at all for a bare Intent.
        if (getIntent().getExtras() != null) {
            getBundleExtras(getIntent().getExtras());
        }
        setContentView(mainLayout());
        // ButterKnife needs the content view, so binding must follow setContentView; initData can
        // then use the bound views.
        unbinder = ButterKnife.bind(this);
        initData();
        // The flag is checked only after initData, so a flag set in getBundleExtras still lets the
        // layout inflate and initData run before the screen finishes.
        if (nodatafinish) {
            finish();
            return;
        }
        initVoid(savedInstanceState);
    }

    protected void getBundleExtras(Bundle extras) {
    }

    protected void initData() {
    }

    protected void initVoid(Bundle savedInstanceState) {
    }

    public void go(Class<?> clazz) {
        go(clazz, null);
    }

    public void go(Class<?> clazz, Bundle bundle) {
        startActivity(getGoIntent(clazz, bundle));
    }

    public void goThenKill(Class<?> clazz) {
        goThenKill(clazz, null);
    }

    public void goThenKill(Class<?> clazz, Bundle bundle) {
        // The next screen is started before this one finishes.
        go(clazz, bundle);
        finish();
    }

    public void goForResult(Class<?> clazz, int requestCode) {
        goForResult(clazz, requestCode, null);
    }

    public void goForResult(Class<?> clazz, int requestCode, Bundle bundle) {
        startActivityForResult(getGoIntent(clazz, bundle), requestCode);
    }

    private Intent getGoIntent(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        // A null bundle leaves the Intent without extras, so a BaseActivity target will not
        // receive a getBundleExtras call.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    /**
     * 用 Application 的 context 提示，界面关闭后也能显示
     */
    @Override
    public void showToast(String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int resId) {
        showToast(getString(resId));
    }

    /**
     * Says that loading failed and offers to run retry again.
     */
    public void showRetryDialog(final Runnable retry) {
        // retry must be non-null when the positive button is pressed. The cancel button has no
        // listener and only closes the dialog.
        new AlertDialog.Builder(this)
                .setMessage("加载失败")
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton("重试", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        retry.run();
                    }
                })
                .show();
    }

    @Override
    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = KProgressHUD.create(this);
        }
        // The isShowing check means repeated calls show the HUD only once.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void hideProgress() {
        // Does nothing if the HUD was never created or is already hidden.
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
                // The toast shows throwable.toString(), so the user sees the exception class name
                // with its message.
                showToast(throwable.toString());
            }
        };
    }

    @Override
    protected void onDestroy() {
        // Pending requests are disposed first, so their callbacks stop before unbind releases the
        // views they would touch.
        compositeDisposable.dispose();
        hideProgress();
        unbinder.unbind();
        super.onDestroy();
    }
}
