/*
 * Shares content through ShareSDK by building ShareParams and handing them to the named platform,
 * whose result goes to the caller's listener. The public methods differ only in the platform name;
 * all except the Sina one send a title, text, image url and link through the six-argument share,
 * which then calls the two-argument share.
 */
package com.torritro.phonemall.sharesdk.util;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * 分享到各平台；结果交给 listener
 */
public class ShareSDKUtils {
    /**
     * 调用方在分享前记下的类型，onComplete 时用来判断分享是否由自己发起
     */
    public static final int SHARETYPE = 1;

    /**
     * The platform is chosen by the string name ShareSDK registers it under, so a misspelled name
     * gives a different or missing platform.
     */
    public static void shareWechat(String title, String text, String imageUrl, String url, PlatformActionListener listener) {
        share("Wechat", title, text, imageUrl, url, listener);
    }

    public static void shareWechatCircle(String title, String text, String imageUrl, String url, PlatformActionListener listener) {
        share("WechatMoments", title, text, imageUrl, url, listener);
    }

    public static void shareWechatCollection(String title, String text, String imageUrl, String url, PlatformActionListener listener) {
        share("WechatFavorite", title, text, imageUrl, url, listener);
    }

    public static void shareQQ(String title, String text, String imageUrl, String url, PlatformActionListener listener) {
        share("QQ", title, text, imageUrl, url, listener);
    }

    public static void shareQzone(String title, String text, String imageUrl, String url, PlatformActionListener listener) {
        share("QZone", title, text, imageUrl, url, listener);
    }

    /**
     * The Sina share sends only text and a local image path, with no title, link or image url.
     */
    public static void shareSina(String text, String imagePath, PlatformActionListener listener) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setText(text);
        sp.setImagePath(imagePath);
        share("SinaWeibo", sp, listener);
    }

    private static void share(String name, String title, String text, String imageUrl, String url, PlatformActionListener listener) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        sp.setText(text);
        sp.setImageUrl(imageUrl);
        sp.setUrl(url);
        share(name, sp, listener);
    }

    private static void share(String name, Platform.ShareParams sp, PlatformActionListener listener) {
        // The listener is set on the shared platform object, so it replaces any listener left from
        // an earlier share on the same platform.
        Platform platform = ShareSDK.getPlatform(name);
        platform.setPlatformActionListener(listener);
        platform.share(sp);
    }
}
