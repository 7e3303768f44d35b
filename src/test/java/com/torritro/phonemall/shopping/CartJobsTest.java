/*
 * Covers the cart and favourites screens reached from the Mine tab. cartWith puts a product in the
 * cart through the REST service, opens the cart and waits for that product's row. pick then ticks
 * one line's checkbox. The tests check checking out picked lines, deleting picked lines in edit
 * mode, and that favourite shops and products open their pages and can be removed.
 */
package com.torritro.phonemall.shopping;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.MainActivity;
import com.torritro.phonemall.activity.buy.OrderConfirmActivity;
import com.torritro.phonemall.activity.buy.ProductDetailActivity;
import com.torritro.phonemall.activity.buy.ShopProductsActivity;
import com.torritro.phonemall.activity.mine.MyCollectActivity;
import com.torritro.phonemall.activity.mine.ShopCarActivity;
import com.torritro.phonemall.net.RestApi;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CartJobsTest extends ShoppingTest {
    /** The buyer logged in with the product in the cart, and the cart opened from the Mine tab. */
    static ShopCarActivity cartWith(String productId, String name) {
        login("13800000001", "123456");
        // Quantity 1 with empty spec strings; blockingFirst makes the line exist before the cart
        // is opened.
        RestApi.getInstance().torriTroService().addToShoppingCart(productId, 1, "", "").blockingFirst();
        MainActivity main = main(R.id.my_rbt);
        main.fragments.get(4).getView().findViewById(R.id.shop_car_llt).performClick();
        ShopCarActivity cart = next(main, ShopCarActivity.class);
        waitUntil(() -> shows(cart, name));
        return cart;
    }

    static void pick(ShopCarActivity cart, String name) {
        // The checkbox belongs to the row found by product name, so only that line is picked.
        row(cart.findViewById(R.id.shop_car_rec), name).findViewById(R.id.shop_car_product_check_llt).performClick();
        waitUntil(() -> true);
    }

    @Test
    public void checkoutOfPickedCartLines() {
        ShopCarActivity cart = cartWith("104", "iPad mini 4 WiFi");
        click(cart, R.id.pay_btn);
        // Paying with nothing picked is refused with a toast.
        toast("请选择商品");
        pick(cart, "iPad mini 4 WiFi");
        // startsWith lets the label carry formatting after the amount.
        assertTrue(((TextView) cart.findViewById(R.id.all_price_txt)).getText().toString().startsWith("1999"));
        click(cart, R.id.pay_btn);
        OrderConfirmActivity confirm = next(cart, OrderConfirmActivity.class);
        // The confirm page receives the picked cart ids as a comma-terminated list.
        assertTrue(confirm.getIntent().getStringExtra("cartids").endsWith(","));
        waitUntil(() -> shows(confirm, "iPad mini 4 WiFi") && shows(confirm, "¥1999.00"));
    }

    @Test
    public void deletePickedCartLines() {
        ShopCarActivity cart = cartWith("103", "小米 8 6G+128G");
        // right_text switches the cart into edit mode, where the delete bar replaces the pay
        // button.
        click(cart, R.id.right_text);
        assertEquals(View.VISIBLE, cart.findViewById(R.id.delete_llt).getVisibility());
        pick(cart, "小米 8 6G+128G");
        click(cart, R.id.delete_llt);
        waitUntil(() -> !shows(cart, "小米 8 6G+128G"));
    }

    @Test
    public void favouritesListShopsAndProductsThatOpenAndCanBeRemoved() {
        login("13800000001", "123456");
        RestApi.getInstance().torriTroService().addProductFavourite("104").blockingFirst();
        RestApi.getInstance().torriTroService().addShopFavourite("20").blockingFirst();
        MainActivity main = main(R.id.my_rbt);
        main.fragments.get(4).getView().findViewById(R.id.collect_llt).performClick();
        MyCollectActivity mine = next(main, MyCollectActivity.class);
        View root = mine.getWindow().getDecorView();
        tap(root, "鑫达手机店");
        // The shop list is showing when the page opens, so its row is tapped before switching to
        // products.
        assertEquals("20", next(mine, ShopProductsActivity.class).getIntent().getStringExtra("shop_id"));
        tap(root, "收藏的商品");
        tap(root, "iPad mini 4 WiFi");
        assertEquals("104", next(mine, ProductDetailActivity.class).getIntent().getStringExtra("product_id"));
        // The product is removed while the products list is still showing; the shop list must be
        // reopened before removing the shop.
        for (String name : new String[]{"iPad mini 4 WiFi", "鑫达手机店"}) {
            if (name.equals("鑫达手机店")) tap(root, "收藏的店铺");
            View row = (View) find(root, name).getParent();
            while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
            row.findViewById(R.id.delete_llt).performClick();
            waitUntil(() -> find(root, name) == null);
        }
    }
}
