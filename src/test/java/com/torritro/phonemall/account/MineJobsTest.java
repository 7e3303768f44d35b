/*
 * Drives the app's Mine tab and profile screens under Robolectric against the test server. It
 * checks both what the screens show and what the server then holds, read back through api(). Each
 * test creates or logs in a user through helpers inherited from AccountTest, then opens
 * MainActivity. From there it follows each started intent into the next activity with next(). The
 * avatar test needs a set order: it stores the photo path in picture and writes the file before
 * registering Media, whose query hands that path back to the gallery. basicInfo() is the shared
 * route from the Mine tab's settings link into BasicInfoActivity.
 */
package com.torritro.phonemall.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.LoginActivity;
import com.torritro.phonemall.activity.MainActivity;
import com.torritro.phonemall.activity.ProductManagementActivity;
import com.torritro.phonemall.activity.bidders.BiddingManagementActivity;
import com.torritro.phonemall.activity.mine.AuthManagementActivity;
import com.torritro.phonemall.activity.mine.CustomerCenterActivity;
import com.torritro.phonemall.activity.mine.MyCollectActivity;
import com.torritro.phonemall.activity.mine.ShareActivity;
import com.torritro.phonemall.activity.mine.ShopCarActivity;
import com.torritro.phonemall.activity.mine.advertisement.AdvertisementManageActivity;
import com.torritro.phonemall.activity.mine.askorder.AskOrderHomeActivity;
import com.torritro.phonemall.activity.mine.basicinfo.BasicInfoActivity;
import com.torritro.phonemall.activity.mine.basicinfo.BasicInfoInputActivity;
import com.torritro.phonemall.activity.mine.myvideo.MyVideoActivity;
import com.torritro.phonemall.activity.mine.mywallet.MyWalletActivity;
import com.torritro.phonemall.activity.mine.order.OrderCustomerServiceActivity;
import com.torritro.phonemall.activity.mine.order.OrderHomeActivity;
import com.torritro.phonemall.activity.mine.platformmessage.PlatFormMessageActivity;
import com.torritro.phonemall.activity.mystore.MystoreHomeActivity;
import com.torritro.phonemall.activity.mystore.ServiceManageActivity;
import com.torritro.phonemall.bean.UserInfoBean;
import com.torritro.phonemall.utils.AppHelper;
import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import cn.finalteam.rxgalleryfinal.GalleryActivity;
import mallserver.MallServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab and the profile: dashboard, its entries, log out, avatar, names, bound phone. */
public class MineJobsTest extends AccountTest {
    /**
     * Path of the photo written in the avatar test. It is static so Media, which Robolectric
     * instantiates itself, can read it; it stays null until that test sets it.
     */
    static String picture;

    /** The device's image store, holding the one picture the test took. */
    public static class Media extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the URI, selection and sort order and answers every query with a single row
         * holding picture. The row has one value, so it fits only a query asking for exactly one
         * column, because MatrixCursor rejects a row whose length differs from its column count.
         */
        @Override public Cursor query(Uri u, String[] columns, String s, String[] a, String order) {
            MatrixCursor c = new MatrixCursor(columns);
            c.addRow(new Object[]{picture});
            return c;
        }
        /**
         * Writes are accepted and ignored: getType and insert give null, and delete and update
         * report zero rows.
         */
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Loads MainActivity for the current user, taps the settings link on the Mine tab and returns
     * the BasicInfoActivity that tap started; every caller here creates a user first.
     */
    static BasicInfoActivity basicInfo() {
        MainActivity main = mainLoaded();
        click(mine(main), R.id.tv_go_setting);
        return next(main, BasicInfoActivity.class);
    }

    @Test
    public void dashboardShowsMyInfoAndData() {
        // The new user's phone number is reused as the address phone and, below, as the source of
        // the default nickname.
        String phone = newUserThroughScreens();
        // Two of one product go into the cart, yet the badge is expected to read 1, so it counts
        // cart entries, not their quantity.
        api().addToShoppingCart("102", 2, "", "").blockingFirst();
        api().addProductFavourite("103").blockingFirst();
        api().addAddress("张三", phone, "广东省", "深圳市", "南山区", "科技园路2号").blockingFirst();
        // The order uses the address just added, the only one a fresh user has, so exactly one
        // order sits in the created state.
        api().addBuyOrder(api().getAddresses().blockingFirst().data.lists.get(0).id, "105", 1, "", "").blockingFirst();
        View my = mine(mainLoaded());
        // The default nickname is a fixed prefix plus the phone from index 7 on; for an 11-digit
        // number that is its last four digits, so 13800001234 gives 1234.
        assertEquals("用户" + phone.substring(7), text(my, R.id.tv_user_nick_name));
        assertEquals("0.00", text(my, R.id.tv_balance));
        assertEquals("1", text(my, R.id.tv_cart_product_count));
        assertEquals("1", text(my, R.id.tv_favourites_count));
        assertEquals("信誉 100", text(my, R.id.tv_user_point));
        // The order-state badges have no ids of their own: each one is the second child of the
        // parent that holds the state's icon.
        TextView created = (TextView) ((ViewGroup) my.findViewById(R.id.order_type_01).getParent()).getChildAt(1);
        View payed = ((ViewGroup) my.findViewById(R.id.order_type_02).getParent()).getChildAt(1);
        // Count, created-badge visibility and paid-badge visibility are joined into one string so
        // a failure shows all three at once; the paid badge stays hidden because no order was
        // paid.
        assertEquals("1 true false", created.getText() + " " + (created.getVisibility() == View.VISIBLE) + " " + (payed.getVisibility() == View.VISIBLE));
    }

    @Test
    public void eachEntryOpensItsScreenAndLoggedOutOpensLogin() {
        // Built without a login, so an entry that needs a user sends the tap to LoginActivity
        // instead.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(mine(main), R.id.my_wallet_llt);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        login("13800000001", "123456");
        main = mainLoaded();
        // Each pair is a view id on the Mine tab and the activity its tap must start; several ids
        // lead to the same screen.
        Object[][] entries = {{R.id.my_wallet_llt, MyWalletActivity.class}, {R.id.shop_car_llt, ShopCarActivity.class},
                {R.id.collect_llt, MyCollectActivity.class}, {R.id.iv_user_avatar, BasicInfoActivity.class},
                {R.id.tv_go_setting, BasicInfoActivity.class}, {R.id.mine_to_order_all, OrderHomeActivity.class},
                {R.id.v_go_transaction, OrderHomeActivity.class}, {R.id.order_type_03, OrderHomeActivity.class},
                {R.id.my_to_order_shouhou, OrderCustomerServiceActivity.class}, {R.id.v_go_customer_center, CustomerCenterActivity.class},
                {R.id.v_go_my_commodity, ProductManagementActivity.class}, {R.id.v_go_my_videos, MyVideoActivity.class},
                {R.id.v_go_auth_management, AuthManagementActivity.class}, {R.id.v_go_ad_management, AdvertisementManageActivity.class},
                {R.id.v_go_shop_management, MystoreHomeActivity.class}, {R.id.v_go_askorder_management, AskOrderHomeActivity.class},
                {R.id.v_go_my_bidders, BiddingManagementActivity.class}, {R.id.v_go_repair_shop, ServiceManageActivity.class},
                {R.id.v_go_app_message, PlatFormMessageActivity.class}, {R.id.v_go_invite_share, ShareActivity.class}};
        for (Object[] entry : entries) {
            click(mine(main), (Integer) entry[0]);
            // getNextStartedActivity consumes the intent it returns, so each loop step sees only
            // the activity its own tap started.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), started.getComponent().getClassName());
            // The started intent is replayed into a real instance of the target; isFinishing false
            // means the screen accepted its extras and the logged-in user through create, start
            // and resume.
            assertFalse(Robolectric.buildActivity((Class<? extends Activity>) entry[1], started).setup().get().isFinishing());
        }
        // The paid-orders entry opens the order list with type 2 in its extra; 0 is what the check
        // would see if the extra were missing.
        click(mine(main), R.id.order_type_02);
        assertEquals(2, shadowOf(main).getNextStartedActivity().getIntExtra("type", 0));
    }

    @Test
    public void logoutClearsTheUserAndTheTab() {
        login("13800000001", "123456");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Waits for the balance text, which fills only once the tab has loaded the user, before
        // opening settings.
        waitUntil(() -> text(mine(main.get()), R.id.tv_balance).length() > 0);
        click(mine(main.get()), R.id.tv_go_setting);
        BasicInfoActivity info = next(main.get(), BasicInfoActivity.class);
        click(root(info), R.id.btn_exit);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Logging out goes through a confirmation dialog, reached as the dialog shown last.
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertTrue(info.isFinishing() && !AppHelper.islogin());
        // Pausing and resuming makes the tab redraw from the now empty user, so the name slot
        // falls back to the log-in prompt.
        main.pause().resume();
        assertEquals("登录", text(mine(main.get()), R.id.tv_user_nick_name));
    }

    @Test
    public void changeAvatarThroughGalleryCropAndUpload() throws Exception {
        newUserThroughScreens();
        // The photo goes into the app's cache dir, and the path must be set before the provider
        // below can return it.
        picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg").getPath();
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        // A blank 40 by 40 bitmap written as JPEG at quality 90 gives the gallery, crop and upload
        // a real file to handle.
        try (FileOutputStream out = new FileOutputStream(picture)) { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out); }
        // Registers Media under the media store's authority, so the gallery's image query reaches
        // it and lists the one photo.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        BasicInfoActivity info = basicInfo();
        click(root(info), R.id.basic_info_head_llt);
        GalleryActivity gallery = next(info, GalleryActivity.class);
        // Picking the first row of the gallery list makes the gallery start the crop screen for a
        // result.
        gallery.getListView().performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult crop = shadowOf(gallery).getNextStartedActivityForResult();
        // The crop request names where the cropped image must go; the test writes the image there
        // itself, because no crop screen runs.
        Uri output = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try (FileOutputStream out = new FileOutputStream(output.getPath())) { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out); }
        // Delivering RESULT_OK with the output URI to the gallery starts the upload from that
        // file.
        shadowOf(gallery).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        waitUntil(() -> "头像更新成功".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil(() -> ((ImageView) info.findViewById(R.id.basic_info_head_img)).getDrawable() != null);
        // The server must now hold a head image URL under its uploads path, and that URL must
        // serve a non-empty body.
        String url = api().myInfo().blockingFirst().data.headimgurl;
        assertTrue(url, url.startsWith(server.baseUrl() + "uploads/"));
        try (InputStream in = new URL(url).openStream()) { assertTrue(in.readAllBytes().length > 0); }
    }

    @Test
    public void editRealNameAndNickname() {
        newUserThroughScreens();
        BasicInfoActivity info = basicInfo();
        // Each pair is the profile row to tap and the value typed on the input screen it opens;
        // both rows reuse BasicInfoInputActivity.
        Object[][] edits = {{R.id.basic_info_name_llt, "张三"}, {R.id.basic_info_nickname_llt, "小张"}};
        for (Object[] edit : edits) {
            click(root(info), (Integer) edit[0]);
            BasicInfoInputActivity input = next(info, BasicInfoInputActivity.class);
            // Confirm starts disabled while the field is empty.
            assertFalse(input.findViewById(R.id.confirm_btn).isEnabled());
            ((EditText) input.findViewById(R.id.basic_info_input_edit)).setText((String) edit[1]);
            click(root(input), R.id.confirm_btn);
            // Waiting for the input screen to finish keeps the two edits from overlapping.
            waitUntil(input::isFinishing);
        }
        UserInfoBean me = api().myInfo().blockingFirst().data;
        assertEquals("张三 小张", me.realName + " " + me.nickname);
        // A freshly opened profile page is expected to show both new values.
        assertTrue(texts(root(basicInfo())).containsAll(java.util.Arrays.asList("张三", "小张")));
    }

    @Test
    public void changeBoundPhoneWithACode() {
        newUserThroughScreens();
        String phone = freshPhone();
        BasicInfoActivity info = basicInfo();
        click(root(info), R.id.basic_info_phone_llt);
        BasicInfoInputActivity phoneStep = next(info, BasicInfoInputActivity.class);
        EditText edit = phoneStep.findViewById(R.id.basic_info_input_edit);
        // Ten characters keep confirm disabled, while the full number typed next is sent.
        edit.setText(phone.substring(0, 10));
        assertFalse(phoneStep.findViewById(R.id.confirm_btn).isEnabled());
        edit.setText(phone);
        click(root(phoneStep), R.id.confirm_btn);
        // Confirming the number opens a second input screen for the code and finishes the first.
        BasicInfoInputActivity codeStep = next(phoneStep, BasicInfoInputActivity.class);
        assertTrue(phoneStep.isFinishing());
        // Waits until the server has issued a code for the new number, read back through
        // MallServer.
        waitUntil(() -> MallServer.lastCode(phone) != null);
        EditText code = codeStep.findViewById(R.id.basic_info_input_edit);
        // A three-digit code keeps confirm disabled.
        code.setText("123");
        assertFalse(codeStep.findViewById(R.id.confirm_btn).isEnabled());
        // Types a wrong four-digit code, whichever of 0000 and 1111 differs from the real one, so
        // the test can never hit the real code by chance.
        code.setText("0000".equals(MallServer.lastCode(phone)) ? "1111" : "0000");
        click(root(codeStep), R.id.confirm_btn);
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the rejection the code screen stays open and the server still holds the old
        // number.
        assertFalse(codeStep.isFinishing() || phone.equals(api().myInfo().blockingFirst().data.tel));
        // The real code completes the change; the screen finishes and the server then holds the
        // new number.
        code.setText(MallServer.lastCode(phone));
        click(root(codeStep), R.id.confirm_btn);
        waitUntil(codeStep::isFinishing);
        assertEquals(phone, api().myInfo().blockingFirst().data.tel);
    }
}
