package com.torritro.phonemall.view;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Five stars that scale to the bar's height. Each star is an empty star under a clipped full one,
 * so fractions show: 3.5 fills three stars and half of the fourth. Stars take taps only once a
 * listener is set.
 */
public class MyRatingBar extends LinearLayout {

    private OnRatingChangeListener onRatingChangeListener;

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }

    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < 5; i++) {
            ImageView star = new ImageView(context);
            star.setAdjustViewBounds(true);
            star.setImageDrawable(new LayerDrawable(new Drawable[]{
                    ContextCompat.getDrawable(context, android.R.drawable.star_big_off),
                    new ClipDrawable(ContextCompat.getDrawable(context, android.R.drawable.star_big_on), Gravity.LEFT, ClipDrawable.HORIZONTAL)}));
            addView(star, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        setStar(0);
    }

    public void setStar(float starCount) {
        for (int i = 0; i < getChildCount(); i++) {
            // Level 10000 shows the whole full star and 0 none of it.
            ((ImageView) getChildAt(i)).setImageLevel((int) (Math.max(0f, Math.min(1f, starCount - i)) * 10000));
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
        for (int i = 0; i < getChildCount(); i++) {
            final int ratingCount = i + 1;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setStar(ratingCount);
                    MyRatingBar.this.onRatingChangeListener.onRatingChange(ratingCount);
                }
            });
        }
    }
}
