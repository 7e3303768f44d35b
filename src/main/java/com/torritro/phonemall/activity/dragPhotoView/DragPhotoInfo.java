/*
 * Records a view's on-screen position and size when it is constructed and carries those four
 * numbers between components as a Parcelable.
 */
package com.torritro.phonemall.activity.dragPhotoView;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * 被点击图片在屏幕上的位置和大小，随图片地址一起传给 DragPhotoActivity。
 */
public class DragPhotoInfo implements Parcelable {
    private int left;
    private int top;
    private int width;
    private int height;

    public DragPhotoInfo(View view) {
        int[] location = new int[2];
        // The coordinates are absolute on screen, not relative to the parent. Width and height are
        // 0 if the view has not been laid out yet.
        view.getLocationOnScreen(location);
        left = location[0];
        top = location[1];
        width = view.getWidth();
        height = view.getHeight();
    }

    /**
     * Reads the ints in the same order writeToParcel writes them: left, top, width, height.
     * Changing the order on either side mixes up the values.
     */
    protected DragPhotoInfo(Parcel in) {
        left = in.readInt();
        top = in.readInt();
        width = in.readInt();
        height = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(left);
        dest.writeInt(top);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DragPhotoInfo> CREATOR = new Creator<DragPhotoInfo>() {
        @Override
        public DragPhotoInfo createFromParcel(Parcel in) {
            return new DragPhotoInfo(in);
        }

        @Override
        public DragPhotoInfo[] newArray(int size) {
            return new DragPhotoInfo[size];
        }
    };
}
