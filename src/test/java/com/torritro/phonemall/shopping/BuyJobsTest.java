/*
 * Exercises the buy tab's product list: keyword search, loading the last page, the brand,
 * category, sort, price and area filters, and opening a listed shop's location with its map-app
 * choices. buyTab waits until the home tab has a city and a known product listed before switching
 * tabs, then waits for the refresh to stop. Tests that depend on distance first store a position
 * with at, so the filters and the map have coordinates to use.
 */
package com.torritro.phonemall.shopping;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.MainActivity;
import com.torritro.phonemall.activity.buy.ShopAddressActivity;
import com.torritro.phonemall.bean.homepage.ProductBean;
import com.torritro.phonemall.utils.AppHelper;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BuyJobsTest extends ShoppingTest {
    /**
     * Stores the position as JSON with string values under user_location in the
     * phonemall_user_cache store; at("22.5", "113.9") writes {"lat":"22.5","lng":"113.9"}.
     */
    static void at(String lat, String lng) {
        SPUtils.getInstance("phonemall_user_cache").put("user_location", "{\"lat\":\"" + lat + "\",\"lng\":\"" + lng + "\"}");
    }

    static List<String> rows(View tab) { return texts(tab.findViewById(R.id.recycler_view)); }

    /** The buy tab, opened once the home tab has found the city and the tab has reloaded its filters for it. */
    static View buyTab() {
        MainActivity main = main(R.id.home_rbt);
        View tab = main.fragments.get(2).getView();
        waitUntil(() -> AppHelper.getCityInfo() != null && rows(tab).contains("iPhone X 64G 国行"));
        main.mian_bottom_rgp.check(R.id.i_want_buy_rbt);
        // Rows read while the spinner still runs could belong to the list that is being replaced.
        waitUntil(() -> !((SwipeRefreshLayout) tab.findViewById(R.id.swipe_refresh_layout)).isRefreshing());
        return tab;
    }

    @Test
    public void searchByKeywordListsMatchingProducts() {
        View tab = buyTab();
        AutoCompleteTextView keyword = tab.findViewById(R.id.atv_keyword);
        keyword.setText("华为");
        // The keyword field is made the activity's focused view before the IME search action is
        // fired on it.
        shadowOf((MainActivity) tab.getContext()).setCurrentFocus(keyword);
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The old default row disappearing shows that the search result has replaced the list.
        waitUntil(() -> !rows(tab).contains("iPhone X 64G 国行"));
        assertTrue(rows(tab).contains("华为 P20 128G"));
    }

    @Test
    public void searchLoadsTheLastPageToo() {
        login("13800000002", "123456");
        // The % 1000000 keeps the suffix to at most six digits, while the nanoTime source keeps
        // the word distinct from other runs.
        String word = "分页" + System.nanoTime() % 1000000;
        // Eleven products are one more than the ten the first page is expected to hold.
        for (int i = 0; i < 11; i++)
            api().addProduct(word + i, "描述", "1", "1", "a.jpg", "b.jpg", "1_11", "颜色_深空灰", "5", "100").blockingFirst();
        try {
            View tab = buyTab();
            AutoCompleteTextView keyword = tab.findViewById(R.id.atv_keyword);
            keyword.setText(word);
            shadowOf((MainActivity) tab.getContext()).setCurrentFocus(keyword);
            keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            RecyclerView list = tab.findViewById(R.id.recycler_view);
            BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
            waitUntil(() -> adapter.getData().size() == 10);
            // Scrolling to the last item is what triggers loading the next page, which brings the
            // eleventh row.
            list.scrollToPosition(adapter.getItemCount() - 1);
            waitUntil(() -> adapter.getData().size() == 11);
        } finally {
            List<ProductBean> left;
            while (!(left = api().searchProducts(word, null, null, null, null, null, null, null, null, null, 1).blockingFirst().data.lists).isEmpty())
                for (ProductBean p : left) api().deleteProduct(p.id).blockingFirst();
        }
    }

    @Test
    public void filtersNarrowTheList() {
        at("22.5251", "113.9510");
        View tab = buyTab();
        // Each filter is a drop-down: the heading is tapped first, then an option.
        tap(tab, "品牌");
        tap(tab, "苹果");
        waitUntil(() -> !rows(tab).contains("华为 P20 128G"));
        assertTrue(rows(tab).containsAll(List.of("iPhone X 64G 国行", "iPad mini 4 WiFi")));
        tap(tab, "类别");
        tap(tab, "手机");
        waitUntil(() -> !rows(tab).contains("iPad mini 4 WiFi"));
        // The brand heading now shows the chosen brand, so that label is tapped to reopen the menu
        // and reset it to all.
        tap(tab, "苹果");
        tap(tab, "全部");
        tap(tab, "综合");
        tap(tab, "价格最低");
        ((EditText) tab.findViewById(R.id.et_min_price)).setText("3000");
        ((EditText) tab.findViewById(R.id.et_max_price)).setText("5000");
        tab.findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> !rows(tab).contains("小米 8 6G+128G"));
        List<String> rows = rows(tab);
        // With the lowest-price sort, the cheaper row must come first.
        assertTrue(rows.indexOf("华为 P20 128G") < rows.indexOf("iPhone X 64G 国行"));
        tap(tab, "区域");
        tap(tab, "附近");
        tap(tab, "1km");
        // The 1km radius around the stored position leaves nothing, and widening it to 3km brings
        // the shop's product back; the heading shows "1km" until it is changed.
        waitUntil(() -> rows(tab).isEmpty());
        tap(tab, "1km");
        tap(tab, "3km");
        waitUntil(() -> rows(tab).contains("华为 P20 128G"));
    }

    @Test
    public void shopOnTheMapOffersNavigation() {
        at("22.5", "113.9");
        View tab = buyTab();
        tab.findViewById(R.id.recycler_view).findViewById(R.id.layout_distance).performClick();
        ShopAddressActivity map = next((MainActivity) tab.getContext(), ShopAddressActivity.class);
        assertTrue(shows(map, "鑫达手机店"));
        assertTrue(shows(map, "广东省深圳市南山区科技园路1号"));
        click(map, R.id.iv_open_map);
        tap(map.getWindow().getDecorView(), "百度地图");
        toast("未安装百度地图客户端");
        click(map, R.id.iv_open_map);
        tap(map.getWindow().getDecorView(), "高德地图");
        toast("未安装高德地图客户端");
    }
}
