/*
 * Drives a product search screen: a keyword box with server suggestions, four drop-down filters
 * (brand, category, area with an optional radius, sort plus price range), an ad banner and a paged
 * product list. Every search goes through refresh(). When no brand, category or area is held,
 * refresh() first fetches regions, brands and categories together, fills the filter popups and
 * picks the first entry of each. The filter fields and mCurrentPage are then frozen into a request
 * by createNewObservable(), which setupContent() subscribes to, so those two always run in that
 * order. setupFilter() must run before the first refresh(), because the reload callback fills the
 * lists and adapters it creates.
 */
package com.torritro.phonemall.fragment.main;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.LoginActivity;
import com.torritro.phonemall.activity.ProductPostActivity;
import com.torritro.phonemall.activity.WebViewActivity;
import com.torritro.phonemall.activity.buy.ProductDetailActivity;
import com.torritro.phonemall.activity.buy.ShopAddressActivity;
import com.torritro.phonemall.adapter.AreaLeftAdapter;
import com.torritro.phonemall.adapter.AreaRightAdapter;
import com.torritro.phonemall.adapter.ListDropDownAdapter;
import com.torritro.phonemall.base.BaseFragment;
import com.torritro.phonemall.bean.RegionBean;
import com.torritro.phonemall.bean.UserInfoBean;
import com.torritro.phonemall.bean.UserLocation;
import com.torritro.phonemall.bean.homepage.ProductBean;
import com.torritro.phonemall.bean.net.ListData;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.bean.product.ProductBrandBean;
import com.torritro.phonemall.bean.product.ProductCategoryBean;
import com.torritro.phonemall.bean.video.AdvBean;
import com.torritro.phonemall.citypicker.model.City;
import com.torritro.phonemall.net.RestApi;
import com.torritro.phonemall.utils.AppHelper;
import com.torritro.phonemall.view.RatioLayout;
import com.yyydjk.library.DropDownMenu;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Filter choices, the page counter and the pending request live in fields shared by the listeners,
 * so each listener changes a field and then calls refresh().
 */
public class IWantBuyFragment extends BaseFragment {

    /**
     * Tab titles of the drop-down menu in popup order; a pick at position 0 in the brand, category
     * or area popup puts the matching title back on its tab.
     */
    private String[] headers = {"品牌", "类别", "区域", "综合"};
    private List<View> popupViews = new ArrayList<>();
    private SwipeRefreshLayout swipe_refresh_layout;
    private RecyclerView rv_products;

    private BaseQuickAdapter<ProductBean, BaseViewHolder> mAdapter;
    /**
     * Last suggestion picked from the drop-down, used only to stop the suggestion stream from
     * looking up that same text again; the search itself reads the text box.
     */
    private String mKeyword;
    /**
     * Radius value sent with the search ("1000", "3000", "5000", "10000" or "0" from the radius
     * list); null once an area other than the nearby entry is picked.
     */
    private String mCurrentNearby;
    /**
     * Price range sent as "min-max" from the two price fields, or null when both fields are empty.
     */
    private String mCurrentPriceRange;
    /**
     * Sort key sent with the search ("new", "preferred", "highest" or "lowest"); reset to null
     * whenever the filter lists are reloaded.
     */
    private String mCurrentComprehensives;
    private ProductBrandBean mCurrentBrand;
    private ProductCategoryBean mCurrentCategory;
    /**
     * Chosen region; also null after a pick of either of the two entries placed at the top of the
     * area list.
     */
    private RegionBean mCurrentArea;
    /**
     * Next page to request: set to 1 on every refresh and moved on by one after each page that is
     * shown.
     */
    private int mCurrentPage;
    /**
     * Search request built from the filters at build time; nothing is sent until setupContent()
     * subscribes, and it is cleared after a first-page failure.
     */
    private Observable<ListData<ProductBean>> mObservable;
    /**
     * Live search subscription, held apart from compositeDisposable so each new search can dispose
     * the previous one before subscribing.
     */
    private Disposable mDisposable;
    /**
     * Set by refresh(String) and cleared only when a search page arrives, so onVisible() retries
     * until one succeeds.
     */
    private boolean mNeedRefresh;
    /**
     * Regions from the server with two extra entries at index 0 and 1; the area click handler
     * looks entries up by the adapter position.
     */
    private List<RegionBean> mAreas;
    private List<ProductBrandBean> mBrands;
    /**
     * Brand names kept index-aligned with mBrands and backing mBrandAdapter, so a list position
     * maps straight to a brand bean.
     */
    private List<String> brands;
    private ListDropDownAdapter mBrandAdapter;
    private AreaLeftAdapter areaAdapter;
    private List<ProductCategoryBean> mCategories;
    /**
     * Category names kept index-aligned with mCategories and backing mCategoryAdapter.
     */
    private List<String> categories;
    private ListDropDownAdapter mCategoryAdapter;
    /**
     * City whose regions were last loaded; onVisible() compares it with the saved city to spot a
     * change.
     */
    private City city;

    /**
     * Swipe-refresh list layout, handed to the drop-down menu as the content under its tabs.
     */
    private View contentView;


    @BindView(R.id.atv_keyword)
    AutoCompleteTextView atv_keyword;

    @BindView(R.id.rl_ad_banner)
    RatioLayout rl_ad_banner;

    @BindView(R.id.drop_down_menu)
    DropDownMenu drop_down_menu;

    @BindView(R.id.layout_set_up_shop)
    LinearLayout layout_set_up_shop;

    @BindView(R.id.tv_type)
    TextView tv_type;

    @BindView(R.id.fl_type)
    FrameLayout fl_type;

    @BindView(R.id.ad_banner)
    ConvenientBanner ad_banner;

    /**
     * List type passed to the search; only "preferred", "news" and "recommend" show the type
     * label.
     */
    private String mType;

    InputMethodManager manager;
    UserInfoBean userInfoBean;

    @Override
    protected int mainLayout() {
        return R.layout.fragment_iwantbuy;
    }

    /**
     * Wires the keyword box, shop button, type label, list and load-more, then builds the filter
     * popups, reads the saved city and starts the first search.
     */
    @Override
    protected void initVoid() {
        super.initVoid();

        manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        // Suggestions can show after a single character has been typed.
        atv_keyword.setThreshold(1);
        atv_keyword.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Setting mKeyword before setText makes the suggestion filter skip the text just
                // placed in the box, so picking a suggestion does not fetch suggestions again.
                mKeyword = (String) parent.getItemAtPosition(position);
                atv_keyword.setText(mKeyword);

                refresh();

            }
        });

        // Suggestions are fetched only after two seconds without typing, and only for text that is
        // not blank and differs from mKeyword. switchMap drops an older lookup when newer text
        // arrives, and each failed lookup becomes an empty result so the stream survives it. For
        // example, typing five letters quickly gives a single lookup two seconds after the last
        // one.
        compositeDisposable.add(RxTextView.textChanges(atv_keyword)
                .debounce(2, TimeUnit.SECONDS)
                .filter(new Predicate<CharSequence>() {
                    @Override
                    public boolean test(CharSequence s) throws Exception {
                        return !TextUtils.isEmpty(s) && !TextUtils.isEmpty(s.toString().trim()) && !TextUtils.equals(s, mKeyword);
                    }
                })
                .observeOn(Schedulers.io())
                .switchMap(new Function<CharSequence, ObservableSource<ResponseData<ListData<String>>>>() {
                    @Override
                    public ObservableSource<ResponseData<ListData<String>>> apply(CharSequence s) throws Exception {
                        return RestApi.getInstance().torriTroService().getAssociateWord("goods", s.toString())
                                .onErrorResumeNext(Observable.<ResponseData<ListData<String>>>empty());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<ListData<String>>>() {
                    @Override
                    public void accept(ResponseData<ListData<String>> listDataResponseData) throws Exception {
                        // Only a status of 1 with a non-empty list replaces the suggestions; the
                        // activity check skips results that arrive after the fragment has left its
                        // activity.
                        if (listDataResponseData.status != 1) return;
                        if (listDataResponseData.data == null || listDataResponseData.data.lists == null || listDataResponseData.data.lists.isEmpty())
                            return;
                        if (getActivity() == null) return;

                        // A new adapter is set for every result, and showDropDown() opens the
                        // popup even though the text did not change through user typing.
                        atv_keyword.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, listDataResponseData.data.lists));
                        atv_keyword.showDropDown();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
        atv_keyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

            // Only the search key starts a search; refresh() reads the text box through
            // createNewObservable(), and returning false lets the default editor handling go on.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {


                refresh();

                manager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS );



            }



            return false;
            }
        });


        layout_set_up_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A user who is not logged in goes to the login screen; a logged-in user may post
                // only when the stored shop state equals the fixed set-up marker, otherwise a
                // toast asks for the shop details.
                if (AppHelper.islogin()){

                    userInfoBean = AppHelper.getUserInfo();

                    if (TextUtils.equals(userInfoBean.shopState, "已设置")){
                        go(ProductPostActivity.class);
                    }else {
                        showToast(getString(R.string.please_take_over_shop_detail));
                    }


                }else
                go(LoginActivity.class);


            }
        });

        tv_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // refresh(null) clears the type and hides the label, and it also sets
                // mNeedRefresh; the flag is cleared here because the search runs at once instead
                // of waiting for onVisible().
                refresh(null);
                mNeedRefresh = false;

                refresh();

            }
        });


        // Inflated against the menu for its layout params but not attached; setupFilter() passes
        // it to setDropDownMenu().
        contentView = LayoutInflater.from(getActivity()).inflate(R.layout.recycler_view, drop_down_menu, false);
        swipe_refresh_layout = contentView.findViewById(R.id.swipe_refresh_layout);
        rv_products = contentView.findViewById(R.id.recycler_view);
        swipe_refresh_layout.setColorSchemeResources(R.color.colorPrimary);
        swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        // Each row gets 4dp on the left and right and 2dp above and below, so two stacked rows end
        // up 4dp apart.
        rv_products.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int divider_y = SizeUtils.dp2px(2);
                int divider_x = SizeUtils.dp2px(4);
                outRect.set(divider_x, divider_y, divider_x, divider_y);
            }
        });

        rv_products.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // tempY sums the vertical scroll deltas in pixels. The banner hides once the sum
                // passes 550 and shows again only when it comes back to exactly 0; for example,
                // scrolling down 600 and then up 600 shows it again.
                tempY = tempY + dy;

                if (tempY>550) {
                    rl_ad_banner.setVisibility(View.GONE);
                }
                if (tempY==0) {
                    rl_ad_banner.setVisibility(View.VISIBLE);
                }
            }
        });

        rv_products.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts with no data; setupContent() replaces or appends rows as pages arrive.
        mAdapter = new BaseQuickAdapter<ProductBean, BaseViewHolder>(R.layout.layout_iwantbuy_recy_item, null) {
            @Override
            protected void convert(BaseViewHolder helper, ProductBean item) {

                Glide.with(mContext).load(item.image).apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(10,0,RoundedCornersTransformation.CornerType.ALL))).into((ImageView) helper.getView(R.id.product_img));
                // A shipping_pay of 0 shows a fixed label, and any other value shows the server
                // text.
                if (item.shipping_pay==0){
                    helper.setText(R.id.tv_shipping_pay,"到付");
                }else {
                    helper.setText(R.id.tv_shipping_pay,item.shipping_pay_txt);
                }
                // Each badge is toggled by whether its flag string equals "1", and the shop name
                // color depends on isVip.
                helper.setTextColor(R.id.shop_name_txt, ContextCompat.getColor(mContext, item.isVip ? R.color.color_666666:R.color.color_333333))
                        .setText(R.id.shop_name_txt, item.shopName)
                        .setGone(R.id.you_img, TextUtils.equals(item.preferred, "1"))
                        .setGone(R.id.bao_img,TextUtils.equals(item.guarantee, "1"))
                        .setGone(R.id.qi_img,TextUtils.equals(item.enterprise, "1"))
                        .setText(R.id.product_intro_txt, item.goodsName)
                        .setTextColor(R.id.product_intro_txt, ContextCompat.getColor(mContext, item.isVip ? R.color.color_333333:R.color.color_333333))
                        .setText(R.id.price_txt, item.price)
                        .setText(R.id.distance_txt, item.distance)
                        .addOnClickListener(R.id.layout_distance);
                // The distance tap opens the shop map with the address joined from its parts, the
                // shop coordinates, and the user's coordinates or null when no location is saved.
                helper.setOnClickListener(R.id.layout_distance, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserLocation userLocation = AppHelper.getUserLocation();
                        Bundle args = new Bundle();
                        args.putString("shopname",item.shopName);
                        args.putString("shopaddress",item.province+item.city+item.area+item.address);
                        args.putString("shoplat",item.shoplat);
                        args.putString("shoplng",item.shoplng);
                        args.putString("mylat",userLocation == null ? null : userLocation.lat);
                        args.putString("mylng",userLocation == null ? null : userLocation.lng);

                        go(ShopAddressActivity.class,args);

                    }
                });
            }
        };
        // A row tap opens the product detail for the id at that position.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle args = new Bundle();
                args.putString("product_id", ((ProductBean)adapter.getData().get(position)).id);
                go(ProductDetailActivity.class, args);
            }
        });
        // Load more rebuilds the request with the current filters and the already advanced page
        // counter, then subscribes to it.
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                createNewObservable();
                setupContent();
            }
        }, rv_products);

        rv_products.setAdapter(mAdapter);
        setupFilter();
        city = AppHelper.getCityInfo();
        // The city is read before this first refresh() so the regions match the saved city.
        refresh();
    }

    /**
     * Running sum of the list's vertical scroll in pixels, used only to show and hide the ad
     * banner.
     */
    private int tempY = 0;


    @Override
    protected void onVisible() {
        super.onVisible();

        // A pending refresh, set by refresh(String) or left by a first page that never succeeded,
        // takes priority. Otherwise, if the chosen city changed (a first city after none counts),
        // all filters are cleared so refresh() reloads the regions for the new city.
        if (mNeedRefresh) {
            refresh();
        } else if (AppHelper.getCityInfo() != null && (city == null || !city.getCity_id().equals(AppHelper.getCityInfo().getCity_id()))) {

            city = AppHelper.getCityInfo();

            // Price range and sort are not cleared here, because a successful reload resets both.
            mCurrentBrand = null;
            mCurrentCategory = null;
            mCurrentArea = null;
            mCurrentNearby = null;

            refresh();
        }
    }

    @Override
    public void onDestroyView() {
        // Stops a search in flight so its callback does not touch views after they are destroyed.
        if (mDisposable != null) mDisposable.dispose();
        super.onDestroyView();
    }

    /**
     * Only stores the type, updates the label and flags a pending refresh; no request is sent
     * here, and the page, keyword and filters are left unchanged. Any value other than the three
     * known ones, null included, hides the label.
     */
    public void refresh(String type) {
        mType = type;
        mNeedRefresh = true;

        if (TextUtils.equals(mType, "preferred")){
            tv_type.setText("优选商家");
            fl_type.setVisibility(View.VISIBLE);
        }else if (TextUtils.equals(mType, "news")){
            tv_type.setText("最新产品");
            fl_type.setVisibility(View.VISIBLE);
        }else if (TextUtils.equals(mType, "recommend")){
            tv_type.setText("热门推荐");
            fl_type.setVisibility(View.VISIBLE);
        }else {
            tv_type.setText(null);
            fl_type.setVisibility(View.GONE);
        }

    }

    /**
     * The reload branch runs only when area, brand and category are all null, which happens at the
     * start and after a city change. Otherwise the held filters are kept and the search restarts
     * at page 1.
     */
    private void refresh() {
        if (mCurrentArea == null && mCurrentBrand == null && mCurrentCategory == null) {
            setRefreshing(true);
            compositeDisposable.add(Observable.zip(
                    RestApi.getInstance().torriTroService().getRegions(city == null ? null : city.getCity_id()),
                    RestApi.getInstance().torriTroService().getProductBrands(),
                    RestApi.getInstance().torriTroService().getProductCategories(),
                    new Function3<ResponseData<ListData<RegionBean>>, ResponseData<ListData<ProductBrandBean>>, ResponseData<ListData<ProductCategoryBean>>, Triple<ListData<RegionBean>, ListData<ProductBrandBean>, ListData<ProductCategoryBean>>>() {
                        @Override
                        public Triple<ListData<RegionBean>, ListData<ProductBrandBean>, ListData<ProductCategoryBean>> apply(ResponseData<ListData<RegionBean>> listDataResponseData, ResponseData<ListData<ProductBrandBean>> brandsResponse, ResponseData<ListData<ProductCategoryBean>> categoriesResponse) throws Exception {
                            // With no city, or city id "0", the server regions are discarded,
                            // leaving only the two entries added below.
                            if (city == null || city.getCity_id().equals("0"))
                                listDataResponseData.data.lists = new ArrayList<>();

                            // Both inserts go to index 0, so the entry added last ends up first
                            // and this one ends up at index 1, the position the area handler
                            // treats as the nearby choice.
                            listDataResponseData.data.lists.add(0, new RegionBean("0", "附近"));
                            listDataResponseData.data.lists.add(0, new RegionBean("0", "全部"));
                            return new Triple<>(listDataResponseData.data, brandsResponse.data, categoriesResponse.data);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Triple<ListData<RegionBean>, ListData<ProductBrandBean>, ListData<ProductCategoryBean>>>() {
                        @Override
                        public void accept(Triple<ListData<RegionBean>, ListData<ProductBrandBean>, ListData<ProductCategoryBean>> triple) throws Exception {
                            mAreas = triple.x.lists;

                            mBrands = triple.y.lists;
                            mCategories = triple.z.lists;
                            // The name lists are cleared and refilled in place, because the popup
                            // adapters hold these same list objects.
                            brands.clear();
                            for (ProductBrandBean brand : mBrands) {
                                brands.add(brand.name);
                            }
                            categories.clear();
                            for (ProductCategoryBean category : mCategories) {
                                categories.add(category.name);
                            }

                            mBrandAdapter.notifyDataSetChanged();
                            mCategoryAdapter.notifyDataSetChanged();

                            areaAdapter.setNewData(mAreas);

                            // Defaults to the first brand, category and area, so all three are
                            // non-null afterwards and later refresh() calls take the quick branch.
                            mCurrentBrand = mBrands.get(0);
                            mCurrentCategory = mCategories.get(0);
                            mCurrentArea = mAreas.get(0);
                            mCurrentComprehensives=null;
                            mCurrentPriceRange=null;
                            mCurrentPage=1;


                            // Page 1 of the search is requested straight after the filters are
                            // set.
                            createNewObservable();
                            setupContent();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            setRefreshing(false);
                        }
                    }));
        } else {
            // Keeps every filter and starts again from the first page, replacing the list.
            mCurrentPage = 1;
            createNewObservable();
            setupContent();
        }
    }

    /**
     * Builds the four popups in the same order as headers, because setDropDownMenu() pairs each
     * tab with the popup at the same index.
     */
    private void setupFilter() {
        brands = new ArrayList<>();
        categories = new ArrayList<>();
        final List<String> comprehensives = Arrays.asList(
                getString(R.string.latest),
                getString(R.string.preferred),
                getString(R.string.highest),
                getString(R.string.lowest)
        );
        mBrandAdapter = new ListDropDownAdapter(getActivity(), brands);
        mCategoryAdapter = new ListDropDownAdapter(getActivity(), categories);

        mBrandAdapter = new ListDropDownAdapter(getActivity(), brands);

        final ListView lv_brand = new ListView(getActivity());

        lv_brand.setDivider(new ColorDrawable(0xfff0f0f0));

        lv_brand.setDividerHeight(1);
        lv_brand.setAdapter(mBrandAdapter);
        lv_brand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((ListDropDownAdapter) parent.getAdapter()).setCheckItem(position);
                // Brand names and beans share positions, so the picked name and
                // mBrands.get(position) always match.
                drop_down_menu.setTabText(position == 0 ? headers[0] : brands.get(position));
                drop_down_menu.closeMenu();

                mCurrentBrand = mBrands.get(position);
                refresh();
            }
        });
        popupViews.add(lv_brand);

        final ListView lv_category = new ListView(getActivity());

        lv_category.setDivider(new ColorDrawable(0xfff0f0f0));

        lv_category.setDividerHeight(1);
        lv_category.setAdapter(mCategoryAdapter);
        lv_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((ListDropDownAdapter) parent.getAdapter()).setCheckItem(position);
                // Category names and beans share positions, so the picked name and
                // mCategories.get(position) always match.
                drop_down_menu.setTabText(position == 0 ? headers[1] : categories.get(position));
                drop_down_menu.closeMenu();

                mCurrentCategory = mCategories.get(position);
                refresh();
            }
        });
        popupViews.add(lv_category);

        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_filter_area, drop_down_menu, false);
        final RecyclerView left_rcv = view.findViewById(R.id.left_rcv);
        final RecyclerView right_rcv = view.findViewById(R.id.right_rcv);

        left_rcv.setLayoutManager(new LinearLayoutManager(getActivity()));
        right_rcv.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Radius choices are shown on the right of the area popup; the switch maps positions 0 to
        // 4 to fixed values, and any other position leaves mCurrentNearby as it was.
        String[] nearbys = getResources().getStringArray(R.array.nearby);
        final AreaRightAdapter rightAdapter = new AreaRightAdapter(R.layout.item_default_drop_down, Arrays.asList(nearbys));
        right_rcv.setAdapter(rightAdapter);
        rightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                rightAdapter.setCheckItem(position);
                drop_down_menu.setTabText(rightAdapter.getItem(position));

                switch (position) {
                    case 0:
                        mCurrentNearby = "1000";
                        break;
                    case 1:
                        mCurrentNearby = "3000";
                        break;
                    case 2:
                        mCurrentNearby = "5000";
                        break;
                    case 3:
                        mCurrentNearby = "10000";
                        break;
                    case 4:
                        mCurrentNearby = "0";
                        break;
                }


                drop_down_menu.closeMenu();
                refresh();
            }
        });

        // mAreas is still null here; refresh() supplies the data later through setNewData().
        areaAdapter = new AreaLeftAdapter(R.layout.item_default_drop_down, mAreas);
        areaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                areaAdapter.setCheckItem(position);
                drop_down_menu.setTabText(position == 0 ? headers[2] : mAreas.get(position).name);
                // Positions 0 and 1 clear the area. Position 1 also shows the radius list and
                // returns without closing the menu or searching, so the search waits for a radius
                // pick. Any other position clears the radius and hides that list.
                if (position == 0 || position == 1)
                    mCurrentArea = null;
                else
                    mCurrentArea = mAreas.get(position);

                if (position == 1) {
                    right_rcv.setVisibility(View.VISIBLE);
                    return;
                } else {
                    mCurrentNearby = null;
                    right_rcv.setVisibility(View.GONE);
                }

                drop_down_menu.closeMenu();
                refresh();
            }
        });
        left_rcv.setAdapter(areaAdapter);

        popupViews.add(view);

        // Sort and price panel: tapping a sort only marks it, and nothing is applied until the
        // confirm button.
        View v_comprehensive = LayoutInflater.from(getActivity()).inflate(R.layout.drop_down_content_comprehensive, drop_down_menu, false);
        ListView lv_comprehensive = v_comprehensive.findViewById(R.id.lv_comprehensive);
        final EditText et_min_price = v_comprehensive.findViewById(R.id.et_min_price);
        final EditText et_max_price = v_comprehensive.findViewById(R.id.et_max_price);
        TextView tv_confirm = v_comprehensive.findViewById(R.id.tv_confirm);

        final ListDropDownAdapter comAdapter = new ListDropDownAdapter(getActivity(), comprehensives);
        lv_comprehensive.setAdapter(comAdapter);
        lv_comprehensive.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((ListDropDownAdapter) parent.getAdapter()).setCheckItem(position);
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String text = comprehensives.get(comAdapter.getCheckedItemPosion());

                // Maps the shown label back to the server key; a label matching none of the four
                // falls back to "new".
                mCurrentComprehensives = TextUtils.equals(text, getString(R.string.latest)) ? "new" :
                        TextUtils.equals(text, getString(R.string.preferred)) ? "preferred" :
                                TextUtils.equals(text, getString(R.string.highest)) ? "highest" :
                                        TextUtils.equals(text, getString(R.string.lowest)) ? "lowest" :
                                                "new";

                // Joins the raw field text; for example, min 100 with an empty max gives "100-",
                // and two empty fields give "-", which becomes null.
                mCurrentPriceRange = et_min_price.getEditableText() + "-" + et_max_price.getEditableText();
                if (TextUtils.equals("-", mCurrentPriceRange)) mCurrentPriceRange = null;

                drop_down_menu.closeMenu();
                refresh();
            }
        });
        popupViews.add(v_comprehensive);

        drop_down_menu.setDropDownMenu(Arrays.asList(headers), popupViews, contentView);

    }

    /**
     * Freezes the keyword text, type, filters, page and saved location into one request. Brand and
     * category must be non-null here, which the reload in refresh() ensures. map keeps only the
     * data part of the response, dropping its status.
     */
    private void createNewObservable() {
        mObservable = RestApi.getInstance().torriTroService()
                .searchProducts(
                        atv_keyword.getEditableText().toString(),
                        mType,
                        mCurrentCategory.id,
                        mCurrentBrand.id,
                        mCurrentArea == null ? null : mCurrentArea.id,
                        mCurrentPriceRange,
                        mCurrentNearby,
                        mCurrentComprehensives,
                        AppHelper.getUserLocation()==null?null : AppHelper.getUserLocation().lng,
                        AppHelper.getUserLocation()==null?null : AppHelper.getUserLocation().lat,
                        mCurrentPage)
                .map(new Function<ResponseData<ListData<ProductBean>>, ListData<ProductBean>>() {
                    @Override
                    public ListData<ProductBean> apply(ResponseData<ListData<ProductBean>> listDataResponseData) throws Exception {
                        return listDataResponseData.data;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Disposing the previous subscription first means a slower older page can never land after a
     * newer one. The spinner shows only for page 1, because load more has its own footer.
     */
    private void setupContent() {
        if (mDisposable != null) mDisposable.dispose();
        if (mCurrentPage == 1) setRefreshing(true);

        mDisposable = mObservable.subscribe(new Consumer<ListData<ProductBean>>() {
            @Override
            public void accept(ListData<ProductBean> listData) throws Exception {

                mNeedRefresh = false;

                if (mCurrentPage == 1) {
                    setRefreshing(false);
                    // Ads are read only from page 1; the banner hides when there are none, and
                    // otherwise turns every 2000 milliseconds.
                    final List<AdvBean> ads = listData.ads;
                    if (ads == null || ads.isEmpty()) rl_ad_banner.setVisibility(View.GONE);
                    else {// 广告
                        rl_ad_banner.setVisibility(View.VISIBLE);
                        ad_banner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
                                    @Override
                                    public LocalImageHolderView createHolder() {
                                        return new LocalImageHolderView();
                                    }
                                }, ads)
                                .startTurning(2000);

                        // Tapping an ad opens its link in the web view screen.
                        ad_banner.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                Bundle args = new Bundle();
                                args.putString("url", ads.get(position).link);
                                go(WebViewActivity.class, args);
                            }
                        });
                    }
                }

                // When totalPages is 0 the list is emptied. Otherwise page 1 replaces the list and
                // later pages are appended. The counter then moves on to the next page to request.
                if (listData.totalPages == 0) {
                    mAdapter.setNewData(new ArrayList<ProductBean>());
                } else if (mCurrentPage <= listData.totalPages) {
                    if (mCurrentPage == 1) mAdapter.setNewData(listData.lists);
                    else mAdapter.addData(listData.lists);
                    mCurrentPage++;
                }

                // Load more ends once the counter passes totalPages. Otherwise the footer is reset
                // so the next load more can fire.
                if (mCurrentPage > listData.totalPages) {
                    // For example, with totalPages 3, page 3 is appended, the counter becomes 4,
                    // and since 4 > 3 load more is switched off with the end footer shown.
                    mAdapter.setEnableLoadMore(false);
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A first-page failure stops the spinner and drops the request; mNeedRefresh stays
                // set, so the next onVisible() tries again. Load-more failures show the retry
                // footer.
                if (mCurrentPage == 1) {
                    setRefreshing(false);
                    mObservable = null;
                }

                mAdapter.loadMoreFail();
            }
        });

    }

    /**
     * Posting to the view queue runs the change on the main thread after pending layout, so it
     * also works when called before the layout has been drawn.
     */
    protected void setRefreshing(final boolean refreshing) {
        swipe_refresh_layout.post(new Runnable() {
            @Override
            public void run() {
                swipe_refresh_layout.setRefreshing(refreshing);
            }
        });
    }

    /**
     * Banner page holder: one ImageView per holder, stretched to fill the page with FIT_XY, and
     * reloaded through Glide for each ad it shows.
     */
    public class LocalImageHolderView implements Holder<AdvBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @SuppressWarnings("ConstantConditions")
        @Override
        public void UpdateUI(Context context, int position, AdvBean data) {
            Glide.with(context)
                    .load(data.image)
                    .into(imageView);
        }
    }

    /**
     * Holds the three payloads joined by zip in refresh(): regions in x, brands in y, categories
     * in z.
     */
    private static class Triple<X, Y, Z> {
        private X x;
        private Y y;
        private Z z;

        private Triple(X x, Y y, Z z) {
            this.x = x;
            this.y = y;
            this.z = z;
        }
    }


}
