/*
 * Plain holder of a type string and an int id. With no annotations, Gson would match them by field
 * name.
 */
package com.torritro.phonemall.bean;

public class NotifyMessage {
    public String type;
    public int id;
}
