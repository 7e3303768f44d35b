/*
 * Runs the buyer's order jobs against the server under Robolectric, with BUYER logged in by the
 * @Before method. A test makes an order with order(n), whose stage the assertions show: 0 awaits
 * payment, 2 is shipped, and 1 and 3 serve refunds, after-sales and reviews. It then opens the
 * screen the app would start, taps through it and checks toasts, texts, started intents and the
 * order's server record read back through info(). Seller-side changes such as repricing or
 * agreeing to a refund are made with call(as(SELLER), ...) between steps.
 */
package com.torritro.phonemall.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.MainActivity;
import com.torritro.phonemall.activity.WebViewActivity;
import com.torritro.phonemall.activity.buy.ProductDetailActivity;
import com.torritro.phonemall.activity.mine.order.OrderApplyComplaintActivity;
import com.torritro.phonemall.activity.mine.order.OrderApplyRefundActivity;
import com.torritro.phonemall.activity.mine.order.OrderComplaintActivity;
import com.torritro.phonemall.activity.mine.order.OrderCustomerServiceActivity;
import com.torritro.phonemall.activity.mine.order.OrderDetailActivity;
import com.torritro.phonemall.activity.mine.order.OrderEvaluateActivity;
import com.torritro.phonemall.activity.mine.order.OrderHomeActivity;
import com.torritro.phonemall.activity.mine.order.OrderRefundDetailActivity;
import com.torritro.phonemall.activity.mystore.storeorder.SetLogisticsActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The buyer's order jobs, each from the screen the app opens for it. */
public class BuyerOrderJobsTest extends OrderSteps {
    @Before
    public void buyer() {
        // Runs before every test, so each order is made by and shown to the buyer.
        login(BUYER, "123456");
    }

    @Test
    public void browseMyOrders() throws Exception {
        String no = order(0);
        MainActivity main = mine();
        tap(main.findViewById(R.id.order_type_01));
        OrderHomeActivity home = next(main, OrderHomeActivity.class);
        // The first order-type button opens order home on page 1, the tab expected to hold the
        // unpaid order.
        assertEquals(1, ((ViewPager) home.findViewById(R.id.viewPager)).getCurrentItem());
        // row() finds the list row holding the order number; containsAll makes the check
        // independent of text order.
        assertTrue(texts(row(tab(home, 1, no), no)).containsAll(Arrays.asList("鑫达手机店", "等待付款", "共1件商品 小计：", "¥39.00", "原装快充数据线", "付款", "取消订单")));
    }

    @Test
    public void viewOrderDetail() throws Exception {
        String no = order(2);
        OrderDetailActivity d = detail(no, 0);
        assertTrue(texts(d.getWindow().getDecorView()).containsAll(Arrays.asList("卖家已发货", "王先生", BUYER, "广东省深圳市南山区科技园1号",
                "鑫达手机店", "原装快充数据线", "39.00", "订单号:" + no, "查看物流", "申请退款", "确认收货")));
    }

    @Test
    public void payOrder() throws Exception {
        String no = order(0);
        // At 99999 the wallet falls short, Alipay fails and WeChat leaves the order unpaid, so the
        // status must still be created.
        call(as(SELLER), "Order/updateShopOrderPrice", "order_no", no, "price", "99999");
        OrderDetailActivity d = detail(no, 0);
        tap(d.findViewById(R.id.order_item_btn_pay));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.wallet_llt));
        toast("余额不足");
        tap(d.findViewById(R.id.order_item_btn_pay));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.alipay_llt));
        toast("支付失败");
        tap(d.findViewById(R.id.order_item_btn_pay));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.wechat_llt));
        assertEquals("created", info(BUYER, no).get("order_status_name").getAsString());
        // Back at 39 the wallet covers the price and the status must become payed.
        call(as(SELLER), "Order/updateShopOrderPrice", "order_no", no, "price", "39");
        tap(d.findViewById(R.id.order_item_btn_pay));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.wallet_llt));
        toast("支付成功");
        assertEquals("payed", info(BUYER, no).get("order_status_name").getAsString());
    }

    @Test
    public void cancelOrder() throws Exception {
        String no = order(0);
        // Built with type 1, order home opens on the unpaid tab; after cancelling, tab 5 must show
        // the order as 已取消.
        OrderHomeActivity home = Robolectric.buildActivity(OrderHomeActivity.class, new Intent().putExtra("type", 1)).setup().get();
        tap(row(tab(home, 1, no), no).findViewById(R.id.order_item_btn_cancel));
        toast("取消成功");
        assertTrue(texts(row(tab(home, 5, no), no)).contains("已取消"));
    }

    @Test
    public void confirmReceipt() throws Exception {
        String no = order(2);
        OrderDetailActivity d = detail(no, 0);
        tap(d.findViewById(R.id.order_item_btn_confirm));
        toast("操作成功");
        // Confirming receipt closes the detail screen and moves the server status to complete.
        assertTrue(d.isFinishing());
        assertEquals("complete", info(BUYER, no).get("order_status_name").getAsString());
    }

    @Test
    public void trackShipment() throws Exception {
        String no = order(2);
        OrderDetailActivity d = detail(no, 0);
        tap(d.findViewById(R.id.order_detail_lly));
        Intent web = shadowOf(d).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("查看物流", web.getStringExtra("title"));
        String page = page(web.getStringExtra("url"));
        // The page behind the intent's URL must name the carrier and a tracking number of SF
        // followed by the order number.
        assertTrue(page, page.contains("顺丰速运") && page.contains("SF" + no));
    }

    @Test
    public void applyRefundWithReturnShipment() throws Exception {
        String no = order(2);
        OrderDetailActivity d = detail(no, 0);
        tap(d.findViewById(R.id.order_item_btn_refund));
        OrderApplyRefundActivity apply = next(d, OrderApplyRefundActivity.class);
        assertTrue(texts(apply.getWindow().getDecorView()).containsAll(Arrays.asList(no, "39.00")));
        tap(apply.findViewById(R.id.confirm_btn));
        // Submitting an empty form shows the checks in order: reason first, then proof.
        toast("请选择退款原因");
        // Takes the first reason, later expected on the server as 商品质量问题.
        pick(apply, R.id.apply_refund_lly, 0);
        tap(apply.findViewById(R.id.confirm_btn));
        toast("请上传凭证");
        tap(apply.findViewById(R.id.apply_refund_wuliu));
        SetLogisticsActivity set = next(apply, SetLogisticsActivity.class);
        // The second courier, later expected in the shipping page as 圆通速递.
        pick(set, R.id.set_express_llt, 1);
        ((EditText) set.findViewById(R.id.set_express_id)).setText("YT888");
        tap(set.findViewById(R.id.confirm_btn));
        // Hands the logistics screen's result back to the refund form, which must then show the
        // tracking number.
        result(apply, set);
        assertEquals("YT888", ((TextView) apply.findViewById(R.id.apply_refund_wuliuid)).getText().toString());
        ((EditText) apply.findViewById(R.id.order_refund_explain)).setText("屏幕有划痕");
        photo(apply);
        tap(apply.findViewById(R.id.confirm_btn));
        // The refund is sent only after the 确定 confirmation.
        click(apply.findViewById(android.R.id.content), "确定");
        waitUntil(apply::isFinishing);
        JsonObject o = info(BUYER, no);
        // Status, reason and explanation are joined so one assertion reports all three.
        assertEquals("1 商品质量问题 屏幕有划痕", o.get("refund_status").getAsString() + " " + o.get("refund_reason").getAsString() + " " + o.get("refund_explain").getAsString());
        // The uploaded proof's URL must serve content.
        assertTrue(page(o.getAsJsonArray("image_list").get(0).getAsString()).length() > 0);
        assertTrue(page(o.get("refund_shipping_url").getAsString()).contains("圆通速递"));
    }

    @Test
    public void cancelRefund() throws Exception {
        String no = order(1);
        // The order enters refund first; cancelling must reset refund_status to 0.
        refund(no, false);
        OrderDetailActivity d = detail(no, 0);
        tap(d.findViewById(R.id.order_item_btn_cancel_refound));
        toast("操作成功");
        assertEquals("0", info(BUYER, no).get("refund_status").getAsString());
    }

    @Test
    public void viewRefundDetail() throws Exception {
        String no = order(1);
        refund(no, false);
        // Once the seller agrees, the refund detail is expected to read 已退款 with the full 39.00.
        call(as(SELLER), "MyShop/agreeRefund", "order_no", no);
        OrderHomeActivity home = Robolectric.buildActivity(OrderHomeActivity.class).setup().get();
        // Tapping the refund row on tab 0 opens the refund detail, not the order detail.
        tap(row(tab(home, 0, no), no));
        OrderRefundDetailActivity r = next(home, OrderRefundDetailActivity.class);
        waitUntil(() -> texts(r.getWindow().getDecorView()).containsAll(Arrays.asList("已退款", "描述不符", "¥39.00", "退款金额：¥39.00", "退款编号：" + no)));
        tap(r.findViewById(R.id.order_detail_lly_maijia));
        Uri chat = shadowOf(r).getNextStartedActivity().getData();
        // targetId and title are joined to check both in one assertion.
        assertEquals("2 鑫达手机", chat.getQueryParameter("targetId") + " " + chat.getQueryParameter("title"));
    }

    @Test
    public void applyAfterSales() throws Exception {
        String no = order(1);
        OrderDetailActivity d = detail(no, 0);
        tap(d.findViewById(R.id.order_item_btn_shouhou));
        OrderApplyComplaintActivity apply = next(d, OrderApplyComplaintActivity.class);
        waitUntil(() -> texts(apply.getWindow().getDecorView()).contains("王先生"));
        String[] checks = {"请选择服务类型", "请上传图片描述", "请填写问题描述"};
        // Each submit shows the next missing field and the loop fills it after its toast, so the
        // order must stay service type, picture, description.
        for (String check : checks) {
            tap(apply.findViewById(R.id.confirm_btn));
            toast(check);
            // The second service type, later expected on the server as 换货.
            if (check.equals(checks[0])) pick(apply, R.id.apply_complaint_lly, 1);
            if (check.equals(checks[1])) photo(apply);
        }
        ((EditText) apply.findViewById(R.id.order_complaint_text)).setText("收到的颜色不对");
        tap(apply.findViewById(R.id.confirm_btn));
        // The detail receives the form's result and must then show 申请售后 as its status.
        result(d, apply);
        TextView status = d.findViewById(R.id.order_detail_status);
        waitUntil(() -> "申请售后".equals(status.getText().toString()));
        tap(d.findViewById(R.id.order_item_btn_wuliu));
        // After-sales without return shipping has no logistics to show.
        toast("没有物流信息");
        JsonObject cs = call(as(BUYER), "Order/getCustomerServiceOrderInfo", "order_no", no).getAsJsonObject("info");
        // Type, problem and image count in one assertion; photo() attached one picture.
        assertEquals("换货 收到的颜色不对 1", cs.get("type").getAsString() + " " + cs.get("problem").getAsString() + " " + cs.getAsJsonArray("image_list").size());
        // The seller's view of the order also reads 申请售后.
        assertEquals("申请售后", info(SELLER, no).get("order_status").getAsString());
    }

    @Test
    public void viewAfterSales() throws Exception {
        String no = order(1);
        refund(no, false);
        MainActivity main = mine();
        tap(main.findViewById(R.id.my_to_order_shouhou));
        OrderCustomerServiceActivity list = next(main, OrderCustomerServiceActivity.class);
        View row = row(tab(list, 0, no), no);
        // The after-sales row for a pending refund offers 取消退款.
        assertTrue(texts(row).containsAll(Arrays.asList("订单号：" + no, "原装快充数据线", "取消退款")));
        tap(row);
        OrderRefundDetailActivity r = next(list, OrderRefundDetailActivity.class);
        waitUntil(() -> texts(r.getWindow().getDecorView()).containsAll(Arrays.asList("申请退款中", "描述不符")));
    }

    @Test
    public void reportShop() throws Exception {
        String no = order(1);
        refund(no, false);
        OrderCustomerServiceActivity list = Robolectric.buildActivity(OrderCustomerServiceActivity.class).setup().get();
        tap(row(tab(list, 0, no), no).findViewById(R.id.order_item_tojubao));
        OrderComplaintActivity report = next(list, OrderComplaintActivity.class);
        // The report form started from the after-sales row must name the shop.
        assertEquals("鑫达手机店", ((TextView) report.findViewById(R.id.order_store_name)).getText().toString());
        tap(report.findViewById(R.id.confirm_btn));
        // Checks come in order: reason, then picture.
        toast("请填写举报原因");
        ((EditText) report.findViewById(R.id.order_complaint_text)).setText("发货太慢");
        tap(report.findViewById(R.id.confirm_btn));
        toast("请上传图片举报证明");
        photo(report);
        tap(report.findViewById(R.id.confirm_btn));
        waitUntil(report::isFinishing);
    }

    @Test
    public void reviewPurchase() throws Exception {
        String no = order(3);
        OrderDetailActivity d = detail(no, 0);
        // Taps 评价 inside the order's item list; the review must open for goods 105.
        click(d.findViewById(R.id.order_item_list), "评价");
        OrderEvaluateActivity review = next(d, OrderEvaluateActivity.class);
        assertEquals("105", review.getIntent().getStringExtra("goods_id"));
        // Confirm stays disabled until a rating is set, here the fourth child.
        assertFalse(review.findViewById(R.id.confirm_btn).isEnabled());
        tap(((ViewGroup) review.findViewById(R.id.rating_bar1)).getChildAt(3));
        tap(review.findViewById(R.id.confirm_btn));
        toast("请输入评论内容");
        ((EditText) review.findViewById(R.id.order_evaluate_text)).setText("成色不错 " + no);
        photo(review);
        tap(review.findViewById(R.id.confirm_btn));
        result(d, review);
        Bundle b = new Bundle();
        b.putString("product_id", "105");
        ProductDetailActivity product = Robolectric.buildActivity(ProductDetailActivity.class, new Intent().putExtras(b)).setup().get();
        // Product 105 opened directly must show this comment as its comment content.
        waitUntil(() -> ("成色不错 " + no).equals(((TextView) product.findViewById(R.id.tv_comment_content)).getText().toString()));
    }

    @Test
    public void contactAboutOrder() throws Exception {
        String no = order(1);
        OrderDetailActivity d = detail(no, 0);
        tap(d.findViewById(R.id.order_detail_lly_maijia));
        Intent chat = shadowOf(d).getNextStartedActivity();
        assertEquals("rong://com.torritro.phonemall/conversation/private?targetId=20&title=" + info(BUYER, no).get("shop_nickname").getAsString(),
                Uri.decode(chat.getData().toString()));
    }
}
