/*
 * Tests the product page and the shop storefront. Each page is built directly with Robolectric
 * from an intent extra and polled until its content shows. The tests cover what the page displays
 * and links to, and the login redirects for a logged-out user. They also cover toggling a
 * favourite for a product and for a shop and seeing the state survive on a fresh page, and adding
 * to cart with a quantity. Further tests cover the seller being refused on its own product, a
 * sold-out spec, the chat link, the share sheet, the storefront filters, and the excellent-shops
 * list.
 */
package com.torritro.phonemall.shopping;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.LoginActivity;
import com.torritro.phonemall.activity.MainActivity;
import com.torritro.phonemall.activity.buy.ProductDetailActivity;
import com.torritro.phonemall.activity.buy.ShopProductsActivity;
import com.torritro.phonemall.activity.darenvideo.DarenCommentsListActivity;
import com.torritro.phonemall.activity.excellentshop.ExcellentShopActivity;
import com.torritro.phonemall.utils.AppHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProductJobsTest extends ShoppingTest {
    static ProductDetailActivity product(String id, String name) {
        Intent i = new Intent().putExtra("product_id", id);
        // setup() runs the activity through its lifecycle to resumed, which starts the page's load
        // from the extra.
        ProductDetailActivity p = Robolectric.buildActivity(ProductDetailActivity.class, i).setup().get();
        waitUntil(() -> shows(p, name));
        return p;
    }

    static ShopProductsActivity shop() {
        // Every storefront in these tests is shop "20"; the wait uses one of its listed products.
        ShopProductsActivity s = Robolectric.buildActivity(ShopProductsActivity.class, new Intent().putExtra("shop_id", "20")).setup().get();
        waitUntil(() -> shows(s, "iPhone X 64G 国行"));
        return s;
    }


    @Test
    public void productPageShowsTheProductAndItsShop() {
        ProductDetailActivity p = product("102", "华为 P20 128G");
        assertTrue(shows(p, "3388.00") && shows(p, "包邮") && shows(p, "鑫达手机店") && shows(p, "科技园路1号") && shows(p, "九成新，无拆修。"));
        click(p, R.id.tv_go_shop);
        assertEquals("20", next(p, ShopProductsActivity.class).getIntent().getStringExtra("shop_id"));
        click(p, R.id.all_comment_txt);
        // opened reports the class of the next activity the page started.
        assertEquals(DarenCommentsListActivity.class.getName(), opened(p));
    }

    @Test
    public void loggedOutBuyerIsSentToLogin() {
        ProductDetailActivity p = product("102", "华为 P20 128G");
        // Favourite, cart, buy-now and contact must each send a logged-out user to login.
        for (int id : new int[]{R.id.tv_favourite_product, R.id.tv_add_to_cart, R.id.tv_buy_now, R.id.tv_contact_shop}) {
            click(p, id);
            assertEquals(LoginActivity.class.getName(), opened(p));
        }
        ShopProductsActivity s = shop();
        click(s, R.id.tv_favourite_shop);
        assertEquals(LoginActivity.class.getName(), opened(s));
    }

    @Test
    public void favouriteProductTogglesAndStays() {
        login("13800000001", "123456");
        ProductDetailActivity p = product("103", "小米 8 6G+128G");
        String was = text(p, R.id.tv_favourite_product);
        // The expected label is computed from the current one, so the test holds whichever state
        // an earlier run left.
        String other = was.equals("收藏") ? "已收藏" : "收藏";
        click(p, R.id.tv_favourite_product);
        waitUntil(() -> text(p, R.id.tv_favourite_product).equals(other));
        // A second page loads the favourite state afresh from the server.
        ProductDetailActivity again = product("103", "小米 8 6G+128G");
        assertEquals(other, text(again, R.id.tv_favourite_product));
        // Toggling back restores the starting state for the next run.
        click(again, R.id.tv_favourite_product);
        waitUntil(() -> text(again, R.id.tv_favourite_product).equals(was));
    }

    @Test
    public void addToCartTakesQuantityAndRefusesTheSellersOwnProduct() {
        login("13800000002", "123456");
        main(R.id.home_rbt);
        // The seller's shopInfo must be loaded before opening the product, so the page can tell
        // that the product is the seller's own.
        waitUntil(() -> AppHelper.getUserInfo().shopInfo != null);
        ProductDetailActivity own = product("102", "华为 P20 128G");
        click(own, R.id.tv_add_to_cart);
        toast("该商品暂不能加入购物车");
        click(own, R.id.tv_buy_now);
        toast("该商品暂不能购买");
        login("13800000001", "123456");
        product("102", "华为 P20 128G");
        // The cart count is read from the server before adding, so leftovers from earlier runs do
        // not matter.
        int before = api().cartList().blockingFirst().data.goodsQty;
        ProductDetailActivity p = product("105", "原装快充数据线");
        click(p, R.id.tv_add_to_cart);
        View sheet = ((DialogFragment) p.getSupportFragmentManager().findFragmentByTag("ChooseFragment")).getView();
        // Two increases take the sheet's quantity from 1 to 3, so goodsQty must grow by 3.
        sheet.findViewById(R.id.btn_increase).performClick();
        sheet.findViewById(R.id.btn_increase).performClick();
        sheet.findViewById(R.id.tv_confirm_to_buy).performClick();
        toast("已添加到购物车");
        assertEquals(before + 3, api().cartList().blockingFirst().data.goodsQty);
    }

    @Test
    public void soldOutSpecKeepsTheQuantityAtOne() {
        login("13800000002", "123456");
        String name = "售罄" + System.nanoTime() % 1000000;
        api().addProduct(name, "描述", "1", "1", "a.jpg", "b.jpg", "1_11", "颜色_深空灰", "0", "100").blockingFirst();
        // The product's id is found by searching its unique name, which yields the just-created
        // product as the first hit.
        String id = api().searchProducts(name, null, null, null, null, null, null, null, null, null, 1).blockingFirst().data.lists.get(0).id;
        login("13800000001", "123456");
        ProductDetailActivity p = product(id, name);
        click(p, R.id.tv_add_to_cart);
        View sheet = ((DialogFragment) p.getSupportFragmentManager().findFragmentByTag("ChooseFragment")).getView();
        tap(sheet, "深空灰");
        // Choosing the sold-out spec leaves the quantity at 1.
        assertEquals("1", ((TextView) sheet.findViewById(R.id.et_qty)).getText().toString());
    }

    @Test
    public void contactOpensTheChatWithTheShop() {
        login("13800000001", "123456");
        ProductDetailActivity p = product("102", "华为 P20 128G");
        click(p, R.id.tv_contact_shop);
        // The contact action starts a chat through a "rong" URI whose query names the target and
        // title.
        Uri chat = shadowOf(p).getNextStartedActivity().getData();
        assertEquals("rong", chat.getScheme());
        assertEquals("2", chat.getQueryParameter("targetId"));
        assertEquals("鑫达手机", chat.getQueryParameter("title"));
    }

    @Test
    public void shareSheetOffersTargetsAndCloses() {
        ProductDetailActivity p = product("102", "华为 P20 128G");
        click(p, R.id.tv_share_product);
        DialogFragment share = (DialogFragment) p.getSupportFragmentManager().findFragmentByTag("ShareDialogFragment");
        share.getView().findViewById(R.id.tv_share_with_we_chat).performClick();
        // Picking a share target dismisses the sheet, so its tag no longer resolves.
        waitUntil(() -> p.getSupportFragmentManager().findFragmentByTag("ShareDialogFragment") == null);
    }

    @Test
    public void shopStorefrontFiltersAndOpensAProduct() {
        ShopProductsActivity s = shop();
        View root = s.getWindow().getDecorView();
        assertTrue(shows(s, "鑫达手机店") && shows(s, "科技园路1号"));
        tap(root, "品牌");
        tap(root, "华为");
        waitUntil(() -> !shows(s, "iPhone X 64G 国行"));
        assertTrue(shows(s, "华为 P20 128G") && shows(s, "原装快充数据线"));
        tap(root, "综合");
        tap(root, "价格最高");
        s.findViewById(R.id.tv_confirm).performClick();
        // Checking indexOf >= 0 stops a missing row's -1 from passing the order test.
        waitUntil(() -> texts(root).indexOf("华为 P20 128G") >= 0 && texts(root).indexOf("华为 P20 128G") < texts(root).indexOf("原装快充数据线"));
        tap(root, "综合");
        ((TextView) s.findViewById(R.id.et_min_price)).setText("100");
        s.findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> !shows(s, "原装快充数据线"));
        tap(root, "华为 P20 128G");
        assertEquals("102", next(s, ProductDetailActivity.class).getIntent().getStringExtra("product_id"));
    }

    @Test
    public void favouriteShopTogglesAndStays() {
        login("13800000001", "123456");
        ShopProductsActivity s = shop();
        String was = text(s, R.id.tv_favourite_shop);
        String other = was.equals("收藏") ? "已收藏" : "收藏";
        click(s, R.id.tv_favourite_shop);
        waitUntil(() -> text(s, R.id.tv_favourite_shop).equals(other));
        ShopProductsActivity again = shop();
        assertEquals(other, text(again, R.id.tv_favourite_shop));
        click(again, R.id.tv_favourite_shop);
        waitUntil(() -> text(again, R.id.tv_favourite_shop).equals(was));
    }

    @Test
    public void excellentShopsListTheShopAndOpenItAndItsProducts() {
        login("13800000001", "123456");
        MainActivity main = main(R.id.home_rbt);
        main.fragments.get(0).getView().findViewById(R.id.optimizing_merchants_txt).performClick();
        ExcellentShopActivity shops = next(main, ExcellentShopActivity.class);
        RecyclerView list = shops.findViewById(R.id.recycler_view);
        waitUntil(() -> texts(list).contains("鑫达手机店"));
        // findViewById returns the first match, so these clicks hit the first shop's buttons.
        list.findViewById(R.id.iv_go_into_shop).performClick();
        assertEquals("20", next(shops, ShopProductsActivity.class).getIntent().getStringExtra("shop_id"));
        list.findViewById(R.id.iv_shop_logo1).performClick();
        ProductDetailActivity first = next(shops, ProductDetailActivity.class);
        // The product opened from the shop's logo must belong to that shop.
        waitUntil(() -> shows(first, "鑫达手机店"));
    }
}
