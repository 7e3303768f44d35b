/*
 * Tests of the seller's product screens on a tall 400dp by 3000dp screen. One test posts a phone
 * with two SKUs through the post form and has a buyer find it by search. The seller then edits one
 * SKU's price and deletes the product, with each result checked on the server through api(). Other
 * tests check how the posting entries respond to a logged-out user, a user without a set-up store
 * and a seller. The rest cover filtering the management list by brand, the top-placement views
 * count, and paying for top placement. product(), manage() and top() are shared helpers: product()
 * posts through the API, while manage() and top() open screens from the 我的 tab's fragment.
 */
package com.torritro.phonemall.seller;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.LoginActivity;
import com.torritro.phonemall.activity.MainActivity;
import com.torritro.phonemall.activity.ProductManagementActivity;
import com.torritro.phonemall.activity.ProductPostActivity;
import com.torritro.phonemall.activity.ProductTopActivity;
import com.torritro.phonemall.activity.excellentshop.ExcellentShopActivity;
import com.torritro.phonemall.activity.mystore.MystoreBasicInfoInputActivity;
import com.torritro.phonemall.activity.mystore.MystoreDataActivity;
import com.torritro.phonemall.view.AddPhotoView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The seller's product jobs: posting (its entries), editing, managing, top placement. */
@Config(qualifiers = "w400dp-h3000dp")
public class ProductJobsTest extends SellerTest {
    /** Every view with this id under the root, in layout order. */
    static List<View> all(View root, int id) {
        // A depth-first walk that puts a matching root before its children, so the order of SKU
        // rows on screen is the order of the list.
        List<View> out = new ArrayList<>();
        if (root.getId() == id) out.add(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(all(((ViewGroup) root).getChildAt(i), id));
        return out;
    }

    @Test
    public void sellerPostsTwoSkusBuyerFindsItSellerEditsPriceAndDeletes() throws Exception {
        // The name ends with the seller's number from index 7 on, the last four characters of an
        // 11-character number, so that the search can find this product alone.
        String seller = newUser(), name = "测试机" + seller.substring(7);
        File[] photos = deviceImages("front.png", "back.png", "box.png");
        // The store is given a name before the product is posted.
        MystoreDataActivity data = StoreJobsTest.storeData();
        tap(data, R.id.mystore_info_name_llt);
        forResult(data, MystoreBasicInfoInputActivity.class, in -> {
            ((EditText) in.findViewById(R.id.basic_info_input_edit)).setText("测试手机店");
            tap(in, R.id.confirm_btn);
        });
        login(seller, "123456");

        MainActivity main = main(R.id.i_want_buy_rbt);
        main.fragments.get(2).getView().findViewById(R.id.layout_set_up_shop).performClick();
        ProductPostActivity post = next(main, ProductPostActivity.class);
        tap(post, R.id.btn_confirm);
        assertEquals(post.getString(R.string.add_product_tip), toast());
        View form = post.findViewById(R.id.rv_product_post);
        pick(post, R.id.tv_select_category, "手机");
        clickWhenShown(form, "金色");
        // Picking the colour alone gives one SKU row with its own price field.
        waitUntil(() -> all(form, R.id.et_input_price).size() == 1);
        clickWhenShown(form, "128G"); // one colour, two memories: each SKU row its own memory
        // After the first memory, "128G" shows twice: once as the choice and once on the SKU row.
        waitUntil(() -> java.util.Collections.frequency(texts(form), "128G") == 2);
        clickWhenShown(form, "256G");
        // The second memory adds a second SKU row, while "128G" still shows only twice, so each
        // row keeps its own memory.
        waitUntil(() -> all(form, R.id.et_input_price).size() == 2 && java.util.Collections.frequency(texts(form), "128G") == 2);
        String[] stock = {"5", "3"}, price = {"4999", "5099"};
        // Row i of the stock fields and row i of the price fields belong to the same SKU, as all()
        // keeps the layout order.
        for (int i = 0; i < 2; i++) {
            ((EditText) all(form, R.id.et_input_stock).get(i)).setText(stock[i]);
            ((EditText) all(form, R.id.et_input_price).get(i)).setText(price[i]);
        }
        pick(post, R.id.tv_select_brand, "苹果");
        ((EditText) post.findViewById(R.id.et_input_product_title)).setText(name);
        ((EditText) post.findViewById(R.id.et_product_des)).setText("一种颜色两种内存，国行");
        ((AddPhotoView) post.findViewById(R.id.gv_product_image)).performItemClick(null, 0, 0);
        pickImages(post, photos[0], photos[1]);
        tap(post, R.id.btn_confirm);
        // The main images alone are not enough; the form is still refused until a detail image is
        // added.
        assertEquals(post.getString(R.string.add_product_tip), toast());
        ((AddPhotoView) post.findViewById(R.id.gv_product_detail_image)).performItemClick(null, 0, 0);
        pickImages(post, photos[2]);
        tap(post, R.id.btn_confirm);
        waitUntil(post::isFinishing);

        login("13800000001", "123456");
        MainActivity buyer = main(R.id.i_want_buy_rbt);
        View buy = buyer.fragments.get(2).getView();
        AutoCompleteTextView keyword = buy.findViewById(R.id.atv_keyword);
        keyword.setText(name);
        shadowOf(buyer).setCurrentFocus(keyword);
        // The search runs from the keyword field's search action, with the field set as the
        // activity's focus first.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View found = row(buy.findViewById(R.id.recycler_view), name);
        // The result row shows 4999.00, the price typed into the first SKU row.
        assertEquals("4999.00", ((android.widget.TextView) found.findViewById(R.id.price_txt)).getText().toString());

        login(seller, "123456");
        MainActivity mine = main(R.id.my_rbt);
        mine.fragments.get(4).getView().findViewById(R.id.v_go_my_commodity).performClick();
        ProductManagementActivity manage = next(mine, ProductManagementActivity.class);
        waitUntil(() -> manage.findViewById(R.id.recycler_view) != null);
        View list = manage.findViewById(R.id.recycler_view);
        tap(row(list, name), R.id.tv_product_edit);
        ProductPostActivity edit = next(manage, ProductPostActivity.class);
        View editForm = edit.findViewById(R.id.rv_product_post);
        // The edit form has loaded only once both SKU rows exist and the first shows the saved
        // 4999.00; editing sooner could be overwritten.
        waitUntil(() -> all(editForm, R.id.et_input_price).size() == 2
                && "4999.00".equals(((EditText) all(editForm, R.id.et_input_price).get(0)).getText().toString()));
        ((EditText) all(editForm, R.id.et_input_price).get(0)).setText("4799");
        tap(edit, R.id.btn_confirm);
        waitUntil(edit::isFinishing);
        // The edited price is read back from the server's search, not from the screen.
        assertEquals("4799.00", api().searchProducts(name, null, null, null, null, null, null, null, null, null, 1).blockingFirst().data.lists.get(0).price);

        tap(row(list, name), R.id.tv_product_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The row disappears from the same list view once it reloads, and the server search must
        // then come back empty.
        waitUntil(() -> find(list, name) == null);
        assertTrue(api().searchProducts(name, null, null, null, null, null, null, null, null, null, 1).blockingFirst().data.lists.isEmpty());
    }

    /** Posts a product of the logged-in seller's store, as ProductPostActivity sends it. */
    static String product(String brandId) {
        // The name ends with up to six digits from nanoTime, which gives separate names to
        // products posted in one test.
        String name = "商品" + System.nanoTime() % 1000000;
        // Posts with the same fixed form values each time; only the name and the brand id change.
        api().addProduct(name, "描述", "1", brandId, "a.jpg", "b.jpg", "1_11", "颜色_深空灰", "5", "100").blockingFirst();
        return name;
    }

    /**
     * Opens the store's product management from the 我的 tab's fragment and waits until its list
     * exists.
     */
    static ProductManagementActivity manage(MainActivity mine) {
        mine.fragments.get(4).getView().findViewById(R.id.v_go_my_commodity).performClick();
        ProductManagementActivity manage = next(mine, ProductManagementActivity.class);
        waitUntil(() -> manage.findViewById(R.id.recycler_view) != null);
        return manage;
    }

    /** The top placement screen for this product, reached from its row in the store's products. */
    static ProductTopActivity top(MainActivity mine, String product) {
        // The top button on the product's row opens a dialog fragment, and its buy button leads to
        // the top placement screen.
        ProductManagementActivity manage = manage(mine);
        tap(row(manage.findViewById(R.id.recycler_view), product), R.id.tv_product_top);
        tap(dialog(manage, "ProductTopDialogFragment"), R.id.btn_buy_now);
        return next(manage, ProductTopActivity.class);
    }

    @Test
    public void postingEntriesNeedLoginThenASetUpStore() {
        // A logged-out user's set-up-shop entry leads to LoginActivity.
        MainActivity out = main(R.id.i_want_buy_rbt);
        out.fragments.get(2).getView().findViewById(R.id.layout_set_up_shop).performClick();
        next(out, LoginActivity.class);
        newUser();
        MainActivity unset = main(R.id.i_want_buy_rbt);
        unset.fragments.get(2).getView().findViewById(R.id.layout_set_up_shop).performClick();
        // A new user without store details is stopped with the please_take_over_shop_detail toast.
        assertEquals(unset.getString(R.string.please_take_over_shop_detail), toast());
        MainActivity ready = seller(R.id.home_rbt);
        // For a seller with a set-up store, the entry inside the excellent shops screen leads
        // straight to the post form.
        ready.fragments.get(0).getView().findViewById(R.id.optimizing_merchants_txt).performClick();
        ExcellentShopActivity shops = next(ready, ExcellentShopActivity.class);
        shops.fragments.get(0).getView().findViewById(R.id.layout_set_up_shop).performClick();
        next(shops, ProductPostActivity.class);
    }

    @Test
    public void managementFiltersTheStoresProductsByBrand() {
        MainActivity mine = seller(R.id.my_rbt);
        // Brand ids "1" and "2" are the ones the test expects to be listed as 苹果 and 华为.
        String apple = product("1"), huawei = product("2");
        View manage = manage(mine).getWindow().getDecorView(), list = manage.findViewById(R.id.recycler_view);
        row(list, apple);
        // Choosing the 华为 brand must drop the brand-1 product from the list while keeping the
        // brand-2 one.
        click(manage, "品牌");
        clickWhenShown(manage, "华为");
        waitUntil(() -> find(list, apple) == null);
        row(list, huawei);
    }

    @Test
    public void topPlacedProductShowsItsTopViews() {
        login("13800000002", "123456");
        View list = manage(main(R.id.my_rbt)).findViewById(R.id.recycler_view);
        // The seed seller's product "iPhone X 64G 国行" is expected to show 36 top views on its row.
        assertEquals("置顶浏览量：36", text(row(list, "iPhone X 64G 国行"), R.id.tv_product_top_count));
    }

    @Test
    public void topPlacementNeedsAPayMethodAndAWalletThatCoversIt() {
        MainActivity poor = seller(R.id.my_rbt);
        ProductTopActivity refused = top(poor, product("1"));
        // The pay steps only start once the duration list shows its one-day option, which means it
        // has loaded.
        waitUntil(() -> find(refused.findViewById(R.id.rv_product_top_duration), refused.getString(R.string.top_duration_value, "1")) != null);
        tap(refused, R.id.tv_go_to_pay);
        assertEquals("请选择支付方式", toast());
        tap(refused, R.id.wallet_llt);
        tap(refused, R.id.tv_go_to_pay);
        // The seller that seller() sets up has too little in its wallet, so paying is refused with
        // a toast.
        waitUntil(() -> "余额不足".equals(toast()));

        login("13800000002", "123456"); // the seed seller, whose wallet holds a balance
        String paid = product("1");
        double balance = Double.parseDouble(api().myData().blockingFirst().data.balance);
        ProductTopActivity top = top(main(R.id.my_rbt), paid);
        // The seven-day option is expected to cost ¥60.00, which is then taken from the seed
        // seller's wallet.
        clickWhenShown(top.findViewById(R.id.rv_product_top_duration), top.getString(R.string.top_duration_value, "7"));
        assertEquals("¥60.00", text(top, R.id.tv_total_amount));
        tap(top, R.id.wallet_llt);
        tap(top, R.id.tv_go_to_pay);
        waitUntil(top::isFinishing);
        assertEquals(balance - 60, Double.parseDouble(api().myData().blockingFirst().data.balance), 0.001);
        // After paying, the server search reports the product with isTop "1".
        assertEquals("1", api().searchProducts(paid, null, null, null, null, null, null, null, null, null, 1).blockingFirst().data.lists.get(0).isTop);
    }
}
