/*
 * Shows the current user's shop products in a two-column grid, filtered by brand and category,
 * loaded page by page, with edit, promote and delete actions on each item. refresh() first fetches
 * both filter lists together, builds the two drop-down pages from them and picks the first entry
 * of each; once filters exist it only resets the page to 1. createNewObservable() then builds the
 * request for the shop, the current filters and mCurrentPage. setupContent() subscribes to that
 * request, replacing or appending adapter data and advancing the page. The nested dialog fragment
 * offers promotion for one product.
 */
package com.torritro.phonemall.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.buy.ProductDetailActivity;
import com.torritro.phonemall.adapter.ListDropDownAdapter;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.bean.ShopProductsBean;
import com.torritro.phonemall.bean.homepage.ProductBean;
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
 * mCurrentBrand and mCurrentCategory stay null until the filter lists have loaded, and refresh()
 * uses that to decide whether to fetch them.
 */
public class ProductManagementActivity extends BaseActivity {

    /**
     * Default tab texts: choosing position 0 in a drop-down puts these back instead of the entry's
     * name.
     */
    private String headers[] = {"品牌", "类别"};
    /**
     * Drop-down pages, brand list first and category list second, in the same order as headers.
     */
    private List<View> popupViews = new ArrayList<>();
    private SwipeRefreshLayout swipe_refresh_layout;
    private RecyclerView rv_products;
    private BaseQuickAdapter<ProductBean, BaseViewHolder> mAdapter;
    @BindView(R.id.drop_down_menu)
    DropDownMenu drop_down_menu;
    /**
     * List layout handed to the drop-down menu as its content area once the filters have loaded.
     */
    private View contentView;
    private List<ProductBrandBean> mBrands;
    private List<ProductCategoryBean> mCategories;
    private ProductBrandBean mCurrentBrand;
    private ProductCategoryBean mCurrentCategory;
    /**
     * 1-based page to request next; a successful response advances it until it reaches the last
     * page.
     */
    private int mCurrentPage;
    /**
     * Rebuilt before each subscribe because the page number and filters are fixed when it is
     * built.
     */
    private Observable<ShopProductsBean> mObservable;
    /**
     * Held apart from compositeDisposable so that a new page request can cancel the previous one.
     */
    private Disposable mDisposable;

    @Override
    protected int mainLayout() {
        return R.layout.activty_product_management;
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);

        new TitleView(this, "商品管理");

        // Inflated unattached because drop_down_menu takes it later as its content view in
        // setDropDownMenu.
        contentView = LayoutInflater.from(this).inflate(R.layout.recycler_view, drop_down_menu, false);
        swipe_refresh_layout = contentView.findViewById(R.id.swipe_refresh_layout);
        rv_products = contentView.findViewById(R.id.recycler_view);
        swipe_refresh_layout.setColorSchemeResources(R.color.colorPrimary);
        swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        rv_products.setLayoutManager(new GridLayoutManager(this, 2));
        rv_products.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Only single-span cells get offsets. A left-column cell (span index 0) gets 8dp
                // left and 4dp right, a right-column cell 4dp left and 8dp right, and both get 4dp
                // top and bottom, so the gap between the columns is 4 + 4 = 8dp, the same as at
                // the edges.
                if (((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanSize() == 1) {
                    int halfMargin = SizeUtils.dp2px(4F);
                    int marginTop = SizeUtils.dp2px(8F);
                    if (((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex() == 0) {
                        outRect.set(marginTop, halfMargin, halfMargin, halfMargin);
                    } else {
                        outRect.set(halfMargin, halfMargin, marginTop, halfMargin);
                    }
                }
            }
        });
        // Starts with an empty list; setupContent() fills it page by page.
        mAdapter = new BaseQuickAdapter<ProductBean, BaseViewHolder>(R.layout.product_management_item, new ArrayList<ProductBean>()) {
            @Override
            protected void convert(BaseViewHolder helper, final ProductBean item) {
                Context context = helper.itemView.getContext();
                ImageView iv_product_image = helper.getView(R.id.iv_product_image);
                Glide.with(context).load(item.image).into(iv_product_image);
                // The top-view count shows only when isTop equals "1", and TextUtils.equals also
                // accepts a null isTop.
                helper.setText(R.id.tv_product_name, item.goodsName)
                        .setText(R.id.tv_product_price, item.price)
                        .setGone(R.id.tv_product_top_count, TextUtils.equals("1", item.isTop))
                        .setText(R.id.tv_product_top_count, getString(R.string.top_view_count_value, item.topViews));
                helper.getView(R.id.tv_product_edit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the edit screen and passes this product's id under "product_id".
                        startActivity(new Intent(view.getContext(), ProductPostActivity.class).putExtra("product_id", item.id));
                    }
                });
                helper.getView(R.id.tv_product_top).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The id goes into the fragment's arguments through newInstance.
                        ProductTopDialogFragment.newInstance(item.id).show(getSupportFragmentManager(), "ProductTopDialogFragment");
                    }
                });

                helper.getView(R.id.tv_product_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletion runs only from the positive button; the negative button just
                        // closes the dialog.
                        new AlertDialog.Builder(v.getContext()).setTitle("是否确定删除？").setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.dismiss();
                            }
                        }).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                deleteProduct(item);
                            }
                        }).show();
                    }
                });
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Bundle bundle = new Bundle();
                // Position i indexes the adapter's current data, so this is the tapped product's
                // id.
                bundle.putString("product_id", mAdapter.getData().get(i).id);
                go(ProductDetailActivity.class, bundle);

            }
        });
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // mCurrentPage was already advanced by the last successful page, so the rebuilt
                // request fetches the next page.
                createNewObservable();
                setupContent();
            }
        }, rv_products);
        rv_products.setAdapter(mAdapter);

        refresh();
    }

    @Override
    protected void onDestroy() {
        // mDisposable is not in compositeDisposable, so a page request still running is disposed
        // here.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Pull-to-refresh, each filter choice and the retry dialog all call this. Before the filters
     * exist it fetches them and then loads page 1; afterwards it just reloads page 1 with the
     * chosen brand and category.
     */
    private void refresh() {
        if (mCurrentBrand == null || mCurrentCategory == null) {
            setRefreshing(true);
            // zip waits for both requests and emits one pair; if either request fails, the error
            // consumer runs instead.
            compositeDisposable.add(Observable.zip(
                    RestApi.getInstance().torriTroService().getProductBrands(),
                    RestApi.getInstance().torriTroService().getProductCategories(),
                    new BiFunction<ResponseData<ListData<ProductBrandBean>>, ResponseData<ListData<ProductCategoryBean>>, Pair<List<ProductBrandBean>, List<ProductCategoryBean>>>() {
                        @Override
                        public Pair<List<ProductBrandBean>, List<ProductCategoryBean>> apply(ResponseData<ListData<ProductBrandBean>> brandsResponse, ResponseData<ListData<ProductCategoryBean>> categoriesResponse) throws Exception {

                            // Only the two data lists are kept; no other response field is checked
                            // here.
                            return Pair.create(brandsResponse.data.lists, categoriesResponse.data.lists);
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Pair<List<ProductBrandBean>, List<ProductCategoryBean>>>() {
                @Override
                public void accept(Pair<List<ProductBrandBean>, List<ProductCategoryBean>> brandsAndCategories) throws Exception {

                    // Index i of mBrands and index i of the brands name list describe the same
                    // entry, so a clicked position can index both.
                    mBrands = brandsAndCategories.first;
                    mCategories = brandsAndCategories.second;

                    List<String> brands = new ArrayList<>();
                    for (ProductBrandBean brand : mBrands) {
                        brands.add(brand.name);
                    }
                    List<String> categories = new ArrayList<>();
                    for (ProductCategoryBean category : mCategories) {
                        categories.add(category.name);
                    }
                    ListView lv_brand = new ListView(ProductManagementActivity.this);
                    lv_brand.setDivider(new ColorDrawable(0xfff0f0f0));
                    lv_brand.setDividerHeight(1);
                    lv_brand.setAdapter(new ListDropDownAdapter(ProductManagementActivity.this, brands));
                    lv_brand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            ((ListDropDownAdapter) parent.getAdapter()).setCheckItem(position);
                            // Position 0 shows the header text again instead of the entry's name.
                            drop_down_menu.setTabText(position == 0 ? headers[0] : brands.get(position));
                            drop_down_menu.closeMenu();

                            // With a brand now stored, refresh() takes its else branch and reloads
                            // page 1 under the new filter.
                            mCurrentBrand = mBrands.get(position);
                            refresh();
                        }
                    });
                    popupViews.add(lv_brand);

                    ListView lv_category = new ListView(ProductManagementActivity.this);
                    lv_category.setDivider(new ColorDrawable(0xfff0f0f0));
                    lv_category.setDividerHeight(1);
                    lv_category.setAdapter(new ListDropDownAdapter(ProductManagementActivity.this, categories));
                    lv_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            ((ListDropDownAdapter) parent.getAdapter()).setCheckItem(position);
                            // Same rule as the brand list: position 0 shows the category header
                            // again.
                            drop_down_menu.setTabText(position == 0 ? headers[1] : categories.get(position));
                            drop_down_menu.closeMenu();

                            mCurrentCategory = mCategories.get(position);
                            refresh();
                        }
                    });
                    popupViews.add(lv_category);
                    // The menu gets its tabs, pages and content view only here, because the pages
                    // need the loaded names.
                    drop_down_menu.setDropDownMenu(Arrays.asList(headers), popupViews, contentView);

                    // Get(0) on either list needs at least one entry, or this throws.
                    mCurrentBrand = mBrands.get(0);
                    mCurrentCategory = mCategories.get(0);
                    mCurrentPage = 1;
                    createNewObservable();
                    setupContent();
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // The spinner stops and a retry is offered. The filters stay null, so the
                    // next refresh fetches them again.
                    setRefreshing(false);
                    showRetryDialog(new Runnable() {
                        @Override
                        public void run() {
                            refresh();
                        }
                    });
                }
            }));
        } else {
            // Page 1 makes setupContent() replace the adapter data instead of appending to it.
            mCurrentPage = 1;
            createNewObservable();
            setupContent();
        }
    }

    /**
     * Reads the shop id from the stored user info, so user info with shopInfo must exist.
     * mCurrentBrand and mCurrentCategory must be set before this runs.
     */
    private void createNewObservable() {
        mObservable = RestApi.getInstance().torriTroService().getShopProducts(AppHelper.getUserInfo().shopInfo.id,
                mCurrentCategory.id, mCurrentBrand.id, "", null, null, null, mCurrentPage).map(new Function<ResponseData<ShopProductsBean>, ShopProductsBean>() {
            @Override
            public ShopProductsBean apply(ResponseData<ShopProductsBean> response) throws Exception {

                // Unwraps the response so subscribers receive only the page data.
                return response.data;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private void setupContent() {
        // Cancels the earlier page request so its response cannot reach the adapter after a newer
        // request starts.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        // Only a first-page load shows the spinner; later pages use the adapter's load-more
        // footer.
        if (mCurrentPage == 1) {
            setRefreshing(true);
        }
        // With totalPages 3, page 1 replaces the data and moves to 2, and page 2 appends and moves
        // to 3. Page 3 appends, stays at 3, and turns load-more off because loadedPage equals
        // totalPages. A totalPages of 0 empties the list and completes the footer.
        mDisposable = mObservable.subscribe(new Consumer<ShopProductsBean>() {
            @Override
            public void accept(ShopProductsBean productsData) throws Exception {
                if (mCurrentPage == 1) {
                    setRefreshing(false);
                }
                // page that this response belongs to, before advancing to the next one
                int loadedPage = mCurrentPage;

                // 如果返回的是空数据，认定为“暂无数据”
                if (productsData.totalPages == 0) {
                    mAdapter.setNewData(new ArrayList<ProductBean>());
                } else if (mCurrentPage <= productsData.totalPages) {
                    // The first page replaces earlier results; later pages add to them.
                    if (mCurrentPage == 1) {
                        mAdapter.setNewData(productsData.products);
                    } else {
                        mAdapter.addData(productsData.products);
                    }
                    // Stays on the last page instead of moving past it.
                    if (mCurrentPage < productsData.totalPages) {
                        mCurrentPage++;
                    }
                }
                // Compares the page just loaded, not the advanced counter: after page 2 of 3 the
                // counter is already 3, and comparing it would end loading one page early.
                if (loadedPage == productsData.totalPages) {
                    mAdapter.setEnableLoadMore(false);
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A first-page failure also stops the spinner; the footer shows its failure state
                // in either case.
                if (mCurrentPage == 1) {
                    setRefreshing(false);
                    mObservable = null;
                }
                mAdapter.loadMoreFail();
            }
        });
    }

    /**
     * Posting defers the change to the layout's message queue, so it runs on the main thread after
     * the current work, including calls made while initVoid runs.
     */
    protected void setRefreshing(final boolean refreshing) {
        swipe_refresh_layout.post(new Runnable() {
            @Override
            public void run() {
                swipe_refresh_layout.setRefreshing(refreshing);
            }
        });
    }

    private void deleteProduct(final ProductBean product) {
        // Each consumer below hides this progress indicator again.
        showProgress();
        compositeDisposable.add(RestApi.getInstance().torriTroService().deleteProduct(product.id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<Object>>() {
                    @Override
                    public void accept(ResponseData<Object> response) throws Exception {
                        hideProgress();
                        // Status 1 counts as success; any other status leaves the list unchanged
                        // and shows the server's info text.
                        if (response.status == 1) {
                            // The row is looked up again when the response arrives because
                            // positions may have changed during the request; -1 means no equal
                            // entry remains, and then nothing is removed.
                            int index = mAdapter.getData().indexOf(product);
                            if (index >= 0) {
                                mAdapter.remove(index);
                            }
                        } else {
                            showToast(response.info);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the progress is hidden, the row stays and a toast is shown.
                        hideProgress();
                        showToast("删除失败");
                    }
                }));
    }

    /**
     * Offers promotion for one product: it closes, opens the purchase screen for that product, or
     * opens a page about the charges.
     */
    public static class ProductTopDialogFragment extends AppCompatDialogFragment implements View.OnClickListener {

        @BindView(R.id.btn_close)
        ImageButton btn_close;
        @BindView(R.id.btn_buy_now)
        Button btn_buy_now;
        @BindView(R.id.tv_product_top_charge_announce)
        TextView tv_product_top_charge_announce;
        /**
         * Set from the arguments in onCreate; it stays null if no arguments were given.
         */
        private String mProductId;

        /**
         * Set in onCreateView and used in onDestroyView to release the bound views.
         */
        Unbinder unbinder;

        /**
         * Builds the fragment this way so the id travels in the arguments Bundle, which the
         * framework keeps when it recreates the fragment.
         */
        public static ProductTopDialogFragment newInstance(String productId) {

            ProductTopDialogFragment instance = new ProductTopDialogFragment();
            Bundle args = new Bundle();
            args.putString("product_id", productId);
            instance.setArguments(args);
            return instance;
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (getArguments() != null) {
                mProductId = getArguments().getString("product_id");
            }
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_product_top_dialog, container, false);
            // Binding fills the three @BindView fields, so listeners can be attached only after
            // this, in onViewCreated.
            unbinder = ButterKnife.bind(this, view);
            return view;
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            btn_close.setOnClickListener(this);
            btn_buy_now.setOnClickListener(this);
            tv_product_top_charge_announce.setOnClickListener(this);

        }

        @Override
        public void onDestroyView() {
            // Clears the bound view fields before the view hierarchy is destroyed.
            unbinder.unbind();
            super.onDestroyView();
        }

        @Override
        public void onClick(View view) {
            // One listener serves all three views, and the clicked view's id selects the case.
            switch (view.getId()) {
                case R.id.btn_close:
                    dismiss();
                    break;
                case R.id.btn_buy_now:
                    // The buy action passes the product id on and closes the dialog; the
                    // announcement case leaves the dialog open.
                    startActivity(new Intent(view.getContext(), ProductTopActivity.class).putExtra("product_id", mProductId));
                    dismiss();
                    break;
                case R.id.tv_product_top_charge_announce:
                    // The web screen reads its page address and title from the "url" and "title"
                    // extras.
                    Bundle args = new Bundle();
                    args.putString("url", "http://www.shop.example/index.php/Service/Config/topIntro");
                    args.putString("title", getString(R.string.product_top_charge_announce));
                    startActivity(new Intent(view.getContext(), WebViewActivity.class).putExtras(args));
                    break;
            }
        }
    }
}
