package com.torritro.phonemall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame that holds the ad banner of the buy screens.
 */
public class RatioLayout extends FrameLayout {

    public RatioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
