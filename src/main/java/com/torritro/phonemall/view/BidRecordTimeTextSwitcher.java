/*
 * Rotates through a list of bid records every three seconds, showing each record's time string in
 * a TextSwitcher whose TextViews are inflated from a layout. The timer restarts on setBiddersBeans
 * and on onResume and is cleared when the view is hidden. It does not restart by itself on
 * becoming visible, so callers must call onResume then. The last record shown is kept for callers
 * to read.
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
import com.torritro.phonemall.bean.bidders.BiddersDetailBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class BidRecordTimeTextSwitcher extends TextSwitcher {

    private List<BiddersDetailBean.Lists> beans;
    private CompositeDisposable compositeDisposable;
    /**
     * Remains null until the first tick, three seconds after the timer starts.
     */
    private BiddersDetailBean.Lists current;

    public BidRecordTimeTextSwitcher(Context context) {
        this(context, null);
    }

    public BidRecordTimeTextSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSwitcher(context);
    }

    private void initSwitcher(final Context context) {
        setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                return (TextView) LayoutInflater.from(context).inflate(R.layout.layout_bid_time_textview_for_switch, BidRecordTimeTextSwitcher.this, false);
            }
        });
        compositeDisposable = new CompositeDisposable();
    }

    public void setBiddersBeans(List<BiddersDetailBean.Lists> beans) {
        // The caller's list is stored, not copied, so later edits to it are picked up at the next
        // tick.
        this.beans = beans;
        beginSwitcher();
    }

    private void beginSwitcher() {
        // Clearing first keeps a single timer when the list is replaced or onResume runs. A null
        // or empty list then returns, which also keeps the modulo below from dividing by zero.
        compositeDisposable.clear();
        if (beans == null || beans.isEmpty())
            return;
        Log.e("along", "beginSwitcher");
        compositeDisposable.add(Observable.interval(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Ticks count up from 0 and are taken modulo the size: with 3 records,
                        // tick 7 shows index 1.
                        current = beans.get((int) (aLong % beans.size()));
                        setText(current.time);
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
     * Gives the record whose time is currently shown, or null if no tick has fired yet.
     */
    public BiddersDetailBean.Lists getCurrentAfficheidBean() {
        return current;
    }

    public void onResume() {
        beginSwitcher();
    }
}
