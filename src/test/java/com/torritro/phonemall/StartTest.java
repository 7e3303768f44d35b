package com.torritro.phonemall;

import com.torritro.phonemall.activity.MainActivity;
import com.torritro.phonemall.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertNotNull;

/** With no stored user, the welcome screen opens MainActivity with its tabs. */
public class StartTest extends AppTest {
    @Test
    public void welcomeWithNoUserOpensMain() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        MainActivity main = next(welcome, MainActivity.class);
        assertNotNull(main.mian_bottom_rgp);
    }
}
