/*
 * Drives the buyer's and seller's ask-order screens through Robolectric, with server state set up
 * through the api() client. Each test builds a model name with a System.nanoTime() suffix, so rows
 * are found by that text alone and leftovers from earlier runs cannot match. A test sets up a
 * request, bid or order with order, paid, requestWithBid or direct api() calls. It then opens a
 * list with askOrders(side, tab), finds the row by model, taps through to detail, refund or chat
 * screens, and checks toasts, shown texts or started intents. The first askOrders argument is 0 in
 * buyer sessions and 1 after logging in as SELLER. Replies arrive asynchronously, so outcomes
 * after a network action are awaited with waitUntil.
 */
package com.torritro.phonemall.inquiry;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.mine.askorder.AskOrderApplyRefundActivity;
import com.torritro.phonemall.activity.mine.askorder.AskOrderDetailActivity;
import com.torritro.phonemall.activity.mine.askorder.AskOrderRefundDetailActivity;
import com.torritro.phonemall.activity.mine.order.OrderApplyComplaintActivity;
import com.torritro.phonemall.activity.mine.order.OrderEvaluateActivity;
import com.torritro.phonemall.bean.OrderBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Ask orders (the orders placed on a chosen bid) under my tab: list, detail, pay, refund. */
public class AskOrderJobsTest extends Jobs {

    @Test
    public void browseAskOrdersByStatusForBuyerAndSeller() {
        // The unique model is what keeps the assertNull on the next tab from being fooled by
        // another order with the same text.
        String model = "List" + System.nanoTime();
        order(requestWithBid(model));
        // An order that has just been placed is expected under tab 0 and absent from tab 1, where
        // the paid orders of the other tests appear.
        shows(askOrders(0, 0), model);
        assertNull(find(askOrders(0, 1), model));
        login(SELLER, "123456");
        // After switching sessions the same order appears in the seller's list, with the
        // awaiting-payment label checked below.
        View sold = row(askOrders(1, 0), model);
        shows(sold, "等待付款");
        tap(sold, "联系买家");
        // The contact button starts an activity instead of opening chat in place, so the intent is
        // read from the activity hosting the row.
        Intent chat = shadowOf((Activity) sold.getContext()).getNextStartedActivity();
        assertEquals("1", chat.getData().getQueryParameter("targetId"));
    }

    @Test
    public void viewAskOrderDetailAndCancelItReopensTheRequest() {
        String model = "Cancel" + System.nanoTime();
        String id = requestWithBid(model);
        // The street is taken from the order-check reply before ordering, so the detail screen can
        // be compared with the address the server attaches.
        String street = ok(api().inquiryOrderCheck(id, bidOf(id))).address.address;
        order(id);
        AskOrderDetailActivity detail = detail(askOrders(0, 0), model);
        View r = root(detail);
        shows(r, "买家未付款");
        shows(r, "90.00");
        shows(r, street);
        tap(r, "取消订单");
        // Cancelling closes the detail screen; waiting for isFinishing before reading the toast
        // keeps an older toast from being read.
        waitUntil(detail::isFinishing);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        // Cancelling the order puts the request itself back to 求购中 on the server, read here from
        // page 1 of its buy info.
        assertEquals("求购中", ok(api().getProductBuyInfo(id, 1)).info.status);
        // The cancelled order is expected to move to tab 4.
        shows(askOrders(0, 4), model);
    }

    @Test
    public void payAskOrderFromTheWalletForRealAlipayUnpaid() {
        String model = "PayList" + System.nanoTime();
        order(requestWithBid(model));
        // The balance is read before either payment attempt, so both later assertions compare
        // against the same figure.
        double before = balance();
        View list = askOrders(0, 0);
        row(list, model).findViewById(R.id.order_item_btn_pay).performClick();
        // Alipay does not complete in the test run and ends in the failure toast; the following
        // assertion shows that the wallet was left untouched.
        dialog().findViewById(R.id.alipay_llt).performClick();
        waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, balance(), 0.001);
        // The order is still unpaid after the failed attempt, so its row in the same list offers
        // the pay button again.
        row(list, model).findViewById(R.id.order_item_btn_pay).performClick();
        dialog().findViewById(R.id.wallet_llt).performClick();
        waitUntil(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        // The wallet is charged the order total: 2 phones at the 45 bid, so 90.
        assertEquals(before - 90, balance(), 0.001);
        // Once paid, the order is expected under tab 1.
        shows(askOrders(0, 1), model);
    }

    @Test
    public void applyAskOrderRefundNeedsReasonAndProof() throws Exception {
        String model = "Refund" + System.nanoTime();
        // The order number returned here is what the refund form must display.
        String no = paid(model);
        AskOrderDetailActivity detail = detail(askOrders(0, 1), model);
        tap(root(detail), "申请退款");
        AskOrderApplyRefundActivity refund = next(detail, AskOrderApplyRefundActivity.class);
        shows(root(refund), no);
        // Validation checks the reason before the proof: with nothing set, only the reason toast
        // appears.
        refund.findViewById(R.id.confirm_btn).performClick();
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        pick(refund.findViewById(R.id.apply_refund_lly), "商品破损");
        refund.findViewById(R.id.confirm_btn).performClick();
        assertEquals("请上传凭证", ShadowToast.getTextOfLatestToast());
        ((AdapterView<?>) refund.findViewById(R.id.pic_gv)).performItemClick(null, 0, 0);
        gallery(photo());
        click(refund.findViewById(R.id.confirm_btn));
        waitUntil(refund::isFinishing);
        // On success the form finishes and reports RESULT_OK to the screen that started it.
        assertEquals(Activity.RESULT_OK, shadowOf(refund).getResultCode());
        // Orders with a pending refund are expected under tab 5.
        shows(askOrders(0, 5), model);
    }

    @Test
    public void viewAskOrderRefundTheSellerRefused() {
        String model = "Refused" + System.nanoTime();
        String no = paid(model);
        // The refund is applied through the API instead of the form, so that only the seller's
        // refusal and its display are under test.
        ok(api().applyRefund(no, "3", "描述不符", "", "product", "", ""));
        login(SELLER, "123456");
        // Only the seller can refuse the refund, which is why the session switches before this
        // call and back afterwards.
        ok(api().productBuyOrderRefuseRefund(no));
        login(BUYER, "123456");
        View list = askOrders(0, 1);
        // For an order with a refund, tapping the row opens the refund detail screen, not the
        // ask-order detail.
        tap(row(list, model), model);
        AskOrderRefundDetailActivity refund = next((Activity) list.getContext(), AskOrderRefundDetailActivity.class);
        View r = root(refund);
        shows(r, "商家拒绝退款");
        shows(r, "描述不符");
        shows(r, "退款金额：¥90.00");
    }

    @Test
    public void cancelAskOrderRefundFromTheList() {
        String model = "Undo" + System.nanoTime();
        String no = paid(model);
        // Applying the refund directly puts the order in tab 5 without going through the form.
        ok(api().applyRefund(no, "1", "", "", "product", "", ""));
        View list = askOrders(0, 5);
        tap(row(list, model), "取消退款");
        waitUntil(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        // The row disappears only after the list reloads from the server, so this is awaited and
        // not asserted right after the toast.
        waitUntil(() -> find(list, model) == null);
        // With the refund withdrawn, the order is back among the paid orders in tab 1.
        shows(askOrders(0, 1), model);
    }

    /** The ask-order screens hand the order number to the after-sales and review screens and chat with the right user. */
    @Test
    public void askOrderScreensHandOnTheirOrder() {
        String model = "Hand" + System.nanoTime();
        String no = paid(model);
        View list = askOrders(0, 1);
        View row = row(list, model);
        // The after-sales button passes the whole OrderBean under "order_detail", not only the
        // number.
        row.findViewById(R.id.order_item_btn_shouhou).performClick();
        Intent shouhou = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals(no, ((OrderBean) shouhou.getSerializableExtra("order_detail")).order_no);
        // The complaint screen is built from that intent and stays open, which shows that it
        // accepts the extra as passed.
        assertTrue(!Robolectric.buildActivity(OrderApplyComplaintActivity.class, shouhou).setup().get().isFinishing());
        row.findViewById(R.id.order_item_btn_pinglun).performClick();
        // The review button, by contrast, passes only the order number as a string extra under
        // "order_no".
        assertEquals(no, shadowOf((Activity) list.getContext()).getNextStartedActivity().getStringExtra("order_no"));
        AskOrderDetailActivity detail = detail(list, model);
        // A paid order that has not been shipped shows 卖家未发货 on its detail screen.
        shows(root(detail), "卖家未发货");
        detail.findViewById(R.id.order_item_btn_pinglun).performClick();
        Intent review = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderEvaluateActivity.class.getName(), review.getComponent().getClassName());
        assertEquals(no, review.getStringExtra("order_no"));
        // The detail screen's after-sales button hands on the same OrderBean extra as the list row
        // does.
        click(detail.findViewById(R.id.order_item_btn_shouhou));
        assertEquals(no, ((OrderBean) shadowOf(detail).getNextStartedActivity().getSerializableExtra("order_detail")).order_no);
    }

    /** The buyer's ask order on a new request, paid from the wallet; answers its number. */
    private static String paid(String model) {
        String no = order(requestWithBid(model));
        // Paying from the balance through the API skips the payment dialog used in the wallet
        // test.
        ok(api().productBuyOrderBalance(no));
        return no;
    }

    /** Taps the order's row in the list: its detail opens. */
    private static AskOrderDetailActivity detail(View list, String model) {
        tap(row(list, model), model);
        // The detail activity is taken from the activity that hosts the list, since that is the
        // one the row tap starts it from.
        return next((Activity) list.getContext(), AskOrderDetailActivity.class);
    }
}
