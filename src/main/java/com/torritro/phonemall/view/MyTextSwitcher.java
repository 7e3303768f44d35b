/*
 * Cycles through a list of AfficheidBean items every three seconds, showing each item's title in a
 * TextSwitcher whose TextViews come from an inflated layout. The list is set by setAfficheidBeans,
 * which starts the timer, and onResume restarts it. Hiding the view clears the timer, and only
 * onResume or a new list starts it again. The item on screen is kept so a caller can read it, for
 * example on a tap.
 */
package com.torritro.phonemall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.torritro.phonemall.R;
import com.torritro.phonemall.bean.homepage.AfficheidBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class MyTextSwitcher extends TextSwitcher {

    private List<AfficheidBean> afficheidBeans;
    private CompositeDisposable compositeDisposable;
    /**
     * Null until the first tick, three seconds after the timer starts.
     */
    private AfficheidBean currentAffBean;

    public MyTextSwitcher(Context context) {
        this(context, null);
    }

    public MyTextSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSwitcher(context);
    }

    private void initSwitcher(final Context context) {
        setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                return (TextView) LayoutInflater.from(context).inflate(R.layout.layout_homepage_news_textview_for_switcher, MyTextSwitcher.this, false);
            }
        });
        compositeDisposable = new CompositeDisposable();
    }

    public void setAfficheidBeans(List<AfficheidBean> afficheidBeans) {
        // Stored by reference, so later changes to the caller's list show up at the next tick.
        this.afficheidBeans = afficheidBeans;
        beginSwitcher();
    }

    private void beginSwitcher() {
        // Clearing first keeps a single timer when the list is replaced or onResume runs. A null
        // or empty list then returns, which also keeps the modulo below from dividing by zero.
        compositeDisposable.clear();
        if (afficheidBeans == null || afficheidBeans.isEmpty())
            return;
        Log.e("along", "beginSwitcher");
        compositeDisposable.add(Observable.interval(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Logs each tick and the list size on every emission.
                        Log.e("along", "aLong=" + aLong + " size=" + afficheidBeans.size());
                        // The tick count starts at 0 and wraps by list size: with 5 items, tick 12
                        // shows index 2.
                        currentAffBean = afficheidBeans.get((int) (aLong % afficheidBeans.size()));
                        setText(currentAffBean.title);
                    }
                }));
    }

    // 当该View不可见的时候，则需要清空轮询
    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        if (!isVisible) {
            compositeDisposable.clear();
        }
    }

    /**
     * Returns the item whose title is on screen, or null before the first tick.
     */
    public AfficheidBean getCurrentAfficheidBean() {
        return currentAffBean;
    }

    public void onResume() {
        beginSwitcher();
    }
}
