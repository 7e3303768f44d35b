/*
 * Holds a city's id, display name and pinyin behind read-only getters; the picker groups cities by
 * pinyin and returns the name.
 */
package com.torritro.phonemall.citypicker.model;

/**
 * 城市，由 Gson 读写（接口 City/location、getHotCity、getAllLetterCity，以及 SP 中的 user_cityinfo）
 */
public class City {
    private String city_id;
    private String city_name;
    private String pinyin;

    public String getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getPinyin() {
        return pinyin;
    }
}
