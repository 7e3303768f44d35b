package com.torritro.phonemall.inquiry;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.MainActivity;
import com.torritro.phonemall.activity.inquiry.BidActivity;
import com.torritro.phonemall.activity.inquiry.BidDetailActivity;
import com.torritro.phonemall.activity.inquiry.BidPayActivity;
import com.torritro.phonemall.activity.inquiry.InquiryDetailActivity;
import com.torritro.phonemall.activity.inquiry.InquiryPostActivity;
import com.torritro.phonemall.activity.mine.askorder.AskOrderHomeActivity;
import com.torritro.phonemall.view.AddPhotoView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import static org.junit.Assert.assertEquals;

public class InquiryJobsTest extends Jobs {

    /** Done when: a buyer posts a request, a seller bids, the buyer chooses the bid and pays from the wallet, and the ask order is listed for both. */
    @Test
    public void requestBidChoosePayAndListForBoth() throws Exception {
        String model = "Flow" + System.nanoTime();
        login(BUYER, "123456");
        ok(api().addAddress("王先生", BUYER, "广东省", "深圳市", "南山区", "科技园路2号"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.want_to_buy_rbt).performClick();
        main.findViewById(R.id.layout_go_inquiry_post).performClick();
        InquiryPostActivity post = next(main, InquiryPostActivity.class);
        waitUntil(() -> true);
        pick(post.findViewById(R.id.tv_inquiry_brand), "苹果");
        pick(post.findViewById(R.id.tv_inquiry_category), "手机");
        pick(post.findViewById(R.id.tv_inquiry_memory), "64G");
        pick(post.findViewById(R.id.tv_inquiry_color), "黑色");
        pick(post.findViewById(R.id.tv_inquiry_hours), "3小时后");
        post.findViewById(R.id.tv_inquiry_price).performClick();
        View sheet = dialog();
        ((EditText) sheet.findViewById(R.id.et_inquiry_min_price)).setText("4000");
        ((EditText) sheet.findViewById(R.id.et_inquiry_max_price)).setText("5000");
        sheet.findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> true);
        type(post, R.id.et_inquiry_model, model);
        type(post, R.id.et_inquiry_count, "2");
        type(post, R.id.et_inquiry_condition, "九成新");
        type(post, R.id.et_inquiry_remarks, "要国行");
        type(post, R.id.et_inquiry_user_name, "王先生");
        type(post, R.id.et_inquiry_user_tel, BUYER);
        post.findViewById(R.id.btn_confirm).performClick();
        waitUntil(post::isFinishing);

        login(SELLER, "123456");
        InquiryDetailActivity detail = open(model);
        detail.findViewById(R.id.tv_participate_in_bidding).performClick();
        BidActivity bid = next(detail, BidActivity.class);
        ((AddPhotoView) bid.findViewById(R.id.gv_bid_image)).addPhotos(Collections.singletonList(photo()));
        type(bid, R.id.et_bid_price, "4500");
        type(bid, R.id.et_bid_remarks, "国行在保");
        bid.findViewById(R.id.btn_confirm).performClick();
        waitUntil(bid::isFinishing);
        assertShows(detail.getWindow().getDecorView(), "鑫达手机店");

        login(BUYER, "123456");
        double before = Double.parseDouble(balance());
        detail = open(model);
        tap(detail.getWindow().getDecorView(), "查看竞标");
        BidDetailActivity choose = next(detail, BidDetailActivity.class);
        tap(choose.getWindow().getDecorView(), "选择中标");
        BidPayActivity pay = next(choose, BidPayActivity.class);
        assertShows(pay.getWindow().getDecorView(), "9000.00");
        pay.findViewById(R.id.tv_go_to_pay).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        pay.findViewById(R.id.wallet_llt).performClick();
        pay.findViewById(R.id.tv_go_to_pay).performClick();
        waitUntil(pay::isFinishing);
        assertEquals(before - 9000, Double.parseDouble(balance()), 0.001);

        assertShows(askOrders(0, 1), model);
        login(SELLER, "123456");
        assertShows(askOrders(1, 1), model);
    }

    static void type(android.app.Activity a, int id, String text) { ((TextView) a.findViewById(id)).setText(text); }

    /** The request as a user opens it: the "want to buy" tab, its row. */
    static InquiryDetailActivity open(String model) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.want_to_buy_rbt).performClick();
        tap(main.findViewById(R.id.drop_down_menu), model);
        return next(main, InquiryDetailActivity.class);
    }

    /** My tab → ask orders, page (求购 0 / 中标 1), status tab; answers the shown list. */
    static View askOrders(int page, int status) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.v_go_askorder_management).performClick();
        AskOrderHomeActivity home = next(main, AskOrderHomeActivity.class);
        ((android.support.v4.view.ViewPager) home.findViewById(R.id.viewPager)).setCurrentItem(page);
        View f = home.getSupportFragmentManager().getFragments().get(page).getView();
        ((android.support.v4.view.ViewPager) f.findViewById(R.id.viewPager)).setCurrentItem(status);
        return f;
    }

    static String photo() throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "bid.png");
        try (FileOutputStream o = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        return f.getPath();
    }
}
