/*
 * Turns a located city and district into the short place name the app uses.
 */
package com.torritro.phonemall.citypicker.utils;

/**
 * 字符串工具类
 */
public class StringUtils {

    /**
     * 定位所在的城市名：县级的区县本身就是城市，否则取城市；去掉末尾的“市”或“县”，如“深圳市”得“深圳”
     */
    public static String extractLocation(String city, String district) {
        // For example, city "深圳市" and district "南山区" give "深圳"; a null city with a non-county
        // district gives null.
        String location = district != null && district.endsWith("县") ? district : city;
        return location == null ? null : location.replaceAll("[市县]$", "");
    }
}
