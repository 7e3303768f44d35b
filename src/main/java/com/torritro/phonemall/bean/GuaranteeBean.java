/*
 * Plain fields with no annotations, so Gson matches JSON keys to these exact field names.
 */
package com.torritro.phonemall.bean;

public class GuaranteeBean {
    public String order_no;
    public String amount;
    public String refund_status;
    public String type;
}
