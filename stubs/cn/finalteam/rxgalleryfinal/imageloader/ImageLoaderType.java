// Replaces RxGalleryFinal's ImageLoaderType: the loader choice, not used by the stand-in picker's plain list.
package cn.finalteam.rxgalleryfinal.imageloader;

public enum ImageLoaderType {
    PICASSO
}
