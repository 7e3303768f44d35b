/*
 * Drives the buyer's address book end to end. Each test first seeds two addresses through the REST
 * service, then reaches the book through the Mine tab and the basic-info screen. The tests then
 * check setting a default, deleting a row, and editing a row. Street names end in
 * System.nanoTime(), so every run gets rows no earlier run can match. The checks poll with
 * waitUntil because server replies and list updates arrive asynchronously.
 */
package com.torritro.phonemall.shopping;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.MainActivity;
import com.torritro.phonemall.activity.mine.address.AddAddressActivity;
import com.torritro.phonemall.activity.mine.address.AddressManageActivity;
import com.torritro.phonemall.activity.mine.address.AdministrativeRegionActivity;
import com.torritro.phonemall.activity.mine.basicinfo.BasicInfoActivity;
import com.torritro.phonemall.net.RestApi;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AddressJobsTest extends ShoppingTest {
    /** Two new addresses of the buyer (region ids as the picker gives them), and the address book opened from the profile. */
    static AddressManageActivity book(String a, String b) {
        // addAddress takes no user, so the login has to come first; blockingFirst makes each add
        // finish before any screen opens.
        login("13800000001", "123456");
        for (String street : new String[]{a, b})
            RestApi.getInstance().torriTroService().addAddress("李四", "13900000008", "1", "11", "112", street).blockingFirst();
        MainActivity main = main(R.id.my_rbt);
        // Fragment index 4 is the page behind my_rbt; its settings link is the way into basic
        // info.
        main.fragments.get(4).getView().findViewById(R.id.tv_go_setting).performClick();
        BasicInfoActivity info = next(main, BasicInfoActivity.class);
        click(info, R.id.basic_info_harvest_address_llt);
        AddressManageActivity book = next(info, AddressManageActivity.class);
        // The last street added is waited on, so the list has loaded before the book is returned.
        waitUntil(() -> shows(book, "广东省深圳市福田区" + b));
        return book;
    }

    /**
     * Rows are found by the full line the list shows, the fixed region prefix plus the street, so
     * a row can be matched to the region ids used in book().
     */
    static View row(AddressManageActivity book, String street) {
        return row((RecyclerView) book.findViewById(R.id.rv_address), "广东省深圳市福田区" + street);
    }

    @Test
    public void addressesAreListedAndOneIsMadeDefault() {
        String a = "福华路" + System.nanoTime(), b = "深南大道" + System.nanoTime();
        AddressManageActivity book = book(a, b);
        row(book, b).findViewById(R.id.chb_address_default).performClick();
        // The default is confirmed on the server through getDefaultAddresses, not only by the
        // checkbox.
        waitUntil(() -> b.equals(RestApi.getInstance().torriTroService().getDefaultAddresses().blockingFirst().data.info.address));
        waitUntil(() -> ((CheckBox) row(book, b).findViewById(R.id.chb_address_default)).isChecked());
        // Only one address can be default, so a's box must be clear.
        assertFalse(((CheckBox) row(book, a).findViewById(R.id.chb_address_default)).isChecked());
        row(book, b).performClick();
        // Tapping a row here must leave the book open, unlike in the checkout test, where the book
        // is opened for a result.
        assertFalse(book.isFinishing());
    }

    @Test
    public void deletedAddressLeavesTheList() {
        String a = "彩田路" + System.nanoTime(), b = "益田路" + System.nanoTime();
        AddressManageActivity book = book(a, b);
        row(book, a).findViewById(R.id.tv_address_delete).performClick();
        // row() yields null once the deleted line has left the list.
        waitUntil(() -> row(book, a) == null);
        assertTrue(shows(book, "广东省深圳市福田区" + b));
    }

    @Test
    public void editedAddressNeedsItsRegionPickedAgain() {
        String a = "金田路" + System.nanoTime(), b = "新洲路" + System.nanoTime();
        AddressManageActivity book = book(a, b);
        row(book, a).findViewById(R.id.tv_address_edit).performClick();
        AddAddressActivity edit = next(book, AddAddressActivity.class);
        assertTrue(shows(edit, "广东省 深圳市 福田区") && shows(edit, a));
        ((EditText) edit.findViewById(R.id.et_address_detail)).setText("体育西路1号" + a);
        click(edit, R.id.btn_save_address);
        // The edit screen shows the old region but still refuses to save until one is picked
        // again.
        toast("请选择省市区");
        click(edit, R.id.tv_address_area);
        AdministrativeRegionActivity region = nextForResult(edit, AdministrativeRegionActivity.class);
        for (String name : new String[]{"广东省", "广州市", "天河区"}) tap(region.getWindow().getDecorView(), name);
        // answer hands the picker's result back to the edit screen.
        answer(edit, region);
        ((EditText) edit.findViewById(R.id.et_address_tel)).setText("12345");
        click(edit, R.id.btn_save_address);
        // Once the region is set, a five-digit number is the next thing refused.
        toast("请输入正确的手机号");
        ((EditText) edit.findViewById(R.id.et_address_tel)).setText("13900000007");
        click(edit, R.id.btn_save_address);
        waitUntil(() -> shows(book, "广东省广州市天河区体育西路1号" + a));
        // The saved address now shows under the new region, and no row with a's street under the
        // old prefix is left.
        assertNull(row(book, a));
    }
}
