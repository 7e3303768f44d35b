/*
 * Holds app-wide settings that Gson reads from one JSON object: per-platform version strings,
 * contact details, explanatory texts and several price tables. Java fields use camelCase while
 * @SerializedName keeps the snake_case keys, so a field can be renamed freely, but changing an
 * annotation breaks parsing of that value. Prices, counts and periods are all strings, and any
 * missing key stays null rather than zero.
 */
package com.torritro.phonemall.bean;

import com.google.gson.annotations.SerializedName;

public class ConfigBean {
    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    @SerializedName("disclaimer")
    public String disclaimer;

    /**
     * Version values stay strings, so comparing them needs explicit parsing; a plain string
     * comparison ranks "1.10" below "1.9".
     */
    @SerializedName("android_version")
    public String androidVersion;

    @SerializedName("ios_version")
    public String iosVersion;

    @SerializedName("upgrade_notes")
    public String upgradeNotes;

    @SerializedName("hotlink")
    public String hotlink;

    @SerializedName("qq")
    public String qq;

    @SerializedName("email")
    public String email;

    @SerializedName("shop_reg")
    public String shopReg;

    @SerializedName("commission")
    public String commission;

    @SerializedName("withdraw_commission")
    public String withdrawCommission;

    @SerializedName("video_commission")
    public String videoCommission;

    @SerializedName("credit_explanation")
    public String creditExplanation;

    @SerializedName("integral_explanation")
    public String integralExplanation;

    @SerializedName("license_price")
    public String licensePrice;

    @SerializedName("adv_explanation")
    public String advExplanation;

    @SerializedName("guarantee_explanation")
    public String guaranteeExplanation;

    @SerializedName("guarantee_intro")
    public String guaranteeIntro;

    /**
     * This key holds a nested JSON object rather than a string and is read into GuaranteePrice. If
     * the server sends a plain string here, Gson fails the whole parse.
     */
    @SerializedName("guarantee_price")
    public GuaranteePrice guaranteePrice;

    @SerializedName("enterprise_intro")
    public String enterpriseIntro;

    @SerializedName("enterprise_price")
    public String enterprisePrice;

    @SerializedName("preferred_intro")
    public String preferredIntro;

    @SerializedName("preferred_price")
    public String preferredPrice;

    /**
     * The day, month, quarter and year values follow one pattern of release, price and card keys
     * per period. Each value is an independent string, and nothing here keeps the periods
     * consistent with each other.
     */
    @SerializedName("day_release")
    public String dayRelease;
    @SerializedName("month_release")
    public String monthRelease;
    @SerializedName("quarter_release")
    public String quarterRelease;
    @SerializedName("year_release")
    public String yearRelease;
    @SerializedName("day_price")
    public String dayPrice;
    @SerializedName("month_price")
    public String monthPrice;
    @SerializedName("quarter_price")
    public String quarterPrice;
    @SerializedName("year_price")
    public String yearPrice;

    /**
     * The top_ keys form their own group; top_day is also a string, so a day count must be parsed
     * before use.
     */
    @SerializedName("top_intro")
    public String topIntro;
    @SerializedName("day_card")
    public String dayCard;
    @SerializedName("month_card")
    public String monthCard;
    @SerializedName("quarter_card")
    public String quarterCard;
    @SerializedName("year_card")
    public String yearCard;
    @SerializedName("top_price")
    public String topPrice;
    @SerializedName("top_day")
    public String topDay;

    /**
     * Mirrors the earlier four-period release, price and card groups, with a repair_ prefix on
     * every key and a repair prefix on every field.
     */
    @SerializedName("repair_day_release")
    public String repairDayRelease;

    @SerializedName("repair_month_release")
    public String repairMonthRelease;

    @SerializedName("repair_quarter_release")
    public String repairQuarterRelease;

    @SerializedName("repair_year_release")
    public String repairYearRelease;

    @SerializedName("repair_day_price")
    public String repairDayPrice;

    @SerializedName("repair_month_price")
    public String repairMonthPrice;

    @SerializedName("repair_quarter_price")
    public String repairQuarterPrice;

    @SerializedName("repair_year_price")
    public String repairYearPrice;

    @SerializedName("repair_day_card")
    public String repairDayCard;

    @SerializedName("repair_month_card")
    public String repairMonthCard;

    @SerializedName("repair_quarter_card")
    public String repairQuarterCard;

    @SerializedName("repair_year_card")
    public String repairYearCard;

    /**
     * Unlike the other fields in this class, this one keeps the snake_case key as its Java name,
     * so code refers to it as adv_tel.
     */
    @SerializedName("adv_tel")
    public String adv_tel;

    /**
     * Three tier prices read from the guarantee_price object; each stays null when its key is
     * absent.
     */
    public static class GuaranteePrice {
        @SerializedName("middle")
        public String middle;
        @SerializedName("senior")
        public String senior;
        @SerializedName("primary")
        public String primary;
    }
}
