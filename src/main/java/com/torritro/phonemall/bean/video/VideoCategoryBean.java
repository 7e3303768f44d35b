/*
 * Public id and name for one category entry, with no behaviour.
 */
package com.torritro.phonemall.bean.video;

/**
 * 视频分类；退款原因、投诉类型的列表也用它
 */
public class VideoCategoryBean {
    public String id;
    public String name;
}
