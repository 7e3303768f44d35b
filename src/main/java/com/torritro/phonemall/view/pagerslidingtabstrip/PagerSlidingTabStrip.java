/*
 * Keeps a tab strip in step with a ViewPager. setViewPager builds one TextView per page title
 * inside a horizontal LinearLayout and registers a page listener. The listener's scroll callbacks
 * store the current position and swipe fraction, scroll the strip and invalidate, and onDraw reads
 * those two fields to place the indicator. updateTabStyles is the one place that applies tab
 * layout, padding, text and colours, so every style setter and each page selection go through it.
 */
package com.torritro.phonemall.view.pagerslidingtabstrip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tab per page title of a ViewPager, with an indicator line under the current tab that
 * follows the swipe. Tapping a tab selects its page. Setters may come before or after
 * setViewPager; each restyles the tabs already built.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private LinearLayout tabsContainer;
    private ViewPager pager;
    /**
     * The page listener writes these and onDraw reads them; the offset runs from 0 to 1, from
     * currentPosition toward the next page.
     */
    private int currentPosition = 0;
    private float currentPositionOffset = 0f;
    private Paint indicatorPaint = new Paint();

    private boolean shouldExpand = false;
    private boolean indicatoronlytext = false;
    private int textColor = 0xFF666666;
    private int selectTextViewColor = 0xFF666666;
    /**
     * These three sizes hold pixels, converted in the constructor from 14sp, 12dp and 2dp.
     */
    private int textSize;
    private Typeface typeface = null;
    private int typefaceStyle = Typeface.NORMAL;
    private int tabPadding;
    private int indicatorHeight;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill-viewport lets the container stretch to the strip's width so expanded tabs can share
        // it. Without setWillNotDraw(false) this ViewGroup would skip onDraw and the indicator
        // would never appear.
        setFillViewport(true);
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        tabPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
    }

    /**
     * The pager must already have its adapter: the tabs are built from its page titles.
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPosition = position;
                currentPositionOffset = positionOffset;
                View tab = tabsContainer.getChildAt(position);
                if (tab != null) {
                    // The strip follows the swipe: with tab left 200, width 100, offset 0.5 and
                    // padding 36 px, x is 200 + 50 - 36 = 214, so the tab's left edge sits one
                    // padding in from the strip's edge.
                    scrollTo(tab.getLeft() + (int) (positionOffset * tab.getWidth()) - tabPadding, 0);
                }
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                // Zeroing the offset puts the indicator fully under the selected tab until the
                // next scroll callback.
                currentPositionOffset = 0f;
                updateTabStyles();
                invalidate();
            }
        });
        // This clears the tabs from an earlier call, so a rebuild does not add a second set.
        tabsContainer.removeAllViews();
        // The pager must already have an adapter. A count of 0 gives an empty strip, and onDraw
        // then draws nothing.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // The index is copied into a final local so that each click listener keeps its own
            // page.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PagerSlidingTabStrip.this.pager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab);
        }
        // Reading the pager's item here colours the right tab before any page event arrives.
        currentPosition = pager.getCurrentItem();
        // Styling the new tabs here is why setters called before setViewPager still take effect.
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            // Expanded tabs share the strip's width equally; others wrap their text.
            tab.setLayoutParams(shouldExpand ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            // The size is applied as pixels, matching how textSize is stored.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            // TextView treats a null typeface as the default face in the given style.
            tab.setTypeface(typeface, typefaceStyle);
            // Only the current tab gets selectTextViewColor. Both defaults are the same grey, so
            // without a setter no tab stands out.
            tab.setTextColor(i == currentPosition ? selectTextViewColor : textColor);
        }
        invalidate();
    }

    /**
     * The indicator takes the selected text colour and slides between the current tab and the
     * next one by the swipe offset.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This is null before setViewPager or when there are no pages, so nothing is drawn.
        TextView currentTab = (TextView) tabsContainer.getChildAt(currentPosition);
        if (currentTab == null) {
            return;
        }
        float left = indicatorLeft(currentTab);
        float right = indicatorRight(currentTab);
        TextView nextTab = (TextView) tabsContainer.getChildAt(currentPosition + 1);
        // Each edge moves linearly: current left 0, next left 120 and offset 0.25 give left 30. On
        // the last page there is no next tab, so the indicator stays put.
        if (currentPositionOffset > 0f && nextTab != null) {
            left += currentPositionOffset * (indicatorLeft(nextTab) - left);
            right += currentPositionOffset * (indicatorRight(nextTab) - right);
        }
        indicatorPaint.setColor(selectTextViewColor);
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }

    private float indicatorLeft(TextView tab) {
        // With text only, equal margins are trimmed: tab width 100 and text width 60 give left +
        // 20 and right - 20. The text is measured with the tab's own paint, so it follows textSize
        // and typeface.
        return indicatoronlytext ? tab.getLeft() + (tab.getWidth() - tab.getPaint().measureText(tab.getText().toString())) / 2 : tab.getLeft();
    }

    private float indicatorRight(TextView tab) {
        return indicatoronlytext ? tab.getRight() - (tab.getWidth() - tab.getPaint().measureText(tab.getText().toString())) / 2 : tab.getRight();
    }

    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        updateTabStyles();
    }

    /**
     * Draws the indicator only under the tab's text instead of the whole tab.
     */
    public void setIndicatoronlytext(boolean indicatoronlytext) {
        this.indicatoronlytext = indicatoronlytext;
        // Only onDraw reads this flag, so a redraw is enough and the tabs are not restyled.
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        updateTabStyles();
    }

    public void setTextColorResource(int resId) {
        // The resource is resolved first and then goes through setTextColor, so the tabs are
        // restyled.
        setTextColor(getResources().getColor(resId));
    }

    public void setSelectTextViewColor(int selectTextViewColor) {
        this.selectTextViewColor = selectTextViewColor;
        updateTabStyles();
    }

    /**
     * The size is in pixels.
     */
    public void setTextSize(int textSizePx) {
        // The value is stored as given and applied with COMPLEX_UNIT_PX, so sp values must be
        // converted first.
        this.textSize = textSizePx;
        updateTabStyles();
    }

    public void setTypeface(Typeface typeface, int style) {
        this.typeface = typeface;
        this.typefaceStyle = style;
        updateTabStyles();
    }
}
