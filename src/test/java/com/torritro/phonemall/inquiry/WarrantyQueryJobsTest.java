/*
 * Checks phone warranty queries under Robolectric: a query button starts the payment screen while
 * the user has no credits and the query page once credits exist, and credits bought from the
 * wallet change both count and balance while Alipay ends in failure. Credits are added directly
 * through the API client with ok(), and the query screen is paused and resumed so it reads them
 * again; loaded() waits out the loading dialog before each click. QueryPayActivity is also built
 * directly with the extras the query screen sends, and results are read from started intents,
 * toasts and the API.
 */
package com.torritro.phonemall.inquiry;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.WebViewActivity;
import com.torritro.phonemall.activity.querywarranty.QueryLogWebViewActivity;
import com.torritro.phonemall.activity.querywarranty.QueryPayActivity;
import com.torritro.phonemall.activity.querywarranty.QueryWarrantyActivity;
import com.torritro.phonemall.activity.querywarranty.QueryWarrantyRecordsActivity;
import com.torritro.phonemall.activity.querywarranty.QueryWarrantyRecordsDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Phone warranty queries: a query needs a credit, credits are bought from the wallet, past queries by type. */
public class WarrantyQueryJobsTest extends Jobs {

    @Test
    public void phoneWarrantyQueryOpensItsPageWithCreditsLeftElseTheirPayment() {
        login(BUYER, "123456");
        ActivityController<QueryWarrantyActivity> screen = Robolectric.buildActivity(QueryWarrantyActivity.class).setup();
        QueryWarrantyActivity query = screen.get();
        // The credit count loads behind a dialog; clicking before loaded() returns could act
        // before the count arrives.
        loaded();
        click(query.findViewById(R.id.query_network_lock_txt));
        Intent pay = shadowOf(query).getNextStartedActivity();
        assertEquals(QueryPayActivity.class.getName(), pay.getComponent().getClassName());
        // The intent carries type 3 with its matching title, the same pair credits() builds by
        // hand for type 5.
        assertEquals(3, pay.getIntExtra("type", 0));
        assertEquals("网络锁查询充值", pay.getStringExtra("title"));
        // Adds type 3 credit through the API, then pause and resume make the screen read it again.
        ok(api().queryOrderBalance("1", 3));
        screen.pause().resume();
        loaded();
        click(query.findViewById(R.id.query_network_lock_txt));
        Intent page = shadowOf(query).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://www.querysite.example/index.php/Service/Data3023/search?type=3", page.getStringExtra("url"));
        click(query.findViewById(R.id.huawei_txt));
        // Brand buttons start a page titled with the brand name.
        assertEquals("华为", shadowOf(query).getNextStartedActivity().getStringExtra("title"));
        click(query.findViewById(R.id.right_text));
        // The title bar's right text starts the query log.
        assertEquals(QueryLogWebViewActivity.class.getName(), shadowOf(query).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void buyQueryCreditsFromTheWalletForRealAlipayUnpaid() {
        login(BUYER, "123456");
        // Count and balance are read first so the end can assert a change of exactly 5 credits and
        // 4.50.
        int before = Integer.parseInt(ok(api().getQueryNumber()).serviceNumber);
        double money = balance();
        QueryPayActivity pay = credits();
        // Confirm stays disabled until a package is chosen.
        assertFalse(pay.findViewById(R.id.comfirm_btn).isEnabled());
        tap(root(pay), "5次");
        // 5次 costs ¥4.50, the amount later expected to leave the balance.
        shows(root(pay), "¥4.50");
        click(pay.findViewById(R.id.comfirm_btn));
        dialog().findViewById(R.id.alipay_llt).performClick();
        // The test expects the Alipay path to end in 支付失败 with nothing charged, so the wallet is
        // tried next on the same screen.
        waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        click(pay.findViewById(R.id.comfirm_btn));
        dialog().findViewById(R.id.wallet_llt).performClick();
        // Paying from the wallet toasts success and starts the type 5 query page directly.
        WebViewActivity page = next(pay, WebViewActivity.class);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals("http://www.shop.example/index.php/Service/Data3023/search?type=5", page.getIntent().getStringExtra("url"));
        assertEquals(before + 5, Integer.parseInt(ok(api().getQueryNumber()).serviceNumber));
        // The balance is a double parsed from text, so it is compared within 0.001.
        assertEquals(money - 4.5, balance(), 0.001);

        // The test expects a fresh user's wallet to fall short even for 1次, ending in 余额不足.
        newUser();
        pay = credits();
        tap(root(pay), "1次");
        click(pay.findViewById(R.id.comfirm_btn));
        dialog().findViewById(R.id.wallet_llt).performClick();
        waitUntil(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void queryRecordsByType() {
        QueryWarrantyRecordsActivity records = Robolectric.buildActivity(QueryWarrantyRecordsActivity.class).setup().get();
        click(records.findViewById(R.id.query_gsx_llt));
        // The GSX entry starts the records detail titled GSX查询.
        shows(root(next(records, QueryWarrantyRecordsDetailActivity.class)), "GSX查询");
    }

    /** The screen QueryWarrantyActivity opens for 苹果维修记录查询 with no credits. */
    private static QueryPayActivity credits() {
        Bundle extras = new Bundle();
        extras.putInt("type", 5);
        extras.putString("title", "苹果维修记录查询充值");
        // Builds the screen by hand, without QueryWarrantyActivity, so no prior credit state is
        // needed.
        return Robolectric.buildActivity(QueryPayActivity.class, new Intent().putExtras(extras)).setup().get();
    }

    /** Waits until the screen's loading spinner is gone. */
    private static void loaded() {
        // Done when no dialog has been shown or the latest one is closed; only the most recent
        // dialog is checked.
        waitUntil(() -> { Dialog d = ShadowDialog.getLatestDialog(); return d == null || !d.isShowing(); });
    }
}
