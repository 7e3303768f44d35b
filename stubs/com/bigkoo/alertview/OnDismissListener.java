// Replacement for the AlertView library: the dismiss-listener type the app implements (the app never registers one).
package com.bigkoo.alertview;

public interface OnDismissListener {
    void onDismiss(Object o);
}
