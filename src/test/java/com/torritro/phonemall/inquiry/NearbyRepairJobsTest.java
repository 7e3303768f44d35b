/*
 * Drives the nearby-repair screens under Robolectric as a user would, with the device's last known
 * GPS fix planted and a geocoder shadow registered so the home screen finds a city before 附近维修 is
 * opened. Each test reaches its screen through nearby() or shop(), which chain located(),
 * MainActivity, NearbyServiceActivity and the shop's row, then reads visible texts and started
 * intents to check filters, details, comments and the brand grids. SHOP and the 3.3km label tie
 * the fix in located() to the server's shop data, so changing either changes what the lists show.
 */
package com.torritro.phonemall.inquiry;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.LoginActivity;
import com.torritro.phonemall.activity.MainActivity;
import com.torritro.phonemall.activity.mine.order.OrderEvaluateActivity;
import com.torritro.phonemall.activity.mystore.ServicePostActivity;
import com.torritro.phonemall.activity.nearbyservice.NearbyServiceActivity;
import com.torritro.phonemall.activity.nearbyservice.NearbyServiceTypeActivity;
import com.torritro.phonemall.activity.nearbyservice.NerbyServiceModelActivity;
import com.torritro.phonemall.activity.nearbyservice.ShopServiceActivity;
import com.torritro.phonemall.activity.nearbyservice.ShopServiceDetailActivity;
import com.torritro.phonemall.utils.AppHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Nearby repair: shops by area, distance, type, recommendation and keyword; a shop's services; a service; the brand grids. */
@Config(shadows = NearbyRepairJobsTest.ShenzhenGeocoder.class)
public class NearbyRepairJobsTest extends Jobs {
    /**
     * Name of the shop the tests look for; a filter that excludes it is detected by waiting until
     * no visible text under the menu contains it.
     */
    private static final String SHOP = "鑫达手机店";

    @Test
    public void findNearbyRepairShopsByAreaDistanceTypeRecommendationAndKeyword() {
        NearbyServiceActivity nearby = nearby();
        View menu = nearby.findViewById(R.id.nearby_service_rec_drop_down_menu);
        shows(menu, SHOP);
        // The distance label follows from the fix planted in located(); moving that fix changes
        // this text.
        shows(menu, "3.3km");
        // choose() taps the tab by its current text, and after a pick the tab reads the picked
        // item, so the next call names 福田区 as the tab.
        choose(menu, "区域", "福田区");
        // Waiting for the shop to disappear, rather than asserting at once, lets the filtered list
        // finish reloading.
        waitUntil(() -> find(menu, SHOP) == null);
        choose(menu, "福田区", "南山区");
        shows(menu, SHOP);
        choose(menu, "南山区", "附近");
        // 附近 opens a second level in the same panel, so panel() taps the radius without reopening
        // the tab; the tab then reads 1km.
        panel(menu, "1km");
        waitUntil(() -> find(menu, SHOP) == null);
        choose(menu, "1km", "5km");
        shows(menu, SHOP);
        // 主板维修 hides the shop, while 换屏 brings back its screen-replacement service.
        choose(menu, "维修类别", "主板维修");
        waitUntil(() -> find(menu, SHOP) == null);
        choose(menu, "主板维修", "换屏");
        shows(menu, "iPhone 原装换屏");
        // The 平台推荐 panel lists shops by name; picking SHOP keeps its service visible.
        choose(menu, "平台推荐", SHOP);
        shows(menu, "iPhone 原装换屏");
        AutoCompleteTextView keyword = nearby.findViewById(R.id.search_title_et);
        // A keyword with no match must empty the list; click() lets the frame settle before
        // pressing search.
        keyword.setText("洗衣机");
        click(nearby.findViewById(R.id.search_txt));
        waitUntil(() -> find(menu, "iPhone 原装换屏") == null);
        keyword.setText("原装");
        // Typing alone fills the autocomplete; the wait guards against a null adapter and checks
        // the first suggestion before searching.
        waitUntil(() -> keyword.getAdapter() != null && keyword.getAdapter().getItem(0).equals("iPhone 原装换屏"));
        click(nearby.findViewById(R.id.search_txt));
        shows(menu, "iPhone 原装换屏");
    }

    @Test
    public void viewShopServicesAndContactTheShop() {
        login(BUYER, "123456");
        ShopServiceActivity shop = shop();
        View r = root(shop);
        shows(r, SHOP);
        shows(r, "iPhone 原装换屏");
        shows(r, "129.00");
        click(shop.findViewById(R.id.tv_contact_shop));
        // getNextStartedActivity removes the intent it returns, so the next assertion sees only
        // what the service tap starts; the chat intent carries the shop's id as targetId.
        assertEquals("2", shadowOf(shop).getNextStartedActivity().getData().getQueryParameter("targetId"));
        tap(r, "华为换电池");
        // Tapping another service row starts its detail with the service id as an extra.
        assertEquals("202", shadowOf(shop).getNextStartedActivity().getStringExtra("service_id"));
    }

    @Test
    public void viewServiceDetailAndCommentOnIt() {
        // nanoTime makes the comment unique, so a comment left by an earlier run cannot satisfy
        // the final shows().
        String words = "换得快" + System.nanoTime();
        ShopServiceActivity shop = shop();
        tap(root(shop), "iPhone 原装换屏");
        // The detail is built from the intent the tap started, so it gets the same extras; the
        // controller is kept to pause and resume it later.
        ActivityController<ShopServiceDetailActivity> screen = Robolectric.buildActivity(ShopServiceDetailActivity.class,
                shadowOf(shop).getNextStartedActivity()).setup();
        ShopServiceDetailActivity detail = screen.get();
        View r = root(detail);
        shows(r, "iPhone 原装换屏");
        shows(r, "599.00");
        shows(r, "原装屏幕，当天取机。");
        shows(r, SHOP);
        shows(r, "3.3km");
        click(detail.findViewById(R.id.comment_lly));
        // Without a login, commenting starts LoginActivity instead of the review screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        login(BUYER, "123456");
        click(detail.findViewById(R.id.comment_lly));
        OrderEvaluateActivity review = next(detail, OrderEvaluateActivity.class);
        ((ViewGroup) review.findViewById(R.id.rating_bar1)).getChildAt(4).performClick();
        click(review.findViewById(R.id.confirm_btn));
        waitUntil(() -> "请输入评论内容".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        type(review, R.id.order_evaluate_text, words);
        click(review.findViewById(R.id.confirm_btn));
        waitUntil(review::isFinishing);
        // The test relies on pause and resume to refresh the detail, so the new comment shows
        // under the same root view.
        screen.pause().resume();
        shows(r, words);
    }

    @Test
    public void browseServiceBrandsAndModels() {
        NearbyServiceTypeActivity brands = Robolectric.buildActivity(NearbyServiceTypeActivity.class).setup().get();
        tap(root(brands), "华为");
        Intent service = shadowOf(brands).getNextStartedActivity();
        assertEquals(ShopServiceDetailActivity.class.getName(), service.getComponent().getClassName());
        // The 华为 cell starts a service detail with service_id 2 rather than a list.
        assertEquals("2", service.getStringExtra("service_id"));
        ShopServiceDetailActivity none = Robolectric.buildActivity(ShopServiceDetailActivity.class, service).setup().get();
        // The test expects no service behind that id: the detail toasts 服务不存在 and its all-comments
        // link starts nothing.
        toast("服务不存在");
        click(none.findViewById(R.id.all_comment_txt));
        assertNull(shadowOf(none).getNextStartedActivity());
        click(brands.findViewById(R.id.layout_set_up_service));
        assertEquals(ServicePostActivity.class.getName(), shadowOf(brands).getNextStartedActivity().getComponent().getClassName());
        NerbyServiceModelActivity models = Robolectric.buildActivity(NerbyServiceModelActivity.class).setup().get();
        click(models.findViewById(R.id.layout_model_huawei));
        // The model grid's Huawei entry opens the nearby list, which must still contain the shop.
        shows(root(next(models, NearbyServiceActivity.class)), SHOP);
    }

    /** Nearby repair → the shop's row. */
    private static ShopServiceActivity shop() {
        NearbyServiceActivity nearby = nearby();
        // Goes through nearby(), so the fix and city are in place before the shop's row is
        // clicked.
        row(nearby.findViewById(R.id.nearby_service_rec_drop_down_menu), SHOP).performClick();
        return next(nearby, ShopServiceActivity.class);
    }

    /** The device's last fix, about 3 km north of the shop. */
    private static void located() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.5731);
        fix.setLongitude(113.9510);
        // Sets the GPS provider's last known location through the LocationManager shadow.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** Home (which locates the user) → 附近维修. */
    private static NearbyServiceActivity nearby() {
        // The fix must be planted before MainActivity is built, since home locates the user while
        // it starts.
        located();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shows(root(main), "深圳");
        // Waits for both the 深圳 label and AppHelper's city info, so the nearby list opens with a
        // city already set.
        waitUntil(() -> AppHelper.getCityInfo() != null);
        tap(root(main), "附近维修");
        return next(main, NearbyServiceActivity.class);
    }
}
