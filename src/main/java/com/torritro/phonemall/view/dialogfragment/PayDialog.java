/*
 * A plain Dialog that can take a layout resource when it is built and sets that layout as its
 * content once it is created.
 */
package com.torritro.phonemall.view.dialogfragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

public class PayDialog extends Dialog {
    private Context context;
    private int layoutRes;

    /**
     * With this constructor layoutRes stays 0, so onCreate sets no content and the caller must
     * supply it.
     */
    public PayDialog(Context context) {
        super(context);
    }

    public PayDialog(Context context, int resLayout) {
        super(context);
        this.context = context;
        this.layoutRes = resLayout;
    }


    public PayDialog(Context context, int theme, int resLayout) {
        super(context, theme);

        this.context = context;
        this.layoutRes = resLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置布局
        if (layoutRes != 0) {
            setContentView(layoutRes);
        }
    }
}
