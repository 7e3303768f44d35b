/*
 * Maps a pinyin string to an index label: a leading Latin letter becomes its upper case, a leading
 * 1 gives 热门, and anything else gives 定位.
 */
package com.torritro.phonemall.citypicker.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 拼音工具类
 */

public class PinyinUtils {

    /**
     * 获取索引
     *
     * @param pinyin 拼音
     * @return 索引
     */
    public static String getFirstLetter(String pinyin) {
        if (TextUtils.isEmpty(pinyin)) return "定位"; // 异常情况
        String c = pinyin.substring(0, 1);
        Pattern p = Pattern.compile("^[A-Za-z]+$");
        // For example, beijing gives B, while 0abc, 1abc and 北京 give 定位, 热门 and 定位.
        if (p.matcher(c).matches()) {
            return c.toUpperCase();
        } else {
            if ("0".equals(c)) {
                return "定位";
            } else if ("1".equals(c)) {
                return "热门";
            } else {
                return "定位";
            }
        }
    }

}
