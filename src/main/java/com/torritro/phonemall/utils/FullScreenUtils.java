/*
 * Toggles immersive full screen for an activity's window.
 */
package com.torritro.phonemall.utils;

import android.app.Activity;
import android.view.View;

/**
 * 全屏切换
 */
public class FullScreenUtils {

    /**
     * 切换沉浸式全屏：隐藏或恢复状态栏和导航栏
     */
    public static void toggleHideyBar(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        // XOR flips each of the three flags on its own, so two calls restore the original flags; a
        // flag already set elsewhere is cleared while the others become set.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                ^ View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                ^ View.SYSTEM_UI_FLAG_FULLSCREEN
                ^ View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
