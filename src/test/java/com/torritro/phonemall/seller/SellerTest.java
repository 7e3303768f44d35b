package com.torritro.phonemall.seller;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.torritro.phonemall.AppTest;
import com.torritro.phonemall.activity.MainActivity;
import com.torritro.phonemall.utils.AppHelper;
import com.yalantis.ucrop.UCrop;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.function.Consumer;

import cn.finalteam.rxgalleryfinal.GalleryActivity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps the seller's tests share: a fresh user, clicks by text, dialogs, results, device images. */
abstract class SellerTest extends AppTest {
    static String toast() { return ShadowToast.getTextOfLatestToast(); }

    /** Clicks the view, then lets the main thread run (ButterKnife takes one click per turn of it). */
    static void tap(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(Activity a, int id) { tap(a.getWindow().getDecorView(), id); }

    static String text(View root, int id) { return ((TextView) root.findViewById(id)).getText().toString(); }

    /** A fresh user whose store is set up (its name given), logged in, with the app's main screen on this tab. */
    static MainActivity seller(int tab) {
        String phone = newUser();
        api().updateShopWithoutPhone("店" + phone, null, null, null, null, null, null, null, null).blockingFirst();
        login(phone, "123456");
        return main(tab);
    }

    /** The app's main screen on this tab, once it has stored the logged-in user's data (shop state, shop). */
    static MainActivity main(int tab) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mian_bottom_rgp.check(tab);
        waitUntil(() -> !AppHelper.islogin() || AppHelper.getUserInfo().shopInfo != null);
        return main;
    }

    /** Clicks the shown view with this text (or its nearest clickable parent; a list's row). */
    static void click(View root, String text) {
        View v = find(root, text);
        assertTrue("no " + text + " in " + texts(root), v != null);
        while (!v.isClickable() && !(v.getParent() instanceof AdapterView) && v.getParent() instanceof View) v = (View) v.getParent();
        if (!v.hasOnClickListeners() && v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            list.performItemClick(v, list.getPositionForView(v), 0);
        } else v.performClick();
    }

    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && (text.equals(((TextView) v).getText().toString())
                || ((TextView) v).getText().toString().startsWith(text + " "))) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    /** The list's row (its child) that shows this text. */
    static View row(View list, String text) {
        waitUntil(() -> find(list, text) != null);
        View v = find(list, text);
        while (v.getParent() != list) v = (View) v.getParent();
        return v;
    }

    /** Waits until the screen shows this text, then clicks it. */
    static void clickWhenShown(View root, String text) {
        waitUntil(() -> find(root, text) != null);
        click(root, text);
    }

    /** The view of the dialog fragment shown under this tag. */
    static View dialog(Activity a, String tag) { return dialog(((AppCompatActivity) a).getSupportFragmentManager(), tag); }

    static View dialog(FragmentManager fm, String tag) {
        DialogFragment[] f = new DialogFragment[1];
        waitUntil(() -> (f[0] = (DialogFragment) fm.findFragmentByTag(tag)) != null && f[0].getView() != null);
        return f[0].getView();
    }

    /** Taps the view (again while its list isn't loaded) until its list dialog (RecDialogFragment) opens, and picks this item. */
    static void pick(Activity a, int id, String text) {
        waitUntil(() -> {
            tap(a, id);
            return ((AppCompatActivity) a).getSupportFragmentManager().findFragmentByTag("RecDialogFragment") != null;
        });
        clickWhenShown(dialog(a, "RecDialogFragment"), text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Follows a screen started for a result, lets the user work on it until it closes, and hands its result back. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> void forResult(Activity from, Class<T> expected, Consumer<T> user) {
        Intent[] i = new Intent[1];
        waitUntil(() -> (i[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertTrue(i[0].getComponent().getClassName(), i[0].getComponent().getClassName().equals(expected.getName()));
        T t = Robolectric.buildActivity(expected, i[0]).setup().get();
        user.accept(t);
        waitUntil(t::isFinishing);
        shadowOf(from).receiveResult(i[0], shadowOf(t).getResultCode(), shadowOf(t).getResultIntent());
    }

    /** In the gallery the screen opened, picks these device images: several with its OK button, or one and its crop. */
    static void pickImages(Activity from, File... files) throws Exception {
        GalleryActivity g = next(from, GalleryActivity.class);
        ListView list = g.getListView();
        for (File f : files) {
            int i = 0;
            while (!f.getPath().equals(list.getAdapter().getItem(i))) i++;
            list.performItemClick(null, i, i);
        }
        if (g.findViewById(android.R.id.button1) != null) {
            g.findViewById(android.R.id.button1).performClick();
            return;
        }
        Intent crop = shadowOf(g).getNextStartedActivityForResult().intent;
        Uri out = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        Files.copy(files[0].toPath(), new File(out.getPath()).toPath());
        shadowOf(g).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, out));
    }

    /** Puts images (small PNG files) in the device's MediaStore: the rows the gallery's query gets. */
    static File[] deviceImages(String... names) throws Exception {
        File[] files = new File[names.length];
        ContentResolver r = RuntimeEnvironment.getApplication().getContentResolver();
        for (int i = 0; i < names.length; i++) {
            ContentValues row = new ContentValues();
            row.put(MediaStore.Images.Media.DISPLAY_NAME, names[i]);
            row.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            Uri uri = r.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
            Cursor c = r.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            c.moveToFirst();
            files[i] = new File(c.getString(0));
            c.close();
            files[i].getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(files[i])) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        return files;
    }
}
