/*
 * Empty class that ShopCarBean uses as its section item type.
 */
package com.torritro.phonemall.bean.shopcar;

public class ProductBean {
}
