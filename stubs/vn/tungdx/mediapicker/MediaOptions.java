// Replaces MediaPicker's MediaOptions: the stand-in picker always picks a single video, the only choice the app asks for.
package vn.tungdx.mediapicker;

public class MediaOptions {

    public static class Builder {
        public Builder selectVideo() {
            return this;
        }

        public Builder canSelectMultiVideo(boolean canSelectMultiVideo) {
            return this;
        }

        public MediaOptions build() {
            return new MediaOptions();
        }
    }
}
