// Replaces MediaPicker's MediaUtils: the file path behind a video's content Uri (its DATA column).
package vn.tungdx.mediapicker.utils;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class MediaUtils {

    public static String getRealVideoPathFromURI(ContentResolver contentResolver, Uri contentUri) {
        Cursor cursor = contentResolver.query(contentUri, new String[]{MediaStore.Video.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        String path = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        return path;
    }
}
