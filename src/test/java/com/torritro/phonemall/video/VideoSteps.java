package com.torritro.phonemall.video;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.torritro.phonemall.AppTest;
import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.MainActivity;
import com.torritro.phonemall.activity.WelcomeActivity;
import com.torritro.phonemall.activity.darenvideo.DarenCommentsListActivity;
import com.torritro.phonemall.activity.darenvideo.DarenVideoDetailActivity;
import com.torritro.phonemall.activity.mine.myvideo.AddMyVideoActivity;
import com.torritro.phonemall.activity.mine.myvideo.MyVideoActivity;
import com.torritro.phonemall.bean.VideoBean;
import com.torritro.phonemall.view.dialogfragment.PayDialog;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import vn.tungdx.mediapicker.activities.MediaPickerActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Steps the video tests share: media on the device, users, videos set up through the app's service, screens. */
abstract class VideoSteps extends AppTest {
    static final String BUYER = "13800000001", SELLER = "13800000002";

    /** A short video and a photo on the device, as MediaStore lists them, with a frame to make the cover from. */
    @Before
    public void mediaOnDevice() throws IOException {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File clip = new File(dir, "clip.mp4"), photo = new File(dir, "photo.png");
        try (FileOutputStream o = new FileOutputStream(clip)) { o.write(new byte[2048]); }
        try (FileOutputStream o = new FileOutputStream(photo)) { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o); }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
        ShadowMediaMetadataRetriever.addFrame(clip.getPath(), 500000, Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
                MatrixCursor c = new MatrixCursor(p);
                Object[] row = new Object[p.length];
                for (int i = 0; i < p.length; i++) row[i] = p[i].equals("_id") ? "7" : (u.getPath().contains("video") ? clip : photo).getPath();
                c.addRow(row);
                return c;
            }
            public String getType(Uri u) { return null; }
            public Uri insert(Uri u, ContentValues v) { return null; }
            public int delete(Uri u, String s, String[] a) { return 0; }
            public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        });
    }

    /** The seller posts a video of the category at the price; answers its id. */
    static String newVideo(String title, String typeId, String price) {
        login(SELLER, "123456");
        assertEquals(1, api().addVideo(title, typeId, price, "v302.mp4", "v302.jpg").blockingFirst().status);
        for (VideoBean v : api().getMyVideoList(typeId, 1).blockingFirst().data.lists) if (v.title.equals(title)) return v.id;
        throw new AssertionError(title);
    }

    static String unique(String title) { return title + System.nanoTime() % 100000; }

    /** The app from its start, on the video tab. */
    static MainActivity videoTab() {
        MainActivity main = next(Robolectric.buildActivity(WelcomeActivity.class).setup().get(), MainActivity.class);
        main.mian_bottom_rgp.check(R.id.video_rbt);
        return main;
    }

    /** The grid of page i of a category pager, once it shows this text. */
    static RecyclerView page(View pagerHost, int i, String shown) {
        ViewPager pager = pagerHost.findViewById(R.id.viewPager);
        waitUntil(() -> pager.getAdapter() != null);
        pager.setCurrentItem(i);
        waitUntil(() -> true);
        Fragment f = (Fragment) pager.getAdapter().instantiateItem(pager, i);
        RecyclerView rec = f.getView().findViewById(R.id.base_refresh_rec);
        waitUntil(() -> texts(rec).contains(shown));
        return rec;
    }

    /** The grid cell showing this title. */
    static View cell(RecyclerView rec, String title) {
        for (int i = 0; i < rec.getChildCount(); i++) if (texts(rec.getChildAt(i)).contains(title)) return rec.getChildAt(i);
        throw new AssertionError(title + " not in " + texts(rec));
    }

    static DarenVideoDetailActivity detail(String id) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DarenVideoDetailActivity.class).putExtra("item", id);
        DarenVideoDetailActivity a = Robolectric.buildActivity(DarenVideoDetailActivity.class, i).setup().get();
        waitUntil(() -> ((TextView) a.findViewById(R.id.video_detail_title)).length() > 0);
        return a;
    }

    static ShadowVideoView player(Activity a) {
        return shadowOf((VideoView) ((ViewGroup) ((ViewGroup) a.findViewById(R.id.view_holder)).getChildAt(2)).getChildAt(0));
    }

    /** Taps the start button and pays in the PayDialog it opens through the given row. */
    static void pay(Activity a, int row) {
        a.findViewById(R.id.video_start).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof PayDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(row).performClick();
        assertFalse(d.isShowing());
    }

    /** A tap, then the main looper runs (ButterKnife takes the next tap only after that). */
    static void tap(View v) {
        v.performClick();
        waitUntil(() -> true);
    }

    /** Opens the bottom-sheet dialog a tap shows (tapping until its data has come), answers its view. */
    static View sheet(FragmentActivity a, View tap) {
        DialogFragment[] f = {null};
        waitUntil(() -> {
            if ((f[0] = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("AddMyVideoActivity")) != null) return true;
            tap.performClick();
            return false;
        });
        return f[0].getDialog().getWindow().getDecorView();
    }

    static String balance() { return api().myInfo().blockingFirst().data.balance; }

    /** All comments of a video, a product or a service, opened with the extra the code passes. */
    static DarenCommentsListActivity comments(String key, String id, String shown) {
        android.os.Bundle b = new android.os.Bundle();
        b.putString(key, id);
        DarenCommentsListActivity l = Robolectric.buildActivity(DarenCommentsListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DarenCommentsListActivity.class).putExtras(b)).setup().get();
        waitUntil(() -> text(l, R.id.video_comment_nums).length() > 0 && (shown == null || texts(l.findViewById(R.id.base_refresh_rec)).contains(shown)));
        return l;
    }

    /** Picks a category in the dialog the category row opens. */
    static void category(AddMyVideoActivity add, int position) {
        RecyclerView cats = sheet(add, add.findViewById(R.id.video_category_ly)).findViewById(R.id.base_dialog_rec);
        waitUntil(() -> cats.getChildCount() > position);
        tap(cats.getChildAt(position));
    }

    /** Sets the price in the price dialog: typed, then free or not. */
    static View price(AddMyVideoActivity add, String typed, boolean free) {
        View d = sheet(add, add.findViewById(R.id.video_price_ly));
        ((EditText) d.findViewById(R.id.vodeo_dialog_price)).setText(typed);
        ((android.widget.RadioButton) d.findViewById(R.id.video_dialog_free)).setChecked(free);
        tap(d.findViewById(R.id.dialog_right_txt));
        return d;
    }

    /** Picks the device's video in the video picker replacement the screen opens. */
    static void pickVideo(AddMyVideoActivity add) {
        tap(add.findViewById(R.id.pic_add_ly));
        Intent r = shadowOf(add).getNextStartedActivity();
        MediaPickerActivity picker = Robolectric.buildActivity(MediaPickerActivity.class, r).setup().get();
        ListView l = picker.getListView();
        l.performItemClick(l.getChildAt(0), 0, 0);
        shadowOf(add).receiveResult(r, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** My videos' add screen, opened from its title bar. */
    static AddMyVideoActivity addScreen(MyVideoActivity mine) {
        tap(mine.findViewById(R.id.right_text));
        Intent i = shadowOf(mine).getNextStartedActivity();
        return Robolectric.buildActivity(AddMyVideoActivity.class, i).setup().get();
    }

    /** The screen closes with RESULT_OK, which its opener receives. */
    static void done(Activity opener, Activity screen, Intent opened) {
        waitUntil(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        shadowOf(opener).receiveResult(opened, Activity.RESULT_OK, null);
    }
}
