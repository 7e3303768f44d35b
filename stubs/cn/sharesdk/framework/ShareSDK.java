// Stand-in for ShareSDK (social sharing and WeChat sign-in): hands out platforms that reach no service.
package cn.sharesdk.framework;

public class ShareSDK {

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
