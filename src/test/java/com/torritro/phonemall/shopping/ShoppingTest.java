package com.torritro.phonemall.shopping;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.torritro.phonemall.AppTest;
import com.torritro.phonemall.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import static org.robolectric.Shadows.shadowOf;

/** A tall screen, so that lists show all their rows. Steps the shopping tests share: the main screen on a tab, a screen started for a result and its answer. */
@Config(qualifiers = "h2000dp")
abstract class ShoppingTest extends AppTest {
    /** MainActivity showing the tab of the given radio button; its fragment is fragments.get(index). */
    static MainActivity main(int tab) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mian_bottom_rgp.check(tab);
        waitUntil(() -> true);
        return main;
    }

    private static final java.util.Map<Activity, Integer> REQUESTS = new java.util.HashMap<>();

    /** The screen started for a result, started as Android would (Robolectric lists every start in both lists, newest first). */
    static <T extends Activity> T nextForResult(Activity from, Class<T> expected) {
        ShadowActivity.IntentForResult[] r = new ShadowActivity.IntentForResult[1];
        waitUntil(() -> (r[0] = shadowOf(from).getNextStartedActivityForResult()) != null
                && r[0].requestCode >= 0 && r[0].intent.getComponent().getClassName().equals(expected.getName()));
        shadowOf(from).getNextStartedActivity();
        T child = Robolectric.buildActivity(expected, r[0].intent).setup().get();
        REQUESTS.put(child, r[0].requestCode);
        return child;
    }

    /** Hands the finished child's result back to the activity that started it. */
    static void answer(Activity from, Activity child) {
        waitUntil(child::isFinishing);
        shadowOf(from).callOnActivityResult(REQUESTS.remove(child), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        waitUntil(() -> true);
    }

    /** The class of the screen the activity started next, left unstarted. */
    static String opened(Activity from) {
        Intent[] i = new Intent[1];
        waitUntil(() -> (i[0] = shadowOf(from).getNextStartedActivity()) != null);
        return i[0].getComponent().getClassName();
    }

    /** Taps what shows the text under root as a user would: a list row, a RecyclerView row or the clickable view holding it. */
    static void tap(View root, String text) {
        View[] found = new View[1];
        waitUntil(() -> (found[0] = find(root, text)) != null);
        View v = found[0];
        while (!(v.getParent() instanceof AdapterView) && !(v.getParent() instanceof RecyclerView) && !v.isClickable()) v = (View) v.getParent();
        if (v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int at = list.getPositionForView(v);
            list.performItemClick(v, at, list.getItemIdAtPosition(at));
        } else v.performClick();
        waitUntil(() -> true);
    }

    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** The row of the list that shows the text. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) if (find(list.getChildAt(i), text) != null) return list.getChildAt(i);
        return null;
    }

    static boolean shows(Activity a, String text) { return texts(a.getWindow().getDecorView()).contains(text); }
}
