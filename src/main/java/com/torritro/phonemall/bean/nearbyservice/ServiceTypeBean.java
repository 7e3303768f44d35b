/*
 * Public id and name for one service category, with no behaviour.
 */
package com.torritro.phonemall.bean.nearbyservice;

/**
 * 服务分类
 */
public class ServiceTypeBean {
    public String id;
    public String name;
}
