package com.torritro.phonemall.seller;

import android.view.View;
import android.widget.EditText;

import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.MainActivity;
import com.torritro.phonemall.activity.mine.address.AdministrativeRegionActivity;
import com.torritro.phonemall.activity.mystore.MystoreBasicInfoAddressActivity;
import com.torritro.phonemall.activity.mystore.MystoreBasicInfoInputActivity;
import com.torritro.phonemall.activity.mystore.MystoreDataActivity;
import com.torritro.phonemall.activity.mystore.MystoreHomeActivity;
import com.torritro.phonemall.bean.MyStoreInfoBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import mallserver.MallServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The seller's store jobs: dashboard and hours, profile, name and phone, address, complaints. */
public class StoreJobsTest extends SellerTest {
    static MyStoreInfoBean shop() { return api().getShopInfo().blockingFirst().data.info; }

    static MystoreDataActivity storeData() {
        MystoreDataActivity data = Robolectric.buildActivity(MystoreDataActivity.class).setup().get();
        waitUntil(() -> !text(data, R.id.store_data_tel).isEmpty());
        return data;
    }

    @Test
    public void dashboardGatesPostingUntilSetUpAndKeepsServiceHours() {
        newUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.fragments.get(4).getView().findViewById(R.id.v_go_shop_management).performClick();
        MystoreHomeActivity home = next(main, MystoreHomeActivity.class);
        assertEquals("未设置", text(home, R.id.shopState));
        home.findViewById(R.id.mystore_home_ly2).performClick();
        assertEquals(home.getString(R.string.please_take_over_shop_detail), toast());
        ShadowToast.reset();
        home.findViewById(R.id.mystore_home_ly8).performClick();
        assertEquals(home.getString(R.string.please_take_over_shop_detail), toast());

        waitUntil(() -> home.findViewById(R.id.mystore_home_time_lly).hasOnClickListeners());
        home.findViewById(R.id.mystore_home_time_lly).performClick();
        View d = dialog(home, "MystoreHomeActivity");
        ((EditText) d.findViewById(R.id.vodeo_dialog_time)).setText("08:30-22:00");
        d.findViewById(R.id.dialog_right_txt).performClick();
        waitUntil(() -> "08:30-22:00".equals(shop().service_time));
        MystoreHomeActivity again = Robolectric.buildActivity(MystoreHomeActivity.class).setup().get();
        waitUntil(() -> "08:30-22:00".equals(text(again, R.id.shop_time)));
    }

    @Test
    public void profileKeepsCroppedLogoShippingAndPickup() throws Exception {
        newUser();
        java.io.File[] logo = deviceImages("logo.png");
        MystoreDataActivity data = storeData();
        data.findViewById(R.id.mystore_info_head_llt).performClick();
        pickImages(data, logo);
        waitUntil(() -> String.valueOf(shop().logo_url).startsWith(server.baseUrl() + "uploads/"));
        data.findViewById(R.id.mystore_info_express_llt).performClick();
        pick(data, "包邮");
        waitUntil(() -> "1".equals(shop().shipping_pay));
        data.findViewById(R.id.mystore_info_acquire_llt).performClick();
        pick(data, "否");
        waitUntil(() -> "0".equals(shop().acquire));
        assertEquals("包邮", text(data, R.id.store_data_express));
        assertEquals("否", text(data, R.id.store_data_acquire));
    }
}
