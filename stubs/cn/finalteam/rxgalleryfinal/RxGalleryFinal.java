// Replaces RxGalleryFinal's builder: opens GalleryActivity to pick images the device holds, results come back as RxBus events.
package cn.finalteam.rxgalleryfinal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBus;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.BaseResultEvent;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;

import com.yalantis.ucrop.model.AspectRatio;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;

public class RxGalleryFinal {
    private final Context context;
    boolean multiple;
    boolean crop;
    int maxSize = Integer.MAX_VALUE;
    AspectRatio aspectRatio = new AspectRatio("1:1", 1, 1);
    List<MediaBean> selected = new ArrayList<>();
    RxBusResultDisposable<? extends BaseResultEvent> disposable;

    private RxGalleryFinal(Context context) {
        this.context = context;
    }

    public static RxGalleryFinal with(Context context) {
        return new RxGalleryFinal(context);
    }

    /**
     * Does nothing, since this picker lists images only and has no media type to set.
     */
    public RxGalleryFinal image() {
        return this;
    }

    public RxGalleryFinal radio() {
        multiple = false;
        return this;
    }

    public RxGalleryFinal multiple() {
        multiple = true;
        return this;
    }

    public RxGalleryFinal crop() {
        return crop(true);
    }

    public RxGalleryFinal crop(boolean crop) {
        this.crop = crop;
        return this;
    }

    /**
     * Only the ratio at selectedIndex is kept, so the crop is locked to it, while RxGalleryFinal
     * hands uCrop every ratio with that one chosen first.
     */
    public RxGalleryFinal cropAspectRatioOptions(int selectedIndex, AspectRatio... ratios) {
        aspectRatio = ratios[selectedIndex];
        return this;
    }

    public RxGalleryFinal maxSize(int maxSize) {
        this.maxSize = maxSize;
        return this;
    }

    public RxGalleryFinal selected(List<MediaBean> selected) {
        this.selected = selected;
        return this;
    }

    public RxGalleryFinal imageLoader(ImageLoaderType imageLoaderType) {
        return this;
    }

    public RxGalleryFinal subscribe(RxBusResultDisposable<? extends BaseResultEvent> disposable) {
        this.disposable = disposable;
        return this;
    }

    @SuppressWarnings("unchecked")
    public void openGallery() {
        // One result per opening: the subscriber completes after it, and the picker disposes it when closed without one.
        Class<? extends BaseResultEvent> type = multiple ? ImageMultipleResultEvent.class : ImageRadioResultEvent.class;
        RxBus.getDefault().toObservable(type).take(1).subscribe((Observer<BaseResultEvent>) disposable);
        GalleryActivity.config = this;
        Intent intent = new Intent(context, GalleryActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
