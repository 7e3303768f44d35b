// Stand-in for the onekeyshare module's PlatformPage: a share page that asks for an orientation and lists platforms through its adapter.
package com.torritro.phonemall.sharesdk.cn.sharesdk.onekeyshare.themes.classic;

import android.content.pm.ActivityInfo;

import com.torritro.phonemall.sharesdk.cn.sharesdk.onekeyshare.OnekeyShareThemeImpl;

import java.util.ArrayList;

public abstract class PlatformPage {
    protected final OnekeyShareThemeImpl impl;
    protected int requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    protected PlatformPageAdapter adapter;

    public PlatformPage(OnekeyShareThemeImpl impl) {
        this.impl = impl;
    }

    public void onCreate() {
        // Only the adapter is made, over an empty list; the module's page also builds its views
        // and platform cells.
        adapter = newAdapter(new ArrayList<Object>());
    }

    protected abstract PlatformPageAdapter newAdapter(ArrayList<Object> platforms);

    public void requestSensorLandscapeOrientation() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
    }

    public void requestSensorPortraitOrientation() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
    }
}
