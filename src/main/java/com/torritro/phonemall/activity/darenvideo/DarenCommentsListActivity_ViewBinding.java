/*
 * Extends the base pull-refresh binding to also bind the two comment header counters and the back
 * button of DarenCommentsListActivity. The constructor lets the base class bind its views first,
 * then adds its own. unbind reverses this by clearing its own fields and listener before handing
 * off to the base class.
 */
package com.torritro.phonemall.activity.darenvideo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torritro.phonemall.R;
import com.torritro.phonemall.base.RxBasePullRefreshActivity_ViewBinding;

public class DarenCommentsListActivity_ViewBinding extends RxBasePullRefreshActivity_ViewBinding {
    private DarenCommentsListActivity target;

    /**
     * Kept so unbind can detach the click listener from the same view.
     */
    private View backImgView;

    @UiThread
    public DarenCommentsListActivity_ViewBinding(DarenCommentsListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DarenCommentsListActivity_ViewBinding(final DarenCommentsListActivity target, View source) {
        super(target, source);

        this.target = target;

        target.comment_nums = Utils.findRequiredViewAsType(source, R.id.video_comment_nums, "field 'comment_nums'", TextView.class);
        target.comment_good = Utils.findRequiredViewAsType(source, R.id.video_good, "field 'comment_good'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.back_img, "method 'OnClick'");
        backImgView = view;
        // A debouncing listener filters rapid repeated taps before calling OnClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick();
            }
        });

    }

    @Override
    public void unbind() {
        DarenCommentsListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.comment_nums = null;
        target.comment_good = null;

        backImgView.setOnClickListener(null);
        backImgView = null;

        // The base fields are cleared last, mirroring the constructor's order.
        super.unbind();
    }

}
