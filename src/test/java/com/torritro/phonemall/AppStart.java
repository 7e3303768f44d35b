/*
 * Runs the app by hand against a MallServer on a fixed port, 8080 unless the port system property
 * gives another. From WelcomeActivity it follows up to five started screens and prints each one's
 * class and visible texts. It checks nothing about what it prints.
 */
package com.torritro.phonemall;

import android.app.Activity;
import android.content.Intent;

import com.torritro.phonemall.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import mallserver.MallServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: the backend replacement on 127.0.0.1:8080, then the app from its
 * LAUNCHER activity, printing each screen it reaches with the texts it shows.
 */
public class AppStart extends AppTest {
    @Test
    public void start() throws Exception {
        // This replaces the free-port server that AppTest's @Before started, and the base URL is
        // pointed at the new one before the first screen is built.
        server.stop();
        server = MallServer.start(Integer.getInteger("port", 8080));
        System.setProperty("phonemall.baseurl", server.baseUrl());
        Activity screen = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        for (int i = 0; i < 5 && screen != null; i++) {
            final Activity current = screen;
            Intent[] started = new Intent[1];
            try {
                // A screen that starts nothing within waitUntil's ten seconds ends the walk: the
                // timeout AssertionError is caught, and that screen is still printed.
                waitUntil(() -> (started[0] = shadowOf(current).getNextStartedActivity()) != null);
            } catch (AssertionError stayed) {
                started[0] = null;
            }
            System.out.println("== " + current.getClass().getName());
            System.out.println("   " + String.join(" | ", texts(current.getWindow().getDecorView())));
            screen = started[0] == null ? null : (Activity) Robolectric.buildActivity(
                    classOf(started[0]), started[0]).setup().get();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }
}
