/*
 * Holds an id and text pair with a selection flag that neither constructor sets, so every new
 * instance starts unselected.
 */
package com.torritro.phonemall.bean;

public class RecDialogBean {
    public String id;
    public String txt;
    public boolean isselect;

    public RecDialogBean(String id, String txt) {
        this.id = id;
        this.txt = txt;
    }

    public RecDialogBean() {
    }

    @Override
    public String toString() {
        return "RecDialogBean [id=" + this.id + ", txt=" + this.txt + ", isselect=" + this.isselect + "]";
    }
}
