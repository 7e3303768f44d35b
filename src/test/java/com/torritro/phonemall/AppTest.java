package com.torritro.phonemall;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.torritro.phonemall.activity.LoginActivity;
import com.torritro.phonemall.net.RestApi;
import com.torritro.phonemall.net.TorriTroService;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import mallserver.MallServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the backend replacement on a free port of this machine (one for the whole
 * run, as RestApi reads its setting once), RestApi pointed at it through that setting, and the steps
 * a user takes (start a screen, wait for it, follow it on).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static MallServer server;

    /** ButterKnife ignores clicks until a posted runnable runs; one dropped when an earlier test ended would block them all. */
    @Before
    public void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @Before
    public void startServer() throws Exception {
        if (server == null) server = MallServer.start(0);
        System.setProperty("phonemall.baseurl", server.baseUrl());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.READ_PHONE_STATE", "android.permission.CAMERA");
    }

    private final List<Activity> screens = new ArrayList<>();

    /** Keeps the screens a test opens, so that they are closed after it and leave the app's static RxBus. */
    @Before
    public void keepScreens() {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) { screens.add(a); }
            public void onActivityStarted(Activity a) { }
            public void onActivityResumed(Activity a) { }
            public void onActivityPaused(Activity a) { }
            public void onActivityStopped(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            public void onActivityDestroyed(Activity a) { }
        });
    }

    @After
    public void closeScreens() {
        for (Activity a : screens) if (!a.isDestroyed()) ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(a);
    }

    /** Runs the main looper until the condition holds (network answers come from other threads). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /** Waits for the activity to start another screen, and starts that one as Android would. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertTrue(started[0].getComponent().getClassName(), started[0].getComponent().getClassName().equals(expected.getName()));
        return Robolectric.buildActivity(expected, started[0]).setup().get();
    }

    /** Logs in through LoginActivity as a user does; the app keeps the session and the stored user. */
    public static void login(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phone_edit)).setText(phone);
        ((EditText) login.findViewById(R.id.pass_edit)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        waitUntil(login::isFinishing);
    }

    private static int phones = (int) (System.nanoTime() % 100000);

    /** The device's geocoder names every fix: 深圳市南山区. */
    @Implements(Geocoder.class)
    public static class ShenzhenGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            Address a = new Address(Locale.CHINA);
            a.setLocality("深圳市");
            a.setSubLocality("南山区");
            return Collections.singletonList(a);
        }
    }

    public static TorriTroService api() { return RestApi.getInstance().torriTroService(); }

    public static String freshPhone() { return String.format("137%08d", ++phones); }

    /** Registers a fresh user through the app's client (the SMS code from the replacement) and logs in as them. */
    public static String newUser() {
        String phone = freshPhone();
        api().getVerify(phone, 0).blockingFirst();
        assertEquals(1, api().register(phone, "123456", MallServer.lastCode(phone)).blockingFirst().status);
        login(phone, "123456");
        return phone;
    }

    public static View root(Activity a) { return a.getWindow().getDecorView(); }

    public static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    /** A tap, then the main looper runs (ButterKnife takes the next tap only after that). */
    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void toast(String text) { waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast())); }

    /** The texts a user sees on the screen, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
