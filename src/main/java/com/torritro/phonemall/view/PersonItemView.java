/*
 * A settings-style row that inflates its own layout, with a left icon and text and a right-hand
 * area. The right-hand area shows one of text, a row of icons or a notice, or nothing. The
 * constructor reads the initial icons, texts and display type from XML attributes, then calls
 * eachShow to choose which right-hand child is visible. The setters only change contents
 * afterwards, except setRightNoticeText, which also toggles the notice's visibility itself.
 */
package com.torritro.phonemall.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.torritro.phonemall.R;

import java.util.List;

public class PersonItemView extends LinearLayout {


    // 充当内容的控件
    private TextView tv_right_text;

    /**
     * Container for the right-hand icons; setRightIcons fills it with ImageViews, and eachShow
     * shows or hides it as a whole.
     */
    private LinearLayout ll_right_icon;

    private ImageView iv_right_icon;

    private TextView tv_right_notice;

    //显示右侧为空
    private final int SHOW_NONE = 0;
    //显示右侧文字
    private final int SHOW_TEXT = 1;
    //显示右侧图标
    private final int SHOW_ICON = 2;
    //显示右侧提示
    private final int SHOW_NOTICE = 3;

    //右侧显示的内容类型
    private int mShowType = SHOW_NONE;

    public PersonItemView(Context context) {
        // Chains down to the three-argument constructor with null attributes, so every attribute
        // falls back to its default.
        this(context, null);
    }

    public PersonItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonItemView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 给我们自定义的组合控件提供一个xml设置界面
        View.inflate(context, R.layout.person_item_view, this);

        // The left views stay local, because nothing after construction changes them.
        final ImageView iv_left_icon = (ImageView) findViewById(R.id.iv_left_icon);
        final TextView tv_left_text = (TextView) findViewById(R.id.tv_left_text);
        tv_right_text = (TextView) findViewById(R.id.tv_right_text);
        tv_right_notice = (TextView) findViewById(R.id.tv_right_notice);
        ll_right_icon = (LinearLayout) findViewById(R.id.ll_right_icon);
        iv_right_icon = (ImageView) findViewById(R.id.iv_right_icon);

        // 获取attrs相应的属性的值
        // 获取到左侧图标
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PersonItemView);
        // Attributes are read by index into the styleable array: 0 is left text, 1 is left icon, 2
        // is right text, 3 is right icon and 4 is display type.
        Drawable leftDrawable = ta.getDrawable(1);

        // 判断图标是否为空
        if (leftDrawable != null) {
            // If the attribute is absent, the icon set in the layout stays in place.
            iv_left_icon.setImageDrawable(leftDrawable);
        }

        // 获取到右侧图标
        Drawable rightDrawable = ta.getDrawable(3);

        // 判断图标是否为空
        if (rightDrawable != null) {
            iv_right_icon.setImageDrawable(rightDrawable);
        }

        // 获取左侧文字
        String leftContent = ta.getString(0);
        // getString returns null for an absent attribute, and setText(null) shows empty text.
        tv_left_text.setText(leftContent);

        // 获取右侧文字
        String rightContent = ta.getString(2);
        tv_right_text.setText(rightContent);

        // 获取右侧内容的显示类型
        mShowType = ta.getInt(4, SHOW_NONE);

        // 获取完属性必须回收
        ta.recycle();

        // Runs last, so the starting visibility follows the XML type; for example, type 2 leaves
        // only ll_right_icon visible.
        eachShow(mShowType);
    }

    /**
     * 根据内容的类型切换右侧控件的显示
     * 0：什么都不显示
     * 1：文字
     * 2：图标
     * 3：提示
     */
    public void eachShow(int showType) {
        // Every branch sets all three right-hand views, so switching the type never leaves two of
        // them visible at once.
        switch (showType) {
            case SHOW_NONE:
                tv_right_text.setVisibility(View.GONE);
                ll_right_icon.setVisibility(View.GONE);
                tv_right_notice.setVisibility(View.GONE);
                break;

            case SHOW_TEXT:
                tv_right_text.setVisibility(View.VISIBLE);
                ll_right_icon.setVisibility(View.GONE);
                tv_right_notice.setVisibility(View.GONE);
                break;

            case SHOW_ICON:
                tv_right_text.setVisibility(View.GONE);
                ll_right_icon.setVisibility(View.VISIBLE);
                tv_right_notice.setVisibility(View.GONE);
                break;
            case SHOW_NOTICE:
                tv_right_text.setVisibility(View.GONE);
                ll_right_icon.setVisibility(View.GONE);
                tv_right_notice.setVisibility(View.VISIBLE);
                break;

            default:
                tv_right_text.setVisibility(View.GONE);
                ll_right_icon.setVisibility(View.GONE);
                tv_right_notice.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Changes only the content; unless the current type is SHOW_TEXT, the text stays hidden.
     */
    public void setRightText(String text) {
        tv_right_text.setText(text);
    }

    /**
     * 添加多个Icon
     */
    public void setRightIcons(List<Integer> drawables) {
        // Earlier icons are cleared first, so repeated calls replace rather than append. An empty
        // list leaves the container empty, and the list itself must not be null.
        ll_right_icon.removeAllViews();

        // Each entry is a drawable resource id, unboxed to int here.
        for (int drawable : drawables) {
            // ImageView
            ImageView child = new ImageView(getContext());
            child.setImageResource(drawable);
            LayoutParams params = new LayoutParams
                    (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 4dp on each side puts 8dp between neighbouring icons; dp2px converts the dp value to
            // pixels for the screen density.
            params.setMargins(SizeUtils.dp2px(4), 0, SizeUtils.dp2px(4), 0);
            ll_right_icon.addView(child, params);
        }
    }

    public void setRightIcon(int resid) {
        // Changes only iv_right_icon; whether the icon area is visible is still decided by
        // eachShow.
        iv_right_icon.setImageResource(resid);
    }

    public void setRightNoticeText(String text) {
        // Null or empty text hides the notice. Any other text shows it whatever mShowType is, so
        // the notice can then appear next to another right-hand view.
        if (TextUtils.isEmpty(text)) {
            tv_right_notice.setVisibility(View.GONE);
        } else {
            tv_right_notice.setVisibility(View.VISIBLE);
            tv_right_notice.setText(text);
        }
    }

    public void setRightTextColor(int color) {
        tv_right_text.setTextColor(color);
    }
}
