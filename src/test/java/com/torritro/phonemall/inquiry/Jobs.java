package com.torritro.phonemall.inquiry;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.torritro.phonemall.AppTest;
import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.MainActivity;
import com.torritro.phonemall.activity.mine.askorder.AskOrderHomeActivity;
import com.torritro.phonemall.bean.AddressBean;
import com.torritro.phonemall.bean.inquiry.InquiryBean;
import com.torritro.phonemall.bean.net.ResponseData;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.rxbus.RxBus;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import io.reactivex.Observable;

import static org.junit.Assert.assertEquals;

/** Steps shared by this area's tests: what a user taps and reads, and data set up through the app's own client (on a tall screen, so lists show several rows). */
@Config(qualifiers = "w360dp-h1600dp")
abstract class Jobs extends AppTest {
    static final String BUYER = "13800000001", SELLER = "13800000002";

    static <T> T ok(Observable<ResponseData<T>> call) {
        ResponseData<T> r = call.blockingFirst();
        assertEquals(r.info, 1, r.status);
        return r.data;
    }

    /** Waits until a text holding this one shows under root, then clicks it (its list row, or the nearest clickable view). */
    static void tap(View root, String text) {
        View[] v = new View[1];
        waitUntil(() -> (v[0] = find(root, text)) != null);
        for (View p = v[0]; p.getParent() instanceof View; p = (View) p.getParent()) {
            if (p.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) p.getParent();
                int at = list.getPositionForView(p);
                list.performItemClick(p, at, list.getItemIdAtPosition(at));
                return;
            }
            if (p.isClickable()) { p.performClick(); return; }
        }
    }

    /** Clicks once the screen has settled (ButterKnife takes one click a frame). */
    static void click(View v) {
        waitUntil(() -> true);
        v.performClick();
    }

    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    static void shows(View root, String text) { waitUntil(() -> find(root, text) != null); }

    static void type(Activity a, int id, String text) { ((TextView) a.findViewById(id)).setText(text); }

    static View dialog() {
        Dialog[] d = new Dialog[1];
        waitUntil(() -> (d[0] = ShadowDialog.getLatestDialog()) != null && d[0].isShowing());
        return d[0].getWindow().getDecorView();
    }

    /** Picks the item from the list dialog the view opens (clicked until its list has loaded and the dialog shows). */
    static void pick(View opener, String item) {
        Dialog before = ShadowDialog.getLatestDialog();
        waitUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != before && d.isShowing()) return true;
            opener.performClick();
            return false;
        });
        tap(dialog(), item);
    }

    /** Opens the drop-down menu's tab (by its text) and picks the item in its panel. */
    static void choose(View menu, String tab, String item) {
        tap(((ViewGroup) menu).getChildAt(0), tab);
        panel(menu, item);
    }

    /** Taps the text in the drop-down menu's open panel. */
    static void panel(View menu, String text) {
        tap(((ViewGroup) ((ViewGroup) menu).getChildAt(1)).getChildAt(2), text);
    }

    /** A purchase request of the current user: brand and category ids, "min-max"; answers its id. */
    static String request(String model, String brand, String category, String price) {
        ok(api().addProductBuy("王先生", BUYER, category, brand, "1", model, "2", "黑色", price, "3", "九成新", "要国行"));
        for (InquiryBean i : ok(api().getMyProductBuyList("", 1)).lists) if (model.equals(i.model)) return i.id;
        throw new AssertionError(model);
    }

    /** The buyer's request for the model with the seller's bid of 45 a phone (two phones); the buyer is logged in after. */
    static String requestWithBid(String model) {
        login(BUYER, "123456");
        String id = request(model, "1", "1", "40-50");
        login(SELLER, "123456");
        ok(api().addBid(id, "45", "国行在保", ""));
        login(BUYER, "123456");
        address("王先生", "科技园路2号");
        return id;
    }

    /** The current user's address for the consignee (added once); answers it. */
    static AddressBean address(String consignee, String street) {
        for (AddressBean a : ok(api().getAddresses()).lists) if (consignee.equals(a.consignee)) return a;
        ok(api().addAddress(consignee, BUYER, "广东省", "深圳市", "南山区", street));
        return address(consignee, street);
    }

    static String bidOf(String id) { return ok(api().getProductBuyInfo(id, 1)).bids.get(0).id; }

    /** The buyer's ask order on the request's bid, unpaid; answers its number. */
    static String order(String id) {
        return ok(api().addInquiryOrder(id, bidOf(id), ok(api().inquiryOrderCheck(id, bidOf(id))).address.id)).order_no;
    }

    static double balance() { return Double.parseDouble(ok(api().myInfo()).balance); }

    /** My tab → ask orders, page (求购 0 / 中标 1), status tab (待付款 0, 待发货 1 ... 维权中 5): answers that list's view. */
    static View askOrders(int page, int status) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.v_go_askorder_management).performClick();
        ViewPager pages = next(main, AskOrderHomeActivity.class).findViewById(R.id.viewPager);
        pages.setCurrentItem(page);
        ViewPager tabs = ((FragmentPagerAdapter) pages.getAdapter()).getItem(page).getView().findViewById(R.id.viewPager);
        tabs.setCurrentItem(status);
        return ((FragmentPagerAdapter) tabs.getAdapter()).getItem(status).getView();
    }

    /** The list row (of a RecyclerView) showing the text. */
    static View row(View list, String text) {
        View[] v = new View[1];
        waitUntil(() -> (v[0] = find(list, text)) != null);
        while (!(v[0].getParent() instanceof RecyclerView)) v[0] = (View) v[0].getParent();
        return v[0];
    }

    /** The gallery's answer after a user picks the picture in it. */
    static void gallery(String path) {
        RxBus.getDefault().post(new ImageMultipleResultEvent(Collections.singletonList(new MediaBean(path))));
    }

    /** A picture file as the gallery hands it over. */
    static String photo() throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream o = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        return f.getPath();
    }
}
