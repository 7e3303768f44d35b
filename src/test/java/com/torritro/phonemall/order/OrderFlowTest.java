/*
 * Drives the app from its launch screen through a whole order's life, with orders first set up
 * through the server's paths by order(). One order goes unpaid to paid from the buyer's wallet, is
 * shipped by the seller, has its tracking page checked, is received and is reviewed. A second,
 * already paid order is refunded on the buyer's request and approved by the seller. The buyer's
 * wallet balance must then have grown by the order's price. The test keeps switching accounts with
 * login, and each screen is only used after a wait for the data it shows.
 */
package com.torritro.phonemall.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.MainActivity;
import com.torritro.phonemall.activity.WebViewActivity;
import com.torritro.phonemall.activity.buy.ProductDetailActivity;
import com.torritro.phonemall.activity.mine.order.OrderApplyRefundActivity;
import com.torritro.phonemall.activity.mine.order.OrderDetailActivity;
import com.torritro.phonemall.activity.mine.order.OrderEvaluateActivity;
import com.torritro.phonemall.activity.mine.order.OrderHomeActivity;
import com.torritro.phonemall.activity.mystore.storeorder.SetLogisticsActivity;
import com.torritro.phonemall.activity.mystore.storeorder.StoreOrderHomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the app's start: an order paid, shipped, tracked, received and reviewed; another refunded. */
public class OrderFlowTest extends OrderSteps {
    /**
     * The test runs in one order, so each stage depends on the server state the stage before it
     * left behind.
     */
    @Test
    public void payShipTrackReceiveReviewAndRefund() throws Exception {
        // order(0) leaves the order unpaid and uses its own HTTP sessions, separate from the app's
        // login.
        String no = order(0);
        login(BUYER, "123456");
        MainActivity main = mine();
        tap(main.findViewById(R.id.order_type_01));
        OrderHomeActivity home = next(main, OrderHomeActivity.class);
        // Pager tab 1 is where the test expects an unpaid order to be listed.
        tap(row(tab(home, 1, no), no));
        OrderDetailActivity detail = next(home, OrderDetailActivity.class);
        TextView status = detail.findViewById(R.id.order_detail_status);
        // The pay button is only tapped once the detail screen shows the unpaid status, so the
        // detail has loaded.
        waitUntil(() -> "买家未付款".equals(status.getText().toString()));
        tap(detail.findViewById(R.id.order_item_btn_pay));
        // The pay dialog is the latest one shown, and its wallet row pays from the balance.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.wallet_llt));
        toast("支付成功");

        login(SELLER, "123456");
        StoreOrderHomeActivity orders = store();
        // On the seller's store orders, tab 2 is where the now paid order is expected.
        tap(row(tab(orders, 2, no), no).findViewById(R.id.order_item_confrom_send));
        SetLogisticsActivity set = next(orders, SetLogisticsActivity.class);
        // Picker item 0 has to be the carrier whose name "顺丰速运" the tracking page shows further
        // down.
        pick(set, R.id.set_express_llt, 0);
        ((EditText) set.findViewById(R.id.set_express_id)).setText("SF1234567");
        tap(set.findViewById(R.id.confirm_btn));
        // Finishing the logistics screen is the sign that the shipment was saved.
        waitUntil(set::isFinishing);

        login(BUYER, "123456");
        main = mine();
        tap(main.findViewById(R.id.order_type_03));
        home = next(main, OrderHomeActivity.class);
        tap(row(tab(home, 3, no), no).findViewById(R.id.order_item_btn_wuliu));
        // The logistics button only starts WebViewActivity; the test reads the started intent
        // instead of launching it.
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The tracking page is fetched over HTTP from the intent's url and must name the picked
        // carrier and the number typed in above.
        String page = page(web.getStringExtra("url"));
        assertTrue(page, page.contains("顺丰速运") && page.contains("SF1234567"));
        tap(row(tab(home, 3, no), no).findViewById(R.id.order_item_btn_confirm));
        toast("操作成功");
        // After the receipt is confirmed, the order is expected on tab 4, where the review button
        // is.
        tap(row(tab(home, 4, no), no).findViewById(R.id.order_item_btn_pinglun));
        OrderEvaluateActivity review = next(home, OrderEvaluateActivity.class);
        // Child 4 of the rating bar is its fifth star.
        tap(((ViewGroup) review.findViewById(R.id.rating_bar1)).getChildAt(4));
        ((EditText) review.findViewById(R.id.order_evaluate_text)).setText("手机很好，发货快");
        tap(review.findViewById(R.id.confirm_btn));
        waitUntil(review::isFinishing);
        Bundle product = new Bundle();
        product.putString("product_id", "105");
        // Product 105 is the goods order() buys, so a freshly opened product page should show the
        // new review.
        ProductDetailActivity productPage = Robolectric.buildActivity(ProductDetailActivity.class, new Intent().putExtras(product)).setup().get();
        TextView comment = productPage.findViewById(R.id.tv_comment_content);
        waitUntil(() -> "手机很好，发货快".equals(comment.getText().toString()));

        // order(1) sets up a second order that is already paid from the wallet, so the refund
        // returns money to the balance.
        String refunded = order(1);
        main = mine();
        TextView balance = main.findViewById(R.id.tv_balance);
        waitUntil(() -> balance.length() > 0);
        // The balance is read before the refund so that the gain can be checked at the end.
        double before = Double.parseDouble(balance.getText().toString());
        tap(main.findViewById(R.id.order_type_02));
        home = next(main, OrderHomeActivity.class);
        tap(row(tab(home, 2, refunded), refunded));
        detail = next(home, OrderDetailActivity.class);
        TextView st = detail.findViewById(R.id.order_detail_status);
        waitUntil(() -> "等待发货".equals(st.getText().toString()));
        tap(detail.findViewById(R.id.order_item_btn_refund));
        OrderApplyRefundActivity apply = next(detail, OrderApplyRefundActivity.class);
        // Refund reason item 1 is picked, then a photo is added, because the request is sent with
        // both.
        pick(apply, R.id.apply_refund_lly, 1);
        photo(apply);
        tap(apply.findViewById(R.id.confirm_btn));
        // The confirmation is found by its text "确定" under the screen's content view.
        click(apply.findViewById(android.R.id.content), "确定");
        waitUntil(apply::isFinishing);

        login(SELLER, "123456");
        orders = store();
        // The refund request is expected on tab 6 of the store orders, with its approve button.
        tap(row(tab(orders, 6, refunded), refunded).findViewById(R.id.order_item_confrom_tui));
        toast("操作成功");

        login(BUYER, "123456");
        TextView after = mine().findViewById(R.id.tv_balance);
        waitUntil(() -> after.length() > 0);
        // 39 is the price of the one item order() buys, so approving the refund must add exactly
        // that, within 0.001.
        assertEquals(before + 39, Double.parseDouble(after.getText().toString()), 0.001);
    }
}
