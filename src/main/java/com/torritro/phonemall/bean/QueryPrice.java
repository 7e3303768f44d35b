/*
 * Price and number strings with no annotations, so Gson uses the field names as keys.
 */
package com.torritro.phonemall.bean;

public class QueryPrice {
    public String price;
    public String number;

}
