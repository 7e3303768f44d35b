/*
 * Keeps a static handle to the running Application, set in onCreate, and initializes the Baidu map
 * SDK there so that later map and address lookups can use it.
 */
package com.torritro.phonemall;

import android.app.Application;
import android.widget.Toast;

import com.baidu.mapapi.SDKInitializer;

public class MyApplication extends Application {
    private static MyApplication instance;

    /**
     * Returns null until onCreate has run, so it must not be called before the Application is
     * created.
     */
    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        //百度地图（商家位置的地图和地址解析）使用前须初始化
        SDKInitializer.initialize(this);
    }

    /**
     * 不依赖界面的提示，界面关闭后也能显示
     */
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
