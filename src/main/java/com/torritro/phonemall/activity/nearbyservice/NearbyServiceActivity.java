/*
 * Shows a pull-to-refresh list of service shops that can be filtered by area and distance, service
 * type and platform recommendation through a three-tab dropdown menu, and searched by keyword with
 * server-side suggestions. initVoid builds the three filter panels, attaches the list, then loads
 * the filter options with one zipped request and wires the search box to a debounced suggestion
 * stream. Each filter pick stores its choice in a field, closes the menu where it applies and
 * calls refreshSrfl. refreshvoid then turns those fields, the city, the search text and the saved
 * location into the presenter's getList call. Item taps open a shop page, and child taps start a
 * chat after a login check.
 */
package com.torritro.phonemall.activity.nearbyservice;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.LoginActivity;
import com.torritro.phonemall.adapter.AreaLeftAdapter;
import com.torritro.phonemall.adapter.AreaRightAdapter;
import com.torritro.phonemall.adapter.ListDropDownAdapter;
import com.torritro.phonemall.adapter.NearbyServiceAdapter;
import com.torritro.phonemall.base.RxBasePullRefreshActivity;
import com.torritro.phonemall.bean.RegionBean;
import com.torritro.phonemall.bean.UserLocation;
import com.torritro.phonemall.bean.nearbyservice.ServiceFilterBean;
import com.torritro.phonemall.bean.nearbyservice.ServiceTypeBean;
import com.torritro.phonemall.bean.nearbyservice.ShopBean;
import com.torritro.phonemall.bean.net.ListData;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.citypicker.model.City;
import com.torritro.phonemall.mvp.IBaseRefreshView;
import com.torritro.phonemall.mvp.model.NearbyServiceModel;
import com.torritro.phonemall.mvp.presenter.NearbyServicePresenter;
import com.torritro.phonemall.net.RestApi;
import com.torritro.phonemall.utils.AppHelper;
import com.yyydjk.library.DropDownMenu;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class NearbyServiceActivity extends RxBasePullRefreshActivity<ShopBean,NearbyServiceAdapter> implements  BaseQuickAdapter.OnItemClickListener,
                                                                BaseQuickAdapter.OnItemChildClickListener,
IBaseRefreshView<ShopBean,NearbyServicePresenter,NearbyServiceActivity>{

    @BindView(R.id.nearby_service_rec_drop_down_menu)
    DropDownMenu drop_down_menu;

    @BindView(R.id.search_title_et)
    AutoCompleteTextView search_title_et;

    private View contentView;

    /**
     * Tab titles in the same order as the panels are added to popupViews; each filter also shows
     * its own title again when its first entry is picked.
     */
    private String headers[] = {"区域","维修类别","平台推荐"};
    private List<View> popupViews = new ArrayList<>();
    private AreaLeftAdapter areaAdapter;
    private ListDropDownAdapter typeAdapter;
    private ListDropDownAdapter recommendshopAdapter;

    private UserLocation location;
    private City city;//城市
    private NearbyServicePresenter nearbyServicePresenter;
    /**
     * Filled only by getFilter's callback; once loaded, index 0 is "全部" and index 1 is "附近", and
     * real regions start at index 2.
     */
    private List<RegionBean> mAreas;//区域集合
    private RegionBean mCurrentArea;//当前选中的区域
    private List<ServiceTypeBean> mServiceTypes;//服务分类集合
    private ServiceTypeBean mCurrentServicetype;//当前选中的服务分类
    /**
     * Display list for the type panel: "全部" at index 0, then one name per entry of mServiceTypes,
     * so display index p matches mServiceTypes index p-1.
     */
    private List<String> servicetypes;//服务分类用来展示
    private List<ServiceFilterBean> mServiceRecommendShops;//平台推荐集合
    /**
     * Same layout as servicetypes, with index 0 for "全部" and p-1 pointing into
     * mServiceRecommendShops.
     */
    private List<String> serviceRecommendshops;//平台推荐用来展示
    private ServiceFilterBean mCurrentServiceRecommendShop;//当前选中的平台推荐
    /**
     * Holds one of the strings set by the distance panel, or null when the "附近" area is not the
     * active choice.
     */
    private String nearby;//当前选中的附近距离
    /**
     * Last suggestion picked from the dropdown; the text-change filter skips text equal to it, so
     * picking a suggestion does not fetch suggestions for that same word again.
     */
    private String keyword;

    @Override
    protected int mainLayout() {
        return R.layout.activity_nearby_service;
    }


    @Override
    protected void initVoid(Bundle savedInstanceState) {
        location=AppHelper.getUserLocation();
        city=AppHelper.getCityInfo();
        // Inflated with the menu as layout parent but not attached (false), because
        // setDropDownMenu places it as the menu's content area.
        contentView= LayoutInflater.from(this).inflate(R.layout.layout_base_pullrefresh,drop_down_menu,false);

        // All three panels must exist before setDropDownMenu, which pairs popupViews with headers
        // by position; the call order here sets the tab order.
        setServiceAreaFilterView();
        setServiceTypeFilterView();
        setServiceRecommendShopFilterView();
        drop_down_menu.setDropDownMenu(Arrays.asList(headers),popupViews,contentView);
        ButterKnife.bind(this);
        super.initVoid(savedInstanceState);
        DividerItemDecoration dividerItemDecoration2=new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable divider_hor = ContextCompat.getDrawable(this,R.drawable.ver_10dp_divider);
        dividerItemDecoration2.setDrawable(divider_hor);
        base_refresh_rec.setLayoutManager(new LinearLayoutManager(this));
        base_refresh_rec.addItemDecoration(dividerItemDecoration2);
        base_refresh_rec.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);

        // Runs after the adapters are created, because its callback writes into areaAdapter,
        // typeAdapter and recommendshopAdapter.
        getFilter();
        //搜索框
        search_title_et.setThreshold(1);
        search_title_et.setDropDownVerticalOffset(AppHelper.dip2px(this,10));
        search_title_et.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                keyword= (String) parent.getItemAtPosition(position);
                search_title_et.setText(keyword);
                refreshSrfl();
            }
        });
        // Suggestion pipeline: waits one second after the last keystroke, drops blank text and the
        // picked keyword, then requests suggestions for the "service" category. switchMap drops a
        // pending request when newer text arrives. A failed request becomes an empty stream, so
        // one error does not end the subscription. For example, typing "ab" quickly and then "abc"
        // sends only "abc", one second after the last key.
        compositeDisposable.add(RxTextView.textChanges(search_title_et)
                .debounce(1, TimeUnit.SECONDS)
                .filter(new Predicate<CharSequence>() {
                    @Override
                    public boolean test(CharSequence s) throws Exception {
                        return !TextUtils.isEmpty(s)&&!TextUtils.isEmpty(s.toString().trim())&&!TextUtils.equals(s,keyword);
                    }
                })
                .observeOn(Schedulers.io())
                .switchMap(new Function<CharSequence, ObservableSource<ResponseData<ListData<String>>>>() {
                    @Override
                    public ObservableSource<ResponseData<ListData<String>>> apply(CharSequence s) throws Exception {
                        return RestApi.getInstance().torriTroService().getAssociateWord("service",s.toString())
                                .onErrorResumeNext(Observable.<ResponseData<ListData<String>>>empty());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<ListData<String>>>() {
                    @Override
                    public void accept(ResponseData<ListData<String>> response) throws Exception {

                        // Suggestions are shown only for status 1 with a non-empty list; any other
                        // response leaves the current dropdown as it is.
                        if (response.status==1&&response.data!=null&&response.data.lists!=null&&!response.data.lists.isEmpty()&&mContext!=null){
                            search_title_et.setAdapter(new ArrayAdapter<String>(mContext,android.R.layout.simple_list_item_1,response.data.lists));
                            search_title_et.showDropDown();
                        }

                    }
                },setThrowableConsumer("textChanges")));

    }

    /**
     * Loads regions for the current city (null when there is no city), service types and
     * recommended shops together; zip emits once all three have answered, and if any one fails the
     * error goes to the throwable consumer instead.
     */
    private void getFilter() {
        showProgress();
        compositeDisposable.add(Observable.zip(RestApi.getInstance().torriTroService().getRegions(city==null?null:city.getCity_id()),
                RestApi.getInstance().torriTroService().getServiceTypes(),
                RestApi.getInstance().torriTroService().getRecommendShopList(),
                new Function3<ResponseData<ListData<RegionBean>>,
                        ResponseData<ListData<ServiceTypeBean>>,
                        ResponseData<ListData<ServiceFilterBean>>,
                        ThreePair<List<RegionBean>,List<ServiceTypeBean>,List<ServiceFilterBean>>>() {
                    @Override
                    public ThreePair<List<RegionBean>, List<ServiceTypeBean>, List<ServiceFilterBean>> apply(ResponseData<ListData<RegionBean>> regionsResponse, ResponseData<ListData<ServiceTypeBean>> typesResponse, ResponseData<ListData<ServiceFilterBean>> shopsResponse) throws Exception {
                        // Unwraps only the lists from each response; status is not checked here.
                        return new ThreePair<>(regionsResponse.data.lists,typesResponse.data.lists,shopsResponse.data.lists);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ThreePair<List<RegionBean>, List<ServiceTypeBean>, List<ServiceFilterBean>>>() {
                    @Override
                    public void accept(ThreePair<List<RegionBean>, List<ServiceTypeBean>, List<ServiceFilterBean>> pair) throws Exception {
                        hideProgress();
                        mAreas=pair.first;
                        //判断城市选择是否正确，或者是没有选择城市
                        if (city==null||city.getCity_id().equals("0")){
                            mAreas=new ArrayList<>();
                        }
                        mServiceTypes=pair.second;
                        mServiceRecommendShops=pair.thrid;
                        // Both go in at index 0, so after these two calls "全部" is at 0 and "附近" is
                        // at 1, ahead of the regions.
                        mAreas.add(0,new RegionBean("0","附近"));
                        mAreas.add(0,new RegionBean("0","全部"));
                        areaAdapter.setNewData(mAreas);

                         // Appends after the "全部" entry already in each display list, which keeps
                         // the p-1 mapping used by the click handlers.
                         for (ServiceFilterBean servicerecommendshop : mServiceRecommendShops) {
                    serviceRecommendshops.add(servicerecommendshop.name);
                }
                recommendshopAdapter.notifyDataSetChanged();

                for (ServiceTypeBean servicetype : mServiceTypes) {
                    servicetypes.add(servicetype.name);
                }
                typeAdapter.notifyDataSetChanged();
                    }
                },setThrowableConsumer("nearbyservice getFilter")));
    }

    /**
     * 区域筛选框
     * */
    private void setServiceAreaFilterView() {
        //区域筛选(左边区域列表,右边距离)
        View view=LayoutInflater.from(this).inflate(R.layout.layout_filter_area,drop_down_menu,false);
        // Left list holds areas; right list holds distance choices and is only shown after "附近" is
        // picked.
        RecyclerView left_rcv=view.findViewById(R.id.left_rcv);
        final RecyclerView right_rcv=view.findViewById(R.id.right_rcv);
       left_rcv.setLayoutManager(new LinearLayoutManager(this));
       right_rcv.setLayoutManager(new LinearLayoutManager(this));

        final String[] nearbys=getResources().getStringArray(R.array.nearby);
        // Distance labels come from the nearby string array resource; the switch below maps list
        // positions to the values sent as nearby.
        final AreaRightAdapter rightAdapter=new AreaRightAdapter(R.layout.item_default_drop_down, Arrays.asList(nearbys));
        right_rcv.setAdapter(rightAdapter);
        rightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                rightAdapter.setCheckItem(position);
                 drop_down_menu.setTabText(rightAdapter.getItem(position));

                // Position 0 gives "1000", 1 gives "3000", 2 gives "5000", 3 gives "10000" and 4
                // gives "0"; any other position leaves nearby as it was.
                switch(position){
                    case 0:
                        nearby="1000";
                        break;
                    case 1:
                        nearby="3000";
                        break;
                    case 2:
                        nearby="5000";
                        break;
                    case 3:
                        nearby="10000";
                        break;
                    case 4:
                    nearby="0";
                    break;
                }

                drop_down_menu.closeMenu();
                refreshSrfl();
            }
        });

        // mAreas is still null at this point; getFilter later gives the adapter the loaded list
        // through setNewData.
        areaAdapter=new AreaLeftAdapter(R.layout.item_default_drop_down,mAreas);
        areaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                areaAdapter.setCheckItem(position);
                // Position 0 restores the "区域" header; any other position, including "附近" at 1,
                // shows that entry's name.
                drop_down_menu.setTabText(position==0?headers[0]:mAreas.get(position).name);
                // Both fixed entries clear the region filter; only positions from 2 upward pick a
                // real region.
                if (position==0||position==1){
                    mCurrentArea=null;
                }else{
                    mCurrentArea=mAreas.get(position);
                }
                // Choosing "附近" keeps the menu open and waits for a distance pick, which then does
                // the refresh. Every other choice clears nearby and refreshes at once.
                if (position==1){
                    //附近
                    right_rcv.setVisibility(View.VISIBLE);
                }else{
                    nearby=null;
                    right_rcv.setVisibility(View.GONE);
                    drop_down_menu.closeMenu();
                    refreshSrfl();
                }
            }
        });
        left_rcv.setAdapter(areaAdapter);
        popupViews.add(view);
    }

    //服务分类
    private void setServiceTypeFilterView() {
        servicetypes = new ArrayList<>();
        servicetypes.add(0,"全部");
        ListView lv_servicetype=new ListView(this);
        lv_servicetype.setDivider(new ColorDrawable(0xfff0f0f0));
        lv_servicetype.setDividerHeight(1);
        typeAdapter=new ListDropDownAdapter(this,servicetypes);
        lv_servicetype.setAdapter(typeAdapter);
        lv_servicetype.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((ListDropDownAdapter)parent.getAdapter()).setCheckItem(position);
                // Position 0 ("全部") restores the header and clears the type filter; position 3,
                // for example, selects mServiceTypes.get(2).
                drop_down_menu.setTabText(position==0?headers[1]:servicetypes.get(position));
                drop_down_menu.closeMenu();
                if (position==0){
                    mCurrentServicetype=null;
                }else{
                    mCurrentServicetype=mServiceTypes.get(position-1);
                }
                refreshSrfl();
            }
        });
        popupViews.add(lv_servicetype);
    }
    //平台推荐
    private void setServiceRecommendShopFilterView() {
        serviceRecommendshops = new ArrayList<>();
        serviceRecommendshops.add(0,"全部");
        ListView lv_servicerecommendsshop=new ListView(this);
        lv_servicerecommendsshop.setDivider(new ColorDrawable(0xfff0f0f0));
        lv_servicerecommendsshop.setDividerHeight(1);
        recommendshopAdapter=new ListDropDownAdapter(this,serviceRecommendshops);
        lv_servicerecommendsshop.setAdapter(recommendshopAdapter);
        lv_servicerecommendsshop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((ListDropDownAdapter)parent.getAdapter()).setCheckItem(position);
                // Works like the type panel: position 0 clears the choice, and position p selects
                // mServiceRecommendShops.get(p-1).
                drop_down_menu.setTabText(position==0?headers[2]:serviceRecommendshops.get(position));
                drop_down_menu.closeMenu();
                if (position==0){
                    mCurrentServiceRecommendShop=null;
                }else{
                    mCurrentServiceRecommendShop=mServiceRecommendShops.get(position-1);
                }
                refreshSrfl();
            }
        });
        popupViews.add(lv_servicerecommendsshop);
    }

    @Override
    protected NearbyServiceAdapter getAdapter() {
        // Starts with no data; the base class fills it from the presenter's results.
        return new NearbyServiceAdapter(null);
    }


    @Override
    protected void refreshvoid() {
        // Unset filters go in as null. Keyword comes from the search box text as typed, not from
        // the keyword field, and page comes from the base class. The argument order is recommended
        // shop id, type id, city id, area id, distance, keyword, longitude, latitude, page.
        getPresenter().getList(mCurrentServiceRecommendShop==null?null:mCurrentServiceRecommendShop.id,
                mCurrentServicetype==null?null:mCurrentServicetype.id,
                city==null?null:city.getCity_id(),
                mCurrentArea==null?null:mCurrentArea.id,
                nearby,search_title_et.getText().toString(),
                location==null?null:location.lng,location==null?null:location.lat,page);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            Bundle bundle=new Bundle();
            // Passes the tapped shop's id to ShopServiceActivity under the "shopid" key.
            bundle.putString("shopid",this.adapter.getData().get(position).id);
            go(ShopServiceActivity.class,bundle);

    }
    @OnClick({R.id.back_img,R.id.search_txt})
    public void OnClick(View v){
        switch(v.getId()){
            case R.id.back_img:
                finish();
                break;
            case R.id.search_txt:
                // The search button refreshes with whatever text is in the box, without waiting
                // for the debounce.
                refreshSrfl();
                break;
        }
    }


    @Override
    public NearbyServicePresenter getPresenter() {
        // Created on first use and then reused, so every call in this activity talks to the same
        // presenter.
        if (nearbyServicePresenter==null){
            nearbyServicePresenter=new NearbyServicePresenter(this,new NearbyServiceModel());
        }
        return nearbyServicePresenter;
    }

    @Override
    public NearbyServiceActivity getCurrentContext() {
        return this;
    }

    @Override
    public CompositeDisposable getcomDisposable() {
        return compositeDisposable;
    }

    @Override
    public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {

                // Logged-out users are sent to login and no chat starts; the handler does not
                // check which child view was tapped.
                if (!AppHelper.islogin()){
                    go(LoginActivity.class);
                    return;
                }

                if(this.adapter.getData().get(position)==null){
                    return;
                }
                    // Opens a private chat with the shop's mid as target id and its nickname as
                    // title.
                    RongIM.getInstance().startPrivateChat(NearbyServiceActivity.this,
                            this.adapter.getData().get(position).mid,
                            this.adapter.getData().get(position).nickname);
    }

    /**
     * Holds the three filter lists so zip can pass them to the main thread as one value.
     */
    public class ThreePair<T,F,S>{
        public ThreePair(T first, F second,S thrid) {
            this.first = first;
            this.second = second;
            this.thrid=thrid;
        }

        public T first;
        public F second;
        public S thrid;

    }
}
