/*
 * Drives the app's wallet, membership, points, prize and verification screens end to end under
 * Robolectric, one user journey per test, checking what each screen shows, which buttons stay
 * disabled and which screen each tap starts. Each journey begins with mine(), which logs in, opens
 * the main screen on its fifth tab and stores the controller in main for the later helpers.
 * Screens are reached through open(), which clicks a view, pops the intent the click queued and
 * builds that activity from it, so intents flow from screen to screen as a device would pass them.
 * Money checks read the balance before and after a payment and compare the difference.
 */
package com.torritro.phonemall.wallet;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.torritro.phonemall.AppTest;
import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.MainActivity;
import com.torritro.phonemall.activity.RegisterActivity;
import com.torritro.phonemall.activity.mine.AuthManagementActivity;
import com.torritro.phonemall.activity.mine.MyPrizeActivity;
import com.torritro.phonemall.activity.mine.basicinfo.BasicInfoActivity;
import com.torritro.phonemall.activity.mine.excellentseller.ApplyExcellentSellerActivity;
import com.torritro.phonemall.activity.mine.excellentseller.PayExcellentSellerActivity;
import com.torritro.phonemall.activity.mine.integral.IntegralIntroActivity;
import com.torritro.phonemall.activity.mine.integral.IntegralListActivity;
import com.torritro.phonemall.activity.mine.myauthentication.MyAuthenticationHomeActivity;
import com.torritro.phonemall.activity.mine.myauthentication.MyAuthenticationIcCardActivity;
import com.torritro.phonemall.activity.mine.myauthentication.MyAuthenticationZhizhaoActivity;
import com.torritro.phonemall.activity.mine.myguarantee.ApplyGetoutGuaranteeActivity;
import com.torritro.phonemall.activity.mine.myguarantee.ApplyingGuaranteeActivity;
import com.torritro.phonemall.activity.mine.myguarantee.MyGuaranteeActivity;
import com.torritro.phonemall.activity.mine.myguarantee.PayGuaranteeActivity;
import com.torritro.phonemall.activity.mine.mywallet.BindingAliPayActivity;
import com.torritro.phonemall.activity.mine.mywallet.BindingBankCardActivity;
import com.torritro.phonemall.activity.mine.mywallet.MyWalletActivity;
import com.torritro.phonemall.activity.mine.mywallet.PresentActivity;
import com.torritro.phonemall.activity.mine.mywallet.PresentRecordActivity;
import com.torritro.phonemall.activity.mine.mywallet.RechargeActivity;
import com.torritro.phonemall.activity.mine.mywallet.RechargeRecordActivity;
import com.torritro.phonemall.activity.mine.vipmananger.OpenVipActivity;
import com.torritro.phonemall.activity.mine.vipmananger.PayVipActivity;
import com.torritro.phonemall.activity.mine.vipmananger.VipIntroduceActivity;
import com.torritro.phonemall.fragment.main.MyFragment;
import com.torritro.phonemall.utils.AppHelper;

import cn.finalteam.rxgalleryfinal.GalleryActivity;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.rxbus.RxBus;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import mallserver.MallServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Wallet and membership jobs, from the Mine tab on. */
public class WalletJobsTest extends AppTest {
    /**
     * Seed account most journeys log in as; several tests spend from its wallet, so they compare
     * balances against a reading taken earlier in the same test.
     */
    static final String BUYER = "13800000001";
    /**
     * Set by mine() and read by balance() and open(MyFragment, ...), so those helpers only work
     * after mine() has run in the same test.
     */
    ActivityController<MainActivity> main;

    /** Network calls run where they are made; their answers still come through the main looper. */
    @Before
    public void callsInPlace() { RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline()); }

    /**
     * Clears the io handler again so the trampoline set before each test does not stay in effect
     * for other test classes.
     */
    @After
    public void callsOnIo() { RxJavaPlugins.setIoSchedulerHandler(null); }

    /** Logs in, opens the main screen on the Mine tab and waits for the user's data. */
    MyFragment mine(String phone) {
        // Logs in before the activity is built, so MainActivity starts with that user's session;
        // every account here uses the same password.
        login(phone, "123456");
        main = Robolectric.buildActivity(MainActivity.class).setup();
        RadioGroup tabs = main.get().mian_bottom_rgp;
        // Index 4 is the fifth radio button; it must match the index used on fragments below, or
        // the cast returns the wrong page.
        tabs.check(tabs.getChildAt(4).getId());
        // Lets the tab switch and the network answers posted to the main looper run before
        // anything reads the fragment.
        idle();
        // Several tests later read fields of this config object, so an absent config fails here
        // instead of as a null dereference further on.
        assertTrue(AppHelper.getConfigInfo() != null);
        return (MyFragment) main.get().fragments.get(4);
    }

    /**
     * Runs every task queued on the paused main looper, including answers delivered from the
     * trampolined network calls.
     */
    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    /** Clicks the view and starts the screen it opens, as Android would. */
    static <T extends Activity> ActivityController<T> open(Activity from, View root, int id, Class<T> to) {
        // The click only queues the start; nothing launches until a controller is built from the
        // queued intent below.
        root.findViewById(id).performClick();
        idle();
        // Pops the oldest queued start, so a start left unconsumed by an earlier step would be the
        // one compared here instead of this click's.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), i.getComponent().getClassName());
        // setup() takes the new screen through create, start and resume with the same intent, so
        // it sees the extras the click put there.
        return Robolectric.buildActivity(to, i).setup();
    }

    static <T extends Activity> ActivityController<T> open(Activity from, int id, Class<T> to) {
        // Searches the whole window, so the id can be anywhere on the activity, dialogs excluded.
        return open(from, from.getWindow().getDecorView(), id, to);
    }

    <T extends Activity> ActivityController<T> open(MyFragment mine, int id, Class<T> to) {
        // Clicks inside the fragment's view but reads the started intent from the main activity,
        // since fragments start screens through their host.
        return open(main.get(), mine.getView(), id, to);
    }

    /** The screen shown again after the one above it closed. */
    static <T extends Activity> T back(ActivityController<T> screen) {
        // Pausing and resuming reruns whatever the screen does on resume, and the idle lets any
        // reload it posts finish before the caller reads values.
        screen.pause().resume();
        idle();
        return screen.get();
    }

    static void type(Activity a, int id, String s) { ((EditText) a.findViewById(id)).setText(s); }

    /**
     * Joins every text with "|" in the order texts() returns them, so assertions can match
     * neighbouring texts as one string like "a|b|c".
     */
    static String screen(Activity a) { return String.join("|", texts(laidOut(a.getWindow().getDecorView()))); }

    /** Lays the view out on a phone-sized screen, so lists make their rows. */
    static View laidOut(View v) {
        // Width is fixed at 1080 and height may grow up to 1920; without a measure pass, list
        // views create no rows and their texts would be missing.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        // Uses the measured height, so a short dialog is laid out no taller than its content.
        v.layout(0, 0, 1080, v.getMeasuredHeight());
        return v;
    }

    /** Taps the topmost row that shows this text (the text's first clickable parent). */
    static void tap(View root, String text) {
        // Climbs from the matching text view through its parents until one has a click listener,
        // since rows usually listen on their container, not the label.
        View v = find(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    /**
     * Depth-first search returning the first view whose text equals the given string exactly, or
     * null when none does.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        // A non-group starts at -1 and skips the loop; a group is scanned from its last child
        // down, so with three children it checks 2, 1, then 0 and prefers the view drawn on top.
        for (int i = v instanceof ViewGroup ? ((ViewGroup) v).getChildCount() - 1 : -1; i >= 0; i--) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The last dialog fragment shown over the activity, laid out. */
    static View dialog(FragmentActivity a, String tag) {
        // Looks the dialog fragment up by the tag it was shown under and lays out its dialog's
        // window, since that window is separate from the activity's and open() cannot reach it.
        return laidOut(((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView());
    }

    /** Registers a new phone through RegisterActivity (the SMS code from the replacement) and returns it. */
    static String register() {
        // Each call gets an unused number, so tests that need an empty account start with no bound
        // cards, payments or verification.
        String phone = freshPhone();
        RegisterActivity r = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(r, R.id.phone_edit, phone);
        type(r, R.id.pass_edit, "123456");
        ((CheckBox) r.findViewById(R.id.agreement_check)).setChecked(true);
        click(r, R.id.get_code_txt);
        // The code is read through MallServer.lastCode only after get_code_txt was clicked,
        // because the click is what asks for a code for this number.
        type(r, R.id.code_edit, MallServer.lastCode(phone));
        click(r, R.id.register_btn);
        // Registration finishing the screen is taken as success; later steps then log in with the
        // returned number.
        assertTrue(r.isFinishing());
        return phone;
    }

    /** The balance the Mine tab shows when shown again. */
    double balance(MyFragment mine) {
        // Resumes the main screen so the Mine tab refreshes before the figure is read; parsing
        // "100.00" gives 100.0, and text that is not a number throws.
        back(main);
        return Double.parseDouble(((TextView) mine.getView().findViewById(R.id.tv_balance)).getText().toString());
    }

    /**
     * Returns the HTML last given to loadDataWithBaseURL, which the rules and introduction screens
     * use for texts from the config.
     */
    static String loaded(WebView web) { return shadowOf(web).getLastLoadDataWithBaseURL().data; }

    /** Picks a photo in the gallery the click opens (the picker posts its choice on RxBus). */
    static void pick(Activity a, int id) throws IOException {
        // The click should start the gallery; only its intent is checked and popped, and no
        // gallery screen is built.
        click(a, id);
        assertEquals(GalleryActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // A real 64 by 48 JPEG file is written so the screen receives a path to a decodable image.
        File f = File.createTempFile("photo", ".jpg");
        try (FileOutputStream o = new FileOutputStream(f)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        // Posting the result event on the default bus stands in for the choice the gallery would
        // post; idle lets the screen's subscriber handle it.
        RxBus.getDefault().post(new ImageRadioResultEvent(new MediaBean(f.getPath())));
        idle();
    }

    /** A user binds a bank card, withdraws part of the balance and finds it in the records with the
     *  balance lowered; pays a VIP card from the wallet and shows as VIP. */
    @Test
    public void bindCardWithdrawThenBuyVip() {
        // Reads the starting balance so the withdrawal check holds whatever earlier journeys spent
        // from this account.
        MyFragment mine = mine(BUYER);
        ActivityController<MyWalletActivity> wallet = open(mine, R.id.my_wallet_llt, MyWalletActivity.class);
        double balance = Double.parseDouble(text(wallet.get(), R.id.my_money_txt));
        BindingBankCardActivity bind = open(wallet.get(), R.id.binding_bank_card_llt, BindingBankCardActivity.class).get();
        type(bind, R.id.name_edit, "王小明");
        type(bind, R.id.bank_card_num_edit, "6222020000001234");
        click(bind, R.id.next_step);
        click(bind, R.id.bank_card_llt);
        // Chooses a bank from the list dialog by its visible name; the bank row only opens that
        // dialog after the first step was confirmed.
        tap(dialog(bind, "RecDialogFragment"), "招商银行");
        type(bind, R.id.phone_edit, BUYER);
        // Requests a code first, so the code read on the next line belongs to this request.
        click(bind, R.id.get_code_txt);
        type(bind, R.id.code_edit, MallServer.lastCode(BUYER));
        click(bind, R.id.submit_btn);
        assertTrue(bind.isFinishing());
        // back(wallet) resumes the wallet so its bound-card label refreshes.
        assertEquals("已绑定招商银行", text(back(wallet), R.id.bingding_bank_card_txt));

        click(wallet.get(), R.id.present_btn);
        // The withdraw button shows a choice sheet in the wallet's own window; tapping the bank
        // card choice queues the withdraw screen's intent.
        tap(wallet.get().getWindow().getDecorView(), "银行卡");
        Intent i = shadowOf(wallet.get()).getNextStartedActivity();
        PresentActivity present = Robolectric.buildActivity(PresentActivity.class, i).setup().get();
        // The withdraw screen shows the bound card's number taken from the wallet, and the card
        // row cannot be changed there.
        assertTrue(screen(present).contains("银行卡|尾号：6222020000001234"));
        assertFalse(present.findViewById(R.id.bank_card_llt).isEnabled());
        type(present, R.id.money_edit, "100");
        click(present, R.id.confirm_btn);
        assertEquals("提现申请成功，请耐心等待", ShadowToast.getTextOfLatestToast());
        assertTrue(present.isFinishing());
        // For example, a starting balance of 1000 must read 900 once the 100 withdrawal is
        // applied; the delta absorbs floating-point rounding.
        assertEquals(balance - 100, Double.parseDouble(text(back(wallet), R.id.my_money_txt)), 0.001);
        PresentRecordActivity records = open(wallet.get(), R.id.present_record_llt, PresentRecordActivity.class).get();
        // The list fills after its request returns, so the test polls until a row shows the
        // pending status, a timestamp made of digits, dashes, colons and spaces, and the amount as
        // 100.00.
        waitUntil(() -> screen(records).matches(".*审核中\\|[-0-9: ]+\\|100.00.*"));

        // Nothing a non-VIP sees opens OpenVipActivity (README): it starts as iv_isvip starts it.
        OpenVipActivity vip = Robolectric.buildActivity(OpenVipActivity.class).setup().get();
        // The monthly button opens the payment screen, which is expected to show a price of 30.
        PayVipActivity pay = open(vip, R.id.month_open_btn, PayVipActivity.class).get();
        assertEquals("¥30", text(pay, R.id.vip_pay_price));
        click(pay, R.id.wallet_llt);
        click(pay, R.id.confirm_btn);
        assertTrue(pay.isFinishing());
        // Resumes the main screen so the Mine tab reloads the user and can show the VIP badge.
        back(main);
        assertEquals(View.VISIBLE, mine.getView().findViewById(R.id.iv_isvip).getVisibility());
        vip = open(mine, R.id.iv_isvip, OpenVipActivity.class).get();
        // Once VIP, the screen opened from the badge hides the monthly purchase button.
        assertEquals(View.GONE, vip.findViewById(R.id.month_open_btn).getVisibility());
    }

    /** The wallet shows the balance the Mine tab shows. */
    @Test
    public void walletShowsBalance() {
        MyFragment mine = mine(BUYER);
        String shown = ((TextView) mine.getView().findViewById(R.id.tv_balance)).getText().toString();
        // Compares the exact strings, so both screens must format the same figure the same way.
        assertEquals(shown, text(open(mine, R.id.my_wallet_llt, MyWalletActivity.class).get(), R.id.my_money_txt));
    }

    /** A paid recharge is listed with its order number and amount. */
    @Test
    public void rechargeRecordsListPaidRecharges() {
        MyWalletActivity wallet = open(mine(BUYER), R.id.my_wallet_llt, MyWalletActivity.class).get();
        RechargeRecordActivity records = open(wallet, R.id.recharge_record_llt, RechargeRecordActivity.class).get();
        // Polls because the record list fills only after its request returns.
        waitUntil(() -> screen(records).contains("C20180701100000900|2018-07-01 10:00:00|500.00"));
    }

    /** The amount and a method enable confirm; Alipay and WeChat reach their stand-ins, which leave it unpaid. */
    @Test
    public void rechargeReachesPaymentStandIns() {
        MyWalletActivity wallet = open(mine(BUYER), R.id.my_wallet_llt, MyWalletActivity.class).get();
        RechargeActivity recharge = open(wallet, R.id.recharge_btn, RechargeActivity.class).get();
        // The current balance row is hidden on the recharge screen.
        assertEquals(View.GONE, recharge.findViewById(R.id.current_balance_llt).getVisibility());
        type(recharge, R.id.money_edit, "50");
        // An amount alone leaves confirm disabled; choosing a payment method is also needed.
        assertFalse(recharge.findViewById(R.id.confirm_btn).isEnabled());
        click(recharge, R.id.alipay_llt);
        click(recharge, R.id.confirm_btn);
        // The first method's attempt ends in a failure toast, so the recharge stays unpaid.
        waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        click(recharge, R.id.wechat_llt);
        click(recharge, R.id.confirm_btn);
        assertFalse(recharge.isFinishing());
        // The second method neither closes the screen nor starts another activity.
        assertNull(shadowOf(recharge).getNextStartedActivity());
    }

    /** A bound Alipay account is shown in the wallet and offered for a withdrawal. */
    @Test
    public void bindAlipayThenWithdrawToIt() {
        ActivityController<MyWalletActivity> wallet = open(mine(BUYER), R.id.my_wallet_llt, MyWalletActivity.class);
        BindingAliPayActivity bind = open(wallet.get(), R.id.binding_Alipay_llt, BindingAliPayActivity.class).get();
        // Next stays disabled until both name and account are typed; submit then stays disabled
        // until phone and code are typed.
        assertFalse(bind.findViewById(R.id.ali_next_step).isEnabled());
        type(bind, R.id.aliname_edit, "王小明");
        type(bind, R.id.ali_pay_num_edit, "wxm@example.com");
        click(bind, R.id.ali_next_step);
        assertFalse(bind.findViewById(R.id.ali_submit_btn).isEnabled());
        type(bind, R.id.ali_phone_edit, BUYER);
        click(bind, R.id.get_code_txt);
        type(bind, R.id.ali_code_edit, MallServer.lastCode(BUYER));
        click(bind, R.id.ali_submit_btn);
        assertTrue(bind.isFinishing());
        assertEquals("已绑定", text(back(wallet), R.id.bingding_Alipay));
        click(wallet.get(), R.id.present_btn);
        tap(wallet.get().getWindow().getDecorView(), "支付宝");
        Intent i = shadowOf(wallet.get()).getNextStartedActivity();
        // The sheet passes the chosen account type in the "producttype" extra, which the withdraw
        // screen then uses to show the bound account.
        assertEquals("支付宝", i.getStringExtra("producttype"));
        assertTrue(screen(Robolectric.buildActivity(PresentActivity.class, i).setup().get()).contains("wxm@example.com"));
    }

    /** Confirm stays off for an empty amount, one starting with "." or one not below the balance; the
     *  sheet's choice does nothing while that account is not bound. */
    @Test
    public void withdrawRules() {
        // A freshly registered user has no bound account, so neither choice on the sheet should
        // start the withdraw screen.
        MyWalletActivity wallet = open(mine(register()), R.id.my_wallet_llt, MyWalletActivity.class).get();
        click(wallet, R.id.present_btn);
        tap(wallet.getWindow().getDecorView(), "支付宝");
        click(wallet, R.id.present_btn);
        tap(wallet.getWindow().getDecorView(), "银行卡");
        // One null check covers both taps, since any start from either would still be queued here.
        assertNull(shadowOf(wallet).getNextStartedActivity());
        // The screen is built directly with a balance of 100.00 so the amount limits can be tested
        // without a bound card.
        Intent i = new Intent(wallet, PresentActivity.class).putExtra("balance", "100.00").putExtra("producttype", "银行卡")
                .putExtra("bank_id", "1").putExtra("number", "6222020000001234");
        PresentActivity present = Robolectric.buildActivity(PresentActivity.class, i).setup().get();
        View confirm = present.findViewById(R.id.confirm_btn);
        assertFalse(confirm.isEnabled());
        // Covers an empty amount, one starting with a dot, one equal to the balance and one above
        // it; each amount is the failure message, so a failing case names itself.
        for (String amount : new String[]{"", ".5", "100", "100.01"}) {
            type(present, R.id.money_edit, amount);
            assertFalse(amount, confirm.isEnabled());
        }
        // Below the balance and well-formed, 99.5 is the case that enables confirm.
        type(present, R.id.money_edit, "99.5");
        assertTrue(confirm.isEnabled());
    }

    /** Next needs name and number, submit needs a bank, phone and code; a wrong code gives the
     *  replacement's message and binds nothing. */
    @Test
    public void bindBankCardRules() {
        MyWalletActivity wallet = open(mine(register()), R.id.my_wallet_llt, MyWalletActivity.class).get();
        BindingBankCardActivity bind = open(wallet, R.id.binding_bank_card_llt, BindingBankCardActivity.class).get();
        assertFalse(bind.findViewById(R.id.next_step).isEnabled());
        // A name of only a space keeps next disabled even with a card number present.
        type(bind, R.id.name_edit, " ");
        type(bind, R.id.bank_card_num_edit, "6222020000005678");
        assertFalse(bind.findViewById(R.id.next_step).isEnabled());
        type(bind, R.id.name_edit, "李四");
        click(bind, R.id.next_step);
        assertFalse(bind.findViewById(R.id.submit_btn).isEnabled());
        type(bind, R.id.phone_edit, BUYER);
        // No code was requested, so this code cannot be accepted; submit still stays off until a
        // bank is chosen.
        type(bind, R.id.code_edit, "0000");
        assertFalse(bind.findViewById(R.id.submit_btn).isEnabled());
        click(bind, R.id.bank_card_llt);
        tap(dialog(bind, "RecDialogFragment"), "中国建设银行");
        assertEquals("中国建设银行", text(bind, R.id.bank_card_txt));
        click(bind, R.id.submit_btn);
        // The wrong code yields an error toast and the screen stays open, so nothing was bound.
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(bind.isFinishing());
    }

    /** The points figure opens the points log; its row opens the points rules from the config. */
    @Test
    public void pointsLogAndRules() {
        IntegralListActivity points = open(mine(BUYER), R.id.tv_user_point, IntegralListActivity.class).get();
        // Polls until the list shows an entry's reason, its time and the signed points.
        waitUntil(() -> screen(points).contains("新用户奖励|2018-07-01 10:00:00|+ 20"));
        // On the points list this row id opens the rules screen.
        IntegralIntroActivity rules = open(points, R.id.recharge_record_llt, IntegralIntroActivity.class).get();
        // The rules page must contain the config's points explanation, which mine() checked was
        // loaded.
        assertTrue(loaded((WebView) rules.findViewById(R.id.ingetral_webview)).contains(AppHelper.getConfigInfo().integralExplanation));
    }

    /** The user's prizes with their state (nothing opens the screen: README). */
    @Test
    public void myPrizes() {
        // Called only for the login; the prize screen is built directly.
        mine(BUYER);
        MyPrizeActivity prizes = Robolectric.buildActivity(MyPrizeActivity.class).setup().get();
        waitUntil(() -> screen(prizes).contains("蓝牙耳机"));
        assertTrue(screen(prizes).contains("已中奖"));
    }

    /** A card the wallet can't pay is refused with the replacement's message; the two
     *  introductions show the VIP and the repair cards' texts. */
    @Test
    public void vipNeedsBalanceAndIntroducesCards() {
        // A new account has no balance, so any card it tries to buy cannot be paid from the
        // wallet.
        mine(register());
        OpenVipActivity vip = Robolectric.buildActivity(OpenVipActivity.class).setup().get();
        PayVipActivity pay = open(vip, R.id.year_open_btn, PayVipActivity.class).get();
        // Confirm stays off until a payment method is chosen.
        assertFalse(pay.findViewById(R.id.confirm_btn).isEnabled());
        click(pay, R.id.wallet_llt);
        click(pay, R.id.confirm_btn);
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
        // Both introductions are opened from the same card screen; each open() pops its own
        // intent, so the two clicks do not mix.
        VipIntroduceActivity intro = open(vip, R.id.vip_introduce_llt, VipIntroduceActivity.class).get();
        assertTrue(loaded((WebView) intro.findViewById(R.id.year_card_intro_wv)).contains(AppHelper.getConfigInfo().yearCard));
        intro = open(vip, R.id.maintenance_store_menmber_introduce_llt, VipIntroduceActivity.class).get();
        assertTrue(loaded((WebView) intro.findViewById(R.id.year_card_intro_wv)).contains(AppHelper.getConfigInfo().repairYearCard));
        // The day card section is hidden on the repair card introduction.
        assertEquals(View.GONE, intro.findViewById(R.id.day_card_intro_rll).getVisibility());
    }

    /** A new user's rows open basic info, real-name status, the guarantee and the preferred-seller pages. */
    @Test
    public void authOverviewRoutes() {
        // Each open() below only checks which activity the row starts and builds it; nothing on
        // those screens is checked.
        AuthManagementActivity auth = open(mine(register()), R.id.v_go_auth_management, AuthManagementActivity.class).get();
        open(auth, R.id.v_go_user_basic_info, BasicInfoActivity.class);
        open(auth, R.id.v_go_real_name_auth, MyAuthenticationHomeActivity.class);
        open(auth, R.id.v_go_pay_guarantee, MyGuaranteeActivity.class);
        open(auth, R.id.v_go_optimizing_merchants, ApplyExcellentSellerActivity.class);
    }

    /** The seller's identity shows as verified, the licence as not, whose row opens the licence form. */
    @Test
    public void authStatus() {
        // A seed seller account; the screens are reached in two nested open() calls from the Mine
        // tab.
        MyAuthenticationHomeActivity home = open(open(mine("13800000002"), R.id.v_go_auth_management, AuthManagementActivity.class).get(), R.id.v_go_real_name_auth, MyAuthenticationHomeActivity.class).get();
        assertEquals("已认证", text(home, R.id.authentication_iccard_tag));
        assertEquals("未认证", text(home, R.id.authentication_zhizhao_tag));
        // The unverified licence row opens the licence form.
        open(home, R.id.authentication_zhizhao, MyAuthenticationZhizhaoActivity.class);
    }

    /** Name, ID number and both photos sent; the status reads "in review", also once read back. */
    @Test
    public void verifyIdentity() throws IOException {
        MyFragment mine = mine(register());
        AuthManagementActivity auth = open(mine, R.id.v_go_auth_management, AuthManagementActivity.class).get();
        ActivityController<MyAuthenticationHomeActivity> home = open(auth, R.id.v_go_real_name_auth, MyAuthenticationHomeActivity.class);
        assertEquals("未认证", text(home.get(), R.id.authentication_iccard_tag));
        click(home.get(), R.id.authentication_iccard);
        Intent started = shadowOf(home.get()).getNextStartedActivity();
        // Built from the queued intent directly, so that the same intent can be handed back with
        // the result below.
        MyAuthenticationIcCardActivity card = Robolectric.buildActivity(MyAuthenticationIcCardActivity.class, started).setup().get();
        type(card, R.id.authentication_iccard_name, "张三");
        type(card, R.id.authentication_iccard_num, "110101199001011234");
        pick(card, R.id.authentication_lly_01);
        // One photo is not enough; confirm turns on only after the second photo is picked.
        assertFalse(card.findViewById(R.id.confirm_btn).isEnabled());
        pick(card, R.id.authentication_lly_02);
        click(card, R.id.confirm_btn);
        // Sending the form is asynchronous, so the test waits for the screen to close.
        waitUntil(card::isFinishing);
        // Passes the form's result code back to the home screen as onActivityResult would, with no
        // data, which makes it refresh its status.
        shadowOf(home.get()).receiveResult(started, shadowOf(card).getResultCode(), null);
        assertEquals("认证中", text(home.get(), R.id.authentication_iccard_tag));
        back(main);
        // Reopening from the same overview screen reads the status fresh from the user's data,
        // showing it was stored.
        home = open(auth, R.id.v_go_real_name_auth, MyAuthenticationHomeActivity.class);
        assertEquals("认证中", text(home.get(), R.id.authentication_iccard_tag));
    }

    /** The licence form needs name, number, photo and a method; paid from the wallet it is certified. */
    @Test
    public void verifyBusinessLicence() throws IOException {
        MyFragment mine = mine(BUYER);
        // Read first so the 200 fee can be checked as a difference; balance() also resumes the
        // main screen.
        double before = balance(mine);
        MyAuthenticationHomeActivity home = open(open(mine, R.id.v_go_auth_management, AuthManagementActivity.class).get(), R.id.v_go_real_name_auth, MyAuthenticationHomeActivity.class).get();
        MyAuthenticationZhizhaoActivity licence = open(home, R.id.authentication_zhizhao, MyAuthenticationZhizhaoActivity.class).get();
        assertEquals("¥ 200", text(licence, R.id.price));
        assertFalse(licence.findViewById(R.id.confirm_btn).isEnabled());
        type(licence, R.id.authentication_iccard_name, "王小明手机店");
        type(licence, R.id.authentication_iccard_num, "91440300MA5F000000");
        pick(licence, R.id.authentication_lly_01);
        // Name, number and photo still leave confirm disabled until a payment method is chosen.
        assertFalse(licence.findViewById(R.id.confirm_btn).isEnabled());
        click(licence, R.id.wallet_rbt);
        click(licence, R.id.confirm_btn);
        waitUntil(licence::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // For example, a balance of 1000 must read 800 after the 200 licence fee.
        assertEquals(before - 200, balance(mine), 0.001);
        // A fresh overview and home screen are opened so the licence status is read anew.
        home = open(open(mine, R.id.v_go_auth_management, AuthManagementActivity.class).get(), R.id.v_go_real_name_auth, MyAuthenticationHomeActivity.class).get();
        assertEquals("已认证", text(home, R.id.authentication_zhizhao_tag));
    }

    /** The guarantee's own text, a middle guarantee paid from the wallet, then its refund applied for. */
    @Test
    public void payThenWithdrawGuarantee() {
        MyFragment mine = mine(BUYER);
        double before = balance(mine);
        ActivityController<AuthManagementActivity> auth = open(mine, R.id.v_go_auth_management, AuthManagementActivity.class);
        MyGuaranteeActivity intro = open(auth.get(), R.id.v_go_pay_guarantee, MyGuaranteeActivity.class).get();
        assertTrue(loaded((WebView) intro.findViewById(R.id.guarantee_intro_web)).contains(AppHelper.getConfigInfo().guaranteeIntro));
        PayGuaranteeActivity pay = open(intro, R.id.apply_for_guarantee_btn, PayGuaranteeActivity.class).get();
        assertFalse(pay.findViewById(R.id.confirm_btn).isEnabled());
        // Choosing the middle level sets the price to 1000; confirm stays off until a method is
        // chosen too.
        click(pay, R.id.middle_guarantee_rbt);
        assertEquals("¥ 1000", text(pay, R.id.guarantee_price_txt));
        click(pay, R.id.wallet_llt);
        click(pay, R.id.confirm_btn);
        assertTrue(pay.isFinishing());
        // For example, 1000 before must read 0 after the 1000 guarantee.
        assertEquals(before - 1000, balance(mine), 0.001);
        auth = open(mine, R.id.v_go_auth_management, AuthManagementActivity.class);
        // With a paid guarantee, the same overview row now opens the withdrawal screen instead of
        // the introduction.
        ApplyGetoutGuaranteeActivity out = open(auth.get(), R.id.v_go_pay_guarantee, ApplyGetoutGuaranteeActivity.class).get();
        // The withdrawal screen shows the paid amount with two decimals.
        assertEquals("¥ 1000.00", text(out, R.id.guarantee_monty_txt));
        click(out, R.id.confirm_btn);
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        assertTrue(out.isFinishing());
        // After applying, the row opens the screen for a withdrawal in progress.
        open(back(auth), R.id.v_go_pay_guarantee, ApplyingGuaranteeActivity.class);
    }

    /** The seed seller's paid guarantee opens its withdraw screen with its amount. */
    @Test
    public void sellersPaidGuaranteeOpensItsWithdrawal() {
        AuthManagementActivity auth = open(mine("13800000002"), R.id.v_go_auth_management, AuthManagementActivity.class).get();
        // The seed seller's paid guarantee is shown as 500 with two decimals.
        assertEquals("¥ 500.00", text(open(auth, R.id.v_go_pay_guarantee, ApplyGetoutGuaranteeActivity.class).get(), R.id.guarantee_monty_txt));
    }

    /** The preferred-seller fee paid from the wallet makes the shop preferred; the row then opens nothing. */
    @Test
    public void applyExcellentSeller() {
        MyFragment mine = mine(BUYER);
        double before = balance(mine);
        ActivityController<AuthManagementActivity> auth = open(mine, R.id.v_go_auth_management, AuthManagementActivity.class);
        ApplyExcellentSellerActivity apply = open(auth.get(), R.id.v_go_optimizing_merchants, ApplyExcellentSellerActivity.class).get();
        // The introduction must contain the config's preferred-seller text.
        assertTrue(loaded((WebView) apply.findViewById(R.id.excellent_intro_web)).contains(AppHelper.getConfigInfo().preferredIntro));
        PayExcellentSellerActivity pay = open(apply, R.id.apply_for_excellent_seller_btn, PayExcellentSellerActivity.class).get();
        assertFalse(pay.findViewById(R.id.confirm_btn).isEnabled());
        click(pay, R.id.wallet_llt);
        click(pay, R.id.confirm_btn);
        assertTrue(pay.isFinishing());
        // For example, 1000 before must read 700 after the 300 fee.
        assertEquals(before - 300, balance(mine), 0.001);
        auth = open(mine, R.id.v_go_auth_management, AuthManagementActivity.class);
        click(auth.get(), R.id.v_go_optimizing_merchants);
        // For a preferred shop the row starts no screen.
        assertNull(shadowOf(auth.get()).getNextStartedActivity());
    }
}
