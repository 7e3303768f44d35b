/*
 * A three-tab filter bar (brand, category, price) that drops a shared list panel over a dimmed
 * mask when a tab is tapped. A tab click records its position and calls show. show either closes
 * the panel, when the open tab is tapped again, or switches the header colors, the arrow rotations
 * and the ListView's adapter to that tab's list from the FilterData. Picking a row stores the
 * entity, marks it in the adapter, reports it through OnFilterItemClickListener and calls hide.
 * show and hide share mIsShowing, mLastFilterPosition and mPanelHeight, and setFilterData must run
 * before any tab is opened.
 */
package com.torritro.phonemall.view.fileterView.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torritro.phonemall.R;
import com.torritro.phonemall.view.fileterView.adapter.FilterAdapter;
import com.torritro.phonemall.view.fileterView.model.FilterData;
import com.torritro.phonemall.view.fileterView.model.FilterEntity;

/**
 * 筛选View
 */

public class FilterView extends LinearLayout implements View.OnClickListener {

    /**
     * Tab indices used by show, the rotate helpers and the row callbacks; -1 in the position
     * fields means no tab.
     */
    public static final int POSITION_BRAND = 0;
    public static final int POSITION_CATEGORY = 1;
    public static final int POSITION_PRICE = 2;

    private Context mContext;
    private Activity mActivity;

    @BindView(R.id.tv_brand_title)
    TextView mTvBrandTitle;
    @BindView(R.id.iv_brand_arrow)
    ImageView mIvBrandArrow;
    @BindView(R.id.tv_category_title)
    TextView mTvCategoryTitle;
    @BindView(R.id.iv_category_arrow)
    ImageView mIvCategoryArrow;
    @BindView(R.id.tv_price_title)
    TextView mTvPriceTitle;
    @BindView(R.id.iv_price_arrow)
    ImageView mIvPriceArrow;

    @BindView(R.id.ll_brand)
    LinearLayout mllBrand;
    @BindView(R.id.ll_category)
    LinearLayout mllCategory;
    @BindView(R.id.ll_price)
    LinearLayout mllPrice;
    @BindView(R.id.lv_filter)
    ListView mListView;
    @BindView(R.id.ll_head_layout)
    LinearLayout mllHeadLayout;
    @BindView(R.id.ll_content_list_view)
    LinearLayout mllContentListView;
    @BindView(R.id.view_mask_bg)
    View mViewMaskBg;

    /**
     * Set by a header click and reset to -1 by hide; show called directly does not update it.
     */
    private int mFilterPosition = -1;//筛选项所在位置:0,1,2
    /**
     * Tab whose list is currently open, or -1; show compares it with the new tab to choose between
     * closing and switching, and turns its arrow back down.
     */
    private int mLastFilterPosition = -1;//筛选项所在位置:0,1,2
    /**
     * True from show until hide; the slide-up end callback reads it so a panel reopened
     * mid-animation is not made GONE.
     */
    private boolean mIsShowing = false;

    private FilterEntity mSelectedBrandEntity;
    private FilterEntity mSelectedCategoryEntity;
    private FilterEntity mSelectedPriceEntity;
    private FilterAdapter mBrandAdapter;
    private FilterAdapter mCategoryAdapter;
    private FilterAdapter mPriceAdapter;

    /**
     * Null until setFilterData; each adapter is built from one of its lists.
     */
    private FilterData mFilterData;

    private OnFilterItemClickListener mOnFilterItemClickListener;

    //记录菜单高度
    private int mPanelHeight;

    public FilterView(Context context) {
        super(context);
        init(context);
    }

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_filter, this);
        ButterKnife.bind(this, view);
        initView();
        initListener();
    }

    private void initView() {
        // Panel and mask start GONE so only the tab headers show until a tab is tapped.
        mViewMaskBg.setVisibility(GONE);
        mllContentListView.setVisibility(GONE);
    }

    private void initListener() {
        mllBrand.setOnClickListener(this);
        mllCategory.setOnClickListener(this);
        mllPrice.setOnClickListener(this);
        // Tapping the dimmed mask closes the panel.
        mViewMaskBg.setOnClickListener(this);

        // Returning true consumes touches that reach the panel container itself (the ListView rows
        // handle theirs first), so they do not fall through to views beneath it.
        mllContentListView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //屏蔽区域触摸事件
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each header sets mFilterPosition before show; a second tap on the open tab reaches
        // show's toggle branch and closes it.
        switch (v.getId()) {
            case R.id.ll_brand:
                mFilterPosition = POSITION_BRAND;
                show(mFilterPosition);
                break;
            case R.id.ll_category:
                mFilterPosition = POSITION_CATEGORY;
                show(mFilterPosition);
                break;
            case R.id.ll_price:
                mFilterPosition = POSITION_PRICE;
                show(mFilterPosition);
                break;
            case R.id.view_mask_bg:
                hide();
                break;
        }
    }

    /**
     * Puts all three headers back to the default title color and plain down-arrow image; only
     * images change here, and arrow angles are left to the rotate animations.
     */
    public void resetViewStatus() {
        mTvBrandTitle.setTextColor(mContext.getResources().getColor(R.color.color_filter_title));
        mIvBrandArrow.setImageResource(R.mipmap.shop_down_arrow);

        mTvCategoryTitle.setTextColor(mContext.getResources().getColor(R.color.color_filter_title));
        mIvCategoryArrow.setImageResource(R.mipmap.shop_down_arrow);

        mTvPriceTitle.setTextColor(mContext.getResources().getColor(R.color.color_filter_title));
        mIvPriceArrow.setImageResource(R.mipmap.shop_down_arrow);
    }

    /**
     * Resets the headers, then closes the panel and clears both tab positions through hide.
     */
    public void resetAllStatus() {
        resetViewStatus();
        hide();
    }

    /**
     * Builds a fresh adapter over the brand list each time the tab opens, and replaces the shared
     * ListView's item listener so row clicks report for the tab last shown.
     */
    private void setBrandAdapter() {
        mBrandAdapter = new FilterAdapter(mContext, mFilterData.getBrandList());
        mListView.setAdapter(mBrandAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same list the adapter was built from, so row 2 yields
                // getBrandList().get(2).
                mSelectedBrandEntity = mFilterData.getBrandList().get(position);
                mBrandAdapter.setSelectedEntity(mSelectedBrandEntity);
                if (mOnFilterItemClickListener != null) {
                    mOnFilterItemClickListener.onItemBrandClick(mSelectedBrandEntity);
                }
                // Closing after a pick runs resetViewStatus, so the chosen tab's highlight is
                // cleared too.
                hide();
            }
        });
    }

    /**
     * Same steps as setBrandAdapter, for the category list and onItemCategoryClick.
     */
    private void setCategoryAdapter() {
        mCategoryAdapter = new FilterAdapter(mContext, mFilterData.getCategoryList());
        mListView.setAdapter(mCategoryAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mSelectedCategoryEntity = mFilterData.getCategoryList().get(position);
                mCategoryAdapter.setSelectedEntity(mSelectedCategoryEntity);
                if (mOnFilterItemClickListener != null) {
                    mOnFilterItemClickListener.onItemCategoryClick(mSelectedCategoryEntity);
                }
                hide();
            }
        });
    }

    /**
     * Same steps as setBrandAdapter, for the price list and onItemPriceClick.
     */
    private void setPriceAdapter() {
        mPriceAdapter = new FilterAdapter(mContext, mFilterData.getPriceList());
        mListView.setAdapter(mPriceAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mSelectedPriceEntity = mFilterData.getPriceList().get(position);
                mPriceAdapter.setSelectedEntity(mSelectedPriceEntity);
                if (mOnFilterItemClickListener != null) {
                    mOnFilterItemClickListener.onItemPriceClick(mSelectedPriceEntity);
                }
                hide();
            }
        });
    }

    public void show(int position) {
        // Example: opening brand rotates brand up and does nothing for the old tab (-1), leaving
        // last at 0; tapping category while open rotates category up and brand down, leaving last
        // at 1; tapping category again takes this branch and hides.
        if (mIsShowing) {
            if (mLastFilterPosition == position) {
                hide();
                return;
            }
        }

        //显示出来
        if (!mIsShowing) {
            // Only a closed panel is made visible and slid in; switching tabs while open keeps it
            // in place and just swaps the list.
            mViewMaskBg.setVisibility(VISIBLE);
            mllContentListView.setVisibility(VISIBLE);
            // The panel's height is known only after the layout pass that follows making it
            // VISIBLE, so the slide waits for that pass.
            mllContentListView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed at once so the slide runs once per opening, not on every later
                    // layout.
                    mllContentListView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    mPanelHeight = mllContentListView.getHeight();
                    // Slides down from fully above its slot (-mPanelHeight) to 0 over 200 ms; the
                    // height is kept for hide's reverse slide.
                    ObjectAnimator.ofFloat(mllContentListView, "translationY", -mPanelHeight, 0).setDuration(200).start();
                }
            });
        }

        mIsShowing = true;

        // Clears every header first so that only the tab colored below stays highlighted.
        resetViewStatus();

        rotateArrowUp(position);
        // Turns the previous tab's arrow back; on first open mLastFilterPosition is -1 and the
        // switch default does nothing.
        rotateArrowDown(mLastFilterPosition);

        mLastFilterPosition = position;

        // Colors come from mActivity, which setFilterData supplies; a position outside 0 to 2
        // changes nothing here.
        switch (position) {
            case POSITION_BRAND:
                mTvBrandTitle.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
                mIvBrandArrow.setImageResource(R.mipmap.shop_down_arrow_red);
                setBrandAdapter();
                break;
            case POSITION_CATEGORY:
                mTvCategoryTitle.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
                mIvCategoryArrow.setImageResource(R.mipmap.shop_down_arrow_red);
                setCategoryAdapter();
                break;
            case POSITION_PRICE:
                mTvPriceTitle.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
                mIvPriceArrow.setImageResource(R.mipmap.shop_down_arrow_red);
                setPriceAdapter();
                break;
            default:
                break;
        }
    }

    /**
     * Cleared first so the end callback below can tell whether show ran again during the slide.
     */
    public void hide() {
        mIsShowing = false;

        resetViewStatus();

        // Both recorded positions are rotated down; rotateArrowDown's default case ignores -1.
        rotateArrowDown(mFilterPosition);
        rotateArrowDown(mLastFilterPosition);

        mFilterPosition = -1;
        mLastFilterPosition = -1;

        // The mask vanishes at once while the panel slides up by mPanelHeight over 200 ms; if the
        // panel was never laid out the height is 0 and it does not move.
        mViewMaskBg.setVisibility(GONE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(mllContentListView, "translationY", 0, -mPanelHeight).setDuration(200);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Hiding is skipped if show reopened the panel before the slide ended.
                if (!mIsShowing) {
                    mllContentListView.setVisibility(GONE);
                }
            }
        });
        animator.start();
    }

    /**
     * Must be called before any tab opens: show reads mActivity for colors, and the adapters read
     * mFilterData's lists.
     */
    public void setFilterData(Activity activity, FilterData filterData) {
        mActivity = activity;
        mFilterData = filterData;
    }

    public boolean isShowing() {
        return mIsShowing;
    }

    /**
     * Tab recorded by the last header click, or -1 after hide.
     */
    public int getFilterPosition() {
        return mFilterPosition;
    }

    /**
     * 往上旋转
     *
     * @param position 箭头的位置:0,1,2
     */
    private void rotateArrowUp(int position) {
        switch (position) {
            case POSITION_BRAND:
                rotateArrowUpAnimation(mIvBrandArrow);
                break;
            case POSITION_CATEGORY:
                rotateArrowUpAnimation(mIvCategoryArrow);
                break;
            case POSITION_PRICE:
                rotateArrowUpAnimation(mIvPriceArrow);
                break;
            default:
                break;
        }
    }

    /**
     * 往下旋转
     *
     * @param position 箭头的位置:0,1,2
     */
    private void rotateArrowDown(int position) {
        switch (position) {
            case POSITION_BRAND:
                rotateArrowDownAnimation(mIvBrandArrow);
                break;
            case POSITION_CATEGORY:
                rotateArrowDownAnimation(mIvCategoryArrow);
                break;
            case POSITION_PRICE:
                rotateArrowDownAnimation(mIvPriceArrow);
                break;
            default:
                break;
        }
    }


    /**
     * 旋转动画
     */
    public static void rotateArrowUpAnimation(ImageView iv) {
        // Flips the arrow from 0 to 180 degrees about its center in 200 ms; fillAfter keeps the
        // flipped angle after the end because the image itself is not rotated; a null view is
        // skipped.
        if (iv != null) {
            RotateAnimation animation = new RotateAnimation(0f, 180f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                    0.5f);
            animation.setDuration(200);
            animation.setFillAfter(true);
            iv.startAnimation(animation);
        }
    }

    /**
     * 旋转动画
     */
    public static void rotateArrowDownAnimation(ImageView iv) {
        // Reverse of rotateArrowUpAnimation, from 180 back to 0 degrees, with fillAfter keeping
        // the final angle; a null view is skipped.
        if (iv != null) {
            RotateAnimation animation = new RotateAnimation(180f, 0f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                    0.5f);
            animation.setDuration(200);
            animation.setFillAfter(true);
            iv.startAnimation(animation);
        }
    }

    /**
     * 设置条目点击监听器
     *
     * @param onFilterItemClickListener
     */
    public void setOnFilterItemClickListener(OnFilterItemClickListener onFilterItemClickListener) {
        // Only one listener is kept; null stops the row callbacks, since each call is
        // null-checked.
        this.mOnFilterItemClickListener = onFilterItemClickListener;
    }

    /**
     * 点击条目监听接口
     */
    public interface OnFilterItemClickListener {
        /**
         * Each callback gets the entity at the clicked row and runs before the panel closes.
         */
        void onItemBrandClick(FilterEntity entity);

        void onItemCategoryClick(FilterEntity entity);

        void onItemPriceClick(FilterEntity entity);
    }
}
