// Replaces MediaPicker's MediaItem: one picked media item, by its content Uri.
package vn.tungdx.mediapicker;

import android.net.Uri;

public class MediaItem {
    private final Uri uriOrigin;

    public MediaItem(Uri uriOrigin) {
        this.uriOrigin = uriOrigin;
    }

    public Uri getUriOrigin() {
        return uriOrigin;
    }
}
