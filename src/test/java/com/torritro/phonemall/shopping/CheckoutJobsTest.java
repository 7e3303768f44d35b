/*
 * Walks purchases from finding a product to paying for it. The long test searches with the
 * autocomplete and adds two of a colour to the cart. It then checks out that line to a newly
 * created address, pays from the wallet, and compares the balance before and after. buyNow seeds
 * an address and goes straight from a product page to the confirm page. The shorter tests use
 * buyNow to check the pay-method requirement, a failed Alipay payment, the WeChat hand-off and a
 * too-small wallet, and each uses unpaid to confirm that its order stays in the created list.
 */
package com.torritro.phonemall.shopping;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.MainActivity;
import com.torritro.phonemall.activity.buy.OrderConfirmActivity;
import com.torritro.phonemall.activity.buy.ProductDetailActivity;
import com.torritro.phonemall.activity.mine.ShopCarActivity;
import com.torritro.phonemall.activity.mine.address.AddAddressActivity;
import com.torritro.phonemall.activity.mine.address.AddressManageActivity;
import com.torritro.phonemall.activity.mine.address.AdministrativeRegionActivity;
import com.torritro.phonemall.activity.mine.mywallet.MyWalletActivity;
import com.torritro.phonemall.activity.mine.order.OrderDetailActivity;

import com.torritro.phonemall.bean.OrderBean;
import com.torritro.phonemall.net.RestApi;
import com.torritro.phonemall.utils.WechatPay;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CheckoutJobsTest extends ShoppingTest {
    /** Find the seller's product by keyword, add it to the cart, check out to a new address, pay from the wallet. */
    @Test
    public void buyerFindsAddsChecksOutAndPaysFromWallet() {
        login("13800000001", "123456");
        MainActivity main = main(R.id.i_want_buy_rbt);
        View tab = main.fragments.get(2).getView();
        AutoCompleteTextView keyword = tab.findViewById(R.id.atv_keyword);
        keyword.setText("iPhone");
        // The suggestions arrive from the server, so the popup is awaited before any item is
        // chosen.
        waitUntil(keyword::isPopupShowing);
        for (int i = 0; i < keyword.getAdapter().getCount(); i++)
            if (keyword.getAdapter().getItem(i).equals("iPhone X 64G 国行")) keyword.setListSelection(i);
        // performCompletion puts the chosen suggestion into the field, which runs the search.
        keyword.performCompletion();
        RecyclerView list = tab.findViewById(R.id.recycler_view);
        waitUntil(() -> !texts(list).contains("华为 P20 128G"));
        tap(list, "iPhone X 64G 国行");
        ProductDetailActivity detail = next(main, ProductDetailActivity.class);
        waitUntil(() -> shows(detail, "iPhone X 64G 国行"));
        click(detail, R.id.tv_add_to_cart);
        // The spec sheet is a DialogFragment looked up by its tag.
        View sheet = ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("ChooseFragment")).getView();
        tap(sheet, "银色");
        sheet.findViewById(R.id.btn_increase).performClick();
        // The increase button takes the quantity from 1 to 2, and the sheet's total must show the
        // doubled price.
        assertTrue(texts(sheet).contains("10198.00"));
        sheet.findViewById(R.id.tv_confirm_to_buy).performClick();
        toast("已添加到购物车");

        main.fragments.get(4).getView().findViewById(R.id.shop_car_llt).performClick();
        ShopCarActivity cart = next(main, ShopCarActivity.class);
        waitUntil(() -> shows(cart, "颜色_银色"));
        // The select-all checkbox picks every cart line, including the one just added.
        click(cart, R.id.shop_car_check_llt);
        click(cart, R.id.pay_btn);
        OrderConfirmActivity confirm = next(cart, OrderConfirmActivity.class);
        waitUntil(() -> shows(confirm, "iPhone X 64G 国行"));
        // The total is read before paying; substring(1) later drops its leading currency sign
        // before parsing.
        String total = ((TextView) confirm.findViewById(R.id.tv_total_amount)).getText().toString();
        // The chooser is clicked only when an address already shows. When the placeholder shows,
        // the book is expected to have been started by the confirm page itself.
        if (!shows(confirm, "请填写收货地址")) click(confirm, R.id.ll_address_choose);
        AddressManageActivity book = nextForResult(confirm, AddressManageActivity.class);
        click(book, R.id.btn_go_address_add);
        AddAddressActivity add = next(book, AddAddressActivity.class);
        // Save stays disabled until the fields are filled.
        assertFalse(add.findViewById(R.id.btn_save_address).isEnabled());
        ((EditText) add.findViewById(R.id.et_address_consignee)).setText("王收货");
        ((EditText) add.findViewById(R.id.et_address_tel)).setText("13900000009");
        ((EditText) add.findViewById(R.id.et_address_detail)).setText("高新南一道" + System.nanoTime());
        click(add, R.id.tv_address_area);
        AdministrativeRegionActivity region = nextForResult(add, AdministrativeRegionActivity.class);
        for (String name : new String[]{"广东省", "深圳市", "南山区"}) tap(region.getWindow().getDecorView(), name);
        answer(add, region);
        assertTrue(shows(add, "广东省 深圳市 南山区"));
        String street = ((EditText) add.findViewById(R.id.et_address_detail)).getText().toString();
        click(add, R.id.btn_save_address);
        // A successful save closes the add screen and returns to the book.
        waitUntil(add::isFinishing);
        String line = "广东省深圳市南山区" + street;
        tap(book.findViewById(R.id.rv_address), line);
        // The book was opened for a result, so tapping the new row sends it back to the confirm
        // page.
        answer(confirm, book);
        assertTrue(shows(confirm, line));
        // balance opens the wallet from the Mine tab and waits for a numeric amount.
        double before = balance(main);
        click(confirm, R.id.wallet_llt);
        click(confirm, R.id.tv_go_to_pay);
        OrderDetailActivity order = next(confirm, OrderDetailActivity.class);
        waitUntil(() -> shows(order, "等待发货") && shows(order, line) && shows(order, "×2"));
        // The wallet must drop by exactly the order total, to within 0.001.
        assertEquals(before - Double.parseDouble(total.substring(1)), balance(main), 0.001);
        // The ordered line leaves the cart once the order exists.
        waitUntil(() -> !shows(cart, "颜色_银色"));
    }

    /** Buy now from the product page, with an address on file: the confirm page. */
    static OrderConfirmActivity buyNow(String id, String name) {
        RestApi.getInstance().torriTroService().addAddress("赵六", "13900000006", "1", "11", "111", "科苑路8号").blockingFirst();
        ProductDetailActivity p = ProductJobsTest.product(id, name);
        click(p, R.id.tv_buy_now);
        ((DialogFragment) p.getSupportFragmentManager().findFragmentByTag("ChooseFragment")).getView().findViewById(R.id.tv_confirm_to_buy).performClick();
        OrderConfirmActivity confirm = next(p, OrderConfirmActivity.class);
        assertEquals(id, confirm.getIntent().getStringExtra("product_id"));
        waitUntil(() -> shows(confirm, name) && !shows(confirm, "请填写收货地址"));
        return confirm;
    }

    /**
     * Scans only page 1 of the orders in the "created" state and matches on goods_name.
     */
    static boolean unpaid(String name) {
        for (OrderBean o : RestApi.getInstance().torriTroService().myOrder("created", 1).blockingFirst().data.lists)
            if (name.equals(o.goods_name)) return true;
        return false;
    }

    @Test
    public void buyNowNeedsAPayMethodAndAlipayLeavesTheOrderUnpaid() {
        login("13800000001", "123456");
        OrderConfirmActivity confirm = buyNow("102", "华为 P20 128G");
        click(confirm, R.id.tv_go_to_pay);
        // Paying with no method chosen is refused.
        toast("请选择支付方式");
        click(confirm, R.id.alipay_llt);
        assertTrue(((RadioButton) confirm.findViewById(R.id.alipay_rbt)).isChecked());
        click(confirm, R.id.tv_go_to_pay);
        // The Alipay attempt fails in the test run, and the order must remain unpaid.
        toast("支付失败");
        assertTrue(unpaid("华为 P20 128G"));
    }

    @Test
    public void wechatPayHandsTheServedOrderToWeChat() {
        login("13800000001", "123456");
        OrderConfirmActivity confirm = buyNow("104", "iPad mini 4 WiFi");
        click(confirm, R.id.wechat_llt);
        click(confirm, R.id.tv_go_to_pay);
        // The hand-off is seen in the log under tag "Pay"; the first entry reports false, and the
        // order stays unpaid.
        waitUntil(() -> !ShadowLog.getLogsForTag("Pay").isEmpty());
        assertEquals("Pay: false", ShadowLog.getLogsForTag("Pay").get(0).msg);
        assertEquals("wx0000000000000000", WechatPay.getInstance().appId);
        assertTrue(unpaid("iPad mini 4 WiFi"));
    }

    @Test
    public void walletRefusesAnInsufficientBalance() {
        // A fresh account, which this test expects to have too little balance for the order.
        newUser();
        OrderConfirmActivity confirm = buyNow("105", "原装快充数据线");
        click(confirm, R.id.wallet_llt);
        click(confirm, R.id.tv_go_to_pay);
        toast("余额不足");
        assertTrue(unpaid("原装快充数据线"));
    }

    static double balance(MainActivity main) {
        main.fragments.get(4).getView().findViewById(R.id.my_wallet_llt).performClick();
        MyWalletActivity wallet = next(main, MyWalletActivity.class);
        TextView money = wallet.findViewById(R.id.my_money_txt);
        // Waits until the label is a plain number, so parseDouble does not fail on a placeholder.
        waitUntil(() -> money.getText().toString().matches("[0-9.]+"));
        return Double.parseDouble(money.getText().toString());
    }
}
