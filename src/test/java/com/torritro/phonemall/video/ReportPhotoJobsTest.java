/*
 * Checks shop reports and bid photos by driving real screens under Robolectric against the test
 * server, with setup done through the app's service where the screens are not under test. The
 * report test files a report through the service, then searches for it on the list screen and
 * opens its detail. The bid test posts a buyer's request, places a seller's bid carrying photos,
 * then views those photos as the buyer. Both tests switch users with login, so each later step
 * runs as whoever logged in last.
 */
package com.torritro.phonemall.video;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.MainActivity;
import com.torritro.phonemall.activity.WelcomeActivity;
import com.torritro.phonemall.activity.dragPhotoView.DragPhotoActivity;
import com.torritro.phonemall.activity.inquiry.BidActivity;
import com.torritro.phonemall.activity.inquiry.BidDetailActivity;
import com.torritro.phonemall.activity.inquiry.InquiryDetailActivity;
import com.torritro.phonemall.activity.lighthouse.LighthouseActivity;
import com.torritro.phonemall.activity.lighthouse.LighthouseDetailActivity;
import com.torritro.phonemall.bean.StoreComplain;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.finalteam.rxgalleryfinal.GalleryActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Shop reports (search and detail) and photos attached to a form, then viewed. */
public class ReportPhotoJobsTest extends VideoSteps {

    @Test
    public void searchShopReports() {
        login(BUYER, "123456");
        String what = unique("翻新机冒充新机");
        // Files a report through the service as the buyer, so the shop is sure to have at least
        // one report to list; a status of 1 means the service took it.
        assertEquals(1, api().addShopReport("", "20", what, null, "product").blockingFirst().status);
        // Starts from the welcome screen so the main screen is reached the way the app reaches it.
        MainActivity main = next(Robolectric.buildActivity(WelcomeActivity.class).setup().get(), MainActivity.class);
        tap(main.fragments.get(0).getView().findViewById(R.id.lighthouse_txt));
        LighthouseActivity reports = next(main, LighthouseActivity.class);
        RecyclerView rec = reports.findViewById(R.id.base_refresh_rec);
        // Waits for the shop's name, its address and the reporter to show in the rows, since the
        // list loads asynchronously.
        waitUntil(() -> texts(rec).containsAll(List.of("鑫达手机店", "广东省深圳市南山区科技园路1号", "买家小王")));
        ((EditText) reports.findViewById(R.id.search_title_et)).setText("没有这家店");
        // A search for a name no shop has must empty the shop from the list before the matching
        // search is tried, so a filter that is ignored cannot pass.
        tap(reports.findViewById(R.id.search_txt));
        waitUntil(() -> !texts(rec).contains("鑫达手机店"));
        ((EditText) reports.findViewById(R.id.search_title_et)).setText("鑫达");
        tap(reports.findViewById(R.id.search_txt));
        waitUntil(() -> texts(rec).contains("鑫达手机店"));
        // Takes the first report the service returns for the same query; its id and report count
        // are what the detail screen must show.
        StoreComplain first = api().getShopReportList(1, "鑫达").blockingFirst().data.lists.get(0);
        // Assumes the first row on screen is the same report as the service's first result.
        rec.getChildAt(0).performClick();
        LighthouseDetailActivity detail = next(reports, LighthouseDetailActivity.class);
        // Skips the first text under the root view and compares the next three, which are
        // positions 1, 2 and 3 of the list.
        assertEquals(List.of("鑫达手机店", "广东省深圳市南山区科技园路1号", first.reportCount), texts(detail.findViewById(R.id.lighthouse_title_txt).getRootView()).subList(1, 4));
        // The web view must load the page for this report's id, not just any report page.
        assertTrue(shadowOf((android.webkit.WebView) detail.findViewById(R.id.lighthouse_webview)).getLastLoadedUrl().endsWith("/Shop/shopReportInfo/report_id/" + first.id));
    }

    /** Picks the device's photo in the gallery replacement a tap on the grid cell opens. */
    static void addPhoto(BidActivity bid, GridView grid, int cell) {
        // Position and id are both the cell index, so cell 1 is clicked as position 1 with id 1.
        grid.performItemClick(grid.getChildAt(cell), cell, cell);
        GalleryActivity g = next(bid, GalleryActivity.class);
        ListView l = g.getListView();
        // Picks the first row of the gallery's list, then confirms with its positive button.
        l.performItemClick(l.getChildAt(0), 0, 0);
        g.findViewById(android.R.id.button1).performClick();
        // The grid keeps one cell beyond its photos: picking into cell 0 leaves 2 cells, into cell
        // 1 leaves 3.
        waitUntil(() -> grid.getChildCount() == cell + 2);
    }

    @Test
    public void attachPhotosToABidThenViewThem() {
        login(BUYER, "123456");
        String model = unique("Mate");
        // Posts the buyer's request with a unique model name, so the seller's screen can be told
        // apart from earlier runs.
        assertEquals(1, api().addProductBuy("王先生", "13800000001", "1", "2", "1", model, "1", "黑色", "3000-4000", "1", "1", "要国行").blockingFirst().status);
        // Takes the first entry of the buyer's own list as the request just posted.
        String id = api().getMyProductBuyList(null, 1).blockingFirst().data.lists.get(0).id;
        login(SELLER, "123456");
        // Opens the request's detail as the seller, passing its id in the inquiry_id extra.
        InquiryDetailActivity inquiry = Robolectric.buildActivity(InquiryDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InquiryDetailActivity.class).putExtra("inquiry_id", id)).setup().get();
        waitUntil(() -> texts(inquiry.getWindow().getDecorView()).toString().contains(model));
        tap(inquiry.findViewById(R.id.tv_participate_in_bidding));
        BidActivity bid = next(inquiry, BidActivity.class);
        GridView grid = bid.findViewById(R.id.gv_bid_image);
        addPhoto(bid, grid, 0);
        addPhoto(bid, grid, 1);
        // Deleting the first of two photos should drop the grid from 3 cells back to 2.
        grid.getChildAt(0).findViewById(R.id.btn_delete_photo).performClick();
        waitUntil(() -> grid.getChildCount() == 2);
        // A bid with photos but no price is refused, and the latest toast must be the ad_pay_tip
        // string.
        tap(bid.findViewById(R.id.btn_confirm));
        assertEquals(bid.getString(R.string.ad_pay_tip), ShadowToast.getTextOfLatestToast());
        ((EditText) bid.findViewById(R.id.et_bid_price)).setText("3500");
        ((EditText) bid.findViewById(R.id.et_bid_remarks)).setText("国行全新");
        tap(bid.findViewById(R.id.btn_confirm));
        // With a price and remarks filled in, confirming closes the bid screen.
        waitUntil(bid::isFinishing);
        // The buyer sees the bid's photo among the bids, and opens it in the photo viewer.
        login(BUYER, "123456");
        // Reuses the seller's intent, so the buyer opens the same request.
        InquiryDetailActivity mine = Robolectric.buildActivity(InquiryDetailActivity.class, inquiry.getIntent()).setup().get();
        waitUntil(() -> texts(mine.getWindow().getDecorView()).contains("已有1人竞标"));
        tap(mine.findViewById(R.id.tv_participate_in_bidding));
        // For the buyer the same button opens the list of bids instead of the bid form.
        BidDetailActivity bids = next(mine, BidDetailActivity.class);
        waitUntil(() -> texts(bids.getWindow().getDecorView()).contains("国行全新"));
        GridView shown = bids.findViewById(R.id.gv_bid_image);
        // Exactly one cell: the photo that was kept, with no extra cell for adding.
        assertEquals(1, shown.getChildCount());
        // The delete button is hidden, since the buyer only views the bid.
        assertNotEquals(View.VISIBLE, shown.getChildAt(0).findViewById(R.id.btn_delete_photo).getVisibility());
        shown.performItemClick(shown.getChildAt(0), 0, 0);
        DragPhotoActivity viewer = next(bids, DragPhotoActivity.class);
        List<?> paths = (List<?>) viewer.getIntent().getSerializableExtra("paths");
        // The viewer gets a single path, which must point at a file uploaded to the test server.
        assertTrue(paths.size() == 1 && paths.get(0).toString().startsWith(server.baseUrl() + "uploads/"));
    }
}
