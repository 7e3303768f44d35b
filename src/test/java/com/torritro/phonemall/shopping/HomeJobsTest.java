/*
 * Checks the home tab. Product and ad tiles must open their pages, and a GPS fix must set the city
 * and save the position. Without a fix the home must still load with an unknown city, and a picked
 * city must be shown and saved. Shortcut buttons must open their screens or switch tabs, with one
 * leading to login until the user logs in. Location comes through Robolectric's LocationManager
 * shadow, one test also installs ShenzhenGeocoder as a shadow, and the results are read back
 * through AppHelper.
 */
package com.torritro.phonemall.shopping;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.LoginActivity;
import com.torritro.phonemall.activity.MainActivity;
import com.torritro.phonemall.activity.WebViewActivity;
import com.torritro.phonemall.activity.buy.ProductDetailActivity;
import com.torritro.phonemall.activity.excellentshop.ExcellentShopActivity;
import com.torritro.phonemall.activity.recover.RecoverBuyActivity;
import com.torritro.phonemall.activity.lighthouse.LighthouseActivity;
import com.torritro.phonemall.activity.nearbyservice.NearbyServiceActivity;
import com.torritro.phonemall.citypicker.CityPickerActivity;
import com.torritro.phonemall.utils.AppHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeJobsTest extends ShoppingTest {
    static View home(MainActivity main) { return main.fragments.get(0).getView(); }

    @Test
    public void homeShowsProductsAndAdsThatOpenTheirPages() {
        MainActivity main = main(R.id.home_rbt);
        RecyclerView today = home(main).findViewById(R.id.today_products_rcv);
        waitUntil(() -> texts(today).contains("iPhone X 64G 国行") && shows(main, "商城新版上线，欢迎体验"));
        // Assumes each row contributes two texts, so a name at index 4 belongs to child 2.
        today.getChildAt(texts(today).indexOf("iPhone X 64G 国行") / 2).performClick();
        assertEquals("101", next(main, ProductDetailActivity.class).getIntent().getStringExtra("product_id"));
        home(main).findViewById(R.id.advertisement_one_img).performClick();
        // The ad link is expected to be built on the mock server's base URL.
        assertEquals(server.baseUrl() + "uploads/new.html", next(main, WebViewActivity.class).getIntent().getStringExtra("url"));
        home(main).findViewById(R.id.head_news_lly).performClick();
        WebViewActivity notice = next(main, WebViewActivity.class);
        assertEquals("商城新版上线，欢迎体验", notice.getIntent().getStringExtra("title"));
    }

    @Test
    @Config(shadows = ShenzhenGeocoder.class)
    public void locationFixSetsTheCityAndSavesThePosition() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.54);
        fix.setLongitude(113.95);
        // The fix is planted as the last known GPS location before MainActivity starts.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        MainActivity main = main(R.id.home_rbt);
        waitUntil(() -> AppHelper.getCityInfo() != null);
        assertEquals("深圳", ((TextView) home(main).findViewById(R.id.city_txt)).getText().toString());
        assertEquals("11", AppHelper.getCityInfo().getCity_id());
        // The saved latitude keeps the fix's value as the string "22.54".
        assertEquals("22.54", AppHelper.getUserLocation().lat);
    }

    @Test
    public void withNoFixTheHomeStillLoadsAndTheCityIsUnknown() {
        MainActivity main = main(R.id.home_rbt);
        waitUntil(() -> AppHelper.getCityInfo() != null && shows(main, "最新产品") && texts(home(main).findViewById(R.id.new_products_rcv)).size() > 0);
        // With no fix, the city id falls back to "0", the label stays empty and no position is
        // saved.
        assertEquals("0", AppHelper.getCityInfo().getCity_id());
        assertEquals("", ((TextView) home(main).findViewById(R.id.city_txt)).getText().toString());
        assertEquals(null, AppHelper.getUserLocation());
    }

    @Test
    public void pickedCityIsShownAndItsIdSaved() {
        MainActivity main = main(R.id.home_rbt);
        home(main).findViewById(R.id.city_txt).performClick();
        CityPickerActivity picker = nextForResult(main, CityPickerActivity.class);
        tap(picker.getWindow().getDecorView(), "广州市");
        // answer delivers the picker's choice back to MainActivity.
        answer(main, picker);
        assertEquals("广州市", ((TextView) home(main).findViewById(R.id.city_txt)).getText().toString());
        // The label updates at once, while the city id is saved asynchronously.
        waitUntil(() -> AppHelper.getCityInfo() != null && "12".equals(AppHelper.getCityInfo().getCity_id()));
        main.mian_bottom_rgp.check(R.id.i_want_buy_rbt);
        View buy = main.fragments.get(2).getView();
        tap(buy, "区域");
        // The buy tab's area menu must now offer a district of the picked city.
        tap(buy, "天河区");
    }

    @Test
    public void shortcutsOpenWhatTheyName() {
        MainActivity main = main(R.id.home_rbt);
        View home = home(main);
        RadioGroup tabs = main.mian_bottom_rgp;
        home.findViewById(R.id.nearby_service_txt).performClick();
        assertEquals(NearbyServiceActivity.class.getName(), opened(main));
        home.findViewById(R.id.lighthouse_txt).performClick();
        assertEquals(LighthouseActivity.class.getName(), opened(main));
        home.findViewById(R.id.optimizing_merchants_txt).performClick();
        // While logged out, this shortcut leads to login instead of its list.
        assertEquals(LoginActivity.class.getName(), opened(main));
        home.findViewById(R.id.want_to_buy_txt).performClick();
        // These two shortcuts switch tabs instead of starting activities.
        assertEquals(R.id.want_to_buy_rbt, tabs.getCheckedRadioButtonId());
        home.findViewById(R.id.layout_today_products_more).performClick();
        assertEquals(R.id.i_want_buy_rbt, tabs.getCheckedRadioButtonId());
        assertTrue(texts(main.fragments.get(2).getView()).contains("优选商家"));
        login("13800000001", "123456");
        // After the login the same shortcut opens the shop list.
        home.findViewById(R.id.optimizing_merchants_txt).performClick();
        next(main, ExcellentShopActivity.class);
        home.findViewById(R.id.recover_bar_txt).performClick();
        next(main, RecoverBuyActivity.class);
    }
}
