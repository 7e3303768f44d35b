/*
 * Creates its own homepage model and forwards two requests, each with the view. One asks for paged
 * homepage data at a longitude and latitude, and the other asks for a location lookup by city
 * name.
 */
package com.torritro.phonemall.mvp.presenter;

import com.torritro.phonemall.mvp.model.HomepageModel;
import com.torritro.phonemall.mvp.view.HomepageView;

public class HomepagePresenter {

    private HomepageModel homepageModel;
    private HomepageView homepageView;

    public HomepagePresenter(HomepageView homepageView) {
        this.homepageView = homepageView;
        homepageModel = new HomepageModel();
    }

    public void getHomepageData(String lng, String lat, int p) {
        homepageModel.getHomepageData(lng, lat, p, homepageView);
    }

    public void location(String cityname) {
        homepageModel.Location(cityname, homepageView);
    }

}
