/*
 * Inflates every layout in R.layout that has an XML file in the app's own res/layout folder, using
 * AppTheme, into a throwaway FrameLayout. Failures are collected instead of thrown, so one run
 * lists every broken layout in the assertion message.
 */
package com.torritro.phonemall;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Every layout of the app's own inflates, with the app's theme, into the view classes it names. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
    @Test
    public void everyLayoutInflates() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        List<String> failed = new ArrayList<>();
        for (Field layout : R.layout.class.getFields()) {
            // The relative path resolves against the working directory. Library layouts have no
            // file there and are skipped.
            if (!new File("src/main/res/layout", layout.getName() + ".xml").exists()) continue; // a library's
            try {
                // Attaching to a parent applies the root's layout_ attributes. Only
                // RuntimeException is caught, so an Error still stops the test.
                inflater.inflate(layout.getInt(null), new FrameLayout(inflater.getContext()), true);
            } catch (RuntimeException e) {
                failed.add(layout.getName() + ": " + e);
            }
        }
        assertEquals(String.join("\n", failed), 0, failed.size());
    }
}
