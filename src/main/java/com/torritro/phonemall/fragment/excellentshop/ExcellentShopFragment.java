/*
 * Shows a searchable, filterable, paged list of shops, with an ad banner above it and a four-tab
 * drop-down filter menu. initVoid wires the search box, the list adapter, the load-more hook and
 * the filter panes (through setupFilter), then calls refresh. refresh has two paths: a full reload
 * of regions, brands and categories that resets every filter to its first entry, or a plain
 * restart at page 1 that keeps the current filters. Both paths then call createNewObservable and
 * setupContent, in that order. The request is built from the mCurrent* fields and mCurrentPage,
 * and setupContent only subscribes to whatever mObservable holds. onVisible runs refresh again
 * when the stored city has changed.
 */
package com.torritro.phonemall.fragment.excellentshop;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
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
import com.torritro.phonemall.activity.buy.ShopProductsActivity;
import com.torritro.phonemall.adapter.AreaLeftAdapter;
import com.torritro.phonemall.adapter.AreaRightAdapter;
import com.torritro.phonemall.adapter.ListDropDownAdapter;
import com.torritro.phonemall.base.BaseFragment;
import com.torritro.phonemall.bean.ExcellentShopBean;
import com.torritro.phonemall.bean.RegionBean;
import com.torritro.phonemall.bean.UserInfoBean;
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
 * The filter fields, the page counter and the scroll offset are shared by the UI callbacks below,
 * and all of those callbacks run on the main thread.
 */
public class ExcellentShopFragment extends BaseFragment {

    @BindView(R.id.drop_down_menu)
    DropDownMenu drop_down_menu;
    /**
     * Default tab titles, in the same order as the panes that setupFilter adds to popupViews.
     * headers[0] to headers[2] are put back on a tab when the first entry of that pane is picked.
     */
    private String[] headers = {"品牌", "类别", "区域", "综合"};

    @BindView(R.id.back_img)
    ImageView back_img;

    @BindView(R.id.atv_keyword)
    AutoCompleteTextView atv_keyword;

    @BindView(R.id.layout_set_up_shop)
    LinearLayout layout_set_up_shop;

    /**
     * List area (swipe layout plus RecyclerView), inflated in initVoid and passed to DropDownMenu
     * as the content under the tabs.
     */
    private View contentView;
    /**
     * Regions from the last full refresh, with two entries inserted at indexes 0 and 1. The area
     * pane's click handler gives those two positions special meaning.
     */
    private List<RegionBean> mAreas;
    /**
     * Filter panes, added in setupFilter in header order: brand, category, area, comprehensive.
     */
    private List<View> popupViews = new ArrayList<>();
    private AreaLeftAdapter areaAdapter;

    @BindView(R.id.ad_banner)
    ConvenientBanner ad_banner;
    /**
     * Subscription of the list request in flight. It is disposed before a new one starts, so a
     * late response from old filters cannot overwrite newer results.
     */
    private Disposable mDisposable;
    /**
     * Cold request for the current filters and mCurrentPage. It is rebuilt by createNewObservable
     * before every setupContent.
     */
    private Observable<ListData<ExcellentShopBean>> mObservable;
    private BaseQuickAdapter<ExcellentShopBean, BaseViewHolder> mAdapter;
    private SwipeRefreshLayout swipe_refresh_layout;
    private RecyclerView rv_products;
    private List<ProductBrandBean> mBrands;
    private List<ProductCategoryBean> mCategories;
    private ListDropDownAdapter mCategoryAdapter;
    private ListDropDownAdapter mBrandAdapter;

    /**
     * Brand names backing mBrandAdapter. refresh clears and refills this same list object and then
     * notifies the adapter, so the adapter must keep a reference to this instance.
     */
    private List<String> brands;
    /**
     * Category names backing mCategoryAdapter, refilled in place by refresh in the same way as
     * brands.
     */
    private List<String> categories;

    @BindView(R.id.rl_ad_banner)
    RatioLayout rl_ad_banner;

    /**
     * Fixed value sent as the type argument of every shop-list request.
     */
    private String mType = "preferred";

    // 列表累计滚动距离，用于控制轮播图显示
    private int tempY = 0;

    /**
     * Used to hide the soft keyboard after a search is submitted from the keyboard.
     */
    InputMethodManager manager;

    /**
     * Last suggestion picked from the drop-down. The suggestion filter skips text equal to it, so
     * writing the pick back into the box does not fetch suggestions again. The list request itself
     * reads the box's text, not this field.
     */
    private String mKeyword;
    // 记录当前选择的筛选条件
    private RegionBean mCurrentArea;
    /**
     * Distance value from the nearby pane. It is null when no distance applies.
     */
    private String mCurrentNearby;
    private ProductBrandBean mCurrentBrand;
    private ProductCategoryBean mCurrentCategory;
    /**
     * Sort key sent to the server ("new", "preferred", "highest" or "lowest"). It is null after a
     * full refresh.
     */
    private String mCurrentComprehensives;
    /**
     * "min-max" text from the price fields, or null when both fields are empty.
     */
    private String mCurrentPriceRange;
    /**
     * Cleared after every successful list load. When it is true, onVisible reloads.
     */
    private boolean mNeedRefresh;
    /**
     * Page number sent by the next list request. It is reset to 1 on every refresh.
     */
    private int mCurrentPage;
    /**
     * City that the regions and list were last loaded for. onVisible compares it with the current
     * city to detect a change.
     */
    private City city;
    UserInfoBean userInfoBean;

    @Override
    protected int mainLayout() {
        return R.layout.fragment_excellent_shop;
    }

    /**
     * The order matters here: mAdapter, the filter adapters and city must all exist before the
     * final refresh, because the refresh callback updates mBrandAdapter, mCategoryAdapter and
     * areaAdapter, and the region request reads city.
     */
    @Override
    protected void initVoid() {
        super.initVoid();

        manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        // Suggestions can show after a single typed character.
        atv_keyword.setThreshold(1);

        // Picking a suggestion stores it, puts it in the box and reloads the list. The text change
        // this causes is dropped by the filter below, because the text equals mKeyword.
        atv_keyword.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mKeyword = (String) parent.getItemAtPosition(position);
                atv_keyword.setText(mKeyword);
                refresh();
            }
        });
        // Text has to stay unchanged for 2 seconds before a suggestion lookup is made. switchMap
        // drops the result of an older lookup when newer text arrives.
        compositeDisposable.add(RxTextView.textChanges(atv_keyword).debounce(2, TimeUnit.SECONDS).filter(new Predicate<CharSequence>() {
            @Override
            public boolean test(CharSequence charSequence) throws Exception {
                // Empty text, whitespace-only text and the just-picked suggestion are all
                // rejected, so none of them causes a lookup.
                return !TextUtils.isEmpty(charSequence) && !TextUtils.isEmpty(charSequence.toString().trim()) && !TextUtils.equals(charSequence, mKeyword);
            }
        }).observeOn(Schedulers.io())
                .switchMap(new Function<CharSequence, ObservableSource<ResponseData<ListData<String>>>>() {
                    @Override
                    public ObservableSource<ResponseData<ListData<String>>> apply(CharSequence charSequence) throws Exception {
                        // A failed lookup becomes an empty stream. Without this, one error would
                        // end the textChanges subscription and suggestions would stop for the rest
                        // of the view's life.
                        return RestApi.getInstance().torriTroService().getAssociateWord("goods", charSequence.toString())
                                .onErrorResumeNext(Observable.<ResponseData<ListData<String>>>empty());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<ListData<String>>>() {
                    @Override
                    public void accept(ResponseData<ListData<String>> response) throws Exception {
                        // The adapter is replaced only for status 1 with a non-empty list.
                        // Otherwise the previous suggestions stay.
                        if (response.status == 1 && response.data != null && response.data.lists != null && !response.data.lists.isEmpty()) {
                            // The response can arrive after the fragment has left its activity,
                            // and an adapter cannot be built without a context.
                            if (getActivity() != null) {
                                atv_keyword.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, response.data.lists));
                                atv_keyword.showDropDown();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }));

        // The keyboard's search action reloads using the box's current text. Returning false lets
        // the default editor handling continue.
        atv_keyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    refresh();
                    manager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);//自动隐藏键盘
                }
                return false;
            }
        });

        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon delegates to the host activity's back handling.
                getActivity().onBackPressed();
            }
        });

        layout_set_up_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A logged-in user can post products only when the stored shop state equals the
                // given literal. Any other state shows a hint. A user who is not logged in is sent
                // to the login screen.
                if (AppHelper.islogin()) {
                    userInfoBean = AppHelper.getUserInfo();
                    if (TextUtils.equals(userInfoBean.shopState, "已设置")) {
                        //已经设置
                        go(ProductPostActivity.class);
                    } else {
                        showToast(getString(R.string.please_take_over_shop_detail));

                    }
                } else {
                    go(LoginActivity.class);
                }
            }
        });

        //菜单内容
        contentView = LayoutInflater.from(getActivity()).inflate(R.layout.recycler_view, drop_down_menu, false);
        // These views live inside contentView, not in the fragment layout, so they are looked up
        // there instead of being bound by BindView.
        swipe_refresh_layout = (SwipeRefreshLayout) contentView.findViewById(R.id.swipe_refresh_layout);
        rv_products = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        swipe_refresh_layout.setColorSchemeResources(R.color.colorPrimary);
        swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // Each item gets 4dp left and right and 2dp top and bottom. Two neighbouring items are
        // therefore 4dp apart vertically.
        rv_products.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int marginY = SizeUtils.dp2px(2);
                int marginX = SizeUtils.dp2px(4);
                outRect.set(marginX, marginY, marginX, marginY);
            }
        });

        rv_products.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // tempY is the running sum of vertical scroll in pixels. The banner hides once the
                // sum passes 550 and shows again only when it is exactly 0, at the top. For
                // example, scrolling down 600 hides it, and scrolling back up 600 brings tempY to
                // 0 and shows it. Between those two points the banner keeps its last state.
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
        // The adapter starts with no data. setupContent fills it with setNewData on page 1 and
        // with addData on later pages.
        mAdapter = new BaseQuickAdapter<ExcellentShopBean, BaseViewHolder>(R.layout.layout_excellent_shop_item, null) {
            @Override
            protected void convert(BaseViewHolder helper, final ExcellentShopBean item) {

                //店铺
                Glide.with(mContext).load(item.logo)
                        .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL)))
                        .into((ImageView) helper.getView(R.id.product_img));

                //第一张店铺产品
                if (item.productLists.size() > 0) {
                    Glide.with(mContext).load(item.productLists.get(0).image)
                            .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL)))
                            .into((ImageView) helper.getView(R.id.iv_shop_logo1));
                }

                //第二张店铺产品
                if (item.productLists.size() > 1) {
                    Glide.with(mContext).load(item.productLists.get(1).image)
                            .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL)))
                            .into((ImageView) helper.getView(R.id.iv_shop_logo2));
                }

                //第三张店铺产品
                if (item.productLists.size() > 2) {
                    Glide.with(mContext).load(item.productLists.get(2).image)
                            .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL)))
                            .into((ImageView) helper.getView(R.id.iv_shop_logo3));
                }

                //第四张店铺产品
                if (item.productLists.size() > 3) {
                    Glide.with(mContext).load(item.productLists.get(3).image)
                            .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL)))
                            .into((ImageView) helper.getView(R.id.iv_shop_logo4));
                }

                //第五张店铺产品
                if (item.productLists.size() > 4) {
                    Glide.with(mContext).load(item.productLists.get(4).image)
                            .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL)))
                            .into((ImageView) helper.getView(R.id.iv_shop_logo5));
                }

                // Every branch sets the visibility of all ten slot views, because recycled holders
                // keep the state of the row they last showed. A row that had five products would
                // otherwise leave stale slots visible. Size 0 hides all slots, sizes 1 to 4 show
                // exactly that many, and 5 or more show five. Products after the fifth are not
                // shown.
                if (item.productLists.isEmpty()) {
                    helper.setVisible(R.id.tv_shop_price1, false)
                            .setVisible(R.id.tv_shop_price2, false)
                            .setVisible(R.id.tv_shop_price3, false)
                            .setVisible(R.id.tv_shop_price4, false)
                            .setVisible(R.id.tv_shop_price5, false)
                            .setVisible(R.id.iv_shop_logo1, false)
                            .setVisible(R.id.iv_shop_logo2, false)
                            .setVisible(R.id.iv_shop_logo3, false)
                            .setVisible(R.id.iv_shop_logo4, false)
                            .setVisible(R.id.iv_shop_logo5, false);
                } else if (item.productLists.size() == 1) {
                    //1张图
                    helper.setText(R.id.tv_shop_price1, "¥ " + item.productLists.get(0).price)
                            .setVisible(R.id.tv_shop_price1, true)
                            .setVisible(R.id.tv_shop_price2, false)
                            .setVisible(R.id.tv_shop_price3, false)
                            .setVisible(R.id.tv_shop_price4, false)
                            .setVisible(R.id.tv_shop_price5, false)
                            .setVisible(R.id.iv_shop_logo1, true)
                            .setVisible(R.id.iv_shop_logo2, false)
                            .setVisible(R.id.iv_shop_logo3, false)
                            .setVisible(R.id.iv_shop_logo4, false)
                            .setVisible(R.id.iv_shop_logo5, false)
                            .addOnClickListener(R.id.iv_shop_logo1);

                } else if (item.productLists.size() == 2) {
                    //两张图
                    helper.setText(R.id.tv_shop_price1, "¥ " + item.productLists.get(0).price)
                            .setText(R.id.tv_shop_price2, "¥ " + item.productLists.get(1).price)
                            .setVisible(R.id.tv_shop_price1, true)
                            .setVisible(R.id.tv_shop_price2, true)
                            .setVisible(R.id.tv_shop_price3, false)
                            .setVisible(R.id.tv_shop_price4, false)
                            .setVisible(R.id.tv_shop_price5, false)
                            .setVisible(R.id.iv_shop_logo1, true)
                            .setVisible(R.id.iv_shop_logo2, true)
                            .setVisible(R.id.iv_shop_logo3, false)
                            .setVisible(R.id.iv_shop_logo4, false)
                            .setVisible(R.id.iv_shop_logo5, false)
                            .addOnClickListener(R.id.iv_shop_logo1)
                            .addOnClickListener(R.id.iv_shop_logo2);
                } else if (item.productLists.size() == 3) {
                    //3张图
                    helper.setText(R.id.tv_shop_price1, "¥ " + item.productLists.get(0).price)
                            .setText(R.id.tv_shop_price2, "¥ " + item.productLists.get(1).price)
                            .setText(R.id.tv_shop_price3, "¥ " + item.productLists.get(2).price)
                            .setVisible(R.id.tv_shop_price1, true)
                            .setVisible(R.id.tv_shop_price2, true)
                            .setVisible(R.id.tv_shop_price3, true)
                            .setVisible(R.id.tv_shop_price4, false)
                            .setVisible(R.id.tv_shop_price5, false)
                            .setVisible(R.id.iv_shop_logo1, true)
                            .setVisible(R.id.iv_shop_logo2, true)
                            .setVisible(R.id.iv_shop_logo3, true)
                            .setVisible(R.id.iv_shop_logo4, false)
                            .setVisible(R.id.iv_shop_logo5, false)
                            .addOnClickListener(R.id.iv_shop_logo1)
                            .addOnClickListener(R.id.iv_shop_logo2)
                            .addOnClickListener(R.id.iv_shop_logo3);
                } else if (item.productLists.size() == 4) {
                    //4张图
                    helper.setText(R.id.tv_shop_price1, "¥ " + item.productLists.get(0).price)
                            .setText(R.id.tv_shop_price2, "¥ " + item.productLists.get(1).price)
                            .setText(R.id.tv_shop_price3, "¥ " + item.productLists.get(2).price)
                            .setText(R.id.tv_shop_price4, "¥ " + item.productLists.get(3).price)
                            .setVisible(R.id.tv_shop_price1, true)
                            .setVisible(R.id.tv_shop_price2, true)
                            .setVisible(R.id.tv_shop_price3, true)
                            .setVisible(R.id.tv_shop_price4, true)
                            .setVisible(R.id.tv_shop_price5, false)
                            .setVisible(R.id.iv_shop_logo1, true)
                            .setVisible(R.id.iv_shop_logo2, true)
                            .setVisible(R.id.iv_shop_logo3, true)
                            .setVisible(R.id.iv_shop_logo4, true)
                            .setVisible(R.id.iv_shop_logo5, false)
                            .addOnClickListener(R.id.iv_shop_logo1)
                            .addOnClickListener(R.id.iv_shop_logo2)
                            .addOnClickListener(R.id.iv_shop_logo3)
                            .addOnClickListener(R.id.iv_shop_logo4);
                } else {
                    //五张图
                    helper.setText(R.id.tv_shop_price1, "¥ " + item.productLists.get(0).price)
                            .setText(R.id.tv_shop_price2, "¥ " + item.productLists.get(1).price)
                            .setText(R.id.tv_shop_price3, "¥ " + item.productLists.get(2).price)
                            .setText(R.id.tv_shop_price4, "¥ " + item.productLists.get(3).price)
                            .setText(R.id.tv_shop_price5, "¥ " + item.productLists.get(4).price)
                            .setVisible(R.id.tv_shop_price1, true)
                            .setVisible(R.id.tv_shop_price2, true)
                            .setVisible(R.id.tv_shop_price3, true)
                            .setVisible(R.id.tv_shop_price4, true)
                            .setVisible(R.id.tv_shop_price5, true)
                            .setVisible(R.id.iv_shop_logo1, true)
                            .setVisible(R.id.iv_shop_logo2, true)
                            .setVisible(R.id.iv_shop_logo3, true)
                            .setVisible(R.id.iv_shop_logo4, true)
                            .setVisible(R.id.iv_shop_logo5, true)
                            .addOnClickListener(R.id.iv_shop_logo1)
                            .addOnClickListener(R.id.iv_shop_logo2)
                            .addOnClickListener(R.id.iv_shop_logo3)
                            .addOnClickListener(R.id.iv_shop_logo4)
                            .addOnClickListener(R.id.iv_shop_logo5);

                }

                // The name color depends on is_vip. Each badge is shown only when its field equals
                // "1" and is removed from the layout otherwise. The follower text is the same
                // fixed string on every row.
                helper.setTextColor(R.id.shop_name_txt, ContextCompat.getColor(mContext, item.is_vip ? R.color.color_666666 : R.color.color_333333))
                        .setText(R.id.shop_name_txt, item.shop_name)
                        .setText(R.id.shop_follow_txt, "2.8W 关注")
                        .setGone(R.id.you_img , TextUtils.equals(item.preferred, "1"))
                        .setGone(R.id.bao_img, TextUtils.equals(item.guarantee, "1"))
                        .setGone(R.id.qi_img, TextUtils.equals(item.enterprise, "1"))
                        .addOnClickListener(R.id.iv_go_into_shop);

                // Opens the shop's product list, passing this row's shop_id.
                helper.setOnClickListener(R.id.iv_go_into_shop, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        AppHelper.getUserLocation();
                        Bundle bundle = new Bundle();
                        bundle.putString("shop_id", item.shop_id);
                        go(ShopProductsActivity.class, bundle);
                    }
                });

                // Each thumbnail opens the detail screen for the product at the same index. The
                // index is read at click time from the item bound to this row, and only the slots
                // made visible above correspond to products.
                helper.setOnClickListener(R.id.iv_shop_logo1, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("product_id", item.productLists.get(0).id);
                        go(ProductDetailActivity.class, bundle);
                    }
                });

                helper.setOnClickListener(R.id.iv_shop_logo2, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("product_id", item.productLists.get(1).id);
                        go(ProductDetailActivity.class, bundle);
                    }
                });

                helper.setOnClickListener(R.id.iv_shop_logo3, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("product_id", item.productLists.get(2).id);
                        go(ProductDetailActivity.class, bundle);
                    }
                });

                helper.setOnClickListener(R.id.iv_shop_logo4, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Bundle bundle = new Bundle();
                        bundle.putString("product_id", item.productLists.get(3).id);
                        go(ProductDetailActivity.class, bundle);
                    }
                });

                helper.setOnClickListener(R.id.iv_shop_logo5, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("product_id", item.productLists.get(4).id);
                        go(ProductDetailActivity.class, bundle);
                    }
                });
            }
        };

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        // Load-more reuses the current filters with mCurrentPage, which already points at the next
        // page because setupContent advanced it after the last success.
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                createNewObservable();
                setupContent();
            }
        }, rv_products);

        rv_products.setAdapter(mAdapter);
        // The filter panes are built after the list adapter so that the menu can take contentView
        // as its content.
        setupFilter();

        // Captured before refresh because the region request and the platform check inside it read
        // city.
        city = AppHelper.getCityInfo();

        refresh();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (mNeedRefresh) {
            refresh();
        } else {
            if (AppHelper.getCityInfo() != null && (city == null || !city.getCity_id().equals(AppHelper.getCityInfo().getCity_id()))) {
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
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroyView();
    }

    /**
     * 初始化DropMenu的内容
     */
    private void setupFilter() {
        brands = new ArrayList<>();
        categories = new ArrayList<>();
        // Display order of the sort options. The confirm handler maps each label back to a server
        // sort key.
        final List<String> comprehensives = Arrays.asList(new String[]{getString(R.string.latest), getString(R.string.preferred), getString(R.string.highest), getString(R.string.lowest)});

        mBrandAdapter = new ListDropDownAdapter(getActivity(), brands);
        mCategoryAdapter = new ListDropDownAdapter(getActivity(), categories);
        mBrandAdapter = new ListDropDownAdapter(getActivity(), brands);

        final ListView lv_brand = new ListView(getActivity());
        lv_brand.setDivider(new ColorDrawable(0xfff0f0f0));
        lv_brand.setDividerHeight(1);
        lv_brand.setAdapter(mBrandAdapter);
        // brands and mBrands are filled in the same loop in refresh, so a position in the pane
        // indexes the matching bean. Position 0 puts the default tab title back but still selects
        // the first server brand, which is the same default that a full refresh picks.
        lv_brand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((ListDropDownAdapter) parent.getAdapter()).setCheckItem(position);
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
        // Category selection works like brand selection: position 0 shows the header title, and
        // the bean at the same position becomes the filter.
        lv_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((ListDropDownAdapter) parent.getAdapter()).setCheckItem(position);
                drop_down_menu.setTabText(position == 0 ? headers[1] : categories.get(position));
                drop_down_menu.closeMenu();
                mCurrentCategory = mCategories.get(position);
                refresh();
            }
        });
        popupViews.add(lv_category);

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_filter_area, drop_down_menu, false);
        final RecyclerView left_rcv = (RecyclerView) view.findViewById(R.id.left_rcv);
        final RecyclerView right_rcv = (RecyclerView) view.findViewById(R.id.right_rcv);
        left_rcv.setLayoutManager(new LinearLayoutManager(getActivity()));
        right_rcv.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The right-hand pane of the area tab lists distance options. It stays hidden until
        // "nearby" (area position 1) is picked.
        final String[] nearbys = getResources().getStringArray(R.array.nearby);
        final AreaRightAdapter rightAdapter = new AreaRightAdapter(R.layout.item_default_drop_down, Arrays.asList(nearbys));
        right_rcv.setAdapter(rightAdapter);
        rightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                rightAdapter.setCheckItem(position);
                drop_down_menu.setTabText(rightAdapter.getItem(position));
                // Positions 0 to 4 become the distance strings sent to the server. Any other
                // position keeps the previous value.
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

        // mAreas is still null at this point. refresh supplies the regions later through
        // setNewData.
        areaAdapter = new AreaLeftAdapter(R.layout.item_default_drop_down, mAreas);
        areaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 0 (all) and position 1 (nearby) both clear the region filter. Position
                // 1 only opens the distance pane, and the menu stays open until a distance is
                // chosen there. Any other position clears the distance, closes the menu and
                // reloads with that region.
                areaAdapter.setCheckItem(position);
                drop_down_menu.setTabText(position == 0 ? headers[2] : mAreas.get(position).name);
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

        View v_comprehensive = LayoutInflater.from(getActivity()).inflate(R.layout.drop_down_content_comprehensive, drop_down_menu, false);
        final ListView lv_comprehensive = (ListView) v_comprehensive.findViewById(R.id.lv_comprehensive);
        final EditText et_min_price = (EditText) v_comprehensive.findViewById(R.id.et_min_price);
        final EditText et_max_price = (EditText) v_comprehensive.findViewById(R.id.et_max_price);
        TextView tv_confirm = (TextView) v_comprehensive.findViewById(R.id.tv_confirm);


        // Tapping a sort option only marks it. Nothing is applied until confirm is pressed, which
        // also reads the price fields.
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

                // Reads the checked label and maps it to a sort key. A label that matches none of
                // the four strings falls back to "new".
                String text = comprehensives.get(comAdapter.getCheckedItemPosion());
                mCurrentComprehensives = TextUtils.equals(text, getString(R.string.latest)) ? "new" :
                        (
                                TextUtils.equals(text, getString(R.string.preferred)) ? "preferred" :
                                        (
                                                TextUtils.equals(text, getString(R.string.highest)) ? "highest" :
                                                        (
                                                                TextUtils.equals(text, getString(R.string.lowest)) ? "lowest" :
                                                                        "new"
                                                        )

                                        )
                        );
                // For example, min 100 and max 500 give "100-500", and min 100 with an empty max
                // gives "100-". Two empty fields give "-", which is turned into null, meaning no
                // price filter.
                mCurrentPriceRange = et_min_price.getEditableText() + "-" + et_max_price.getEditableText();
                if (TextUtils.equals("-", mCurrentPriceRange)) {
                    mCurrentPriceRange = null;
                }
                drop_down_menu.closeMenu();
                refresh();
            }
        });
        popupViews.add(v_comprehensive);

        // init dropDownView
        drop_down_menu.setDropDownMenu(Arrays.asList(headers), popupViews, contentView);
    }


    /**
     * Takes the full path when area, brand and category are all null, which happens on first load
     * and after a city change. That path reloads the filter data and selects the first entry of
     * each list. Afterwards these fields are non-null, so later calls take the short path and only
     * restart at page 1 with the current filters. Picking "all" or "nearby" nulls only the area,
     * so the short path still applies.
     */
    private void refresh() {
        if (mCurrentArea == null && mCurrentBrand == null && mCurrentCategory == null) {
            setRefreshing(true);
            // zip waits for all three responses. If any one fails, the error handler only stops
            // the spinner, and the filters and list stay as they were.
            compositeDisposable.add(Observable.zip(RestApi.getInstance().torriTroService().getRegions(city == null ? null : city.getCity_id()),
                    RestApi.getInstance().torriTroService().getProductBrands(),
                    RestApi.getInstance().torriTroService().getProductCategories(),
                    new Function3<ResponseData<ListData<RegionBean>>, ResponseData<ListData<ProductBrandBean>>, ResponseData<ListData<ProductCategoryBean>>, Triple<ListData<RegionBean>, ListData<ProductBrandBean>, ListData<ProductCategoryBean>>>() {
                        @Override
                        public Triple<ListData<RegionBean>, ListData<ProductBrandBean>, ListData<ProductCategoryBean>> apply(ResponseData<ListData<RegionBean>> regionsResponse, ResponseData<ListData<ProductBrandBean>> brandsResponse, ResponseData<ListData<ProductCategoryBean>> categoriesResponse) throws Exception {

                            // 平台（city_id = 0）或未选择城市时不添加具体区域
                            if (city == null || city.getCity_id().equals("0")) {
                                // The server's regions are dropped, so only the two fixed entries
                                // remain.
                                regionsResponse.data.lists = new ArrayList<RegionBean>();
                            }
                            // Both inserts go to index 0, so the second entry ends up first. The
                            // result is [second, first, regions...], matching the special
                            // positions 0 and 1 in the area pane. Both entries carry id "0".
                            regionsResponse.data.lists.add(0, new RegionBean("0", "附近"));
                            regionsResponse.data.lists.add(0, new RegionBean("0", "全部"));
                            return new Triple<>(regionsResponse.data, brandsResponse.data, categoriesResponse.data);
                        }
                    }
            ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Triple<ListData<RegionBean>, ListData<ProductBrandBean>, ListData<ProductCategoryBean>>>() {
                        @Override
                        public void accept(Triple<ListData<RegionBean>, ListData<ProductBrandBean>, ListData<ProductCategoryBean>> triple) throws Exception {
                            // These lists replace the previous filter data. The name lists are
                            // rebuilt from them so that pane positions line up with the beans.
                            mAreas = triple.x.lists;
                            mBrands = triple.y.lists;
                            mCategories = triple.z.lists;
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

                            // Defaults to the first brand, category and area, so the brand and
                            // category lists must not be empty. Sort and price are cleared, and
                            // paging restarts at page 1.
                            mCurrentBrand = mBrands.get(0);
                            mCurrentCategory = mCategories.get(0);
                            mCurrentArea = mAreas.get(0);
                            mCurrentComprehensives = null;
                            mCurrentPriceRange = null;
                            mCurrentPage = 1;
                            // The request can only be built after the defaults above are set,
                            // because createNewObservable reads the ids of the current brand and
                            // category.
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
            mCurrentPage = 1;
            createNewObservable();
            setupContent();
        }
    }

    /**
     * Builds, but does not start, the list request for the box's text, the current filters, the
     * user's coordinates (null when no location is known) and mCurrentPage. mCurrentBrand and
     * mCurrentCategory must already be set, which the first full refresh guarantees.
     */
    private void createNewObservable() {
        mObservable = RestApi.getInstance()
                .torriTroService()
                .excellentShop(atv_keyword.getEditableText().toString(),
                        mType, mCurrentCategory.id,
                        mCurrentBrand.id,
                        mCurrentArea == null ? null : mCurrentArea.id,
                        mCurrentPriceRange,
                        mCurrentNearby,
                        mCurrentComprehensives,
                        AppHelper.getUserLocation() == null ? null : AppHelper.getUserLocation().lng,
                        AppHelper.getUserLocation() == null ? null : AppHelper.getUserLocation().lat,
                        mCurrentPage)
                .map(new Function<ResponseData<ListData<ExcellentShopBean>>, ListData<ExcellentShopBean>>() {
                    @Override
                    public ListData<ExcellentShopBean> apply(ResponseData<ListData<ExcellentShopBean>> response) throws Exception {
                        // Unwraps the response, so the subscriber gets the page data with its ads,
                        // lists and totalPages.
                        return response.data;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Starts mObservable after disposing of any earlier list request. Only page 1 shows the
     * pull-to-refresh spinner. Later pages rely on the adapter's load-more footer.
     */
    private void setupContent() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (mCurrentPage == 1) {
            setRefreshing(true);
        }
        mDisposable = mObservable.subscribe(new Consumer<ListData<ExcellentShopBean>>() {
            @Override
            public void accept(ListData<ExcellentShopBean> listData) throws Exception {
                mNeedRefresh = false;
                if (mCurrentPage == 1) {
                    // Page 1 shows the banner again and rebuilds it from the response's ads. Later
                    // pages leave the banner alone.
                    rl_ad_banner.setVisibility(View.VISIBLE);
                    setRefreshing(false);
                    final List<AdvBean> ads = listData.ads;
                    if (ads != null && !ads.isEmpty()) {
                        //初始化轮播图
                        ad_banner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
                            @Override
                            public LocalImageHolderView createHolder() {
                                return new LocalImageHolderView();
                            }
                        }, ads).startTurning(2000);
                        ad_banner.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                Bundle args = new Bundle();
                                // The final ads list is captured here, so a click maps its
                                // position to the link of the ad shown at that position.
                                args.putString("url", ads.get(position).link);
                                go(WebViewActivity.class, args);
                            }
                        });
                    } else {//如果广告为空 轮播图隐藏
                        rl_ad_banner.setVisibility(View.GONE);
                    }

                }
                // No pages means no shops, so the list is emptied whatever it showed before.
                if (listData.totalPages == 0) {
                    mAdapter.setNewData(new ArrayList<ExcellentShopBean>());
                } else {

                    // mCurrentPage advances after every loaded page, so it names the next page to
                    // fetch. With totalPages 3, the three loads fetch pages 1, 2 and 3. The third
                    // load leaves it at 4, past totalPages, and load-more ends.
                    if (mCurrentPage <= listData.totalPages) {
                        if (mCurrentPage == 1) {
                            mAdapter.setNewData(listData.lists);
                        } else {
                            mAdapter.addData(listData.lists);
                        }
                        if (mCurrentPage <= listData.totalPages) {
                            mCurrentPage++;
                        }
                    }
                }

                // With totalPages 1, page 1 is loaded, the counter becomes 2, and load-more ends at
                // once. With totalPages 0 the list is emptied. The counter then stays 1, which is
                // past 0, so load-more ends as well.
                if (mCurrentPage > listData.totalPages) {
                    // Load-more is turned off and its end state shown. A refresh turns it back on
                    // by calling setNewData on page 1.
                    mAdapter.setEnableLoadMore(false);
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // After a failed later page, mCurrentPage has not advanced. A load-more retry
                // therefore rebuilds the request for the same page. A failed first page also stops
                // the spinner.
                if (mCurrentPage == 1) {
                    setRefreshing(false);
                    mObservable = null;
                }
                mAdapter.loadMoreFail();
            }
        });
    }

    /**
     * Posted to the swipe layout's message queue, so the change runs on the main thread after any
     * pending layout pass. This works whichever callback calls it.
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
     * Carries the three zipped filter responses to the subscriber in refresh: x holds regions, y
     * holds brands and z holds categories.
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


    /**
     * Banner page view. createView makes one stretched ImageView per page, and UpdateUI loads the
     * ad's image into that view.
     */
    public class LocalImageHolderView implements com.bigkoo.convenientbanner.holder.Holder<AdvBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            // FIT_XY stretches the image to fill the page box and does not keep its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, AdvBean data) {
            Glide.with(context)
                    .load(data.image)
                    .into(imageView);
        }
    }

}
