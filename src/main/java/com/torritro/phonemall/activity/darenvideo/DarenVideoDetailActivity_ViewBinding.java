/*
 * Binds the many views of a video detail screen to fields of DarenVideoDetailActivity, and clears
 * them again. These include the title bar, cover, price and pay area, author, comment preview,
 * rating and picture grid. The constructor resolves each field by id under a root view. unbind
 * nulls the same fields in the same order and may run once. No click listeners are attached here.
 */
package com.torritro.phonemall.activity.darenvideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torritro.phonemall.R;
import com.torritro.phonemall.view.CustomGridView;
import com.torritro.phonemall.view.MyRatingBar;

public class DarenVideoDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only while bound; unbind sets it to null to detect a repeated call.
     */
    private DarenVideoDetailActivity target;

    @UiThread
    public DarenVideoDetailActivity_ViewBinding(DarenVideoDetailActivity target) {
        // Uses the window decor view as the search root, so the activity's content must already be
        // inflated.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DarenVideoDetailActivity_ViewBinding(DarenVideoDetailActivity target, View source) {
        this.target = target;

        // Every lookup is required: a missing id or a view of another class throws, and the quoted
        // text names the field in the message.
        target.back_img = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'back_img'", ImageView.class);
        target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
        // Field names often differ from their ids, e.g. videoname comes from video_detail_title,
        // so renaming a layout id means editing the id here, not the field.
        target.videoname = Utils.findRequiredViewAsType(source, R.id.video_detail_title, "field 'videoname'", TextView.class);
        target.videocover = Utils.findRequiredViewAsType(source, R.id.video_item_cover, "field 'videocover'", ImageView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.video_detail_price, "field 'price'", TextView.class);
        target.pay = Utils.findRequiredViewAsType(source, R.id.video_pay, "field 'pay'", TextView.class);
        target.pay_ry = Utils.findRequiredViewAsType(source, R.id.video_pay_ry, "field 'pay_ry'", RelativeLayout.class);
        target.username = Utils.findRequiredViewAsType(source, R.id.video_detail_username, "field 'username'", TextView.class);
        target.comment_nums = Utils.findRequiredViewAsType(source, R.id.video_comment_nums, "field 'comment_nums'", TextView.class);
        target.comment_good = Utils.findRequiredViewAsType(source, R.id.video_good, "field 'comment_good'", TextView.class);
        target.userhead = Utils.findRequiredViewAsType(source, R.id.video_detail_head, "field 'userhead'", ImageView.class);
        target.adv = Utils.findRequiredViewAsType(source, R.id.video_ad, "field 'adv'", ImageView.class);
        target.other1 = Utils.findRequiredViewAsType(source, R.id.video_other_1, "field 'other1'", LinearLayout.class);
        target.other2 = Utils.findRequiredViewAsType(source, R.id.video_other_2, "field 'other2'", LinearLayout.class);
        target.titlely = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titlely'", RelativeLayout.class);
        target.add_comment_ly = Utils.findRequiredViewAsType(source, R.id.add_comment_ly, "field 'add_comment_ly'", LinearLayout.class);
        target.video_start = Utils.findRequiredViewAsType(source, R.id.video_start, "field 'video_start'", ImageView.class);
        target.tomore = Utils.findRequiredViewAsType(source, R.id.video_tomore, "field 'tomore'", TextView.class);
        // These four fields take ids that do not share their names: video_comment_head,
        // video_comment_username, comments and rating_bar1.
        target.img = Utils.findRequiredViewAsType(source, R.id.video_comment_head, "field 'img'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.video_comment_username, "field 'name'", TextView.class);
        target.msg = Utils.findRequiredViewAsType(source, R.id.comments, "field 'msg'", TextView.class);
        target.myRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar1, "field 'myRatingBar'", MyRatingBar.class);
        target.comments_ly = Utils.findRequiredViewAsType(source, R.id.comments_ly, "field 'comments_ly'", LinearLayout.class);
        // Bound as a plain TextView, so the layout view only needs to be a TextView or a subclass
        // of it for the cast to pass.
        target.video_comment_edit = Utils.findRequiredViewAsType(source, R.id.video_comment_edit, "field 'video_comment_edit'", TextView.class);
        // picGv must be the project's CustomGridView; a standard GridView at this id would fail
        // the type check.
        target.picGv = Utils.findRequiredViewAsType(source, R.id.pic_gv, "field 'picGv'", CustomGridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DarenVideoDetailActivity target = this.target;
        // A repeated unbind throws rather than acting on a cleared binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these references means the activity no longer holds the views after unbind;
        // each field bound above is nulled here.
        target.back_img = null;
        target.title_txt = null;
        target.videoname = null;
        target.videocover = null;
        target.price = null;
        target.pay = null;
        target.pay_ry = null;
        target.username = null;
        target.comment_nums = null;
        target.comment_good = null;
        target.userhead = null;
        target.adv = null;
        target.other1 = null;
        target.other2 = null;
        target.titlely = null;
        target.add_comment_ly = null;
        target.video_start = null;
        target.tomore = null;
        target.img = null;
        target.name = null;
        target.msg = null;
        target.myRatingBar = null;
        target.comments_ly = null;
        target.video_comment_edit = null;
        target.picGv = null;
    }
}
