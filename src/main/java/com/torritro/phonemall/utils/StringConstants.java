/*
 * Shared string constants: SharedPreferences file names and keys read and written by AppHelper,
 * flags and labels for customer service and payment, and app directories under external storage.
 * Every path is built once at class load by concatenation from SDPATH. For example, PHOTOCACHEPATH
 * becomes the external storage root plus "/OSell/photo/cache". Each ...CACHE name is paired with
 * its ...INFO key, so both must change together to keep reading earlier data.
 */
package com.torritro.phonemall.utils;

import android.os.Environment;

/**
 * 这里存放了在很多地方都要用字符串常量，比如sp存取，intent使用时的key、通用的一些提示
 */
public class StringConstants {
    public static final String PHONEMALL = "phonemall";

    public static final String USERCACHE = "phonemall_user_cache";
    public static final String USERINFO = "user_info";
    public static final String WXUSERCACHE = "phonemall_wxuser_cache";
    public static final String WXUSERINFO = "wxuser_info";
    public static final String CONFIG = "phonemall_config_cache";
    public static final String CONFIGINFO = "config_info";

    public static final String USERCITYINFO = "user_cityinfo";

    //当前用户的位置信息
    public static final String USERLOCATION = "user_location";


    public static final String RONGCUSTOMID = "RONG_CUSTOMER_SERVICE_ID_PLACEHOLDER";//客服的id即目标id
    public static final String RONGCUSTOMNAME = "手机在线客服";//客服的id对应的name
    public static final String RONGIMCONNECT = "rongimconnect";//用户是否已连接融云


    public static final String PAYSUCCESS = "paysuccess";


    /**
     * Resolved once when the class is first loaded, so every path below is fixed for the life of
     * the process.
     */
    public static final String SDPATH = Environment.getExternalStorageDirectory().getAbsolutePath();

    public static final String PHONEMALLPATH = SDPATH + "/OSell";


    public static final String FILEPATH = PHONEMALLPATH + "/file";

    ///apk更新路径
    public static final String APKDOWNPATH = PHONEMALLPATH + "/apk";

    ///图片下载缓存路径
    public static final String PHOTOPATH = PHONEMALLPATH + "/photo";

    //录制的视频文件路径
    public static final String VIDEOPATH = PHONEMALLPATH + "/video";
    //程序拍下图片裁剪后缓存的路径
    public static final String PHOTOCACHEPATH = PHOTOPATH + "/cache";

    ///语音文件路径
    public static final String VOICEPATH = PHONEMALLPATH + "/voice";

    //存放crash报错的地方
    public static final String CRASHPATH = PHONEMALLPATH + "/crash";


    public static final String NODATA = "接口未返回";


}
