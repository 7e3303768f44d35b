// Replacement for the AlertView library: told which AlertView item was clicked (cancel = -1).
package com.bigkoo.alertview;

public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
