package com.torritro.phonemall.inquiry;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torritro.phonemall.AppTest;
import com.torritro.phonemall.bean.inquiry.InquiryBean;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.net.RestApi;
import com.torritro.phonemall.net.TorriTroService;

import org.robolectric.shadows.ShadowDialog;

import io.reactivex.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Steps shared by this area's tests: tapping what a user sees, and setting up data through the app's own client. */
abstract class Jobs extends AppTest {
    static final String BUYER = "13800000001", SELLER = "13800000002";

    static TorriTroService api() { return RestApi.getInstance().torriTroService(); }

    static <T> T ok(Observable<ResponseData<T>> call) {
        ResponseData<T> r = call.blockingFirst();
        assertEquals(r.info, 1, r.status);
        return r.data;
    }

    /** Waits until a text holding this one shows under root, then clicks the nearest clickable view holding it. */
    static void tap(View root, String text) {
        View[] v = new View[1];
        waitUntil(() -> (v[0] = find(root, text)) != null);
        while (!v[0].hasOnClickListeners() && v[0].getParent() instanceof View) v[0] = (View) v[0].getParent();
        v[0].performClick();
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

    static View dialog() {
        Dialog[] d = new Dialog[1];
        waitUntil(() -> (d[0] = ShadowDialog.getLatestDialog()) != null && d[0].isShowing());
        return d[0].getWindow().getDecorView();
    }

    /** Picks the item from the list dialog the view opens. */
    static void pick(View opener, String item) {
        opener.performClick();
        tap(dialog(), item);
    }

    /** The current user's purchase request for a phone model: posted through the app's client, answers its id. */
    static String request(String model, String price) {
        ok(api().addProductBuy("王先生", BUYER, "1", "1", "1", model, "2", "黑色", price, "3", "九成新", "要国行"));
        for (InquiryBean i : ok(api().getMyProductBuyList("", 1)).lists) if (model.equals(i.model)) return i.id;
        throw new AssertionError(model);
    }

    static String balance() { return ok(api().myInfo()).balance; }

    static void assertShows(View root, String text) { waitUntil(() -> find(root, text) != null); assertNotNull(find(root, text)); }
}
