/*
 * Shared steps for the order tests, built on AppTest. One half sets up orders directly against the
 * server: call() posts form fields with a session cookie of its own, as() logs in, and order() and
 * refund() move an order through its states. The other half drives the app in Robolectric: it
 * opens screens from the launch activity, finds an order's row in a pager tab, taps only shown
 * views, and works pickers, dialogs and the photo gallery. Most UI steps poll with waitUntil until
 * the data they need has arrived, since lists and screens fill in after server answers. A @Before
 * step also puts one PNG on the "device" for the photo steps.
 */
package com.torritro.phonemall.order;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torritro.phonemall.AppTest;
import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.MainActivity;
import com.torritro.phonemall.activity.WelcomeActivity;
import com.torritro.phonemall.activity.mine.order.OrderDetailActivity;
import com.torritro.phonemall.activity.mystore.MystoreHomeActivity;
import com.torritro.phonemall.activity.mystore.storeorder.StoreOrderHomeActivity;
import com.torritro.phonemall.base.BaseFragmentAdapter;
import com.torritro.phonemall.bean.OrderBean;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import cn.finalteam.rxgalleryfinal.GalleryActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps the order tests share: orders set up through the server's paths, the app's start, lists, pickers, photos. */
abstract class OrderSteps extends AppTest {
    /**
     * Both are seed accounts and are always used with password "123456".
     */
    static final String BUYER = "13800000001", SELLER = "13800000002";

    /**
     * Runs before each test. It writes a 40x40 PNG into the cache dir and answers MediaStore
     * queries with its path, so gallery screens find one photo.
     */
    @Before
    public void photoOnDevice() throws IOException {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream o = new FileOutputStream(f)) { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o); }
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            public boolean onCreate() { return true; }
            // Each query gets one row holding only the file path, so it fits a projection of
            // exactly one column; any other projection size cannot hold that row.
            public Cursor query(Uri u, String[] p, String s, String[] a, String o) { MatrixCursor c = new MatrixCursor(p); c.addRow(new Object[]{f.getPath()}); return c; }
            public String getType(Uri u) { return null; }
            public Uri insert(Uri u, ContentValues v) { return null; }
            public int delete(Uri u, String s, String[] a) { return 0; }
            public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        });
    }

    /** A plain HTTP call to the server as a second client (cookie[0] keeps its session); answers data. */
    static JsonObject call(String[] cookie, String path, String... kv) throws IOException {
        // Posts to the server as a client separate from the app, keeping the session in cookie[0].
        // The body has to be written before any header is read, because reading headers sends the
        // request.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        if (cookie[0] != null) c.setRequestProperty("Cookie", cookie[0]);
        StringBuilder b = new StringBuilder();
        // Pairs go out as "&key=value" with only the value URL-encoded, so ("mobile", phone)
        // becomes "&mobile=..." with a leading "&"; kv must hold an even number of strings.
        for (int i = 0; i < kv.length; i += 2) b.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        c.getOutputStream().write(b.toString().getBytes(StandardCharsets.UTF_8));
        // Only the part of Set-Cookie before the first ";" is kept, and it replaces any earlier
        // cookie in cookie[0].
        if (c.getHeaderField("Set-Cookie") != null) cookie[0] = c.getHeaderField("Set-Cookie").split(";")[0];
        JsonObject r = new JsonParser().parse(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        // Any status other than 1 fails the test, with the whole answer as the message.
        assertEquals(r.toString(), 1, r.get("status").getAsInt());
        // Null when the answer has no "data" or its "data" is not an object, for example an array.
        return r.has("data") && r.get("data").isJsonObject() ? r.getAsJsonObject("data") : null;
    }

    /**
     * Each call logs in again and returns a new one-element holder, so every caller gets a fresh
     * session.
     */
    static String[] as(String phone) throws IOException {
        String[] cookie = {null};
        call(cookie, "Login/login", "mobile", phone, "password", "123456");
        return cookie;
    }

    /** Setup: the buyer buys one 原装快充数据线 (39.00), moved on by steps: 1 paid from the wallet, 2 shipped by SF, 3 received. */
    static String order(int steps) throws IOException {
        // Both sessions are opened on each call, even when steps is 0 and the seller's session is
        // not used.
        String[] b = as(BUYER), s = as(SELLER);
        call(b, "Address/addAddress", "consignee", "王先生", "tel", BUYER, "province", "广东省", "city", "深圳市", "area", "南山区", "address", "科技园1号");
        JsonArray book = call(b, "Address/getAddressList").getAsJsonArray("lists");
        // The last entry of the address list is taken to be the one just added, and is made the
        // default before ordering.
        String addr = book.get(book.size() - 1).getAsJsonObject().get("id").getAsString();
        call(b, "Address/setDefaultAddress", "id", addr);
        // The order is for one unit of goods 105; its order_no is what every later step and UI
        // lookup is keyed by.
        String no = call(b, "Order/addBuyOrder", "address_id", addr, "goods_id", "105", "goods_qty", "1").get("order_no").getAsString();
        // Each step needs all the lower ones, so steps 3 means paid, shipped as "SF"+no and
        // received; steps 0 leaves it unpaid.
        if (steps > 0) call(b, "Pay/orderBalance", "order_no", no);
        if (steps > 1) call(s, "MyShop/confirmDelivery", "order_no", no, "type", "goods", "shipping_no", "SF" + no, "shipping_code", "SF");
        if (steps > 2) call(b, "MyShop/confirmOrder", "order_no", no, "type", "goods");
        return no;
    }

    /** Setup: the buyer asks a refund for the order (with a return shipment by YTO when ret). */
    static void refund(String no, boolean ret) throws IOException {
        // With ret false, both return-shipment fields are sent as empty strings.
        call(as(BUYER), "Order/applyRefund", "order_no", no, "refund_reason", "3", "refund_explain", "与描述不符", "type", "goods",
                "refund_shipping_no", ret ? "YT" + no : "", "refund_shipping_code", ret ? "YTO" : "");
    }

    /**
     * Reads the order through a new login of that phone and returns its "orderInfo" object.
     */
    static JsonObject info(String phone, String no) throws IOException {
        return call(as(phone), "Order/myOrderInfo", "order_no", no).getAsJsonObject("orderInfo");
    }

    /** OrderDetailActivity as OrderFragment opens it (type 0 buyer, 1 seller), once it shows the order. */
    static OrderDetailActivity detail(String no, int type) {
        // Opens the detail screen directly with the extras "order_detail" and "type", then waits
        // until the status text is non-empty so that the order has loaded.
        OrderDetailActivity d = Robolectric.buildActivity(OrderDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("order_detail", no).putExtra("type", type)).setup().get();
        waitUntil(() -> ((TextView) d.findViewById(R.id.order_detail_status)).length() > 0);
        return d;
    }

    /** The seller's StoreOrderHomeActivity, reached from the app's start through 店铺管理. */
    static StoreOrderHomeActivity store() {
        // Goes from the 我的 tab to the shop's management, then to its orders entry.
        MainActivity main = mine();
        tap(main.findViewById(R.id.v_go_shop_management));
        MystoreHomeActivity store = next(main, MystoreHomeActivity.class);
        tap(store.findViewById(R.id.mystore_home_ly6));
        return next(store, StoreOrderHomeActivity.class);
    }

    /** Clicks v as a user can: only when it shows; then lets the main thread run (ButterKnife's clicks wait for it). */
    static void tap(View v) {
        // The assertion fails with "hidden" when the view or an ancestor is not shown, so a tap
        // cannot reach a view a user could not see.
        assertTrue("hidden", v.isShown());
        v.performClick();
        // Idling the main looper runs the posted work the click started before the next step looks
        // at the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hands the finished screen's result to the screen that started it for one. */
    static void result(Activity from, Activity done) {
        // Robolectric does not pass results between activities on its own; this waits for done to
        // finish and hands its result code and data to from, with done's own intent as the
        // request.
        waitUntil(done::isFinishing);
        shadowOf(from).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    /**
     * Reads the whole body at url as UTF-8 text.
     */
    static String page(String url) throws IOException {
        return new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** The app from its LAUNCHER, on the 我的 tab. */
    static MainActivity mine() {
        // Starts at WelcomeActivity, as the launcher does, and takes the MainActivity it opens
        // next.
        MainActivity main = next(Robolectric.buildActivity(WelcomeActivity.class).setup().get(), MainActivity.class);
        // Child 4 of the bottom radio group is checked to show the 我的 tab.
        main.mian_bottom_rgp.check(main.mian_bottom_rgp.getChildAt(4).getId());
        waitUntil(() -> true);
        return main;
    }

    /** The order list of the pager's tab, once it holds order no. */
    static RecyclerView tab(Activity a, int index, String no) {
        // Selects the pager page, then polls until that page's fragment has a view, the view has
        // its list, and the list has a row for no.
        ViewPager pager = a.findViewById(R.id.viewPager);
        pager.setCurrentItem(index);
        RecyclerView[] rec = {null};
        waitUntil(() -> {
            // The fragment's view is null until the pager has created it, so a null page just
            // means "not yet".
            View page = ((BaseFragmentAdapter<?>) pager.getAdapter()).getItem(index).getView();
            rec[0] = page == null ? null : page.findViewById(R.id.base_refresh_rec);
            return rec[0] != null && row(rec[0], no) != null;
        });
        return rec[0];
    }

    /** The row showing order no, or null. */
    static View row(RecyclerView rec, String no) {
        // Goes through the adapter's data, not the views, and stops at the first OrderBean whose
        // order_no equals no; any item that is not an OrderBean fails the cast.
        List<?> data = ((BaseQuickAdapter<?, ?>) rec.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++)
            if (((OrderBean) data.get(i)).order_no.equals(no)) {
                rec.scrollToPosition(i);
                // RecyclerView only binds holders for laid-out positions, so the list is scrolled
                // to i and laid out by hand as 480x4000 before the holder is looked up.
                rec.measure(0, 0);
                rec.layout(0, 0, 480, 4000);
                RecyclerView.ViewHolder h = rec.findViewHolderForAdapterPosition(i);
                // Null when the order is not in the data or its holder is still not bound after
                // the layout.
                return h == null ? null : h.itemView;
            }
        return null;
    }

    /** Opens the picker the view opener shows once its list has loaded, and picks item i. */
    static void pick(FragmentActivity a, int opener, int i) {
        // Clicks the opener on each poll until the activity holds a DialogFragment, because the
        // opener only shows the picker once its list has loaded.
        DialogFragment[] d = {null};
        waitUntil(() -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof DialogFragment) d[0] = (DialogFragment) f;
            // "performClick() && false" is always false, so when no dialog exists yet the opener
            // is clicked and the wait goes on.
            return d[0] != null || a.findViewById(opener).performClick() && false;
        });
        // The dialog's list is laid out by hand, as in row(), so that item i has a bound holder to
        // click.
        RecyclerView rec = d[0].getView().findViewById(R.id.base_dialog_rec);
        rec.measure(0, 0);
        rec.layout(0, 0, 480, 2000);
        rec.findViewHolderForAdapterPosition(i).itemView.performClick();
        waitUntil(() -> true);
    }

    /** Clicks the shown view with this text under root. */
    static void click(View root, String text) {
        // Only views that are VISIBLE are searched; a view that is not skips its whole subtree.
        if (root.getVisibility() != View.VISIBLE) return;
        // A matching TextView is clicked and its own children are not searched.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) { root.performClick(); return; }
        // The search does not stop at the first match, so every visible view with this text in the
        // tree is clicked.
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) click(((ViewGroup) root).getChildAt(i), text);
    }

    /** Adds the device's photo through the screen's pic_gv and the gallery replacement. */
    static void photo(Activity from) {
        ((AdapterView<?>) from.findViewById(R.id.pic_gv)).performItemClick(null, 0, 0);
        // Item 0 of pic_gv opens the gallery; its first list row is the photo photoOnDevice put on
        // the device, and button1 confirms the choice.
        GalleryActivity g = next(from, GalleryActivity.class);
        ListView l = g.getListView();
        l.performItemClick(l.getChildAt(0), 0, 0);
        g.findViewById(android.R.id.button1).performClick();
        waitUntil(() -> true);
    }
}
