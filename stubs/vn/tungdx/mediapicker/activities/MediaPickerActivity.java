// Replaces MediaPicker's MediaPickerActivity: lists the device's videos (MediaStore, newest first); the tapped one's content Uri is the result.
package vn.tungdx.mediapicker.activities;

import android.app.Activity;
import android.app.ListActivity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import vn.tungdx.mediapicker.MediaItem;
import vn.tungdx.mediapicker.MediaOptions;

public class MediaPickerActivity extends ListActivity {
    private final List<Uri> videos = new ArrayList<>();

    /**
     * The options argument is ignored, so this picker always shows the device's videos and returns
     * a single one. In the MediaPicker library, open passes the options on to its picker, which
     * follows them.
     */
    public static void open(Activity activity, int requestCode, MediaOptions options) {
        activity.startActivityForResult(new Intent(activity, MediaPickerActivity.class), requestCode);
    }

    public static ArrayList<MediaItem> getMediaItemSelected(Intent data) {
        if (data == null || data.getData() == null) {
            return null;
        }
        ArrayList<MediaItem> items = new ArrayList<>();
        items.add(new MediaItem(data.getData()));
        return items;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> paths = new ArrayList<>();
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA}, null, null,
                MediaStore.Video.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                videos.add(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)));
                paths.add(cursor.getString(1));
            }
            cursor.close();
        }
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, paths));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        setResult(RESULT_OK, new Intent().setData(videos.get(position)));
        finish();
    }
}
