package com.torritro.phonemall.fragment.main;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.LoginActivity;
import com.torritro.phonemall.activity.MainActivity;
import com.torritro.phonemall.activity.WebViewActivity;
import com.torritro.phonemall.activity.bidders.BiddersActivity;
import com.torritro.phonemall.activity.buy.ProductDetailActivity;
import com.torritro.phonemall.activity.excellentshop.ExcellentShopActivity;
import com.torritro.phonemall.activity.recover.RecoverBuyActivity;
import com.torritro.phonemall.activity.lighthouse.LighthouseActivity;
import com.torritro.phonemall.activity.nearbyservice.NearbyServiceActivity;
import com.torritro.phonemall.adapter.HomePageAdapter;
import com.torritro.phonemall.adapter.HomePageHorAdapter;
import com.torritro.phonemall.base.BaseFragment;
import com.torritro.phonemall.bean.UserLocation;
import com.torritro.phonemall.bean.homepage.AdvertisementBean;
import com.torritro.phonemall.bean.homepage.AfficheidBean;
import com.torritro.phonemall.bean.homepage.MessageBean;
import com.torritro.phonemall.bean.homepage.ProductBean;
import com.torritro.phonemall.citypicker.CityPickerActivity;
import com.torritro.phonemall.citypicker.utils.StringUtils;
import com.torritro.phonemall.mvp.presenter.HomepagePresenter;
import com.torritro.phonemall.mvp.view.HomepageView;
import com.torritro.phonemall.utils.AppHelper;
import com.torritro.phonemall.view.BadgeView;
import com.torritro.phonemall.view.MyTextSwitcher;
import com.torritro.phonemall.view.StatusBar.StatusBarCompat;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class HomePageFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener
        , HomepageView<HomepagePresenter, HomePageFragment>, BaseQuickAdapter.OnItemClickListener {
    private HomepagePresenter homepagePresenter;
    private HomePageAdapter adapter;
    public class LocalImageHolderView implements Holder<AdvertisementBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            //你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，任何控件都可以
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, AdvertisementBean data) {
            Glide.with(context).load(data.image).into(imageView);
            imageView.setOnClickListener(HomePageFragment.this.clickAdvertiseBean(data));
        }
    }

    @Override
    protected int mainLayout() {
        return R.layout.fragment_homepage;
    }

    protected int page = 1;
    /**
     * 下拉刷新 swipelayout
     */
    @BindView(R.id.home_page_swfl)
    SwipeRefreshLayout home_page_swfl;
    /**
     * recyclerview
     */
    @BindView(R.id.home_page_recyclerview)
    RecyclerView home_page_recyclerview;
    private MyTextSwitcher head_news_txs;
    @BindView(R.id.layout_homepage_title)
    LinearLayout layout_homepage_title;
    @BindView(R.id.city_txt)
    TextView city_txt;
    @BindView(R.id.tv_go_message)
    TextView tv_go_message;
    private BadgeView badge_chat_message;
    private ImageView home_page_left_img;
    private ImageView home_page_right_img;
    private ConvenientBanner<AdvertisementBean> home_page_banner;
    private HomePageHorAdapter todayAdapter;
    private HomePageHorAdapter newproductAdapter;
    private ImageView advertisement_one_img;
    private ImageView advertisement_two_img;
    private List<AdvertisementBean> top_advertisement_list;
    @Override
    protected void initVoid() {
        super.initVoid();
        StatusBarCompat.translucentStatusBar(getActivity(),true);
        badge_chat_message=new BadgeView(getActivity());
        badge_chat_message.setTargetView(tv_go_message);
        badge_chat_message.setTextSize(5);
        adapter=new HomePageAdapter(null);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.ver_divider));
        home_page_recyclerview.addItemDecoration(dividerItemDecoration);
        home_page_recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        home_page_recyclerview.setAdapter(adapter);
        adapter.addHeaderView(initHeaderView());
        start(0);
        home_page_swfl.setOnRefreshListener(this);
        home_page_swfl.setColorSchemeColors(Color.rgb(47, 223, 189));
        adapter.setOnLoadMoreListener(this,home_page_recyclerview);
        home_page_swfl.setRefreshing(true);
        adapter.setOnItemClickListener(this);
        home_page_recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                tempY += dy;//tempY就是滚动的距离
                //颜色变化区间是在距离0-150之间
                int bgColor;
                    if (tempY < 0) {
                      bgColor = 0;
                } else if (tempY > 150) {
                       bgColor = 0xFF1451C6;
                } else {
                       bgColor = (Integer) evaluator.evaluate(tempY / duration, 0, 0xFF1451C6);
                }
                layout_homepage_title.setBackgroundColor(bgColor);
            }
        });
    }
     private int tempY = 0;
     private    float duration = 150.f;
     private    ArgbEvaluator evaluator = new ArgbEvaluator();

    protected void setDataTask(boolean isClean) {
        adapter.setEnableLoadMore(false);//禁用加载更多
        compositeDisposable.add(Observable.timer(firstload?1000:500,TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                firstload=false;
                if (isClean) {
                    page=1;
                }
                home_page_swfl.setEnabled(false);
                getPresenter().getHomepageData(lng,lat,page);
            }
        }));
    }
    @Override
    public void onRefresh() {
        setDataTask(true);
    }

    protected boolean firstload;
    @Override
    public void onLoadMoreRequested() {
        setDataTask(false);
    }

    @Override
    public void loadFail() {
        adapter.setEnableLoadMore(true);
        adapter.loadMoreFail();
    }

    @Override
    public void loadcomplete(int totalPages) {
        home_page_swfl.setRefreshing(false);
        home_page_swfl.setEnabled(true);
        adapter.setEnableLoadMore(true);
        if (page>totalPages) {
            adapter.loadMoreEnd(false);
        }else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public Consumer<Throwable> setThrowableConsumer(final String throwablename) {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                loadFail();
                Log.e("throwable",throwablename+throwable.toString());
            }
        };
    }
    LocationClientOption option;
    private void initLBS(int InternalMinute) {
            mLocationClient = new LocationClient(getActivity());
            //声明LocationClient类
            mLocationClient.registerLocationListener(myListener);
            //注册监听函数
            // 高精度模式
            option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            // 可选，设置定位模式，默认高精度 LocationMode.Hight_Accuracy：高精度；
            // LocationMode. Battery_Saving：低功耗；
            // LocationMode. Device_Sensors：仅使用设备；
            option.setCoorType("bd09ll");
            // 可选，设置返回经纬度坐标类型，默认gcj02
            // gcj02：国测局坐标；
            // bd09ll：百度经纬度坐标；
            // bd09：百度墨卡托坐标；
            // 海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
            option.setScanSpan(InternalMinute);
            // 可选，设置发起定位请求的间隔，int类型，单位ms
            // 如果设置为0，则代表单次定位，即仅定位一次，默认为0
            // 如果设置非0，需设置1000ms以上才有效
            option.setOpenGps(true);
            // 可选，设置是否使用gps，默认false
            // 使用高精度和仅用设备两种定位模式的，参数必须设置为true
            option.setIsNeedAddress(true);
            // 可选，设置是否需要地址信息，默认不需要
            option.setIsNeedLocationDescribe(true);
            // 可选，设置是否需要地址描述
            option.setIsNeedLocationPoiList(true);
            // 可选，设置是否需要周边POI信息
            mLocationClient.setLocOption(option);
    }
    public LocationClient mLocationClient = null;
    private MyLocationListener myListener = new MyLocationListener();
    public  void start(int InternalMinute) {
        initLBS(InternalMinute);
        mLocationClient.start();
    }
    public  void stop() {
        mLocationClient.stop();
    }
    private String lat;
    private String lng;
    /**
     * 实现实时位置回调监听
     *
     */
    public class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation dblocation) {
            if (dblocation != null) {
                lng = dblocation.getLongitude()+"";
                lat = dblocation.getLatitude()+"";
                float radius = dblocation.getRadius();
                String City=dblocation.getCity();
                String District=dblocation.getDistrict();
                String location= StringUtils.extractLocation(City,District);
                city_txt.setText(location);
                UserLocation userLocation=new UserLocation();
                userLocation.lat=lat;
                userLocation.lng=lng;
                SPUtils.getInstance("phonemall_user_cache").put("user_location",new Gson().toJson(userLocation));
                getPresenter().location(location);
                mLocationClient.stop();
                onRefresh();
            }else {
                onRefresh();
                getPresenter().location(null);
            }
        }
    }
    /**
     * 获取当前滚动位置
     *
     * @return
     */
    public int  getScollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) home_page_recyclerview.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }
    private View initHeaderView() {
       View view= getActivity().getLayoutInflater().inflate(R.layout.layout_homepage_header,null);
        head_news_txs = (MyTextSwitcher)view. findViewById(R.id.head_news_txs);
        view.findViewById(R.id.nearby_service_txt).setOnClickListener(this);
        view.findViewById(R.id.lighthouse_txt).setOnClickListener(this);
        view.findViewById(R.id.recover_bar_txt).setOnClickListener(this);
        view.findViewById(R.id.optimizing_merchants_txt).setOnClickListener(this);
        view.findViewById(R.id.phone_Forum_txt).setOnClickListener(this);
        view.findViewById(R.id.want_to_buy_txt).setOnClickListener(this);
        view.findViewById(R.id.bidders_txt).setOnClickListener(this);
        view.findViewById(R.id.new_phone_release_txt).setOnClickListener(this);
        view.findViewById(R.id.layout_today_products_more).setOnClickListener(this);
        view.findViewById(R.id.layout_new_products_more).setOnClickListener(this);
        view.findViewById(R.id.layout_hot_products_more).setOnClickListener(this);
        view.findViewById(R.id.head_news_lly).setOnClickListener(this);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.HORIZONTAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.hor_divider));
        LinearLayoutManager todayLayoutManager=new  LinearLayoutManager(getActivity());
        todayLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        RecyclerView today_products_rcv= (RecyclerView) view.findViewById(R.id.today_products_rcv);
        today_products_rcv.setLayoutManager(todayLayoutManager);
        today_products_rcv.addItemDecoration(dividerItemDecoration);
        todayAdapter=new HomePageHorAdapter(null);
        today_products_rcv.setAdapter(todayAdapter);
        LinearLayoutManager newproductLayoutManager=new  LinearLayoutManager(getActivity());
        newproductLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        RecyclerView new_products_rcv= (RecyclerView) view.findViewById(R.id.new_products_rcv);
        new_products_rcv.setLayoutManager(newproductLayoutManager);
        new_products_rcv.addItemDecoration(dividerItemDecoration);
        newproductAdapter=new HomePageHorAdapter(null);
        new_products_rcv.setAdapter(newproductAdapter);
         home_page_left_img=(ImageView) view. findViewById(R.id.home_page_left_img);
         home_page_right_img=(ImageView) view. findViewById(R.id.home_page_right_img);
         advertisement_one_img=(ImageView) view. findViewById(R.id.advertisement_one_img);
         advertisement_two_img=(ImageView) view. findViewById(R.id.advertisement_two_img);
        home_page_banner=(ConvenientBanner<AdvertisementBean>) view. findViewById(R.id.home_page_banner);
        if (top_advertisement_list==null) {
            top_advertisement_list=new ArrayList<>();
        }
        home_page_banner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, top_advertisement_list)
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator_normal, R.drawable.ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .startTurning(2000);//轮播间隔时间
        // 少于两张时不循环
        if (top_advertisement_list.size()<2) {
            home_page_banner.setCanLoop(false);
        }
        todayAdapter.setOnItemClickListener(this);
        newproductAdapter.setOnItemClickListener(this);
        return view;
    }
    @OnClick({R.id.city_txt,R.id.search_llt,R.id.tv_go_message})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.city_txt :
                startActivityForResult(new Intent(getActivity(), CityPickerActivity.class), REQUEST_CODE_PICK_CITY);
                break;
            case R.id.search_llt:
                ((MainActivity)mActivity).mian_bottom_rgp.check(R.id.i_want_buy_rbt);
                break;
            case R.id.tv_go_message:
                if (AppHelper.islogin()) {
                    Map<String, Boolean> supportedConversation = new HashMap<>();
                    supportedConversation.put(Conversation.ConversationType.PRIVATE.getName(), false);
                    RongIM.getInstance().startConversationList(mActivity,supportedConversation);
                }else {
                    go(LoginActivity.class);
                }
                break;
        }

    }
    private IUnReadMessageObserver mUnReadMessageObserver;
    @Override
    public void onResume() {
        super.onResume();
        mUnReadMessageObserver=new IUnReadMessageObserver() {
            @Override
            public void onCountChanged(int count) {
                badge_chat_message.setBadgeCount(count);
            }
        };
        RongIM.getInstance().addUnReadMessageCountChangedObserver( mUnReadMessageObserver,
                Conversation.ConversationType.PRIVATE);
        head_news_txs.onResume();
    }

    @Override
    public void onPause() {
        RongIM.getInstance().removeUnReadMessageCountChangedObserver(mUnReadMessageObserver);
        super.onPause();
    }

    private static final int REQUEST_CODE_PICK_CITY = 233;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PICK_CITY) {
            if (resultCode == getActivity().RESULT_OK) {
                if (data != null) {
                    String city = data.getStringExtra("picked_city");
                    city_txt.setText(city);
                    getPresenter().location(city);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.head_news_lly:
                if (head_news_txs.getCurrentAfficheidBean()!=null) {
                    Bundle bundle=new Bundle();
                    bundle.putString("url","http://shop.example/index.php/Service/Page/afficheidInfoH5/id/"+head_news_txs.getCurrentAfficheidBean(). id);
                    bundle.putString("title", head_news_txs.getCurrentAfficheidBean().title);
                    go(WebViewActivity.class,bundle);
                }
                break;
            case R.id.new_phone_release_txt:
                break;
            case R.id.bidders_txt :
                go(BiddersActivity.class);
                break;
            case R.id.want_to_buy_txt :
                ((MainActivity)mActivity).mian_bottom_rgp.check(R.id.want_to_buy_rbt);
                break;
            case R.id.phone_Forum_txt :
                break;
            case R.id.optimizing_merchants_txt :
            case R.id.recover_bar_txt :
                if (AppHelper.islogin()) {
                    go(v.getId() == R.id.recover_bar_txt ? RecoverBuyActivity.class : ExcellentShopActivity.class);
                }else {
                    go(LoginActivity.class);
                }
                break;
            case R.id.lighthouse_txt :
                go(LighthouseActivity.class);
                break;
            case R.id.nearby_service_txt :
                go(NearbyServiceActivity.class);
                break;
            case R.id.layout_today_products_more:
                ((IWantBuyFragment)((MainActivity)mActivity).fragments.get(2)).refresh("preferred");
                ((MainActivity)mActivity).mian_bottom_rgp.check(R.id.i_want_buy_rbt);
                break;
            case R.id.layout_new_products_more:
                ((IWantBuyFragment)((MainActivity)mActivity).fragments.get(2)).refresh("news");
                ((MainActivity)mActivity).mian_bottom_rgp.check(R.id.i_want_buy_rbt);
                break;
            case R.id.layout_hot_products_more:
                ((IWantBuyFragment)((MainActivity)mActivity).fragments.get(2)).refresh("recommend");
                ((MainActivity)mActivity).mian_bottom_rgp.check(R.id.i_want_buy_rbt);
                break;
        }
    }
    @Override
    public HomepagePresenter getPresenter() {
        if (homepagePresenter==null) {
            homepagePresenter=new HomepagePresenter(this);
        }
        return homepagePresenter;
    }

    @Override
    public HomePageFragment getCurrentContext() {
        return HomePageFragment.this;
    }

    @Override
    public CompositeDisposable getcomDisposable() {
        return compositeDisposable;
    }

    @Override
    public void setTitleMessage(MessageBean messageBean) {
    }

    @Override
    public void setBannerImg(List<AdvertisementBean> advertisementBeans) {
        top_advertisement_list.clear();
        top_advertisement_list.addAll(advertisementBeans);
        home_page_banner.notifyDataSetChanged();
        // 少于两张时不循环
        if (top_advertisement_list.size() < 2) {
            home_page_banner.setCanLoop(false);
        } else {
            home_page_banner.setCanLoop(true);
        }
    }

    @Override
    public void setHeadNews(List<AfficheidBean> afficheidBeans) {
        head_news_txs.setAfficheidBeans(afficheidBeans);
    }

    @Override
    public void setRecommAdv(List<AdvertisementBean> advertisementBeans) {
        Glide.with(mActivity).load(advertisementBeans.get(0).image).apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(20,0))).into(home_page_left_img);
        Glide.with(mActivity).load(advertisementBeans.get(1).image).apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(20,0))).into(home_page_right_img);
        home_page_left_img.setOnClickListener(clickAdvertiseBean(advertisementBeans.get(0)));
        home_page_right_img.setOnClickListener(clickAdvertiseBean(advertisementBeans.get(1)));
    }

    @Override
    public void setTodayProducts(List<ProductBean> products) {
        todayAdapter.setNewData(products);
    }

    @Override
    public void setNewProAdv(AdvertisementBean advertisementBeans) {
    Glide.with(mActivity).load(advertisementBeans.image).into(advertisement_one_img);
        advertisement_one_img.setOnClickListener(clickAdvertiseBean(advertisementBeans));
    }

    @Override
    public void setNewProducts(List<ProductBean> products) {
        newproductAdapter.setNewData(products);
    }

    @Override
    public void setHotAdv(AdvertisementBean advertisementBeans) {
        Glide.with(mActivity).load(advertisementBeans.image).into(advertisement_two_img);
        advertisement_two_img.setOnClickListener(clickAdvertiseBean(advertisementBeans));
    }

    @Override
    public void setHotProducts(List<ProductBean> products) {
        if (page==1) {
            adapter.setNewData(products);
        }else {
            adapter.addData(products);
        }
        page++;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle=new Bundle();
        bundle.putString("product_id", ((ProductBean) adapter.getData().get(position)).id);
        go(ProductDetailActivity.class,bundle);
    }
    public View.OnClickListener clickAdvertiseBean(final AdvertisementBean bean) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putString("url",bean.link);
                go(WebViewActivity.class,bundle);
            }
        };
    }
}
