/*
 * Tests purchase requests through the app's screens with Robolectric: the want-to-buy tab of
 * MainActivity and its drop-down filter menu, the post form, the user's own requests, a request's
 * detail, the bid form, the bid chooser and the bid payment screen. Tests log in as BUYER or
 * SELLER to play either party. Each test builds a model name with a System.nanoTime() suffix so
 * that rows can be found by that text. The private helpers chain the screens: wantToBuy opens the
 * tab, open taps a request into its detail, fill completes the post form and bid submits a
 * seller's bid, each reaching the next screen through next(...). Server replies arrive
 * asynchronously, so results are awaited with waitUntil, directly or through only.
 */
package com.torritro.phonemall.inquiry;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.MainActivity;
import com.torritro.phonemall.activity.inquiry.BidActivity;
import com.torritro.phonemall.activity.inquiry.BidDetailActivity;
import com.torritro.phonemall.activity.inquiry.BidPayActivity;
import com.torritro.phonemall.activity.inquiry.InquiriesMineActivity;
import com.torritro.phonemall.activity.inquiry.InquiryDetailActivity;
import com.torritro.phonemall.activity.inquiry.InquiryPostActivity;
import com.torritro.phonemall.activity.mine.address.AddressManageActivity;
import com.torritro.phonemall.bean.AddressBean;
import com.torritro.phonemall.bean.AskOrderBean;
import com.torritro.phonemall.view.AddPhotoView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Purchase requests: browse, post, my requests, detail, bid, choose and pay the winning bid. */
public class InquiryJobsTest extends Jobs {

    /** A buyer posts a request, a seller bids, the buyer chooses the bid and pays from the wallet, and the ask order is listed for both. */
    @Test
    public void requestBidChoosePayAndListForBoth() throws Exception {
        String model = "Flow" + System.nanoTime();
        login(BUYER, "123456");
        // A buyer address is set up before any order exists, so the payment screen has one to
        // deliver to.
        address("王先生", "科技园路2号");
        MainActivity main = wantToBuy();
        main.findViewById(R.id.layout_go_inquiry_post).performClick();
        InquiryPostActivity post = next(main, InquiryPostActivity.class);
        fill(post, model);
        post.findViewById(R.id.btn_confirm).performClick();
        // The form closes only once the server has accepted the post, so the seller can find the
        // request after this wait.
        waitUntil(post::isFinishing);

        login(SELLER, "123456");
        // The request is reopened as the seller, who sees the bid button, and bid() submits 45 a
        // phone.
        InquiryDetailActivity detail = open(model);
        bid(detail);

        login(BUYER, "123456");
        double before = balance();
        detail = open(model);
        // In the buyer's own request, the detail offers 查看竞标 to list the bids.
        tap(root(detail), "查看竞标");
        BidDetailActivity choose = next(detail, BidDetailActivity.class);
        tap(root(choose), "选择中标");
        BidPayActivity pay = next(choose, BidPayActivity.class);
        // The total is the request's count times the bid: fill sets 2 and bid() types 45, so 2 ×
        // 45 = 90.00.
        shows(root(pay), "90.00");
        // A payment method has to be selected before going to pay; without one, the screen shows
        // the 请选择支付方式 toast tested further down.
        pay.findViewById(R.id.wallet_llt).performClick();
        pay.findViewById(R.id.tv_go_to_pay).performClick();
        waitUntil(pay::isFinishing);
        assertEquals(before - 90, balance(), 0.001);

        // The paid ask order is listed for the buyer under tab 1 and, after switching sessions,
        // for the seller under askOrders(1, 1).
        shows(askOrders(0, 1), model);
        login(SELLER, "123456");
        shows(askOrders(1, 1), model);
    }

    @Test
    public void browseInquiriesBySuggestionBrandCategorySortAndPrice() {
        String k = "Br" + System.nanoTime();
        login(BUYER, "123456");
        // From the filter checks below, request A is listed under 苹果 and request B under 平板, with
        // B in the cheaper price range.
        request(k + "A", "1", "1", "4000-5000");
        request(k + "B", "2", "2", "1000-2000");
        View menu = wantToBuy().findViewById(R.id.drop_down_menu);
        AutoCompleteTextView keyword = menu.getRootView().findViewById(R.id.atv_keyword);
        keyword.setText(k);
        // Wait until the suggestion popup is showing and holds both new models before one of them
        // is picked.
        waitUntil(() -> keyword.getAdapter() != null && keyword.getAdapter().getCount() == 2 && keyword.isPopupShowing());
        keyword.setListSelection(0);
        // Completing with the first suggestion narrows the list to B, so B is the first
        // suggestion.
        keyword.performCompletion();
        only(menu, k + "B", k + "A");
        // The keyword is reset to the shared prefix so that both requests match again before the
        // brand filter is tried.
        keyword.setText(k);
        choose(menu, "品牌", "苹果");
        only(menu, k + "A", k + "B");
        // The brand tab now carries the chosen label 苹果; it is set back to 全部 so that the category
        // filter is tested alone.
        choose(menu, "苹果", "全部");
        choose(menu, "类别", "平板");
        only(menu, k + "B", k + "A");
        choose(menu, "平板", "全部");
        choose(menu, "综合", "价格最低");
        panel(menu, "确定");
        // Both requests must be listed before their order is compared.
        waitUntil(() -> find(menu, k + "A") != null && find(menu, k + "B") != null);
        String shown = String.join("|", texts(menu));
        // With the lowest price first, B (1000-2000) must come before A (4000-5000) in the joined
        // texts.
        assertTrue(shown, shown.indexOf(k + "B") < shown.indexOf(k + "A"));
        ((EditText) menu.findViewById(R.id.et_min_price)).setText("3000");
        ((EditText) menu.findViewById(R.id.et_max_price)).setText("6000");
        // A price range of 3000 to 6000 takes in A's 4000-5000 and excludes B's 1000-2000.
        choose(menu, "综合", "确定");
        only(menu, k + "A", k + "B");
    }

    @Test
    public void postInquiryNeedsEveryFieldThenIsListed() {
        String model = "Post" + System.nanoTime();
        login(BUYER, "123456");
        MainActivity main = wantToBuy();
        main.findViewById(R.id.layout_go_inquiry_post).performClick();
        InquiryPostActivity post = next(main, InquiryPostActivity.class);
        fill(post, model);
        // Only the remarks field is left empty, so the refusal below is due to that field alone.
        type(post, R.id.et_inquiry_remarks, "");
        post.findViewById(R.id.btn_confirm).performClick();
        // The post is refused with the R.string.ad_pay_tip toast and the form stays open.
        assertEquals(post.getString(R.string.ad_pay_tip), ShadowToast.getTextOfLatestToast());
        type(post, R.id.et_inquiry_remarks, "要国行");
        post.findViewById(R.id.btn_confirm).performClick();
        waitUntil(post::isFinishing);
        // The original MainActivity is still alive, and its want-to-buy list picks up the new
        // request.
        shows(main.findViewById(R.id.drop_down_menu), model);
    }

    @Test
    public void myInquiriesByStatus() {
        String k = "Mine" + System.nanoTime();
        // The first request is ordered on its bid, which is expected to place it among the ended
        // ones, and the second stays open.
        String sold = requestWithBid(k + "Sold");
        order(sold);
        request(k + "Open", "1", "1", "100-200");
        InquiryPostActivity post = Robolectric.buildActivity(InquiryPostActivity.class).setup().get();
        // The right-hand text of the post screen opens the list of the user's own requests.
        post.findViewById(R.id.right_text).performClick();
        InquiriesMineActivity mine = next(post, InquiriesMineActivity.class);
        ViewPager pages = mine.findViewById(R.id.vp_inquiry);
        // Page 0 lists both requests, page 1 only the open one and page 2 only the ordered one.
        shows(page(pages, 0), k + "Sold");
        shows(page(pages, 0), k + "Open");
        tap(root(mine), "询价中");
        only(page(pages, 1), k + "Open", k + "Sold");
        tap(root(mine), "已结束");
        only(page(pages, 2), k + "Sold", k + "Open");
        tap(page(pages, 2), k + "Sold");
        // Tapping a request in the ended page opens its detail, identified by the "inquiry_id"
        // extra.
        assertEquals(sold, shadowOf(mine).getNextStartedActivity().getStringExtra("inquiry_id"));
    }

    @Test
    public void viewInquiryDetailWithItsBids() {
        String model = "Detail" + System.nanoTime();
        requestWithBid(model);
        login(SELLER, "123456");
        InquiryDetailActivity detail = open(model);
        View r = root(detail);
        // The summary line is assembled from brand, model, color, memory and count as set up by
        // requestWithBid.
        shows(r, "求购苹果" + model + ",颜色：黑色,内存：64G,数量：2");
        // The price range is shown with two decimals even though whole numbers were entered.
        shows(r, "40.00-50.00");
        shows(r, "求购中");
        shows(r, "已有1人竞标");
        shows(r, "鑫达手机店");
        // For a seller who has already bid, the button reads 已参与竞标 and only shows the participated
        // toast.
        tap(r, "已参与竞标");
        assertEquals(detail.getString(R.string.participated), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void submitBidNeedsPhotoPriceAndRemarksOncePerSeller() throws Exception {
        String model = "Bid" + System.nanoTime();
        login(BUYER, "123456");
        request(model, "1", "1", "40-50");
        login(SELLER, "123456");
        InquiryDetailActivity detail = open(model);
        // The new request starts with no bids.
        shows(root(detail), "已有0人竞标");
        detail.findViewById(R.id.tv_participate_in_bidding).performClick();
        BidActivity bid = next(detail, BidActivity.class);
        type(bid, R.id.et_bid_price, "45");
        type(bid, R.id.et_bid_remarks, "国行在保");
        // Without a photo the bid is refused with the same ad_pay_tip toast as an incomplete post.
        bid.findViewById(R.id.btn_confirm).performClick();
        assertEquals(bid.getString(R.string.ad_pay_tip), ShadowToast.getTextOfLatestToast());
        // The refused form stays open, so it is closed here before bid() opens a new one from the
        // detail screen.
        bid.finish();
        bid(detail);
        shows(root(detail), "已有1人竞标");
        // A second bid from the same seller is refused: the button now only shows the participated
        // toast.
        tap(root(detail), "已参与竞标");
        assertEquals(detail.getString(R.string.participated), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chooseWinningBidOpensItsPaymentOnceChosenNoMore() {
        String model = "Choose" + System.nanoTime();
        String id = requestWithBid(model);
        InquiryDetailActivity detail = open(model);
        tap(root(detail), "查看竞标");
        BidDetailActivity choose = next(detail, BidDetailActivity.class);
        shows(root(choose), "国行在保");
        tap(root(choose), "选择中标");
        // Choosing a bid starts BidPayActivity with both the request id and the bid id.
        Intent pay = shadowOf(choose).getNextStartedActivity();
        assertEquals(BidPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(id, pay.getStringExtra("inquiry_id"));
        assertEquals(bidOf(id), pay.getStringExtra("bid_id"));
        // Placing the order marks the bid as chosen on the server.
        order(id);
        // A fresh chooser is built because the earlier one still shows the state from before the
        // order.
        BidDetailActivity chosen = Robolectric.buildActivity(BidDetailActivity.class, new Intent().putExtra("inquiry_id", id)).setup().get();
        shows(root(chosen), "国行在保");
        // Once a bid has been chosen, the choose button is gone and the winner badge is shown
        // instead.
        assertNull(find(root(chosen), "选择中标"));
        assertEquals(View.VISIBLE, chosen.findViewById(R.id.iv_win_in_bidding).getVisibility());
    }

    @Test
    public void payWinningBidToTheChosenAddressAlipayUnpaid() {
        String model = "Pay" + System.nanoTime();
        String id = requestWithBid(model);
        // The AddressBean returned here is passed back below as the address chooser's result.
        AddressBean other = address("李女士", "深南大道1号");
        double before = balance();
        Intent intent = new Intent().putExtra("inquiry_id", id).putExtra("bid_id", bidOf(id));
        BidPayActivity pay = Robolectric.buildActivity(BidPayActivity.class, intent).setup().get();
        shows(root(pay), "90.00");
        // Pressing pay with no method selected shows 请选择支付方式 and does not create an order.
        pay.findViewById(R.id.tv_go_to_pay).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        pay.findViewById(R.id.ll_address_choose).performClick();
        // The address row starts AddressManageActivity for a result instead of editing in place.
        Intent chooser = shadowOf(pay).getNextStartedActivityForResult().intent;
        assertEquals(AddressManageActivity.class.getName(), chooser.getComponent().getClassName());
        // The simulated RESULT_OK hands the chosen address back, and the screen shows its street.
        shadowOf(pay).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("address", other));
        shows(root(pay), "深南大道1号");
        pay.findViewById(R.id.alipay_llt).performClick();
        pay.findViewById(R.id.tv_go_to_pay).performClick();
        waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, balance(), 0.001);
        // Even though the Alipay payment failed, the order has been created and is listed as
        // unpaid under tab 0.
        shows(askOrders(0, 0), model);
        // The first entry of the created list is the newest order, the one placed just above.
        AskOrderBean order = ok(api().getMyProductBuyOrderList("product", "created", 1)).lists.get(0);
        assertEquals(model, order.product_info.model);
        // The server stored the address chosen on the screen, not the one the screen opened with.
        assertEquals("深南大道1号", ok(api().getMyProductBuyOrderInfo(order.order_no)).addressInfo.address);
    }

    /**
     * Builds a fresh MainActivity through its full lifecycle and switches to the want-to-buy tab,
     * whose list sits inside R.id.drop_down_menu.
     */
    private static MainActivity wantToBuy() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.want_to_buy_rbt).performClick();
        return main;
    }

    /** The request as a user opens it: the "want to buy" tab, its row. */
    private static InquiryDetailActivity open(String model) {
        MainActivity main = wantToBuy();
        tap(main.findViewById(R.id.drop_down_menu), model);
        return next(main, InquiryDetailActivity.class);
    }

    /** The whole form filled in: pickers, the price sheet and the texts. */
    private static void fill(InquiryPostActivity post, String model) {
        pick(post.findViewById(R.id.tv_inquiry_brand), "苹果");
        pick(post.findViewById(R.id.tv_inquiry_category), "手机");
        pick(post.findViewById(R.id.tv_inquiry_memory), "64G");
        pick(post.findViewById(R.id.tv_inquiry_color), "黑色");
        pick(post.findViewById(R.id.tv_inquiry_hours), "3小时后");
        // The price opens a sheet with minimum and maximum fields instead of a single input.
        post.findViewById(R.id.tv_inquiry_price).performClick();
        View sheet = dialog();
        ((EditText) sheet.findViewById(R.id.et_inquiry_min_price)).setText("40");
        ((EditText) sheet.findViewById(R.id.et_inquiry_max_price)).setText("50");
        sheet.findViewById(R.id.tv_confirm).performClick();
        // Confirming the sheet writes the range back to the form as "40-50".
        shows(root(post), "40-50");
        type(post, R.id.et_inquiry_model, model);
        type(post, R.id.et_inquiry_count, "2");
        type(post, R.id.et_inquiry_condition, "九成新");
        type(post, R.id.et_inquiry_remarks, "要国行");
        type(post, R.id.et_inquiry_user_name, "王先生");
        // BUYER is typed as the contact phone number and is also the account name passed to login.
        type(post, R.id.et_inquiry_user_tel, BUYER);
    }

    /** The seller's bid from the request's detail: a photo from the gallery, 45 a phone, remarks. */
    private static void bid(InquiryDetailActivity detail) throws Exception {
        tap(root(detail), "参与竞标");
        BidActivity bid = next(detail, BidActivity.class);
        ((AddPhotoView) bid.findViewById(R.id.gv_bid_image)).performItemClick(null, 0, 0);
        gallery(photo());
        type(bid, R.id.et_bid_price, "45");
        type(bid, R.id.et_bid_remarks, "国行在保");
        bid.findViewById(R.id.btn_confirm).performClick();
        // The bid form closes only after the server accepts the bid.
        waitUntil(bid::isFinishing);
        // Once the bid is accepted, the detail screen lists the bidder's shop.
        shows(root(detail), "鑫达手机店");
    }

    private static View page(ViewPager pager, int i) {
        // Reads the view of the fragment that the pager's adapter returns for page i.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    /** Waits until the list shows one text and not the other. */
    private static void only(View list, String shown, String hidden) {
        // Both conditions sit in one wait, so a list that shows both rows before filtering is
        // given time to settle.
        waitUntil(() -> find(list, shown) != null && find(list, hidden) == null);
    }
}
