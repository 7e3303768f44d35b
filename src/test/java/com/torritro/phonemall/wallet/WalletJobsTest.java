package com.torritro.phonemall.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.torritro.phonemall.AppTest;
import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.MainActivity;
import com.torritro.phonemall.activity.mine.mywallet.BindingBankCardActivity;
import com.torritro.phonemall.activity.mine.mywallet.MyWalletActivity;
import com.torritro.phonemall.activity.mine.mywallet.PresentActivity;
import com.torritro.phonemall.activity.mine.mywallet.PresentRecordActivity;
import com.torritro.phonemall.activity.mine.vipmananger.OpenVipActivity;
import com.torritro.phonemall.activity.mine.vipmananger.PayVipActivity;
import com.torritro.phonemall.fragment.main.MyFragment;
import com.torritro.phonemall.utils.AppHelper;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import mallserver.MallServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Wallet and membership jobs (shared/notes/jobs-mine.md J10-J19, J52-J60), from the Mine tab on. */
public class WalletJobsTest extends AppTest {
    static final String BUYER = "13800000001";
    ActivityController<MainActivity> main;

    /** Network calls run where they are made; their answers still come through the main looper. */
    @Before
    public void callsInPlace() { RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline()); }

    @After
    public void callsOnIo() { RxJavaPlugins.setIoSchedulerHandler(null); }

    /** Logs in, opens the main screen on the Mine tab and waits for the user's data. */
    MyFragment mine(String phone) {
        login(phone, "123456");
        main = Robolectric.buildActivity(MainActivity.class).setup();
        RadioGroup tabs = main.get().mian_bottom_rgp;
        tabs.check(tabs.getChildAt(4).getId());
        idle();
        assertTrue(AppHelper.getConfigInfo() != null);
        return (MyFragment) main.get().fragments.get(4);
    }

    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    /** Clicks the view and starts the screen it opens, as Android would. */
    static <T extends Activity> ActivityController<T> open(Activity from, View root, int id, Class<T> to) {
        root.findViewById(id).performClick();
        idle();
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(to, i).setup();
    }

    static <T extends Activity> ActivityController<T> open(Activity from, int id, Class<T> to) {
        return open(from, from.getWindow().getDecorView(), id, to);
    }

    static void click(Activity a, int id) { a.findViewById(id).performClick(); idle(); }

    static void type(Activity a, int id, String s) { ((EditText) a.findViewById(id)).setText(s); }

    static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    static String screen(Activity a) { return String.join("|", texts(laidOut(a.getWindow().getDecorView()))); }

    /** Lays the view out on a phone-sized screen, so lists make their rows. */
    static View laidOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
        return v;
    }

    /** Taps the topmost row that shows this text (the text's first clickable parent). */
    static void tap(View root, String text) {
        View v = find(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = v instanceof ViewGroup ? ((ViewGroup) v).getChildCount() - 1 : -1; i >= 0; i--) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The last dialog fragment shown over the activity, laid out. */
    static View dialog(FragmentActivity a, String tag) {
        return laidOut(((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView());
    }

    /** J14: both steps of binding a bank card, the SMS code read from the replacement's log. */
    static void bindBankCard(MyWalletActivity wallet, String phone, String bank) {
        BindingBankCardActivity bind = open(wallet, R.id.binding_bank_card_llt, BindingBankCardActivity.class).get();
        type(bind, R.id.name_edit, "王小明");
        type(bind, R.id.bank_card_num_edit, "6222020000001234");
        click(bind, R.id.next_step);
        click(bind, R.id.bank_card_llt);
        tap(dialog(bind, "RecDialogFragment"), bank);
        type(bind, R.id.phone_edit, phone);
        click(bind, R.id.get_code_txt);
        type(bind, R.id.code_edit, MallServer.lastCode(phone));
        click(bind, R.id.submit_btn);
        assertTrue(bind.isFinishing());
    }

    /** Done when: a user binds a bank card, withdraws part of the balance and finds it in the records with the
     *  balance lowered; pays a VIP card from the wallet and shows as VIP (J14, J11, J16, J59). */
    @Test
    public void bindCardWithdrawThenBuyVip() {
        MyFragment mine = mine(BUYER);
        ActivityController<MyWalletActivity> wallet = open(main.get(), mine.getView(), R.id.my_wallet_llt, MyWalletActivity.class);
        double balance = Double.parseDouble(text(wallet.get(), R.id.my_money_txt));
        bindBankCard(wallet.get(), BUYER, "招商银行");
        wallet.pause().resume();
        idle();
        assertEquals("已绑定招商银行", text(wallet.get(), R.id.bingding_bank_card_txt));

        click(wallet.get(), R.id.present_btn);
        tap(wallet.get().getWindow().getDecorView(), "银行卡");
        Intent i = shadowOf(wallet.get()).getNextStartedActivity();
        PresentActivity present = Robolectric.buildActivity(PresentActivity.class, i).setup().get();
        type(present, R.id.money_edit, "100");
        click(present, R.id.confirm_btn);
        assertEquals("提现申请成功，请耐心等待", ShadowToast.getTextOfLatestToast());
        assertTrue(present.isFinishing());
        wallet.pause().resume();
        idle();
        assertEquals(balance - 100, Double.parseDouble(text(wallet.get(), R.id.my_money_txt)), 0.001);
        PresentRecordActivity records = open(wallet.get(), R.id.present_record_llt, PresentRecordActivity.class).get();
        waitUntil(() -> screen(records).matches(".*审核中\\|[-0-9: ]+\\|100.00.*"));

        OpenVipActivity vip = Robolectric.buildActivity(OpenVipActivity.class).setup().get();
        PayVipActivity pay = open(vip, R.id.month_open_btn, PayVipActivity.class).get();
        assertEquals("¥30", text(pay, R.id.vip_pay_price));
        click(pay, R.id.wallet_llt);
        click(pay, R.id.confirm_btn);
        assertTrue(pay.isFinishing());
        main.pause().resume();
        idle();
        assertEquals(View.VISIBLE, mine.getView().findViewById(R.id.iv_isvip).getVisibility());
        vip = open(main.get(), mine.getView(), R.id.iv_isvip, OpenVipActivity.class).get();
        assertEquals(View.GONE, vip.findViewById(R.id.month_open_btn).getVisibility());
    }
}
