package com.torritro.phonemall.view.fileterView.model;

import java.io.Serializable;

/**
 * One option of the filter panel; key is the text shown in its row.
 */
public class FilterEntity implements Serializable {

    public String key;
}
