// Replacement for the AlertView library: an alert or action sheet laid over the activity's content; a click on an item reports its position (destructive items first, then others; cancel = -1).
package com.bigkoo.alertview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AlertView {
    public enum Style { ActionSheet, Alert }

    private final Context context;
    private final FrameLayout overlay;
    private final LinearLayout panel;
    private final OnItemClickListener onItemClickListener;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
        overlay = new FrameLayout(context);
        overlay.setBackgroundColor(0x60000000);
        overlay.setClickable(true);
        panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, style == Style.Alert ? Gravity.CENTER : Gravity.BOTTOM);
        if (style == Style.Alert) {
            params.leftMargin = params.rightMargin = dp(40);
        } else {
            overlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        overlay.addView(panel, params);
        addText(title, Color.BLACK);
        addText(msg, Color.DKGRAY);
        int position = 0;
        for (String text : destructive == null ? new String[0] : destructive) {
            addItem(text, position++, Color.RED);
        }
        for (String text : others == null ? new String[0] : others) {
            addItem(text, position++, 0xFF007AFF);
        }
        // Items always stack vertically with cancel last, whereas the library lays out an Alert
        // with up to two buttons side by side.
        addItem(cancel, -1, 0xFF007AFF);
    }

    /** A null text makes a hidden line. */
    private TextView addText(String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(16), dp(12), dp(16), dp(12));
        view.setVisibility(text == null ? View.GONE : View.VISIBLE);
        panel.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return view;
    }

    private void addItem(String text, final int position, int color) {
        addText(text, color).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onItemClickListener.onItemClick(AlertView.this, position);
            }
        });
    }

    private int dp(int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    public AlertView setMarginBottom(int marginBottom) {
        ((FrameLayout.LayoutParams) panel.getLayoutParams()).bottomMargin = marginBottom;
        panel.requestLayout();
        return this;
    }

    public void show() {
        if (!isShowing()) {
            ((ViewGroup) ((Activity) context).findViewById(android.R.id.content)).addView(overlay,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public boolean isShowing() {
        return overlay.getParent() != null;
    }

    /**
     * Removes the overlay at once; unlike the library, neither show nor dismiss animates.
     */
    public void dismiss() {
        if (isShowing()) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
    }
}
