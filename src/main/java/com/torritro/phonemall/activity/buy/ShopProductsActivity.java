/*
 * Shows one shop's header (logo, name, address, badges and a favourite toggle) above a paged
 * two-column grid of that shop's products, filtered through a three-tab drop-down menu for brand,
 * category, and sort order plus price range. The first refresh fetches brands and categories
 * together, builds the menu popups from them, selects the first entry of each and then loads page
 * one. Later refreshes only reset the page and request again. Every product request is built by
 * createNewObservable and then subscribed by setupContent, in that order, and the success handler
 * advances mCurrentPage so the next load-more asks for the following page.
 */
package com.torritro.phonemall.activity.buy;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.LoginActivity;
import com.torritro.phonemall.adapter.ListDropDownAdapter;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.bean.ShopProductsBean;
import com.torritro.phonemall.bean.homepage.ProductBean;
import com.torritro.phonemall.bean.nearbyservice.ShopBean;
import com.torritro.phonemall.bean.net.ListData;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.bean.product.ProductBrandBean;
import com.torritro.phonemall.bean.product.ProductCategoryBean;
import com.torritro.phonemall.net.RestApi;
import com.torritro.phonemall.utils.AppHelper;
import com.torritro.phonemall.view.TitleView;
import com.yyydjk.library.DropDownMenu;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Both the header views and the favourite click are handled here; the product grid lives inside
 * the drop-down menu's content area rather than in the activity layout.
 */
public class ShopProductsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.drop_down_menu)
    DropDownMenu drop_down_menu;
    @BindView(R.id.ic_shop_logo)
    ImageView ic_shop_logo;
    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;
    @BindView(R.id.tv_shop_address)
    TextView tv_shop_address;
    @BindView(R.id.tv_shop_credit)
    TextView tv_shop_credit;
    @BindView(R.id.iv_you)
    ImageView iv_you;
    @BindView(R.id.iv_bao)
    ImageView iv_bao;
    @BindView(R.id.iv_qi)
    ImageView iv_qi;
    @BindView(R.id.tv_favourite_shop)
    TextView tv_favourite_shop;

    /**
     * Filled from the page-one response, so it stays null until the first page arrives; onClick
     * checks for that before toggling the favourite.
     */
    private ShopBean mShop;

    /**
     * Tab titles in menu order; a tab also falls back to its title when the first entry of its
     * list is picked.
     */
    private String headers[] = {"品牌", "类别", "综合"};
    /**
     * Filled in the same order as headers, because setDropDownMenu pairs each tab with the popup
     * at the same index.
     */
    private List<View> popupViews = new ArrayList<>();
    /**
     * Holds the refresh layout and grid, inflated on its own and handed to the menu as the area
     * shown under the tabs.
     */
    private View contentView;

    private SwipeRefreshLayout swipe_refresh_layout;
    private RecyclerView rv_products;
    private BaseQuickAdapter<ProductBean, BaseViewHolder> mAdapter;
    /**
     * Request for one page with the filters and page number read when it was built, so it must be
     * rebuilt whenever a filter or mCurrentPage changes.
     */
    private Observable<ShopProductsBean> mObservable;
    /**
     * The single in-flight product request; it is kept outside compositeDisposable so setupContent
     * can cancel just this one.
     */
    private Disposable mDisposable;

    private List<ProductBrandBean> mBrands;
    private List<ProductCategoryBean> mCategories;
    private ProductBrandBean mCurrentBrand;
    private ProductCategoryBean mCurrentCategory;
    /**
     * Sort key sent to the server: "new", "preferred", "highest" or "lowest", or null for no sort.
     */
    private String mCurrentComprehensives;
    /**
     * Price filter as "min-max" built from the two text fields, or null when both are empty.
     */
    private String mCurrentPriceRange;
    /**
     * Page to request next; value 1 marks a fresh load that also redraws the shop header and shows
     * the refresh spinner.
     */
    private int mCurrentPage;

    @Override
    protected int mainLayout() {
        // Only the shop header is the activity's layout; the grid is inflated separately into the
        // menu.
        return R.layout.shop_products_header;
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);

        tv_favourite_shop.setOnClickListener(this);

        // init drop down menu content
        {
            // The menu is passed as parent only for layout params; attachToRoot is false because
            // setDropDownMenu attaches the view later.
            contentView = LayoutInflater.from(this).inflate(R.layout.recycler_view, drop_down_menu, false);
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
                    // Only single-span cells get margins, so any item spanning both columns gets
                    // none.
                    if (((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanSize() == 1) {
                        int margin4 = SizeUtils.dp2px(4f);
                        int margin8 = SizeUtils.dp2px(8f);
                        // Left column gets 8dp outside and 4dp inside, right column the reverse,
                        // so the two inner 4dp margins add to an 8dp gap matching the outer edges.
                        if (((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex() == 0) {
                            outRect.set(margin8, margin4, margin4, margin4);
                        } else {
                            outRect.set(margin4, margin4, margin8, margin4);
                        }
                    }
                }
            });
            rv_products.setLayoutManager(new GridLayoutManager(this, 2));
            // Passing null data starts the adapter with an empty list until the first page
            // arrives.
            mAdapter = new BaseQuickAdapter<ProductBean, BaseViewHolder>(R.layout.product_item, null) {
                @Override
                protected void convert(BaseViewHolder helper, ProductBean item) {
                    ImageView iv_product_img = helper.getView(R.id.iv_product_image);
                    Glide.with(iv_product_img).load(item.image).into(iv_product_img);

                    helper.setText(R.id.tv_product_name, item.goodsName)
                            .setText(R.id.tv_product_price, item.price)
                            .setGone(R.id.iv_product_top, TextUtils.equals("1", item.price));
                }
            };
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Bundle bundle = new Bundle();
                    // The id is read from the adapter's current data at the tapped position and
                    // handed to the detail screen under "product_id".
                    bundle.putString("product_id",
                            ((ProductBean) adapter.getData().get(position)).id);
                    go(ProductDetailActivity.class, bundle);
                }
            });
            mAdapter.setEnableLoadMore(true);
            mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // mCurrentPage was already advanced by the previous successful load, so the
                    // rebuilt request asks for the next page.
                    createNewObservable();
                    setupContent();
                }
            }, rv_products);
            rv_products.setAdapter(mAdapter);
        }

        // Brand and category are still null at this point, so this call fetches the filter lists
        // before any products.
        refresh();
    }

    @Override
    protected void onDestroy() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }

        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_favourite_shop:
                if (!AppHelper.islogin()) {
                    go(LoginActivity.class);
                } else if (mShop != null) {
                    if (TextUtils.equals("1", mShop.favourited)) {
                        unFavourite();
                    } else {
                        favourite();
                    }
                }
                break;
        }
    }

    private void refresh() {
        // Null filters mean the menu has not been built yet, either on the first call or because
        // an earlier filter fetch failed.
        if (mCurrentBrand == null || mCurrentCategory == null) {
            setRefreshing(true);

            // 拉取筛选数据
            compositeDisposable.add(
                    Observable.zip(RestApi.getInstance().torriTroService().getProductBrands(),
                            RestApi.getInstance().torriTroService().getProductCategories(),
                            new BiFunction<ResponseData<ListData<ProductBrandBean>>, ResponseData<ListData<ProductCategoryBean>>, Pair<List<ProductBrandBean>, List<ProductCategoryBean>>>() {
                                @Override
                                public Pair<List<ProductBrandBean>, List<ProductCategoryBean>> apply(ResponseData<ListData<ProductBrandBean>> listDataResponseData, ResponseData<ListData<ProductCategoryBean>> listDataResponseData2) throws Exception {
                                    // zip emits only after both responses arrive and fails if
                                    // either request fails, so the menu is never built from just
                                    // one list.
                                    return Pair.create(listDataResponseData.data.lists, listDataResponseData2.data.lists);
                                }
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Pair<List<ProductBrandBean>, List<ProductCategoryBean>>>() {
                                @Override
                                public void accept(Pair<List<ProductBrandBean>, List<ProductCategoryBean>> listListPair) throws Exception {
                                    mBrands = listListPair.first;
                                    mCategories = listListPair.second;

                                    // Labels are collected in the same order as mBrands, so a list
                                    // position maps straight back to its bean.
                                    final List<String> brands = new ArrayList<>();
                                    for (ProductBrandBean brand : mBrands) {
                                        brands.add(brand.name);
                                    }

                                    final List<String> categories = new ArrayList<>();
                                    for (ProductCategoryBean category : mCategories) {
                                        categories.add(category.name);
                                    }

                                    // Order here fixes the order in the sort popup; the confirm
                                    // handler maps the chosen label back to a server key.
                                    final List<String> comprehensives = Arrays.asList(getString(R.string.latest),
                                            getString(R.string.preferred), getString(R.string.highest), getString(R.string.lowest));

                                    ListView lv_brand = new ListView(ShopProductsActivity.this);
                                    lv_brand.setDivider(new ColorDrawable(0xfff0f0f0));
                                    lv_brand.setDividerHeight(1);
                                    lv_brand.setAdapter(new ListDropDownAdapter(ShopProductsActivity.this, brands));
                                    lv_brand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            ((ListDropDownAdapter) parent.getAdapter()).setCheckItem(position);
                                            // Picking the first entry restores the tab's header
                                            // title, while any other entry puts its own name on
                                            // the tab.
                                            drop_down_menu.setTabText(position == 0 ? headers[0] : brands.get(position));
                                            drop_down_menu.closeMenu();

                                            // Same index as the label list, because both lists
                                            // were built in one pass over mBrands.
                                            mCurrentBrand = mBrands.get(position);

                                            // The filters are no longer null, so this takes the
                                            // else branch: back to page one with a new request.
                                            refresh();
                                        }
                                    });
                                    popupViews.add(lv_brand);

                                    ListView lv_category = new ListView(ShopProductsActivity.this);
                                    lv_category.setDivider(new ColorDrawable(0xfff0f0f0));
                                    lv_category.setDividerHeight(1);
                                    lv_category.setAdapter(new ListDropDownAdapter(ShopProductsActivity.this, categories));
                                    lv_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            ((ListDropDownAdapter) parent.getAdapter()).setCheckItem(position);
                                            // Same rule as the brand tab: the first entry shows
                                            // the "类别" header instead of its own name.
                                            drop_down_menu.setTabText(position == 0 ? headers[1] : categories.get(position));
                                            drop_down_menu.closeMenu();

                                            // Index matches categories, which was built in one
                                            // pass over mCategories.
                                            mCurrentCategory = mCategories.get(position);

                                            refresh();
                                        }
                                    });
                                    popupViews.add(lv_category);

                                    View v_comprehensive = LayoutInflater.from(ShopProductsActivity.this).
                                            inflate(R.layout.drop_down_content_comprehensive, drop_down_menu, false);
                                    ListView lv_comprehensive = (ListView) v_comprehensive.findViewById(R.id.lv_comprehensive);
                                    final EditText et_min_price = (EditText) v_comprehensive.findViewById(R.id.et_min_price);
                                    final EditText et_max_price = (EditText) v_comprehensive.findViewById(R.id.et_max_price);
                                    TextView tv_confirm = (TextView) v_comprehensive.findViewById(R.id.tv_confirm);

                                    final ListDropDownAdapter comAdapter = new ListDropDownAdapter(ShopProductsActivity.this, comprehensives);
                                    lv_comprehensive.setAdapter(comAdapter);
                                    // Tapping a sort entry only marks it as checked; nothing loads
                                    // until the confirm button is pressed.
                                    lv_comprehensive.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            ((ListDropDownAdapter) parent.getAdapter()).setCheckItem(position);
                                        }
                                    });

                                    tv_confirm.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // The checked position indexes the same comprehensives
                                            // list the adapter shows.
                                            String text = comprehensives.get(comAdapter.getCheckedItemPosion());
                                            // Maps the label back to the API key, falling back to
                                            // "new" for any label that matches none; for example
                                            // the fourth entry gives "lowest".
                                            mCurrentComprehensives = TextUtils.equals(text, getString(R.string.latest)) ? "new" :
                                                    TextUtils.equals(text, getString(R.string.preferred)) ? "preferred" :
                                                            TextUtils.equals(text, getString(R.string.highest)) ? "highest" :
                                                                    TextUtils.equals(text, getString(R.string.lowest)) ? "lowest" : "new";
                                            // Editables are joined as text: min "100" with an
                                            // empty max gives "100-", and two empty fields give
                                            // "-".
                                            mCurrentPriceRange = et_min_price.getEditableText() + "-" + et_max_price.getEditableText();
                                            // Only the "-" from two empty fields is cleared to
                                            // null, so no price filter is sent in that case.
                                            if (TextUtils.equals("-", mCurrentPriceRange)) {
                                                mCurrentPriceRange = null;
                                            }

                                            // The menu closes before reloading so the grid is
                                            // visible while page one loads.
                                            drop_down_menu.closeMenu();

                                            refresh();
                                        }
                                    });
                                    popupViews.add(v_comprehensive);

                                    // The three popups were appended in header order, so each tab
                                    // opens its matching list.
                                    drop_down_menu.setDropDownMenu(Arrays.asList(headers), popupViews, contentView);

                                    // Defaults to the first brand and category, with no sort or
                                    // price filter, then loads page one.
                                    mCurrentBrand = mBrands.get(0);
                                    mCurrentCategory = mCategories.get(0);
                                    // Sort and price are reset together with brand and category,
                                    // so this is a complete fresh filter state.
                                    mCurrentComprehensives = null;
                                    mCurrentPriceRange = null;
                                    mCurrentPage = 1;
                                    createNewObservable();
                                    setupContent();
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // The filters stay null after a failure, so the next swipe
                                    // refresh retries the filter fetch before loading products.
                                    setRefreshing(false);
                                }
                            })
            );
        } else {
            mCurrentPage = 1;
            createNewObservable();
            setupContent();
        }
    }

    private void createNewObservable() {
        // The shop id comes from the launching intent's "shop_id" extra; the two null arguments
        // are sent unset for this screen.
        mObservable = RestApi.getInstance().torriTroService().getShopProducts(
                getIntent().getStringExtra("shop_id"),
                mCurrentCategory.id,
                mCurrentBrand.id,
                mCurrentPriceRange,
                mCurrentComprehensives,
                null, null,
                mCurrentPage)
                .map(new Function<ResponseData<ShopProductsBean>, ShopProductsBean>() {
                    @Override
                    public ShopProductsBean apply(ResponseData<ShopProductsBean> listDataResponseData) throws Exception {
                        // Unwraps the response envelope so subscribers get the shop and product
                        // data directly.
                        return listDataResponseData.data;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private void setupContent() {
        // Cancelling the previous request keeps a late page from an old filter or page from
        // landing after the new one.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        // Only page one uses the swipe spinner; later pages rely on the adapter's load-more footer
        // instead.
        if (mCurrentPage == 1) {
            setRefreshing(true);
        }
        mDisposable = mObservable.subscribe(new Consumer<ShopProductsBean>() {
            @Override
            public void accept(ShopProductsBean listData) throws Exception {
                // The header is redrawn only from a page-one response, including after every
                // filter change.
                if (mCurrentPage == 1) {
                    setRefreshing(false);

                    mShop = listData.shop;

                    new TitleView(ShopProductsActivity.this, mShop.name);

                    Glide.with(ic_shop_logo)
                            .load(mShop.logo)
                            .apply(RequestOptions.circleCropTransform())
                            .into(ic_shop_logo);
                    tv_shop_name.setText(mShop.name);
                    tv_shop_address.setText(mShop.address);
                    tv_shop_credit.setText("0");

                    // Each badge shows only when its flag is the string "1", and is removed from
                    // layout otherwise.
                    iv_you.setVisibility(TextUtils.equals(mShop.preferred, "1") ? View.VISIBLE : View.GONE);
                    iv_bao.setVisibility(TextUtils.equals(mShop.guarantee, "1") ? View.VISIBLE : View.GONE);
                    iv_qi.setVisibility(TextUtils.equals(mShop.enterprise, "1") ? View.VISIBLE : View.GONE);

                    // Sets the favourite icon and label from the freshly loaded flag.
                    setupFavourite();
                }

                // Example with totalPages 3: page 1 replaces the list and advances to 2 with more
                // pending, page 2 appends and advances to 3, and page 3 appends without advancing,
                // so hasMore stays false.
                boolean hasMore = false;
                // Zero pages means the shop has no products matching the filters, so the grid is
                // cleared.
                if (listData.totalPages == 0) {
                    mAdapter.setNewData(new ArrayList<ProductBean>());
                } else if (mCurrentPage <= listData.totalPages) {
                    if (mCurrentPage == 1) {
                        mAdapter.setNewData(listData.products);
                    } else {
                        mAdapter.addData(listData.products);
                    }

                    if (mCurrentPage < listData.totalPages) {
                        mCurrentPage++;
                        hasMore = true;
                    }
                }

                // Load-more is switched off once the last page has been loaded.
                if (!hasMore) {
                    // Once load-more is switched off, the listener no longer fires for this list.
                    mAdapter.setEnableLoadMore(false);
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A page-one failure stops the spinner and drops the request; a later-page failure
                // keeps mCurrentPage, so the retry asks for the same page.
                if (mCurrentPage == 1) {
                    setRefreshing(false);
                    mObservable = null;
                }
                // Shows the adapter's failed footer so the user can tap it to retry.
                mAdapter.loadMoreFail();
            }
        });
    }

    protected void setRefreshing(final boolean refreshing) {
        // Posting to the view's queue applies the change after pending layout work, so calls made
        // during initVoid still take effect.
        swipe_refresh_layout.post(new Runnable() {
            @Override
            public void run() {
                swipe_refresh_layout.setRefreshing(refreshing);
            }
        });
    }

    /**
     * Adds the shop to favourites on the server, with a progress indicator covering the request.
     */
    private void favourite() {
        showProgress();

        compositeDisposable.add(RestApi.getInstance().torriTroService().addShopFavourite(mShop.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<Object>>() {
                    @Override
                    public void accept(ResponseData<Object> objectResponseData) throws Exception {
                        hideProgress();

                        // Status 1 means success: the local flag is updated and the button redrawn
                        // without reloading the shop; any other status shows the server's message.
                        if (objectResponseData.status == 1) {
                            mShop.favourited = "1";
                            setupFavourite();
                        } else {
                            showToast(objectResponseData.info);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On a network error only the progress indicator is hidden, and the flag
                        // is left unchanged.
                        hideProgress();
                    }
                }));
    }

    /**
     * Mirror of favourite: removes the shop from favourites on the server, and success sets the
     * flag to "0".
     */
    private void unFavourite() {
        showProgress();

        compositeDisposable.add(RestApi.getInstance().torriTroService().removeShopFavourite(mShop.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<Object>>() {
                    @Override
                    public void accept(ResponseData<Object> objectResponseData) throws Exception {
                        hideProgress();

                        if (objectResponseData.status == 1) {
                            mShop.favourited = "0";
                            setupFavourite();
                        } else {
                            // On any status other than 1 the flag is left as it was and the
                            // server's message is shown.
                            showToast(objectResponseData.info);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideProgress();
                    }
                }));
    }

    /**
     * Icon and label both follow the same flag, so they always flip together: highlighted icon
     * with the remove label, or the plain icon with the collect label.
     */
    private void setupFavourite() {
        tv_favourite_shop.setCompoundDrawablesWithIntrinsicBounds(
                TextUtils.equals("1", mShop.favourited) ? R.mipmap.ic_favourite_highlight : R.mipmap.ic_favourite,
                0, 0, 0);
        tv_favourite_shop.setText(
                TextUtils.equals("1", mShop.favourited) ? R.string.un_favourite : R.string.collect);
    }
}
