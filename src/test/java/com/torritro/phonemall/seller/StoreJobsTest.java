/*
 * Tests the seller's store screens and checks each saved value against the backend. shop() reads
 * the logged-in user's store info straight from the server, so the checks confirm that a screen
 * saved a value and didn't only display it. storeData() opens the profile screen and waits until
 * its phone field is filled, which is used as the sign that loading has finished. Each test starts
 * from a fresh user. The complaints test switches to a second user to file reports and then logs
 * back in as the seller.
 */
package com.torritro.phonemall.seller;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.MainActivity;
import com.torritro.phonemall.activity.lighthouse.LighthouseDetailActivity;
import com.torritro.phonemall.activity.mine.address.AdministrativeRegionActivity;
import com.torritro.phonemall.activity.mystore.MystoreBasicInfoAddressActivity;
import com.torritro.phonemall.activity.mystore.MystoreBasicInfoInputActivity;
import com.torritro.phonemall.activity.mystore.MystoreComplainActivity;
import com.torritro.phonemall.activity.mystore.MystoreDataActivity;
import com.torritro.phonemall.activity.mystore.MystoreHomeActivity;
import com.torritro.phonemall.bean.MyStoreInfoBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import mallserver.MallServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The seller's store jobs: dashboard and hours, profile, name and phone, address, complaints. */
public class StoreJobsTest extends SellerTest {
    /**
     * Blocks on getShopInfo and returns the logged-in user's store info from the server.
     */
    static MyStoreInfoBean shop() { return api().getShopInfo().blockingFirst().data.info; }

    static MystoreDataActivity storeData() {
        MystoreDataActivity data = Robolectric.buildActivity(MystoreDataActivity.class).setup().get();
        // A non-empty phone field means the screen has loaded its data.
        waitUntil(() -> !text(data, R.id.store_data_tel).isEmpty());
        return data;
    }

    @Test
    public void dashboardGatesPostingUntilSetUpAndKeepsServiceHours() {
        newUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.fragments.get(4).getView().findViewById(R.id.v_go_shop_management).performClick();
        MystoreHomeActivity home = next(main, MystoreHomeActivity.class);
        // A new user's store shows the unset state, which gates the next two entries behind a
        // toast.
        assertEquals("未设置", text(home, R.id.shopState));
        tap(home, R.id.mystore_home_ly2);
        assertEquals(home.getString(R.string.please_take_over_shop_detail), toast());
        // Clears toasts so the second check can't pass on the first toast.
        ShadowToast.reset();
        tap(home, R.id.mystore_home_ly8);
        assertEquals(home.getString(R.string.please_take_over_shop_detail), toast());

        // The hours row gets its click listener only after loading, so the test waits for it.
        waitUntil(() -> home.findViewById(R.id.mystore_home_time_lly).hasOnClickListeners());
        tap(home, R.id.mystore_home_time_lly);
        View d = dialog(home, "MystoreHomeActivity");
        ((EditText) d.findViewById(R.id.vodeo_dialog_time)).setText("08:30-22:00");
        tap(d, R.id.dialog_right_txt);
        // Checked on the server first, then on a newly built home screen, so the hours are shown
        // as persisted.
        waitUntil(() -> "08:30-22:00".equals(shop().service_time));
        MystoreHomeActivity again = Robolectric.buildActivity(MystoreHomeActivity.class).setup().get();
        waitUntil(() -> "08:30-22:00".equals(text(again, R.id.shop_time)));
    }

    @Test
    public void profileKeepsCroppedLogoShippingAndPickup() throws Exception {
        newUser();
        java.io.File[] logo = deviceImages("logo.png");
        MystoreDataActivity data = storeData();
        tap(data, R.id.mystore_info_head_llt);
        pickImages(data, logo);
        // A single file takes the crop path of pickImages; String.valueOf turns a still-null logo
        // into "null", so the wait keeps polling instead of failing.
        waitUntil(() -> String.valueOf(shop().logo_url).startsWith(server.baseUrl() + "uploads/"));
        pick(data, R.id.mystore_info_express_llt, "包邮");
        // Choosing "包邮" is stored as shipping_pay "1", and choosing "否" below as acquire "0".
        waitUntil(() -> "1".equals(shop().shipping_pay));
        pick(data, R.id.mystore_info_acquire_llt, "否");
        waitUntil(() -> "0".equals(shop().acquire));
        assertEquals("包邮", text(data, R.id.store_data_express));
        assertEquals("否", text(data, R.id.store_data_acquire));
    }

    @Test
    public void nameIsKeptAndPhoneOnlyWithItsSmsCode() {
        newUser();
        String phone = freshPhone();
        MystoreDataActivity data = storeData();
        tap(data, R.id.mystore_info_name_llt);
        forResult(data, MystoreBasicInfoInputActivity.class, in -> {
            // Confirm stays disabled while the field is empty.
            assertFalse(in.findViewById(R.id.confirm_btn).isEnabled());
            ((EditText) in.findViewById(R.id.basic_info_input_edit)).setText("新开手机店");
            tap(in, R.id.confirm_btn);
        });
        waitUntil(() -> "新开手机店".equals(text(data, R.id.store_data_name)));

        tap(data, R.id.mystore_info_tel_llt);
        forResult(data, MystoreBasicInfoInputActivity.class, in -> {
            EditText edit = in.findViewById(R.id.basic_info_input_edit);
            // A seven-digit number keeps confirm disabled.
            edit.setText("1390000");
            assertFalse(in.findViewById(R.id.confirm_btn).isEnabled());
            edit.setText(phone);
            tap(in, R.id.confirm_btn);
            MystoreBasicInfoInputActivity code = next(in, MystoreBasicInfoInputActivity.class);
            EditText edit4 = code.findViewById(R.id.basic_info_input_edit);
            // Always sends a code that differs from the server's last one: "1111" if that was
            // "0000", otherwise "0000".
            edit4.setText("0000".equals(MallServer.lastCode(phone)) ? "1111" : "0000");
            tap(code, R.id.confirm_btn);
            waitUntil(() -> "验证码错误".equals(toast()));
            // The real code closes the code screen; forResult then waits for the input screen
            // itself to finish.
            edit4.setText(MallServer.lastCode(phone));
            tap(code, R.id.confirm_btn);
            waitUntil(code::isFinishing);
        });
        // A newly built profile screen shows the new phone, so it was saved.
        assertEquals(phone, text(storeData(), R.id.store_data_tel));
    }

    @Test
    public void addressNeedsRegionAndStreetThenIsKept() {
        newUser();
        MystoreDataActivity data = storeData();
        assertEquals("未设置", text(data, R.id.shopAddressState));
        tap(data, R.id.mystore_info_add_llt);
        forResult(data, MystoreBasicInfoAddressActivity.class, a -> {
            ((EditText) a.findViewById(R.id.store_data_add)).setText("科技园路8号");
            tap(a, R.id.confirm_btn);
            // A street without a region is refused with "请选择地区".
            assertEquals("请选择地区", toast());
            tap(a, R.id.mystore_info_city_llt);
            forResult(a, AdministrativeRegionActivity.class, r -> {
                // Picks province, city and district in that order; each list appears only after
                // the previous click.
                for (String name : new String[]{"广东省", "深圳市", "南山区"}) clickWhenShown(r.findViewById(R.id.region_lv), name);
            });
            assertEquals("广东省 深圳市 南山区", text(a, R.id.store_add_city));
            ((EditText) a.findViewById(R.id.store_data_add)).setText(" ");
            tap(a, R.id.confirm_btn);
            assertEquals("请填写详细地址", toast());
            ((EditText) a.findViewById(R.id.store_data_add)).setText("科技园路8号");
            tap(a, R.id.confirm_btn);
        });
        waitUntil(() -> "已设置".equals(text(data, R.id.shopAddressState)));
        MyStoreInfoBean shop = shop();
        // The server keeps city, district and street as separate fields; the province isn't part
        // of this check.
        assertEquals("深圳市 南山区 科技园路8号", shop.city + " " + shop.area + " " + shop.address);
    }

    @Test
    public void complaintsListTheStoresOwnAndOpenTheirDetail() {
        // The seller's store is named through the API, then a second user files two reports: one
        // against this store and one against shop id "20".
        String seller = newUser();
        api().updateShopWithoutPhone("投诉测试店", null, null, null, null, null, null, null, null).blockingFirst();
        String shopId = shop().id;
        String buyer = newUser();
        api().addShopReport("", shopId, "与描述不符", "", "product").blockingFirst();
        api().addShopReport("", "20", "发货慢", "", "product").blockingFirst();
        login(seller, "123456");
        MystoreComplainActivity list = Robolectric.buildActivity(MystoreComplainActivity.class).setup().get();
        View rows = list.findViewById(R.id.base_refresh_rec);
        // The row names the buyer as "用户" plus the phone from its eighth character on; for an
        // 11-digit phone ending 5678 that is "用户5678".
        clickWhenShown(rows, "用户" + buyer.substring(7));
        // Only one report is listed, so the report against the other shop is left out.
        assertEquals(1, ((BaseQuickAdapter<?, ?>) ((RecyclerView) rows).getAdapter()).getData().size());
        LighthouseDetailActivity detail = next(list, LighthouseDetailActivity.class);
        // Joining with "|" makes the unset address visible as an empty part after the store name.
        assertEquals("投诉测试店|", text(detail, R.id.lighthouse_title_txt) + "|" + text(detail, R.id.lighthouse_address_txt)); // no address set
    }
}
