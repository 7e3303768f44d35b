/*
 * Drives the recycling flow through Robolectric screens against the app's backend. The flow runs
 * from the home tab into the recycling market, on to valuation, and through posting and managing a
 * used-phone offer. market() is the shared entry point: it clicks the home page's recycling bar
 * and returns the market fragment's view, whose context is the RecoverBuyActivity. The first test
 * compares a fresh user with no store, who is stopped by a toast, against a seller whose store is
 * set up and who reaches the post screen. The second test keeps the store screen it opened first
 * and reuses it after the offer is posted and searched, to reach the management list for editing
 * and deleting.
 */
package com.torritro.phonemall.seller;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.MainActivity;
import com.torritro.phonemall.activity.mystore.MystoreHomeActivity;
import com.torritro.phonemall.activity.recover.RecoverBuyActivity;
import com.torritro.phonemall.activity.recover.RecoverManagementActivity;
import com.torritro.phonemall.activity.recover.RecoverPostActivity;
import com.torritro.phonemall.activity.recover.RecoverValuationActivity;
import com.torritro.phonemall.view.AddPhotoView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static com.torritro.phonemall.seller.ProductJobsTest.all;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Recycling: the market from the home page, valuation, posting an offer, the store's listings. */
@Config(qualifiers = "w400dp-h3000dp")
public class RecoverJobsTest extends SellerTest {
    /**
     * Needs MainActivity's first fragment to be the home page with its view already created, which
     * main(R.id.home_rbt) provides.
     */
    static View market(MainActivity main) {
        main.fragments.get(0).getView().findViewById(R.id.recover_bar_txt).performClick();
        return next(main, RecoverBuyActivity.class).fragments.get(0).getView();
    }

    @Test
    public void marketFromHomeOpensValuationAndGatesPostingOnTheStore() {
        newUser();
        MainActivity home = main(R.id.home_rbt);
        View page = market(home);
        RecoverBuyActivity buy = (RecoverBuyActivity) page.getContext();
        // Waits for a grade item to show, so the market has loaded before the clicks that follow.
        waitUntil(() -> find(page, "A级") != null);
        page.findViewById(R.id.layout_set_up_shop).performClick();
        // newUser() leaves the store unset, so setting up a shop is refused with this toast
        // instead of opening a screen.
        assertEquals(buy.getString(R.string.please_take_over_shop_detail), toast());
        page.findViewById(R.id.layout_recover_valuation).performClick();
        assertEquals("免费估价", text(next(buy, RecoverValuationActivity.class), R.id.title_txt));

        // seller() gives a new user whose store is named, so the same click now opens the post
        // screen.
        View ready = market(seller(R.id.home_rbt));
        ready.findViewById(R.id.layout_set_up_shop).performClick();
        next((RecoverBuyActivity) ready.getContext(), RecoverPostActivity.class);
    }

    @Test
    public void offerIsPostedListedForTheStoreFoundInTheMarketAndDeleted() throws Exception {
        MainActivity mine = seller(R.id.my_rbt);
        // Makes the title unique per run so search and row lookups match only this offer: a
        // nanoTime of 1234567890 gives 67890, so the title is "回收机67890".
        String name = "回收机" + System.nanoTime() % 100000;
        File[] photos = deviceImages("used.png", "detail.png");
        mine.fragments.get(4).getView().findViewById(R.id.v_go_shop_management).performClick();
        MystoreHomeActivity store = next(mine, MystoreHomeActivity.class);
        tap(store, R.id.mystore_home_ly8);
        RecoverPostActivity post = next(store, RecoverPostActivity.class);
        // Confirming the empty form must fail with add_product_tip before any field is filled.
        tap(post, R.id.btn_confirm);
        assertEquals(post.getString(R.string.add_product_tip), toast());
        pick(post, R.id.tv_select_brand, "华为");
        pick(post, R.id.tv_phone_grade, "B级");
        assertEquals("B级", text(post, R.id.tv_phone_grade));
        ((EditText) post.findViewById(R.id.et_input_product_model)).setText("P20");
        ((EditText) post.findViewById(R.id.et_input_product_title)).setText(name);
        View form = post.findViewById(R.id.rv_product_post);
        // Choosing the storage option adds a spec row; the wait for exactly one price field makes
        // get(0) that row.
        clickWhenShown(form, "128G");
        waitUntil(() -> all(form, R.id.et_input_price).size() == 1);
        ((EditText) all(form, R.id.et_input_stock).get(0)).setText("1");
        ((EditText) all(form, R.id.et_input_price).get(0)).setText("1800");
        ((EditText) post.findViewById(R.id.et_product_des)).setText("九成新，无拆修");
        ((AddPhotoView) post.findViewById(R.id.gv_product_image)).performItemClick(null, 0, 0);
        // The tap on the grid's first cell just before opens the gallery that pickImages works in.
        pickImages(post, photos[0]);
        ((AddPhotoView) post.findViewById(R.id.gv_product_detail_image)).performItemClick(null, 0, 0);
        pickImages(post, photos[1]);
        tap(post, R.id.btn_confirm);
        // The screen finishing is the sign that the post was accepted.
        waitUntil(post::isFinishing);

        View found = market(main(R.id.home_rbt));
        AutoCompleteTextView keyword = found.findViewById(R.id.atv_keyword);
        keyword.setText(name);
        // Marks the keyword field as the activity's focused view before the search action is sent.
        shadowOf((RecoverBuyActivity) found.getContext()).setCurrentFocus(keyword);
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The entered price 1800 is listed with two decimals as "1800.00".
        assertEquals("1800.00", text(row(found.findViewById(R.id.recycler_view), name), R.id.price_txt));

        // The store screen from the start of the test is still alive, so it opens the management
        // list directly.
        tap(store, R.id.mystore_home_ly9);
        RecoverManagementActivity manage = next(store, RecoverManagementActivity.class);
        waitUntil(() -> manage.findViewById(R.id.recycler_view) != null);
        View list = manage.findViewById(R.id.recycler_view);
        tap(row(list, name), R.id.tv_product_edit);
        RecoverPostActivity edit = next(manage, RecoverPostActivity.class);
        // Editing must have finished loading before the delete step, so the delete doesn't run
        // while a load is still pending.
        waitUntil(() -> name.equals(((EditText) edit.findViewById(R.id.et_input_product_title)).getText().toString())
                && !ShadowDialog.getLatestDialog().isShowing()); // loaded: its progress closed
        // Deletes through the management list's row, which stays under the edit screen, then
        // confirms the AlertDialog's positive button.
        tap(row(list, name), R.id.tv_product_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> find(list, name) == null);
    }
}
