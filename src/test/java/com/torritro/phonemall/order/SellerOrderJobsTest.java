/*
 * Seller-side order tests, each logged in as the seed seller before it starts. Each test first
 * sets up an order through the server with order() and refund(), then works the seller's screens:
 * the store's order list, the detail screen opened as a seller, and the logistics entry. The
 * store's list, detail and logistics checks are made on screen, while final states such as the
 * refund status and the shipping fields are read back from the server with info().
 */
package com.torritro.phonemall.order;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.mine.order.OrderDetailActivity;
import com.torritro.phonemall.activity.mystore.storeorder.SetLogisticsActivity;
import com.torritro.phonemall.activity.mystore.storeorder.StoreOrderHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The seller's order jobs: the store's orders, handling one, entering its shipment. */
public class SellerOrderJobsTest extends OrderSteps {
    /**
     * Each test runs as the seed seller, which owns goods 105 that order() buys.
     */
    @Before
    public void seller() {
        login(SELLER, "123456");
    }

    @Test
    public void storeOrders() throws Exception {
        String no = order(0);
        StoreOrderHomeActivity orders = store();
        // The unpaid order's row on tab 1 must show its status, the 39.00 price, the product name
        // and the two seller buttons.
        assertTrue(texts(row(tab(orders, 1, no), no)).containsAll(Arrays.asList("等待付款", "¥39.00", "原装快充数据线", "联系买家", "修改价格")));
    }

    @Test
    public void sellerChangesPrice() throws Exception {
        String no = order(0);
        StoreOrderHomeActivity orders = store();
        tap(row(tab(orders, 1, no), no).findViewById(R.id.order_item_btn_change_price));
        Dialog price = ShadowDialog.getLatestDialog();
        tap(price.findViewById(R.id.tv_confirm));
        // Confirming with the price field empty is refused with a toast and leaves the dialog open
        // for input.
        toast("请输入价格");
        ((EditText) price.findViewById(R.id.tv_alert_title)).setText("88");
        tap(price.findViewById(R.id.tv_confirm));
        Dialog sure = ShadowDialog.getLatestDialog();
        // A valid price opens a second dialog that asks to confirm the change.
        assertEquals(orders.getString(R.string.order_price_comfirm2), ((TextView) sure.findViewById(R.id.tv_alert_title)).getText().toString());
        tap(sure.findViewById(R.id.tv_confirm));
        toast("操作成功");
        // The tab and row are looked up again on each poll because the list reloads after the
        // change, and old row views may still show ¥39.00.
        waitUntil(() -> { View r = row(tab(orders, 1, no), no); return r != null && texts(r).contains("¥88.00"); });
    }

    @Test
    public void sellerRefusesRefund() throws Exception {
        // order(2) is shipped, so refund(no, true) can add a return shipment that the detail's
        // return-logistics button then shows.
        String no = order(2);
        refund(no, true);
        // Type 1 opens the detail as the seller sees it.
        OrderDetailActivity d = detail(no, 1);
        assertEquals("申请退款中", ((TextView) d.findViewById(R.id.order_detail_status)).getText().toString());
        tap(d.findViewById(R.id.order_detail_tuiwuliu));
        String page = page(shadowOf(d).getNextStartedActivity().getStringExtra("url"));
        assertTrue(page, page.contains("圆通速递") && page.contains("YT" + no));
        tap(d.findViewById(R.id.order_item_confrom_tui_no));
        toast("操作成功");
        assertTrue(d.isFinishing());
        // The refusal is checked on the server as refund_status "3" of the buyer's order.
        assertEquals("3", info(BUYER, no).get("refund_status").getAsString());
    }

    @Test
    public void enterShippingLogistics() throws Exception {
        String no = order(1);
        OrderDetailActivity d = detail(no, 1);
        // The order is paid but not shipped (order(1)), so the detail offers the ship button.
        tap(d.findViewById(R.id.order_item_confrom_fa));
        SetLogisticsActivity set = next(d, SetLogisticsActivity.class);
        tap(set.findViewById(R.id.confirm_btn));
        // Each missing field is refused in turn: the carrier first, then the tracking number.
        toast("请选择物流公司");
        // Picker item 2 must be the carrier "中通快递", as the next line checks.
        pick(set, R.id.set_express_llt, 2);
        assertEquals("中通快递", ((TextView) set.findViewById(R.id.set_express_text)).getText().toString());
        tap(set.findViewById(R.id.confirm_btn));
        toast("请填写物流单号");
        ((EditText) set.findViewById(R.id.set_express_id)).setText("ZT2024");
        tap(set.findViewById(R.id.confirm_btn));
        // Passing the logistics screen's result back is what makes the detail screen reload and
        // show the shipped status.
        result(d, set);
        waitUntil(() -> "卖家已发货".equals(((TextView) d.findViewById(R.id.order_detail_status)).getText().toString()));
        // info() is called twice here, each time with a new login, and the carrier name and number
        // are joined with a space.
        assertEquals("中通快递 ZT2024", info(BUYER, no).get("shipping").getAsString() + " " + info(BUYER, no).get("shipping_no").getAsString());
    }
}
