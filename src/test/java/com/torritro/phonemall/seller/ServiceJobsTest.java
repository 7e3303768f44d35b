/*
 * Covers a seller's repair service from posting through editing to deletion. The test enters
 * through the "mine" tab's repair-shop entry and keeps ServiceManageActivity alive throughout, so
 * its recycler view is read again after each step. Posting first checks that a half-filled form is
 * refused, then fills the form, with one image from the device gallery. Editing changes only the
 * price, and the list must show the new value before the row is deleted.
 */
package com.torritro.phonemall.seller;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.MainActivity;
import com.torritro.phonemall.activity.mystore.ServiceManageActivity;
import com.torritro.phonemall.activity.mystore.ServicePostActivity;
import com.torritro.phonemall.view.AddPhotoView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;

/** Repair services: the store's list, posting (all fields needed), editing, deleting. */
public class ServiceJobsTest extends SellerTest {
    @Test
    public void serviceIsPostedFromTheListEditedAndDeleted() throws Exception {
        MainActivity mine = seller(R.id.my_rbt);
        File[] photo = deviceImages("repair.png");
        mine.fragments.get(4).getView().findViewById(R.id.v_go_repair_shop).performClick();
        ServiceManageActivity manage = next(mine, ServiceManageActivity.class);
        tap(manage, R.id.right_text);
        ServicePostActivity post = next(manage, ServicePostActivity.class);
        ((EditText) post.findViewById(R.id.et_service_title)).setText("屏幕维修");
        // With only the title filled in, confirm is refused with the ad_pay_tip toast.
        tap(post, R.id.btn_confirm);
        assertEquals(post.getString(R.string.ad_pay_tip), toast());
        pick(post, R.id.tv_repair_type, "换屏");
        pick(post, R.id.tv_repair_brand, "苹果");
        ((EditText) post.findViewById(R.id.et_service_price)).setText("199");
        ((EditText) post.findViewById(R.id.et_service_des)).setText("原装屏，一小时取机");
        ((AddPhotoView) post.findViewById(R.id.gv_service_image)).performItemClick(null, 0, 0);
        pickImages(post, photo[0]);
        tap(post, R.id.btn_confirm);
        // The post screen finishing means the service was saved; the list is then read from the
        // manage screen.
        waitUntil(post::isFinishing);

        View list = manage.findViewById(R.id.recycler_view);
        tap(row(list, "屏幕维修"), R.id.tv_service_edit);
        ServicePostActivity edit = next(manage, ServicePostActivity.class);
        // The description is already shown, but the repair type is waited for because it loads
        // later.
        assertEquals("原装屏，一小时取机", text(edit, R.id.et_service_des));
        waitUntil(() -> "换屏".equals(text(edit, R.id.tv_repair_type)));
        ((EditText) edit.findViewById(R.id.et_service_price)).setText("149");
        tap(edit, R.id.btn_confirm);
        waitUntil(edit::isFinishing);
        // The entered price 149 is listed as "149.00"; row() looks the row up again on each try,
        // since the list may rebuild its rows.
        waitUntil(() -> "149.00".equals(text(row(list, "屏幕维修"), R.id.tv_service_price)));

        tap(row(list, "屏幕维修"), R.id.tv_service_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Deletion has succeeded once no visible view shows the title.
        waitUntil(() -> find(list, "屏幕维修") == null);
    }
}
