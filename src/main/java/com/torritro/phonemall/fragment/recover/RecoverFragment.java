/*
 * Shows a searchable, filterable and paged list of recovery products, with an ad banner above it
 * and shop, valuation and back buttons. initVoid wires keyword suggestions, the buttons, the
 * product list used as the content of a four-tab DropDownMenu (brand, category, area, sort and
 * price), and then calls refresh. refresh either loads regions, brands and categories together and
 * picks the first of each as the current filter, or, once filters exist, restarts the search at
 * page 1. createNewObservable builds the search from the current filter fields and mCurrentPage,
 * and setupContent subscribes to it, replacing or appending rows and advancing the page. Load-more
 * repeats that pair of calls, and mNeedRefresh, set by the public refresh(type), makes onVisible
 * reload.
 */
package com.torritro.phonemall.fragment.recover;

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
import com.torritro.phonemall.activity.WebViewActivity;
import com.torritro.phonemall.activity.buy.ProductDetailActivity;
import com.torritro.phonemall.activity.buy.ShopAddressActivity;
import com.torritro.phonemall.activity.recover.RecoverPostActivity;
import com.torritro.phonemall.activity.recover.RecoverValuationActivity;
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
 * 回收模块
 */
public class RecoverFragment extends BaseFragment {
    @BindView(R.id.drop_down_menu)
    DropDownMenu drop_down_menu;
    /**
     * Tab titles in the same order as the panels added to popupViews in setupFilter. The brand,
     * category and area handlers put the matching title back on a tab when its first entry is
     * picked.
     */
    private String headers[] = {"品牌", "类别", "区域", "综合"};
    /**
     * Filled by setupFilter in the order brand, category, area, sort. It is handed to
     * setDropDownMenu together with headers, so the two lists must stay in the same order.
     */
    private List<View> popupViews = new ArrayList<>();
    @BindView(R.id.ad_banner)
    ConvenientBanner ad_banner;
    @BindView(R.id.rl_ad_banner)
    RatioLayout rl_ad_banner;
    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.layout_set_up_shop)
    LinearLayout layout_set_up_shop;
    @BindView(R.id.layout_recover_valuation)
    LinearLayout layout_recover_valuation;
    /**
     * The search request built by createNewObservable from the current filters and page.
     * setupContent is what subscribes to it, and a failed first page sets it back to null.
     */
    private Observable<ListData<ProductBean>> mObservable;
    /**
     * The next page to request. Each refresh resets it to 1, and setupContent raises it after
     * every page that arrives.
     */
    private int mCurrentPage;
    /**
     * Subscription of the running search. It is disposed before a new search starts and in
     * onDestroyView, so a late page cannot land in a replaced list or a destroyed view.
     */
    private Disposable mDisposable;
    private BaseQuickAdapter<ProductBean, BaseViewHolder> mAdapter;
    /**
     * Inflated layout that holds the pull-to-refresh view and the product list. setupFilter passes
     * it to the DropDownMenu as its content area.
     */
    private View contentView;
    private SwipeRefreshLayout swipe_refresh_layout;
    private RecyclerView rv_products;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.fl_type)
    FrameLayout fl_type;
    /**
     * Server filter lists from the zip in refresh. Their indexes match the drop-down positions,
     * because brands and categories are built from them in the same order.
     */
    private List<ProductCategoryBean> mCategories;
    private List<ProductBrandBean> mBrands;
    /**
     * Region list whose first two entries are always the local "全部" and "附近" items, so server
     * regions start at index 2.
     */
    private List<RegionBean> mAreas;
    /**
     * Names shown by the brand and category drop-down adapters. They are cleared and refilled in
     * place, because those adapters were built on these same list objects.
     */
    private List<String> brands;
    private List<String> categories;
    private ListDropDownAdapter mBrandAdapter;
    private ListDropDownAdapter mCategoryAdapter;
    private AreaLeftAdapter areaAdapter;
    /**
     * When all three current filters are null, refresh first reloads the filter lists; otherwise
     * it only reloads products.
     */
    private ProductBrandBean mCurrentBrand;
    private ProductCategoryBean mCurrentCategory;
    private RegionBean mCurrentArea;
    /**
     * Sort key sent to the search, one of "new", "preferred", "highest" or "lowest". It is set
     * only by the confirm button and reset to null whenever the filter lists are reloaded.
     */
    private String mCurrentComprehensives;
    /**
     * Price filter sent as "min-max", or null when both price fields are empty.
     */
    private String mCurrentPriceRange;
    /**
     * Radius value chosen in the area panel's right-hand list. It is cleared whenever an area
     * entry other than "附近" is picked.
     */
    private String mCurrentNearby;
    @BindView(R.id.atv_keyword)
    AutoCompleteTextView atv_keyword;
    /**
     * Last suggestion the user picked. The suggestion filter skips text equal to it, so choosing a
     * suggestion does not start a new lookup for the same word.
     */
    private String mKeyword;
    /**
     * Set by refresh(type) and cleared when a product page arrives. While it is true, onVisible
     * reloads the list.
     */
    private boolean mNeedRefresh;
    /**
     * City whose regions were last loaded. onVisible compares it with the stored city to detect a
     * change.
     */
    private City city;
    /**
     * List type sent to the search and shown in tv_type. It is set only through refresh(type).
     */
    private String mType;
    InputMethodManager manager;
    UserInfoBean userInfoBean;

    @Override
    protected int mainLayout() {
        return R.layout.fragment_recover;
    }

    @Override
    @SuppressWarnings("all")
    protected void initVoid() {
        super.initVoid();
        manager = ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
        // Suggestions in the drop-down are filtered from the first typed character.
        atv_keyword.setThreshold(1);
        atv_keyword.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // mKeyword is stored before setText, so the text change that setText causes
                // matches mKeyword and is dropped by the suggestion filter. refresh then reads the
                // field's text in createNewObservable.
                mKeyword = (String) parent.getItemAtPosition(position);
                atv_keyword.setText(mKeyword);
                refresh();
            }
        });
        // Waits until the text has not changed for 2 seconds, then sends text that is non-blank
        // and different from mKeyword to getAssociateWord on the io scheduler. switchMap drops a
        // lookup still in flight when newer text arrives, and a failed lookup becomes an empty
        // stream, so later typing still gets suggestions.
        compositeDisposable.add(RxTextView.textChanges(atv_keyword)
                .debounce(2, TimeUnit.SECONDS)
                .filter(new Predicate<CharSequence>() {
                    @Override
                    public boolean test(CharSequence charSequence) throws Exception {
                        return !TextUtils.isEmpty(charSequence)
                                && !TextUtils.isEmpty(charSequence.toString().trim())
                                && !TextUtils.equals(charSequence, mKeyword);
                    }
                })
                .observeOn(Schedulers.io())
                .switchMap(new Function<CharSequence, ObservableSource<ResponseData<ListData<String>>>>() {
                    @Override
                    public ObservableSource<ResponseData<ListData<String>>> apply(CharSequence charSequence) throws Exception {
                        return RestApi.getInstance().torriTroService().getAssociateWord("goods", charSequence.toString())
                                .onErrorResumeNext(Observable.<ResponseData<ListData<String>>>empty());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<ListData<String>>>() {
                    @SuppressWarnings("all")
                    @Override
                    public void accept(ResponseData<ListData<String>> listDataResponseData) throws Exception {
                        // Only a successful, non-empty suggestion list with the fragment still
                        // attached replaces the adapter and opens the drop-down; any other
                        // response leaves the previous suggestions as they are.
                        if (listDataResponseData.status == 1
                                && listDataResponseData.data != null
                                && listDataResponseData.data.lists != null
                                && !listDataResponseData.data.lists.isEmpty()
                                && getActivity() != null) {
                            atv_keyword.setAdapter(new ArrayAdapter<>(getActivity(),
                                    android.R.layout.simple_list_item_1,
                                    listDataResponseData.data.lists));
                            atv_keyword.showDropDown();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }));

        atv_keyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key reloads the list with the typed text and hides the keyboard.
                // Returning false leaves the editor's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    refresh();
                    manager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return false;
            }
        });

        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        layout_set_up_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A logged-in user goes to RecoverPostActivity only when the stored shopState
                // equals "已设置"; other states show a toast asking for shop details. A logged-out
                // user is sent to LoginActivity.
                if (AppHelper.islogin()) {
                    //判断店铺信息是否已设置
                    userInfoBean = AppHelper.getUserInfo();
                    if (!TextUtils.equals(userInfoBean.shopState, "已设置")) {
                        showToast(getString(R.string.please_take_over_shop_detail));
                    } else {
                        //跳转到【回收】-【我要开店】页面
                        go(RecoverPostActivity.class);
                    }
                } else {
                    go(LoginActivity.class);
                }
            }
        });

        layout_recover_valuation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                go(RecoverValuationActivity.class);
            }
        });

        tv_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the list type, which hides the type label and sets mNeedRefresh. The flag
                // is reset at once because the reload runs right here, so the next onVisible does
                // not load the list a second time.
                refresh(null);
                mNeedRefresh = false;
                refresh();
            }
        });

        //init top ContentView
        contentView = LayoutInflater.from(getActivity()).inflate(R.layout.recycler_view, drop_down_menu, false);
        swipe_refresh_layout = (SwipeRefreshLayout) contentView.findViewById(R.id.swipe_refresh_layout);
        rv_products = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        swipe_refresh_layout.setColorSchemeResources(R.color.colorPrimary);
        swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        rv_products.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Puts 2dp above and below and 4dp on each side of every item, so two neighbouring
                // rows end up 4dp apart.
                int verticalSpacing = SizeUtils.dp2px(2);
                int horizontalSpacing = SizeUtils.dp2px(4);
                outRect.set(horizontalSpacing, verticalSpacing, horizontalSpacing, verticalSpacing);
            }
        });

        // RecyclerView的滑动条接口
        rv_products.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {//newState代表着RecyclerView当能狂的状态
                super.onScrollStateChanged(recyclerView, newState);
            }

            // Running total of vertical scroll since the listener was added. The banner hides once
            // the total passes 550px and shows again only when the total returns to exactly 0. For
            // example, 600 down hides it and 600 back up shows it.
            int tempY = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {//dx代表水平滚动了多少距离，dy代表竖直滚动了多少距离
                super.onScrolled(recyclerView, dx, dy);
                //累计竖直滑动的距离
                tempY += dy;
                if (tempY > 550) {
                    rl_ad_banner.setVisibility(View.GONE);
                }
                if (tempY == 0) {
                    rl_ad_banner.setVisibility(View.VISIBLE);
                }
            }
        });

        rv_products.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with no data; setupContent fills it through setNewData or addData.
        mAdapter = new BaseQuickAdapter<ProductBean, BaseViewHolder>(R.layout.layout_recover_item, null) {
            @Override
            protected void convert(BaseViewHolder helper, final ProductBean item) {
                // Loads the product image with rounded corners of radius 10 on all four corners
                // and no margin.
                Glide.with(mContext)
                        .load(item.image)
                        .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL)))
                        .into((ImageView) helper.getView(R.id.product_img));
                // The preferred, guarantee and enterprise badges are visible only when their field
                // equals "1". The grade text is always "A级".
                helper.setTextColor(R.id.shop_name_txt, ContextCompat.getColor(mContext, item.isVip ? R.color.color_666666 : R.color.color_333333))
                        .setText(R.id.shop_name_txt, item.shopName)
                        .setGone(R.id.you_img, TextUtils.equals(item.preferred, "1"))
                        .setGone(R.id.bao_img, TextUtils.equals(item.guarantee, "1"))
                        .setGone(R.id.qi_img, TextUtils.equals(item.enterprise, "1"))
                        .setText(R.id.product_intro_txt, item.goodsName)
                        .setTextColor(R.id.product_intro_txt, ContextCompat.getColor(mContext, item.isVip ? R.color.color_333333 : R.color.color_333333))
                        .setText(R.id.price_txt, item.price)
                        .setText(R.id.distance_txt, item.distance)
                        .setText(R.id.tv_product_grade, "A级")
                        .addOnClickListener(R.id.layout_distance);
                // Tapping the distance area opens ShopAddressActivity with the shop name, the
                // province, city, area and address joined without separators, the shop
                // coordinates, and the user's coordinates, or null for them when no user location
                // is stored.
                helper.setOnClickListener(R.id.layout_distance, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UserLocation userLocation = AppHelper.getUserLocation();
                        Bundle bundle = new Bundle();
                        bundle.putString("shopname", item.shopName);
                        bundle.putString("shopaddress", item.province + item.city + item.area + item.address);
                        bundle.putString("shoplat", item.shoplat);
                        bundle.putString("shoplng", item.shoplng);
                        bundle.putString("mylat", userLocation == null ? null : userLocation.lat);
                        bundle.putString("mylng", userLocation == null ? null : userLocation.lng);
                        go(ShopAddressActivity.class,bundle);
                    }
                });
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Looks the product up in the adapter's current data by the tapped position and
                // opens its detail page by id.
                bundle.putString("product_id", ((ProductBean) adapter.getData().get(position)).id);
                go(ProductDetailActivity.class, bundle);
            }
        });
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                createNewObservable();
                setupContent();
            }
        }, rv_products);
        rv_products.setAdapter(mAdapter);
        // Must run before refresh, because a successful filter load writes into the lists and
        // adapters created here.
        setupFilter();
        // Read before refresh so that getRegions asks for this city's regions.
        city = AppHelper.getCityInfo();
        refresh();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // A type chosen through refresh(type) is loaded when the fragment next becomes visible.
        if (mNeedRefresh) {
            refresh();
        } else {
            // When the stored city differs from the loaded one, all filters are cleared. That
            // sends refresh down its first path, which reloads regions for the new city along with
            // brands and categories.
            if (AppHelper.getCityInfo() != null
                    && (city == null || !city.getCity_id().equals(AppHelper.getCityInfo().getCity_id()))) {
                city = AppHelper.getCityInfo();
                mCurrentBrand = null;
                mCurrentCategory = null;
                mCurrentArea = null;
                mCurrentNearby = null;
                refresh();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Only the search subscription is disposed here; the suggestion and filter streams live in
        // compositeDisposable.
        if (mDisposable != null)
            mDisposable.dispose();
        super.onDestroyView();
    }

    /**
     * Sets the list type and its label without loading anything. mNeedRefresh makes onVisible do
     * the load. "preferred", "news" and "recommend" show a label; any other value, null included,
     * hides it.
     */
    public void refresh(String type) {
        mType = type;
        mNeedRefresh = true;
        if (TextUtils.equals(mType, "preferred")) {
            tv_type.setText("优选商家");
            fl_type.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(mType, "news")) {
            tv_type.setText("最新产品");
            fl_type.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(mType, "recommend")) {
            tv_type.setText("热门推荐");
            fl_type.setVisibility(View.VISIBLE);
        } else {
            tv_type.setText(null);
            fl_type.setVisibility(View.GONE);
        }
    }

    /**
     * Requires that city has already been read, since the region request uses it. The first path
     * needs all three filter lists, and the second path needs the current brand and category to be
     * non-null for createNewObservable.
     */
    private void refresh() {
        if (mCurrentArea == null
                && mCurrentBrand == null
                && mCurrentCategory == null) {
            setRefreshing(true);
            // zip waits for all three requests and combines one response of each. If any of them
            // fails, the error handler only stops the spinner and the filters stay null, so the
            // next refresh tries this whole load again.
            compositeDisposable.add(Observable.zip(
                    RestApi.getInstance().torriTroService().getRegions(city == null ? null : city.getCity_id()),
                    RestApi.getInstance().torriTroService().getProductBrands(),
                    RestApi.getInstance().torriTroService().getProductCategories(),
                    new Function3<ResponseData<ListData<RegionBean>>,
                            ResponseData<ListData<ProductBrandBean>>,
                            ResponseData<ListData<ProductCategoryBean>>,
                            Triple<ListData<RegionBean>, ListData<ProductBrandBean>, ListData<ProductCategoryBean>>>() {
                        @Override
                        public Triple<ListData<RegionBean>, ListData<ProductBrandBean>, ListData<ProductCategoryBean>> apply(ResponseData<ListData<RegionBean>> listDataResponseData,
                                                                                                                             ResponseData<ListData<ProductBrandBean>> listDataResponseData2,
                                                                                                                             ResponseData<ListData<ProductCategoryBean>> listDataResponseData3) throws Exception {
                            //没有城市时清空区域列表
                            if (city == null || city.getCity_id().equals("0")) {
                                listDataResponseData.data.lists = new ArrayList<>();
                            }
                            //在list头部插入一条固定不变的数据
                            listDataResponseData.data.lists.add(0, new RegionBean("0", "附近"));
                            listDataResponseData.data.lists.add(0, new RegionBean("0", "全部"));


                            return new Triple<ListData<RegionBean>, ListData<ProductBrandBean>, ListData<ProductCategoryBean>>(
                                    listDataResponseData.data,
                                    listDataResponseData2.data,
                                    listDataResponseData3.data);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Triple<ListData<RegionBean>, ListData<ProductBrandBean>, ListData<ProductCategoryBean>>>() {
                        @Override
                        public void accept(Triple<ListData<RegionBean>, ListData<ProductBrandBean>, ListData<ProductCategoryBean>> listListListTriple) throws Exception {
                            // Runs on the main thread. The filter lists, adapters and current
                            // filters are updated before the first page is requested.
                            mAreas = listListListTriple.x.lists;
                            mBrands = listListListTriple.y.lists;
                            mCategories = listListListTriple.z.lists;

                            //更新列表
                            brands.clear();
                            for (ProductBrandBean brand : mBrands)
                                brands.add(brand.name);
                            categories.clear();
                            for (ProductCategoryBean category : mCategories)
                                categories.add(category.name);
                            mBrandAdapter.notifyDataSetChanged();
                            mCategoryAdapter.notifyDataSetChanged();
                            areaAdapter.setNewData(mAreas);

                            // Makes the first entry of each list the current filter. For areas
                            // that is the local "全部" entry with id "0". Getting index 0 also
                            // requires that each list is non-empty.
                            mCurrentBrand = mBrands.get(0);
                            mCurrentCategory = mCategories.get(0);
                            mCurrentArea = mAreas.get(0);
                            // Sort and price are cleared, and the search restarts at page 1 with
                            // the new filters.
                            mCurrentComprehensives = null;
                            mCurrentPriceRange = null;
                            mCurrentPage = 1;
                            createNewObservable();
                            setupContent();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // 回调失败后，要停止刷新
                            setRefreshing(false);
                        }
                    }));
        } else {
            // Filters are already loaded, so only the product list is reloaded from page 1 with
            // the current filters.
            mCurrentPage = 1;
            createNewObservable();
            setupContent();
        }


    }


    /**
     * 初始化筛选数据
     */
    private void setupFilter() {
        brands = new ArrayList<>();
        categories = new ArrayList<>();
        // Sort labels in the order the confirm handler maps to "new", "preferred", "highest" and
        // "lowest".
        final List<String> comprehensives = Arrays.asList(getString(R.string.latest), getString(R.string.preferred),
                getString(R.string.highest), getString(R.string.lowest));

        mBrandAdapter = new ListDropDownAdapter(getActivity(), brands);
        mCategoryAdapter = new ListDropDownAdapter(getActivity(), categories);
        mBrandAdapter = new ListDropDownAdapter(getActivity(), brands);

        //init brand ListView
        final ListView lv_brand = new ListView(getActivity());
        lv_brand.setDivider(new ColorDrawable(0xfff0f0f0));
        lv_brand.setDividerHeight(1);
        lv_brand.setAdapter(mBrandAdapter);
        lv_brand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((ListDropDownAdapter) parent.getAdapter()).setCheckItem(position);
                // Entry 0 is treated as the "all" choice and puts the tab title back; any other
                // entry shows the brand name on the tab. The chosen position indexes mBrands
                // directly.
                drop_down_menu.setTabText(position == 0
                        ? headers[0]
                        : brands.get(position));
                drop_down_menu.closeMenu();
                mCurrentBrand = mBrands.get(position);
                refresh();
            }
        });
        popupViews.add(lv_brand);

        //init category ListView
        final ListView lv_category = new ListView(getActivity());
        lv_category.setDivider(new ColorDrawable(0xfff0f0f0));
        lv_category.setDividerHeight(1);
        lv_category.setAdapter(mCategoryAdapter);
        lv_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((ListDropDownAdapter) parent.getAdapter()).setCheckItem(position);
                // Same as brands: entry 0 puts the category title back, and the position indexes
                // mCategories.
                drop_down_menu.setTabText(position == 0
                        ? headers[1]
                        : categories.get(position));
                drop_down_menu.closeMenu();
                mCurrentCategory = mCategories.get(position);
                refresh();
            }
        });
        popupViews.add(lv_category);

        //init area
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_filter_area, drop_down_menu, false);
        final RecyclerView left_rcv = (RecyclerView) view.findViewById(R.id.left_rcv);
        final RecyclerView right_rcv = (RecyclerView) view.findViewById(R.id.right_rcv);
        left_rcv.setLayoutManager(new LinearLayoutManager(getActivity()));
        right_rcv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Right-hand radius list shown only after "附近" is picked in the left list.
        String[] nearbys = getResources().getStringArray(R.array.nearby);
        final AreaRightAdapter rightAdapter = new AreaRightAdapter(R.layout.item_default_drop_down, Arrays.asList(nearbys));
        right_rcv.setAdapter(rightAdapter);
        rightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                rightAdapter.setCheckItem(position);
                drop_down_menu.setTabText(rightAdapter.getItem(position));
                // Positions 0 to 4 map to "1000", "3000", "5000", "10000" and "0". Any other
                // position leaves mCurrentNearby as it was.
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

        // mAreas is still null here; the filter load fills the adapter later through setNewData.
        areaAdapter = new AreaLeftAdapter(R.layout.item_default_drop_down, mAreas);
        areaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                areaAdapter.setCheckItem(position);
                drop_down_menu.setTabText(position == 0 ? headers[2] : mAreas.get(position).name);
                // "全部" and "附近" both send no region id. "附近" keeps the menu open and shows the
                // radius list, and a radius pick then closes the menu and reloads. Any other area
                // clears the radius, hides that list and reloads at once. Picking "附近" puts its
                // name on the tab until a radius replaces it.
                if (position == 0 || position == 1) {
                    mCurrentArea = null;
                } else {
                    mCurrentArea = mAreas.get(position);
                }
                if (position == 1) {
                    right_rcv.setVisibility(View.VISIBLE);
                } else {
                    mCurrentNearby = null;
                    right_rcv.setVisibility(View.GONE);
                    drop_down_menu.closeMenu();
                    refresh();
                }
            }
        });
        left_rcv.setAdapter(areaAdapter);

        popupViews.add(view);

        //init comprehensive
        View v_comprehensive = LayoutInflater.from(getActivity()).inflate(R.layout.drop_down_content_comprehensive, drop_down_menu, false);
        ListView lv_comprehensive = (ListView) v_comprehensive.findViewById(R.id.lv_comprehensive);
        EditText et_min_price = (EditText) v_comprehensive.findViewById(R.id.et_min_price);
        EditText et_max_price = (EditText) v_comprehensive.findViewById(R.id.et_max_price);
        TextView tv_confirm = (TextView) v_comprehensive.findViewById(R.id.tv_confirm);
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
                // Reads the label at the checked position and maps it to its sort key, falling
                // back to "new" for any other label.
                String text = comprehensives.get(comAdapter.getCheckedItemPosion());
                //init mCurrentComprehensives
                mCurrentComprehensives = TextUtils.equals(text, getString(R.string.latest))
                        ? "new"
                        : TextUtils.equals(text, getString(R.string.preferred))
                        ? "preferred"
                        : TextUtils.equals(text, getString(R.string.highest))
                        ? "highest"
                        : TextUtils.equals(text, getString(R.string.lowest))
                        ? "lowest"
                        : "new";
                //init mCurrentPriceRange
                mCurrentPriceRange = et_min_price.getEditableText() + "-" + et_max_price.getEditableText();
                if (TextUtils.equals(new StringBuilder("-"), mCurrentPriceRange)) {
                    mCurrentPriceRange = null;
                }

                drop_down_menu.closeMenu();
                refresh();
            }
        });
        popupViews.add(v_comprehensive);
        // Pairs each header with the panel at the same index and places contentView under the
        // tabs.
        drop_down_menu.setDropDownMenu(Arrays.asList(headers), popupViews, contentView);
    }

    /**
     * Dereferences mCurrentCategory and mCurrentBrand, so it may only be called after the filter
     * lists have loaded. The area, location and other filters may be null. The keyword is read
     * from the field's current text, not from mKeyword.
     */
    private void createNewObservable() {
        mObservable = RestApi.getInstance().torriTroService().searchProducts(atv_keyword.getEditableText().toString(),
                mType,
                mCurrentCategory.id,
                mCurrentBrand.id,
                mCurrentArea == null ? null : mCurrentArea.id,
                mCurrentPriceRange,
                mCurrentNearby,
                mCurrentComprehensives,
                AppHelper.getUserLocation() == null ? null : AppHelper.getUserLocation().lng,
                AppHelper.getUserLocation() != null ? AppHelper.getUserLocation().lat : null,
                mCurrentPage)
                .map(new Function<ResponseData<ListData<ProductBean>>, ListData<ProductBean>>() {
                    @Override
                    public ListData<ProductBean> apply(ResponseData<ListData<ProductBean>> listDataResponseData) throws Exception {
                        // Only the data part of the response is passed on, so status is not
                        // checked for product pages.
                        return listDataResponseData.data;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private void setupContent() {
        // Disposing the previous search makes sure only the latest request can change the list and
        // the page counter.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (mCurrentPage == 1) {
            setRefreshing(true);
        }
        mDisposable = mObservable.subscribe(new Consumer<ListData<ProductBean>>() {
            @Override
            public void accept(ListData<ProductBean> listData) throws Exception {
                mNeedRefresh = false;
                // The banner is handled only on the first page. An empty or missing ad list hides
                // it, and ads turns pages every 2000 ms, with a tap opening the ad's link in
                // WebViewActivity.
                if (mCurrentPage == 1) {
                    setRefreshing(false);
                    final List<AdvBean> ads = listData.ads;
                    if (ads != null
                            && !ads.isEmpty()) {
                        rl_ad_banner.setVisibility(View.VISIBLE);
                        ad_banner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
                            @Override
                            public LocalImageHolderView createHolder() {
                                return new LocalImageHolderView();
                            }
                        }, ads).startTurning(2000);
                        ad_banner.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                Bundle args = new Bundle();
                                args.putString("url", ads.get(position).link);
                                go(WebViewActivity.class, args);
                            }
                        });
                    } else {
                        rl_ad_banner.setVisibility(View.GONE);
                    }
                }

                // Example with totalPages 3: page 1 replaces the data and the counter moves to 2,
                // then page 2 is appended and it moves to 3, then page 3 is appended and it moves
                // to 4, which switches load-more off. With totalPages 0 the list is emptied, the
                // counter stays 1, and since 1 > 0 load-more also ends.
                if (listData.totalPages == 0) {
                    mAdapter.setNewData(new ArrayList<ProductBean>());
                } else if (mCurrentPage <= listData.totalPages) {
                    if (mCurrentPage == 1) {
                        mAdapter.setNewData(listData.lists);
                    } else {
                        mAdapter.addData(listData.lists);
                    }
                    // The page counter advances past each loaded page to the next page to fetch.
                    mCurrentPage++;
                }
                // Once the counter passes totalPages, load-more is switched off and the footer
                // shows its end state.
                if (mCurrentPage > listData.totalPages) {
                    mAdapter.setEnableLoadMore(false);
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A failed first page stops the spinner and drops the request. On any failure the
                // load-more footer shows its failed state.
                if (mCurrentPage == 1) {
                    setRefreshing(false);
                    mObservable = null;
                }
                mAdapter.loadMoreFail();
            }
        });
    }

    protected void setRefreshing(final boolean refreshing) {
        // Posting to the layout's message queue applies the change on the main thread after any
        // layout that is still pending.
        swipe_refresh_layout.post(new Runnable() {
            @Override
            public void run() {
                swipe_refresh_layout.setRefreshing(refreshing);
            }
        });
    }

    /**
     * Banner page holder: createView makes an image view stretched to the page, and UpdateUI loads
     * the ad's image into it.
     */
    public class LocalImageHolderView implements Holder<AdvBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, AdvBean data) {
            Glide.with(context).load(data.image).into(imageView);
        }
    }

    /**
     * Carries the region, brand and category results from the zip in refresh to its subscriber as
     * a single value.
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
