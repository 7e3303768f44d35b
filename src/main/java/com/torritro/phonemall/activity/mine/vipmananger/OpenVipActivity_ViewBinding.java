/*
 * Links OpenVipActivity's annotated view fields and its OnClick handler to views under a root
 * view, and undoes this in unbind. The constructor looks up ten single views and attaches a click
 * listener to ten clickable views, each forwarding to target.OnClick. It then builds the two
 * button lists. Each clickable view is also kept in a field of its own, so unbind can remove its
 * listener. unbind nulls the activity's fields, detaches every listener, and throws if called a
 * second time.
 */
package com.torritro.phonemall.activity.mine.vipmananger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torritro.phonemall.R;

public class OpenVipActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards, which marks the bindings as cleared.
   */
  private OpenVipActivity target;

  /**
   * These ten references exist so unbind can detach the listeners; the two introduction rows and
   * maintenance_day_open_btn are not stored in any activity field.
   */
  private View vipIntroduceLltView;
  private View yearOpenBtnView;
  private View quarterOpenBtnView;
  private View monthOpenBtnView;
  private View dayOpenBtnView;
  private View maintenanceStoreMenmberIntroduceLltView;
  private View maintenanceYearOpenBtnView;
  private View maintenanceQuarterOpenBtnView;
  private View maintenanceMonthOpenBtnView;
  private View maintenanceDayOpenBtnView;

  @UiThread
  public OpenVipActivity_ViewBinding(OpenVipActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenVipActivity_ViewBinding(final OpenVipActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable view in turn before it is stored in its own field.
    View view;
    target.user_head_img = Utils.findRequiredViewAsType(source, R.id.user_head_img, "field 'user_head_img'", ImageView.class);
    target.user_name_txt = Utils.findRequiredViewAsType(source, R.id.user_name_txt, "field 'user_name_txt'", TextView.class);
    target.user_info_txt = Utils.findRequiredViewAsType(source, R.id.user_info_txt, "field 'user_info_txt'", TextView.class);
    target.year_card_price_txt = Utils.findRequiredViewAsType(source, R.id.year_card_price_txt, "field 'year_card_price_txt'", TextView.class);
    target.quarter_card_price_txt = Utils.findRequiredViewAsType(source, R.id.quarter_card_price_txt, "field 'quarter_card_price_txt'", TextView.class);
    target.month_card_price_txt = Utils.findRequiredViewAsType(source, R.id.month_card_price_txt, "field 'month_card_price_txt'", TextView.class);
    target.day_card_price_txt = Utils.findRequiredViewAsType(source, R.id.day_card_price_txt, "field 'day_card_price_txt'", TextView.class);
    target.maintenance_year_card_price_txt = Utils.findRequiredViewAsType(source, R.id.maintenance_year_card_price_txt, "field 'maintenance_year_card_price_txt'", TextView.class);
    target.maintenance_quarter_card_price_txt = Utils.findRequiredViewAsType(source, R.id.maintenance_quarter_card_price_txt, "field 'maintenance_quarter_card_price_txt'", TextView.class);
    target.maintenance_month_card_price_txt = Utils.findRequiredViewAsType(source, R.id.maintenance_month_card_price_txt, "field 'maintenance_month_card_price_txt'", TextView.class);
    // findRequiredView throws if the id is missing from the layout; the quoted text names the
    // target method in that error.
    view = Utils.findRequiredView(source, R.id.vip_introduce_llt, "method 'OnClick'");
    vipIntroduceLltView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards the clicked view to the same target.OnClick, which switches on
        // its id.
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.year_open_btn, "method 'OnClick'");
    yearOpenBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.quarter_open_btn, "method 'OnClick'");
    quarterOpenBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.month_open_btn, "method 'OnClick'");
    monthOpenBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.day_open_btn, "method 'OnClick'");
    dayOpenBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.maintenance_store_menmber_introduce_llt, "method 'OnClick'");
    maintenanceStoreMenmberIntroduceLltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.maintenance_year_open_btn, "method 'OnClick'");
    maintenanceYearOpenBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.maintenance_quarter_open_btn, "method 'OnClick'");
    maintenanceQuarterOpenBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.maintenance_month_open_btn, "method 'OnClick'");
    maintenanceMonthOpenBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // maintenance_day_open_btn gets a click listener here but is not part of the
    // maintenanceButtons list built below.
    view = Utils.findRequiredView(source, R.id.maintenance_day_open_btn, "method 'OnClick'");
    maintenanceDayOpenBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The same four views are looked up again, this time as Button, and listed in the annotation
    // order year, quarter, month, day; a view that is not a Button makes the lookup fail.
    target.vipButtons = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.year_open_btn, "field 'vipButtons'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.quarter_open_btn, "field 'vipButtons'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.month_open_btn, "field 'vipButtons'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.day_open_btn, "field 'vipButtons'", Button.class));
    // Only three entries, matching the three ids in the activity's maintenanceButtons annotation.
    target.maintenanceButtons = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.maintenance_year_open_btn, "field 'maintenanceButtons'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.maintenance_quarter_open_btn, "field 'maintenanceButtons'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.maintenance_month_open_btn, "field 'maintenanceButtons'", Button.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenVipActivity target = this.target;
    // A second unbind throws, because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding the views after unbinding.
    target.user_head_img = null;
    target.user_name_txt = null;
    target.user_info_txt = null;
    target.year_card_price_txt = null;
    target.quarter_card_price_txt = null;
    target.month_card_price_txt = null;
    target.day_card_price_txt = null;
    target.maintenance_year_card_price_txt = null;
    target.maintenance_quarter_card_price_txt = null;
    target.maintenance_month_card_price_txt = null;
    target.vipButtons = null;
    target.maintenanceButtons = null;

    // Each listener is detached before its reference is dropped, so the views stop calling into
    // the activity.
    vipIntroduceLltView.setOnClickListener(null);
    vipIntroduceLltView = null;
    yearOpenBtnView.setOnClickListener(null);
    yearOpenBtnView = null;
    quarterOpenBtnView.setOnClickListener(null);
    quarterOpenBtnView = null;
    monthOpenBtnView.setOnClickListener(null);
    monthOpenBtnView = null;
    dayOpenBtnView.setOnClickListener(null);
    dayOpenBtnView = null;
    maintenanceStoreMenmberIntroduceLltView.setOnClickListener(null);
    maintenanceStoreMenmberIntroduceLltView = null;
    maintenanceYearOpenBtnView.setOnClickListener(null);
    maintenanceYearOpenBtnView = null;
    maintenanceQuarterOpenBtnView.setOnClickListener(null);
    maintenanceQuarterOpenBtnView = null;
    maintenanceMonthOpenBtnView.setOnClickListener(null);
    maintenanceMonthOpenBtnView = null;
    maintenanceDayOpenBtnView.setOnClickListener(null);
    maintenanceDayOpenBtnView = null;
  }
}
