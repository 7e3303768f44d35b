/*
 * Loads home page content by coordinates and page number, and caches city info for a location id.
 * getHomepageData spreads the fields of one HomepageBean over the view's setters: page 1 fills
 * every section, and later pages only extend the recommended goods. Location writes the returned
 * City as JSON into the phonemall_user_cache preferences under user_cityinfo. Both requests run on
 * the IO scheduler, report on the main thread and are held in the view's composite disposable.
 */
package com.torritro.phonemall.mvp.model;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.torritro.phonemall.bean.homepage.HomepageBean;
import com.torritro.phonemall.bean.net.InfoData;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.citypicker.model.City;
import com.torritro.phonemall.mvp.IBaseModel;
import com.torritro.phonemall.mvp.view.HomepageView;
import com.torritro.phonemall.net.RestApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class HomepageModel implements IBaseModel {

    public void getHomepageData(String lng,String lat,final int p,final HomepageView view){
        view.getcomDisposable().add(RestApi.getInstance().torriTroService().getIndexData(lng,lat,p)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseData<HomepageBean>>() {
                    @Override
                    public void accept(ResponseData<HomepageBean> homepageBeanResponseData) throws Exception {
                        if(homepageBeanResponseData.status == 1){
                            // For any p other than 1, only the recommended goods are passed to
                            // setHotProducts, and the return means loadcomplete is not called for
                            // those pages. For example, p=2 only adds hot products.
                            if(p != 1){
                                view.setHotProducts(homepageBeanResponseData.data.recommendGoodsList);
                                return;
                            }else {
                                // Page 1 refills every home section in turn, ending with the same
                                // recommended goods list that later pages extend.
                                view.setTitleMessage(homepageBeanResponseData.data.message);
                                view.setBannerImg(homepageBeanResponseData.data.bannerAdvList);
                                view.setHeadNews(homepageBeanResponseData.data.afficheidList);
                                view.setRecommAdv(homepageBeanResponseData.data.recommendAdvList);
                                view.setTodayProducts(homepageBeanResponseData.data.preferredGoodsList);
                                view.setNewProAdv(homepageBeanResponseData.data.newAdvInfo);
                                view.setNewProducts(homepageBeanResponseData.data.newGoodsList);
                                view.setHotAdv(homepageBeanResponseData.data.recommendAdvInfo);
                                view.setHotProducts(homepageBeanResponseData.data.recommendGoodsList);

                            }
                        }else {
                            // A failed status shows the server message and calls loadFail, then
                            // continues to loadcomplete.
                            view.showToast(homepageBeanResponseData.info);
                            view.loadFail();
                        }
                        // totalPages is taken from data when it is present, otherwise 0.
                        view.loadcomplete(homepageBeanResponseData.data!=null?homepageBeanResponseData.data.totalPages:0);
                    }
                },view.setThrowableConsumer("login")));
    }

    public void Location(String id,final HomepageView view){
        view.getcomDisposable().add(RestApi.getInstance().torriTroService().location(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseData<InfoData<City>>>() {
            @Override
            public void accept(ResponseData<InfoData<City>> infoDataResponseData) throws Exception {
                // Only a successful status writes the cache. On failure any previously stored city
                // stays as it was and nothing is shown to the user.
                if(infoDataResponseData.status == 1){
                    SPUtils.getInstance("phonemall_user_cache").put("user_cityinfo",new Gson().toJson(infoDataResponseData.data.info));
                }
            }
        },view.setThrowableConsumer("location")));
    }
}
