/*
 * Creates its own video model and forwards a request for category data to it, passing the view so
 * the model reports the categories there.
 */
package com.torritro.phonemall.mvp.presenter;

import com.torritro.phonemall.mvp.model.DarenVideoModel;
import com.torritro.phonemall.mvp.view.DarenVideoView;

public class DarenVideoPresenter {

    private DarenVideoModel darenVideoModel;
    private DarenVideoView darenVideoView;

    public DarenVideoPresenter(DarenVideoView darenVideoView) {
        this.darenVideoView = darenVideoView;
        darenVideoModel = new DarenVideoModel();
    }

    public void getCategoryData() {
        darenVideoModel.getcategory(darenVideoView);
    }
}
