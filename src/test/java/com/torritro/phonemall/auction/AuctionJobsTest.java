/*
 * End-to-end tests of the auction flows, run under Robolectric against the test server with two
 * seeded accounts. SELLER publishes auctions and handles orders, while BUYER pays bonds, bids,
 * buys and asks for refunds. Tests that only need data set it up through the service with
 * auction(), sold() and address(), each call checked by ok(), then drive the screens; release()
 * walks the four publish screens by taps. Several tests shift the default TimeZone so the app's
 * clock falls inside or after a given slot, and restore it in finally. slot() maps the current
 * local time onto SLOTS, and the view helpers find rows and dialog items by their text.
 */
package com.torritro.phonemall.auction;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.torritro.phonemall.AppTest;
import com.torritro.phonemall.R;
import com.torritro.phonemall.bean.OrderBean;
import com.torritro.phonemall.activity.MainActivity;
import com.torritro.phonemall.activity.PhoneGradeActivity;
import com.torritro.phonemall.activity.WebViewActivity;
import com.torritro.phonemall.activity.bidders.BiddersActivity;
import com.torritro.phonemall.activity.bidders.BiddersApplyRefundActivity;
import com.torritro.phonemall.activity.bidders.BiddersDetailActivity;
import com.torritro.phonemall.activity.bidders.BiddersOrderActivity;
import com.torritro.phonemall.activity.bidders.BiddingManagementActivity;
import com.torritro.phonemall.activity.bidders.MyBiddersActivity;
import com.torritro.phonemall.activity.bidders.PayBondActivity;
import com.torritro.phonemall.activity.bidders.ReleaseBiddersFirstActivity;
import com.torritro.phonemall.activity.bidders.ReleaseBiddersFourthActivity;
import com.torritro.phonemall.activity.bidders.ReleaseBiddersSecondActivity;
import com.torritro.phonemall.activity.bidders.ReleaseBiddersThirdActivity;
import com.torritro.phonemall.activity.bidders.ReleasePayBondActivity;
import com.torritro.phonemall.activity.bidders.StoreBiddersManagementActivity;
import com.torritro.phonemall.activity.mine.address.AddressManageActivity;
import com.torritro.phonemall.activity.mystore.storeorder.SetLogisticsActivity;
import com.torritro.phonemall.bean.bidders.BiddersOrderBean;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.utils.AppHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import cn.finalteam.rxgalleryfinal.GalleryActivity;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.rxbus.RxBus;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;
import io.reactivex.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Auction jobs: browse, detail, bond, bid, fixed price, deposit, release, my auctions, auction orders and refunds. */
public class AuctionJobsTest extends AppTest {
    /**
     * Seeded accounts sharing one password; login() switches between them, so the stored user is
     * whichever logged in last.
     */
    static final String BUYER = "13800000001", SELLER = "13800000002", PW = "123456";
    /**
     * The day's four slots in order. An auction names its slot by its position plus one, and each
     * slot's end is read from index 6 on.
     */
    static final String[] SLOTS = {"00:00-08:00", "08:00-12:00", "12:00-18:00", "18:00-24:00"}; // seed.json

    /** Home 竞拍 → the slot under way with its auctions → detail → grade guide. */
    @Test
    public void homeOpensAuctionsOfTheSlotUnderWayAndTheirDetail() {
        // nanoTime keeps titles unique, since the server keeps the auctions made by earlier tests.
        String title = "浏览测试机" + System.nanoTime();
        auction(title);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // BiddersActivity opens from the home screen's auction link without a login.
        click(main, R.id.bidders_txt);
        BiddersActivity bidders = next(main, BiddersActivity.class);
        waitUntil(() -> texts(root(bidders)).contains(title));
        TabLayout tabs = bidders.findViewById(R.id.bidders_tablayout);
        // The selected tab must be the slot under way, labelled with its start time (the first
        // five characters, such as 12:00) followed by the under-way text.
        assertEquals(slot(0).substring(0, 5) + "\n抢购进行中", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        click(bidders, R.id.layout_release_bidders); // no stored user: ignored
        clickText(root(bidders), title);
        BiddersDetailActivity detail = next(bidders, BiddersDetailActivity.class);
        waitUntil(() -> title.equals(text(detail, R.id.tv_bidders_title)));
        // The detail shows the values auction() published: brand, starting price 1000 and
        // increment 50.
        assertEquals(List.of("苹果", "1000.00", "50"), List.of(text(detail, R.id.tv_bid_brand), text(detail, R.id.tv_bidders_now_price), text(detail, R.id.tv_bidders_price_increase)));
        click(detail, R.id.tv_product_grade);
        next(detail, PhoneGradeActivity.class);
    }

    /** A shop without the deposit pays it from the wallet and goes on to release. */
    @Test
    public void shopDepositPaidFromWalletOpensRelease() throws Exception {
        login(BUYER, PW);
        BiddersActivity bidders = Robolectric.buildActivity(BiddersActivity.class).setup().get();
        // Waits, through the private shop_deposit field read by reflection, until the screen has
        // loaded the shop's deposit state that the release tap then acts on.
        java.lang.reflect.Field deposit = BiddersActivity.class.getDeclaredField("shop_deposit");
        deposit.setAccessible(true);
        waitUntil(() -> { try { return deposit.get(bidders) != null; } catch (IllegalAccessException e) { throw new AssertionError(e); } });
        click(bidders, R.id.layout_release_bidders);
        ReleasePayBondActivity pay = next(bidders, ReleasePayBondActivity.class);
        // The shop deposit to pay is 500.
        assertEquals("¥500.00", text(pay, R.id.bond_pay_price));
        // Confirm stays disabled until a pay method is chosen.
        assertFalse(pay.findViewById(R.id.confirm_btn).isEnabled());
        click(pay, R.id.alipay_llt);
        click(pay, R.id.confirm_btn);
        // The external pay method ends in the failure toast.
        waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(pay).getNextStartedActivity()); // unpaid: the wallet can still pay it below
        click(pay, R.id.wallet_llt);
        click(pay, R.id.confirm_btn);
        // The wallet payment succeeds and moves on to step one of release.
        next(pay, ReleaseBiddersFirstActivity.class);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }

    /** The seed auction bought at its fixed price is ordered from its seller's shop. */
    @Test
    public void seedAuctionBoughtAtItsFixedPriceIsOrderedFromItsShop() {
        login(BUYER, PW);
        TimeZone zone = TimeZone.getDefault(); // a clock inside the slot the seed auction got at the server's start, which a long run may have left
        // Start of seed auction 401's slot as the server reports it, in yyyy-MM-dd HH:mm.
        LocalDateTime start = LocalDateTime.parse(ok(api().getProductAuctionInfo("401")).info.auction_start_time, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
        // Sets a zone whole hours behind UTC so local time lands within the hour after that start.
        // For example, a start of 10:20 with UTC now at 14:50 is 270 minutes apart; floorDiv gives
        // 4, so the offset is -4 and local time is 10:50.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours((int) -Math.floorDiv(Duration.between(start, LocalDateTime.now(ZoneOffset.UTC)).toMinutes(), 60))));
        try {
            // The buyer pays the 100 bond, then buys at the 2600 fixed price, before ordering to
            // his default address.
            ok(api().addDepositBalance("100.00", "401"));
            ok(api().addAuctionOrder("401", "2600.00"));
            OrderBean order = ok(api().addProductAuctionOrder("401", address()));
            // The order is placed with the seller's shop at the fixed price.
            assertEquals("鑫达手机店 2600.00", order.shop_name + " " + order.real_amount);
        } finally {
            // Restores the real zone even when an assertion fails.
            TimeZone.setDefault(zone);
        }
    }

    /** Each step refuses its missing fields; a slot that has ended (status 999) asks for another. */
    @Test
    public void releaseStepsNeedTheirFieldsAndAnEndedSlotAsksForAnother() throws Exception {
        TimeZone zone = TimeZone.getDefault(); // a clock at 15:00, when the morning slot has ended
        // The offset is floorMod(27 - UTC hour, 24) - 12, which always puts the local hour at 15.
        // At UTC 10 that is 17 - 12 = +5, local 15; at UTC 2 it is 1 - 12 = -11, local 15 the day
        // before. The offset stays within -12 to +11.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(Math.floorMod(27 - ZonedDateTime.now(ZoneOffset.UTC).getHour(), 24) - 12)));
        try {
            login(SELLER, PW);
            ReleaseBiddersFirstActivity first = Robolectric.buildActivity(ReleaseBiddersFirstActivity.class).setup().get();
            // Publishes into 08:00-12:00, which has ended by 15:00, so step four is answered with
            // the ended-slot toast.
            ReleaseBiddersFourthActivity fourth = release(first, "过时段测试机" + System.nanoTime(), SLOTS[1]);
            waitUntil(() -> "该时段已结束，请重新选择".equals(ShadowToast.getTextOfLatestToast()));
            // With row 0, pick() taps nothing and waits for the picker the screen opens itself,
            // then chooses 12:00-18:00, which is under way at 15:00.
            pick(fourth, 0, SLOTS[2]);
            // After the slot change the submit button reads as a re-release.
            assertEquals("重新发布", text(fourth, R.id.btn_next_step4));
            click(fourth, R.id.btn_next_step4);
            // A successful release returns to MainActivity.
            next(fourth, MainActivity.class);
            assertEquals("发布竞拍成功！", ShadowToast.getTextOfLatestToast());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** 我的竞拍 lists the seller's auctions: under way under 竞拍中, sold under 已结束. */
    @Test
    public void myAuctionsByStatus() {
        String running = "竞拍中测试机" + System.nanoTime(), title = "已拍下测试机" + System.nanoTime();
        auction(running);
        // The second auction is bought but not ordered, and it is expected under the ended tab.
        sold(title, false, false);
        login(SELLER, PW);
        ReleaseBiddersFirstActivity first = Robolectric.buildActivity(ReleaseBiddersFirstActivity.class).setup().get();
        // The right-hand title link of step one opens the seller's auction list.
        click(first, R.id.right_text);
        MyBiddersActivity mine = next(first, MyBiddersActivity.class);
        TabLayout tabs = mine.findViewById(R.id.tab_my_bidders);
        // Tab 1 lists auctions under way, and the sold one must not be there.
        tabs.getTabAt(1).select();
        waitUntil(() -> texts(page(mine, R.id.vp_my_bidders)).contains(running));
        assertFalse(texts(page(mine, R.id.vp_my_bidders)).contains(title));
        // Tab 2 lists ended auctions, and the running one must not be there.
        tabs.getTabAt(2).select();
        waitUntil(() -> texts(page(mine, R.id.vp_my_bidders)).contains(title));
        assertFalse(texts(page(mine, R.id.vp_my_bidders)).contains(running));
        clickText(page(mine, R.id.vp_my_bidders), title);
        BiddersDetailActivity detail = next(mine, BiddersDetailActivity.class);
        // The sold auction's detail shows the ended label in place of the price button.
        waitUntil(() -> "已结束".equals(text(detail, R.id.tv_price_spike)));
    }

    /** An auction whose slot ends with the buyer's bid leading becomes his order, unpaid, at his bid (已拍下). */
    @Test
    public void auctionWonWhenItsSlotEndsIsTheWinnersOrder() {
        String title = "时段成交测试机" + System.nanoTime();
        // Published by the seller; the next lines run as the buyer.
        String id = auction(title);
        login(BUYER, PW);
        address();
        ok(api().addDepositBalance("100.00", id));
        // A bid of 100 over the 1000 price, so the won order is expected at 1100.
        ok(api().addAuctionLog(id, "1000.00", "100"));
        TimeZone zone = TimeZone.getDefault(); // a clock 8 hours on, when the slot has ended
        // SimpleTimeZone takes its raw offset in milliseconds. Adding 8 hours moves local time
        // past the end of whatever slot was under way, since no slot in SLOTS is longer than 8
        // hours; for example, 13:00 in 12:00-18:00 becomes 21:00.
        TimeZone.setDefault(new SimpleTimeZone(zone.getOffset(System.currentTimeMillis()) + 8 * 3600_000, "later"));
        try {
            // Opening the order list after the slot has ended must turn the leading bid into the
            // buyer's unpaid order.
            BiddingManagementActivity mine = Robolectric.buildActivity(BiddingManagementActivity.class, new Intent().putExtra("type", 1)).setup().get();
            waitUntil(() -> shows(mine, title, "¥1100.00"));
            // The same row shows the awaiting-payment status.
            assertTrue(shows(mine, title, "等待付款"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** Needs a pay method; the address picked in the picker is the one ordered to; wallet pays. */
    @Test
    public void fixedPriceOrderGoesToThePickedAddressAndIsPaidFromWallet() {
        String title = "一口价测试机" + System.nanoTime(), consignee = "收货人" + System.nanoTime();
        // Bought at the fixed price but not yet ordered, and the buyer stays logged in.
        String id = sold(title, false, false);
        // A second address with a unique consignee, so the picked row can be found by its text.
        ok(api().addAddress(consignee, BUYER, "广东省", "深圳市", "福田区", "深南大道1号"));
        // The extras that open the order screen for this auction: image, name, colour, fixed price
        // and product id.
        Intent in = new Intent().putExtra("image_list", "a.jpg").putExtra("goods_name", title).putExtra("color", "黑色")
                .putExtra("fixed_price", "3000.00").putExtra("product_id", id);
        BiddersOrderActivity order = Robolectric.buildActivity(BiddersOrderActivity.class, in).setup().get();
        waitUntil(() -> !text(order, R.id.tv_address_contact_name).isEmpty()); // the default address, loaded under a progress cover
        // Paying with no method picked only shows a prompt.
        click(order, R.id.tv_go_to_pay);
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        click(order, R.id.ll_address_choose);
        // The address row starts AddressManageActivity for a result, and the test builds that
        // screen from the same intent.
        ShadowActivity.IntentForResult picker = shadowOf(order).getNextStartedActivityForResult();
        AddressManageActivity manage = Robolectric.buildActivity(AddressManageActivity.class, picker.intent).setup().get();
        RecyclerView list = manage.findViewById(R.id.rv_address);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1); // the address added last
        waitUntil(() -> texts(root(manage)).contains(consignee));
        clickText(root(manage), consignee);
        // The result the picker set on its own tap is handed back to the order screen as its
        // activity result.
        shadowOf(order).receiveResult(picker.intent, Activity.RESULT_OK, shadowOf(manage).getResultIntent());
        assertEquals(consignee, text(order, R.id.tv_address_contact_name));
        click(order, R.id.wallet_llt);
        click(order, R.id.tv_go_to_pay);
        waitUntil(order::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // The first paid auction order listed must be this one, shipped to the picked consignee,
        // whose name leads the stored address.
        BiddersOrderBean o = ok(api().myAuctionOrder("payed", 1)).lists.get(0);
        assertEquals(title, o.goods_info.goods_name);
        assertTrue(o.goods_info.address, o.goods_info.address.startsWith(consignee));
    }

    /** A buyer with no address is sent to pick one when paying. */
    @Test
    public void fixedPriceOrderWithoutAnAddressAsksForOne() {
        // A new logged-in user with no address.
        newUser();
        Intent in = new Intent().putExtra("image_list", "a.jpg").putExtra("goods_name", "无地址测试机").putExtra("color", "黑色")
                .putExtra("fixed_price", "3000.00").putExtra("product_id", "401");
        // Built for seed auction 401 with the wallet then chosen as the pay method.
        BiddersOrderActivity order = Robolectric.buildActivity(BiddersOrderActivity.class, in).setup().get();
        click(order, R.id.wallet_llt);
        click(order, R.id.tv_go_to_pay);
        // Paying without an address starts the address screen for a result instead of paying.
        assertEquals(AddressManageActivity.class.getName(), shadowOf(order).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /** The buyer cancels an unpaid order and asks a refund
     *  (a reason and a photo needed); the shop refuses it, then agrees to the one asked again. */
    @Test
    public void ordersCancelAndRefund() throws Exception {
        String unpaid = "待付款测试机" + System.nanoTime(), paid = "待发货测试机" + System.nanoTime();
        // An unpaid order, then a paid one whose number is kept for the second refund request.
        sold(unpaid, true, false);
        String no = sold(paid, true, true);
        // The buyer is still logged in from sold().
        BiddingManagementActivity buyer = Robolectric.buildActivity(BiddingManagementActivity.class).setup().get();
        // Waits until the shown page has loaded the paid order.
        waitUntil(() -> texts(page(buyer, R.id.viewPager)).contains(paid));
        // Cancelling the unpaid order changes its status in place.
        click(row(buyer, unpaid).findViewById(R.id.order_item_btn_cancel));
        waitUntil(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()) && shows(buyer, unpaid, "已取消"));
        click(row(buyer, paid).findViewById(R.id.order_item_btn_refund));
        BiddersApplyRefundActivity refund = next(buyer, BiddersApplyRefundActivity.class);
        // Each missing requirement is refused in turn: first the reason, then the photo.
        click(refund, R.id.confirm_btn);
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        pick(refund, R.id.apply_refund_lly, "商品破损");
        click(refund, R.id.confirm_btn);
        assertEquals("请上传凭证", ShadowToast.getTextOfLatestToast());
        photo(refund.findViewById(R.id.pic_gv));
        click(refund, R.id.confirm_btn);
        // The submit confirmation is accepted by its button text.
        clickText(root(refund), "确定");
        waitUntil(refund::isFinishing);
        assertEquals("退款申请已提交", ShadowToast.getTextOfLatestToast());

        login(SELLER, PW);
        StoreBiddersManagementActivity store = Robolectric.buildActivity(StoreBiddersManagementActivity.class).setup().get();
        waitUntil(() -> texts(page(store, R.id.viewPager)).contains(paid));
        // The seller refuses, and the order returns to awaiting shipment.
        click(row(store, paid).findViewById(R.id.order_item_confrom_tui_no));
        waitUntil(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()) && shows(store, paid, "等待发货"));
        login(BUYER, PW);
        // The buyer asks again through the service rather than the screens.
        ok(api().applyRefund(no, "1", "", "a.jpg", "auction", null, null));
        login(SELLER, PW);
        StoreBiddersManagementActivity again = Robolectric.buildActivity(StoreBiddersManagementActivity.class).setup().get();
        // Waits until the reloaded list shows the row with its agree button visible.
        waitUntil(() -> row(again, paid) != null && row(again, paid).findViewById(R.id.order_item_confrom_tui).isShown());
        click(row(again, paid).findViewById(R.id.order_item_confrom_tui));
        // After the seller agrees, the row shows the refunded status.
        waitUntil(() -> shows(again, paid, "商家已退款"));
    }

    /** A seller with the deposit paid releases an auction; a buyer pays the bond from the wallet,
     *  bids, and the detail shows the new price and the bid; the auction order is paid from the wallet, shipped and received. */
    @Test
    public void releaseBondBidThenOrderPaidShippedReceived() throws Exception {
        String title = "竞拍测试机" + System.nanoTime();
        login(SELLER, PW);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> AppHelper.getUserInfo().is_shop_deposit == 1); // the My tab refreshes the stored user
        click(main, R.id.bidders_txt);
        BiddersActivity releasing = next(main, BiddersActivity.class);
        click(releasing, R.id.layout_release_bidders);
        // Publishes into the slot under way so the buyer can bid at once.
        release(next(releasing, ReleaseBiddersFirstActivity.class), title, slot(0));
        waitUntil(() -> "发布竞拍成功！".equals(ShadowToast.getTextOfLatestToast()));
        MyBiddersActivity released = Robolectric.buildActivity(MyBiddersActivity.class).setup().get();
        // The new auction appears in the seller's own list.
        waitUntil(() -> texts(page(released, R.id.vp_my_bidders)).contains(title));

        login(BUYER, PW);
        // The buyer needs a default address for the order later on.
        address();
        BiddersActivity bidders = Robolectric.buildActivity(BiddersActivity.class).setup().get();
        waitUntil(() -> texts(root(bidders)).contains(title));
        clickText(root(bidders), title);
        // open() waits for the detail's start intent and keeps the controller, so the screen can
        // be paused and resumed below.
        ActivityController<BiddersDetailActivity> dc = open(bidders, BiddersDetailActivity.class);
        BiddersDetailActivity detail = dc.get();
        // Before the bond is paid, the main button asks for it.
        waitUntil(() -> "缴纳保证金".equals(text(detail, R.id.tv_price_spike)));
        assertEquals("港版", text(detail, R.id.tv_bid_edition));
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.ll_product_intro)).getChildCount()); // both photos of step 3
        click(detail, R.id.tv_price_spike);
        PayBondActivity bond = next(detail, PayBondActivity.class);
        // The buyer's bond is 100.
        assertEquals("¥100.00", text(bond, R.id.bond_pay_price));
        click(bond, R.id.alipay_llt);
        click(bond, R.id.confirm_btn);
        waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())); // the Alipay stand-in answers unpaid
        click(bond, R.id.wallet_llt);
        click(bond, R.id.confirm_btn);
        waitUntil(bond::isFinishing);
        // Pausing and resuming reloads the detail, which then shows the fixed-price button because
        // the bond is paid.
        dc.pause().resume();
        waitUntil(() -> "一口价".equals(text(detail, R.id.tv_price_spike)));
        click(detail, R.id.tv_add_bidders);
        // The bid sheet is a DialogFragment, and its increment field is read through the shown
        // dialog.
        TextView add = dialog(detail).getDialog().findViewById(R.id.et_add_price);
        add.setText("0.5");
        // An increment of 0.5 is raised to 1.00 as it is typed.
        assertEquals("1.00", add.getText().toString());
        // An increment of 200 on the 1000 price gives the 1200 checked below.
        add.setText("200");
        click(dialog(detail).getDialog().findViewById(R.id.btn_next_step));
        waitUntil(() -> "出价成功".equals(ShadowToast.getTextOfLatestToast()));
        dc.pause().resume(); // the sheet's dismissal reloads the detail too, but may overtake the bid
        waitUntil(() -> "1200.00".equals(text(detail, R.id.tv_bidders_now_price)));
        // The first bid record shows the buyer, his price and the leading status.
        assertEquals(List.of("买家小王", "1200.00", "领先"), List.of(text(detail, R.id.tv_record_user1), text(detail, R.id.tv_record_price1), text(detail, R.id.tv_record_status1)));

        // The fixed-price button now buys outright and opens the order screen.
        click(detail, R.id.tv_price_spike);
        BiddersOrderActivity order = next(detail, BiddersOrderActivity.class);
        // Waits for both the success toast and the default address to fill in.
        waitUntil(() -> "一口价购买成功，请提交订单".equals(ShadowToast.getTextOfLatestToast()) && !text(order, R.id.tv_address_detail).isEmpty());
        click(order, R.id.alipay_llt);
        click(order, R.id.tv_go_to_pay);
        // The external method fails, which leaves an unpaid order in the buyer's list.
        waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        BiddingManagementActivity mine = Robolectric.buildActivity(BiddingManagementActivity.class).setup().get();
        waitUntil(() -> shows(mine, title, "等待付款"));
        // Paying from the list opens a pay dialog, and choosing the wallet there pays.
        click(row(mine, title).findViewById(R.id.order_item_btn_pay));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.wallet_llt));
        waitUntil(() -> shows(mine, title, "等待发货"));

        login(SELLER, PW);
        StoreBiddersManagementActivity store = Robolectric.buildActivity(StoreBiddersManagementActivity.class).setup().get();
        waitUntil(() -> shows(store, title, "等待发货"));
        // The seller's ship button opens the logistics screen.
        click(row(store, title).findViewById(R.id.order_item_confrom_send));
        SetLogisticsActivity ship = next(store, SetLogisticsActivity.class);
        // The carrier and then the tracking number are each refused in turn while missing.
        click(ship, R.id.confirm_btn);
        assertEquals("请选择物流公司", ShadowToast.getTextOfLatestToast());
        pick(ship, R.id.set_express_llt, "顺丰速运");
        click(ship, R.id.confirm_btn);
        assertEquals("请填写物流单号", ShadowToast.getTextOfLatestToast());
        ((TextView) ship.findViewById(R.id.set_express_id)).setText("SF1234567");
        click(ship, R.id.confirm_btn);
        waitUntil(ship::isFinishing);

        login(BUYER, PW);
        BiddingManagementActivity received = Robolectric.buildActivity(BiddingManagementActivity.class).setup().get();
        waitUntil(() -> shows(received, title, "已发货"));
        click(row(received, title).findViewById(R.id.order_item_btn_wuliu));
        Intent tracking = shadowOf(received).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), tracking.getComponent().getClassName());
        // The tracking link opens in WebViewActivity with a URL ending in the tracking number.
        assertTrue(tracking.getStringExtra("url").endsWith("SF1234567"));
        click(row(received, title).findViewById(R.id.order_item_btn_confirm));
        // Confirming receipt completes the order.
        waitUntil(() -> shows(received, title, "交易成功"));
        click(row(received, title).findViewById(R.id.order_item_btn_shop)); // chat with the shop through the stand-in
        // The started chat URI names its target in a targetId parameter.
        assertTrue(shadowOf(received).getNextStartedActivity().getData().toString().contains("targetId=20"));
    }

    // ---- the steps a user takes ----

    /** The four release steps from step 1, each first tried without its fields; answers step 4 once sent. */
    ReleaseBiddersFourthActivity release(ReleaseBiddersFirstActivity first, String title, String slot) throws Exception {
        // Submitting an empty step one is refused with the incomplete-information toast.
        click(first, R.id.btn_next_step1);
        assertEquals("请完善信息", ShadowToast.getTextOfLatestToast());
        pick(first, R.id.layout_bidders_brand, "苹果");
        pick(first, R.id.layout_storage_capacity, "128G");
        pick(first, R.id.layout_buy_channel, "港版");
        pick(first, R.id.layout_warranty, "在保");
        // type() takes id and text pairs.
        type(first, R.id.et_bidders_model, "iPhone X", R.id.et_phone_color, "黑色", R.id.et_phone_imei_num, "35000000000001");
        click(first, R.id.btn_next_step1);
        ReleaseBiddersSecondActivity second = next(first, ReleaseBiddersSecondActivity.class);
        click(second, R.id.btn_next_step2);
        assertEquals("请完善信息", ShadowToast.getTextOfLatestToast());
        // The caller chooses the slot, picked from the release-time picker.
        pick(second, R.id.layout_release_time, slot);
        type(second, R.id.et_bidders_title, title, R.id.et_starting_price, "1000", R.id.et_price_spike, "3000",
                R.id.et_price_increase, "50", R.id.et_contact_name, "李鑫", R.id.et_contact_phone, SELLER);
        click(second, R.id.btn_next_step2);
        ReleaseBiddersThirdActivity third = next(second, ReleaseBiddersThirdActivity.class);
        // Step three refuses to go on without an intro image; two are added, and the detail later
        // shows both.
        click(third, R.id.btn_next_step3);
        assertEquals("请提交商品简介图", ShadowToast.getTextOfLatestToast());
        photo(third.findViewById(R.id.gv_bidders_image_list));
        photo(third.findViewById(R.id.gv_bidders_image_list));
        click(third, R.id.btn_next_step3);
        ReleaseBiddersFourthActivity fourth = next(third, ReleaseBiddersFourthActivity.class);
        // Step three finishes once step four is open.
        waitUntil(third::isFinishing);
        click(fourth, R.id.btn_next_step4);
        // Step four needs both a description and a photo.
        assertEquals("请完整填写商品详细信息", ShadowToast.getTextOfLatestToast());
        type(fourth, R.id.et_product_description, "九成新，无拆修");
        photo(fourth.findViewById(R.id.gv_bidders_image));
        click(fourth, R.id.btn_next_step4);
        // Step four may still be sending when it is returned, so callers wait for its toast.
        return fourth;
    }

    /** Setup through the service: the seller puts an auction in the slot under way, the buyer pays its bond and buys it at
     *  the fixed price; then orders it to his default address and pays from the wallet if asked. Answers the auction's id
     *  or the order's number; the buyer stays logged in. */
    static String sold(String title, boolean order, boolean pay) {
        // auction() logs in the seller and this method then logs in the buyer, so the caller ends
        // as the buyer.
        String id = auction(title);
        login(BUYER, PW);
        ok(api().addDepositBalance("100.00", id));
        // Buys at the 3000 fixed price that auction() set.
        ok(api().addAuctionOrder(id, "3000.00"));
        // Without an order, the answer is the auction's id.
        if (!order) return id;
        String no = ok(api().addProductAuctionOrder(id, address())).order_no;
        // The order is paid from the wallet through the service; the answer is the order number
        // either way.
        if (pay) ok(api().auctionOrderBalancePay(no));
        return no;
    }

    /** Setup through the service: the seller puts an auction in the slot under way; answers its id. */
    static String auction(String title) {
        login(SELLER, PW);
        // Publishes with starting price 1000, fixed price 3000 and increment 50 in the slot under
        // way, given as its SLOTS index plus one, so 12:00-18:00 is 3.
        ok(api().addProductAuction("李鑫", SELLER, title, "", "1", "1", "1", "1", "iPhone X", "a.jpg", "1000", "3000", "50",
                "九成新", "黑色", "1", String.valueOf(List.of(SLOTS).indexOf(slot(0)) + 1), "正常", "1", "1", "1"));
        // Takes the first entry of the seller's list, page 1, as the auction just added.
        return ok(api().getMyProductAuctionList("1", 1)).lists.get(0).id;
    }

    /** The logged-in buyer's default address (one is added if he has none). */
    static String address() {
        // Adds an address only when the default lookup finds none, then reads the default again,
        // so the new address is expected to become the default.
        if (ok(api().getDefaultAddresses()).info == null) ok(api().addAddress("拍卖买家", BUYER, "广东省", "深圳市", "南山区", "科技园路2号"));
        return ok(api().getDefaultAddresses()).info.id;
    }

    // ---- helpers ----

    static <T> T ok(Observable<ResponseData<T>> call) {
        // Blocks until the first response arrives.
        ResponseData<T> r = call.blockingFirst();
        // Fails unless status is 1, with the response's info as the failure message; otherwise the
        // payload is returned.
        assertEquals(r.info, 1, r.status);
        return r.data;
    }

    /** The day's slot `offset` away from the one under way now. */
    static String slot(int offset) {
        // Zero-padded HH:mm text compares in time order.
        String now = new SimpleDateFormat("HH:mm").format(new Date());
        // The loop skips every slot whose end is at or before now: at 13:05 it passes 08:00 and
        // 12:00 and stops at index 2. Now is at most 23:59, below 24:00, so the loop always stops
        // inside the array.
        int i = 0;
        while (now.compareTo(SLOTS[i].substring(6)) >= 0) i++;
        // At 13:05, offset 1 gives 18:00-24:00; an offset past the last slot runs off the array.
        return SLOTS[i + offset];
    }

    static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        // A one-element array lets the lambda keep the intent it found.
        Intent[] started = new Intent[1];
        // Polls because getNextStartedActivity returns null until the start has happened.
        waitUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, started[0]).setup();
    }

    static void type(Activity a, Object... idsAndTexts) {
        // Reads ids and texts in pairs, so an odd-length list throws on the missing text.
        for (int i = 0; i < idsAndTexts.length; i += 2) ((TextView) a.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
    }

    /** Clicks the last shown view with this text (or the clickable view holding it). */
    static void clickText(View root, String text) {
        // The match must exist, and the failure message lists the texts found. The loop below then
        // climbs to the nearest ancestor with a click listener, so a label inside a row taps the
        // row.
        View v = find(root, text);
        assertTrue("no " + text + " in " + texts(root), v != null);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        click(v);
    }

    static View find(View v, String text) {
        // The view itself matches when it is a TextView with exactly this text.
        View found = v instanceof TextView && text.equals(((TextView) v).getText().toString()) ? v : null;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            // Only visible children are searched, and a later match replaces an earlier one, so
            // the result is the last visible match in depth-first order.
            View c = ((ViewGroup) v).getChildAt(i), f = c.getVisibility() == View.VISIBLE ? find(c, text) : null;
            if (f != null) found = f;
        }
        return found;
    }

    /** The view of the pager's page shown. */
    static View page(Activity a, int pager) {
        ViewPager vp = a.findViewById(pager);
        // The fragment for the current page is taken from the adapter, and its view is returned.
        return ((FragmentPagerAdapter) vp.getAdapter()).getItem(vp.getCurrentItem()).getView();
    }

    /** The list row, on the page shown, that shows this text (null if none). */
    static View row(Activity a, String text) {
        // Climbs from the match until the parent is a RecyclerView, so the result is the whole
        // item view; it is null when the text is not shown.
        View v = find(page(a, R.id.viewPager), text);
        while (v != null && !(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    static boolean shows(Activity a, String title, String status) {
        // True only when the row exists and one of its texts equals the status.
        return row(a, title) != null && texts(row(a, title)).contains(status);
    }

    /** A tap (ButterKnife ignores a second tap until the main looper has run). */
    static void click(View v) {
        v.performClick();
        // Idling the main looper runs the tap's posted work before click returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the picker row (retrying until its list has loaded) and picks the item with this text. */
    static void pick(AppCompatActivity a, int row, String item) {
        waitUntil(() -> {
            // With row 0 nothing is tapped and the loop waits for a picker the screen opens
            // itself; otherwise the row is tapped again while no picker is showing.
            if (row != 0 && dialog(a) == null) click(a, row);
            return dialog(a) != null;
        });
        // The item is searched in the dialog window's decor view, not the activity's.
        clickText(dialog(a).getDialog().getWindow().getDecorView(), item);
    }

    static DialogFragment dialog(AppCompatActivity a) {
        // Returns the first fragment that is a DialogFragment with a showing dialog, or null.
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) return (DialogFragment) f;
        return null;
    }

    /** Taps the photo grid, which opens the gallery stand-in, and picks one picture there (the picker answers on RxBus). */
    static void photo(AdapterView<?> grid) throws Exception {
        // Taps the first cell, which must start the gallery.
        grid.performItemClick(grid, 0, 0);
        assertEquals(GalleryActivity.class.getName(), shadowOf((Activity) grid.getContext()).getNextStartedActivity().getComponent().getClassName());
        File f = File.createTempFile("photo", ".png");
        // A 20 by 20 PNG written to a temp file serves as the picked picture.
        try (FileOutputStream out = new FileOutputStream(f)) { Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out); }
        // Posting the result on the default RxBus hands the picture to the screen.
        RxBus.getDefault().post(new ImageMultipleResultEvent(Collections.singletonList(new MediaBean(f.getPath()))));
    }
}
