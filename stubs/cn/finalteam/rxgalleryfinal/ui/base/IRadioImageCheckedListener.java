// Replaces RxGalleryFinal's IRadioImageCheckedListener: told the cropped file; says whether the picker closes after it.
package cn.finalteam.rxgalleryfinal.ui.base;

public interface IRadioImageCheckedListener {
    void cropAfter(Object t);

    boolean isActivityFinish();
}
