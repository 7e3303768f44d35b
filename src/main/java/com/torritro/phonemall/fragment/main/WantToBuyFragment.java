/*
 * Shows a paged, filterable list of purchase inquiries, with keyword suggestions, a
 * brand/category/sort drop-down and pull-to-refresh. initVoid wires the views and posts a refresh
 * event. refresh loads the brand and category filters once, builds the drop-down panels from them,
 * then resets to page 1. Every load goes through createNewObservable, which captures the current
 * keyword, filters and page into a request, and then setupContent, which subscribes to it and
 * fills or extends the adapter. mCurrentPage is shared state: setupContent advances it after each
 * page, so the next load-more asks for the following page.
 */
package com.torritro.phonemall.fragment.main;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.finalteam.rxgalleryfinal.rxbus.RxBus;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.LoginActivity;
import com.torritro.phonemall.activity.inquiry.InquiryDetailActivity;
import com.torritro.phonemall.activity.inquiry.InquiryPostActivity;
import com.torritro.phonemall.adapter.ListDropDownAdapter;
import com.torritro.phonemall.base.BaseFragment;
import com.torritro.phonemall.bean.inquiry.InquiryBean;
import com.torritro.phonemall.bean.net.ListData;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.bean.product.ProductBrandBean;
import com.torritro.phonemall.bean.product.ProductCategoryBean;
import com.torritro.phonemall.net.RestApi;
import com.torritro.phonemall.utils.AppHelper;
import com.yyydjk.library.DropDownMenu;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.observables.ConnectableObservable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class WantToBuyFragment extends BaseFragment {
    @BindView(R.id.atv_keyword)
    AutoCompleteTextView atv_keyword;
    @BindView(R.id.layout_go_inquiry_post)
    LinearLayout layout_go_inquiry_post;
    @BindView(R.id.drop_down_menu)
    DropDownMenu drop_down_menu;
    private SwipeRefreshLayout swipe_refresh_layout;
    private RecyclerView rv_inquiry;
    /**
     * Titles of the three drop-down tabs. A tab falls back to its title when entry 0 of the brand
     * or category list is picked.
     */
    private String headers[] = {"品牌", "类别", "综合"};
    private List<View> popupViews = new ArrayList<>();
    private List<ProductBrandBean> mBrands;
    private List<ProductCategoryBean> mCategories;
    /**
     * Page number for the next request. It is reset to 1 on refresh and advanced by setupContent
     * while more pages remain.
     */
    private int mCurrentPage;
    private ProductBrandBean mCurrentBrand;
    private ProductCategoryBean mCurrentCategory;
    private String mCurrentComprehensives;
    private String mCurrentPriceRange;
    private String mKeyword;
    private View contentView;
    private BaseQuickAdapter<InquiryBean, BaseViewHolder> mAdapter;
    /**
     * Cold request built by createNewObservable. Nothing is sent until setupContent subscribes.
     */
    private Observable<ListData<InquiryBean>> mObservable;
    /**
     * The running page request. It is disposed before each new one, so only one page load is
     * active.
     */
    private Disposable mDisposable;
    /**
     * The brand and category lookup. While it is not disposed, refresh returns early instead of
     * starting a second lookup.
     */
    private Disposable mFilterDisposable;

    @Override
    protected int mainLayout() {
        return R.layout.fragment_wanttobuy;
    }

    @Override
    protected void initVoid() {
        super.initVoid();
        //动态填充
        atv_keyword.setThreshold(1);
        // Choosing a suggestion stores it as mKeyword before setting the text. The text-change
        // filter below then sees it as the current keyword and skips another lookup, and page 1 is
        // reloaded.
        atv_keyword.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                mKeyword = (String) adapterView.getItemAtPosition(i);
                atv_keyword.setText(mKeyword);
                refresh();
            }
        });
        // Suggestion lookup: it waits for 2 seconds without typing and skips blank or
        // whitespace-only text and text equal to mKeyword. switchMap drops an older lookup when
        // newer text arrives. Errors from a lookup become an empty result, so the stream keeps
        // running for later typing.
        compositeDisposable.add(RxTextView.textChanges(atv_keyword)
                .debounce(2, TimeUnit.SECONDS)
                .filter(new Predicate<CharSequence>() {
                    @Override
                    public boolean test(CharSequence charSequence) throws Exception {
                        return !TextUtils.isEmpty(charSequence) && !TextUtils.isEmpty(charSequence.toString().trim()) && !TextUtils.equals(charSequence, mKeyword);
                    }
                })
                .observeOn(Schedulers.io())
                .switchMap(new Function<CharSequence, ObservableSource<ResponseData<ListData<String>>>>() {
                    @Override
                    public ObservableSource<ResponseData<ListData<String>>> apply(CharSequence charSequence) throws Exception {
                        return Observable.wrap(RestApi.getInstance().torriTroService().getAssociateWord("productBuy", charSequence.toString()))
                                .onErrorResumeNext(Observable.<ResponseData<ListData<String>>>empty());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<ListData<String>>>() {
                    @Override
                    public void accept(ResponseData<ListData<String>> listDataResponseData) throws Exception {
                        // Suggestions are shown only for status 1 with a non-empty list and while
                        // getActivity() is non-null, since the activity is the adapter's context.
                        if (listDataResponseData.status == 1 && listDataResponseData.data != null && listDataResponseData.data.lists != null && !listDataResponseData.data.lists.isEmpty() && getActivity() != null) {
                            atv_keyword.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, listDataResponseData.data.lists));
                            atv_keyword.showDropDown();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }));
        // Posting an inquiry requires login; otherwise the login screen opens instead.
        layout_go_inquiry_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppHelper.islogin()) {
                    go(LoginActivity.class);
                } else {
                    go(InquiryPostActivity.class);
                }
            }
        });
        // The list lives in its own inflated view, which is later handed to the drop-down menu as
        // its content. Its views are therefore found here rather than bound by id on the fragment.
        contentView = LayoutInflater.from(getActivity()).inflate(R.layout.recycler_view, drop_down_menu, false);
        swipe_refresh_layout = (SwipeRefreshLayout) contentView.findViewById(R.id.swipe_refresh_layout);
        rv_inquiry = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        swipe_refresh_layout.setColorSchemeResources(R.color.colorPrimary);
        swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // Each item gets 8dp left and right and 4dp top and bottom, so two neighbouring items end
        // up 8dp apart.
        rv_inquiry.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int vEdgeSize = SizeUtils.dp2px(4);
                int hEdgeSize = SizeUtils.dp2px(8);
                outRect.set(hEdgeSize, vEdgeSize, hEdgeSize, vEdgeSize);
            }
        });
        rv_inquiry.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts with no data; rows arrive through setNewData or addData in setupContent.
        mAdapter = new BaseQuickAdapter<InquiryBean, BaseViewHolder>(R.layout.inquiry_item, null) {
            @Override
            protected void convert(BaseViewHolder helper, InquiryBean item) {
                ImageView iv_inquiry_shop_logo = helper.getView(R.id.iv_inquiry_shop_logo);
                Glide.with(iv_inquiry_shop_logo).load(item.avatar).apply(RequestOptions.circleCropTransform()).into(iv_inquiry_shop_logo);
                helper.setText(R.id.tv_inquiry_shop_name, item.name);
                helper.setText(R.id.tv_inquiry_price_range, getString(R.string.price_range_value, item.lowest_price, item.highest_price));
                // The title is the localized labels joined with the item's fields: the want-to-buy
                // label with brand and model, then comma-separated colour, memory and quantity
                // parts.
                helper.setText(R.id.tv_inquiry_title, getString(R.string.want_to_buy) + item.brand + item.model + "," + getString(R.string.color) + item.colour + "," + getString(R.string.memory) + item.memory + "," + getString(R.string.quantity) + item.number);
                helper.setText(R.id.tv_inquiry_des, item.remarks);
                helper.setText(R.id.tv_inquiry_bid_count, getString(R.string.bid_count_value, item.bidCount));
                helper.setText(R.id.tv_inquiry_dead_line, item.time);
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen, passing the clicked inquiry's id under the key
                // inquiry_id.
                startActivity(new Intent(view.getContext(), InquiryDetailActivity.class).putExtra("inquiry_id", ((InquiryBean) adapter.getData().get(position)).id));
            }
        });
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // mCurrentPage was already advanced by the previous successful load, so this
                // requests the next page with the current filters.
                createNewObservable();
                setupContent();
            }
        }, rv_inquiry);
        rv_inquiry.setAdapter(mAdapter);
        // Subscribing before connect registers the listener before the shared source starts.
        // Posting refresh_inquiry_list right after connecting starts the first refresh, and the
        // same event posted elsewhere reloads the list.
        ConnectableObservable<String> eventEmitter = RxBus.getDefault().toObservable(String.class).publish();
        compositeDisposable.add(eventEmitter.subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                if (TextUtils.equals(s, "refresh_inquiry_list")) {
                    refresh();
                }
            }
        }));
        compositeDisposable.add(eventEmitter.connect());
        RxBus.getDefault().post("refresh_inquiry_list");
    }

    @Override
    public void onDestroyView() {
        // Cancels any running page request so its callback does not touch the list after the views
        // are torn down.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroyView();
    }

    /**
     * Reloads from page 1. Until a brand and a category are set, it first fetches both lists
     * together, builds the three drop-down panels and picks entry 0 of each. After that it just
     * rebuilds the request with the current filters.
     */
    private void refresh() {
        if (mCurrentBrand == null || mCurrentCategory == null) {
            if (mFilterDisposable != null && !mFilterDisposable.isDisposed()) {
                return;
            }
            setRefreshing(true);
            // zip waits for both responses and pairs their lists. A failure of either goes to the
            // error consumer, which only stops the spinner.
            mFilterDisposable = Observable.zip(RestApi.getInstance().torriTroService().getProductBrands(),
                    RestApi.getInstance().torriTroService().getProductCategories(), new BiFunction<ResponseData<ListData<ProductBrandBean>>, ResponseData<ListData<ProductCategoryBean>>, Pair<List<ProductBrandBean>, List<ProductCategoryBean>>>() {
                        @Override
                        public Pair<List<ProductBrandBean>, List<ProductCategoryBean>> apply(ResponseData<ListData<ProductBrandBean>> listDataResponseData, ResponseData<ListData<ProductCategoryBean>> listDataResponseData2) throws Exception {
                            return Pair.create(listDataResponseData.data.lists, listDataResponseData2.data.lists);
                        }
                    }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Pair<List<ProductBrandBean>, List<ProductCategoryBean>>>() {
                        @Override
                        public void accept(Pair<List<ProductBrandBean>, List<ProductCategoryBean>> listListPair) throws Exception {
                            mBrands = listListPair.first;
                            mCategories = listListPair.second;
                            final List<String> brands = new ArrayList<>();
                            for (ProductBrandBean brand : mBrands) {
                                brands.add(brand.name);
                            }
                            final List<String> categories = new ArrayList<>();
                            for (ProductCategoryBean category : mCategories) {
                                categories.add(category.name);
                            }
                            final List<String> comprehensives = Arrays.asList(getString(R.string.latest), getString(R.string.highest), getString(R.string.lowest));
                            //brand
                            final ListView lv_brand = new ListView(getActivity());
                            lv_brand.setDivider(new ColorDrawable(0xfff0f0f0));
                            lv_brand.setDividerHeight(1);
                            lv_brand.setAdapter(new ListDropDownAdapter(getActivity(), brands));
                            lv_brand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    ((ListDropDownAdapter) parent.getAdapter()).setCheckItem(position);
                                    // Position 0 resets the tab to its header text; any other pick
                                    // shows the brand name. The brand is stored before refresh,
                                    // which then takes the page-1 branch because both filters are
                                    // non-null.
                                    drop_down_menu.setTabText(position == 0 ? headers[0] : brands.get(position));
                                    drop_down_menu.closeMenu();
                                    mCurrentBrand = mBrands.get(position);
                                    refresh();
                                }
                            });
                            popupViews.add(lv_brand);
                            //category
                            final ListView lv_category = new ListView(getActivity());
                            lv_category.setDivider(new ColorDrawable(0xfff0f0f0));
                            lv_category.setDividerHeight(1);
                            lv_category.setAdapter(new ListDropDownAdapter(getActivity(), categories));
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
                            //comprehensive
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
                                    // Maps the checked label to the sort value sent to the server:
                                    // latest to new, highest to highest, lowest to lowest, and
                                    // anything else to new.
                                    String text = comprehensives.get(comAdapter.getCheckedItemPosion());
                                    mCurrentComprehensives = TextUtils.equals(text, getString(R.string.latest)) ? "new" : (TextUtils.equals(text, getString(R.string.highest)) ? "highest" : (TextUtils.equals(text, getString(R.string.lowest)) ? "lowest" : "new"));
                                    // The price range is min-max from the two fields, so 100 and
                                    // 500 give 100-500. With both fields empty the string is just
                                    // a dash and is cleared to null, while one empty side, such as
                                    // 100-, is kept.
                                    mCurrentPriceRange = et_min_price.getEditableText() + "-" + et_max_price.getEditableText();
                                    if (TextUtils.equals("-", mCurrentPriceRange)) {
                                        mCurrentPriceRange = null;
                                    }
                                    drop_down_menu.closeMenu();
                                    refresh();
                                }
                            });
                            popupViews.add(v_comprehensive);
                            //init dropdown menu
                            drop_down_menu.setDropDownMenu(Arrays.asList(headers), popupViews, contentView);
                            mCurrentBrand = mBrands.get(0);
                            mCurrentCategory = mCategories.get(0);
                            mCurrentComprehensives = null;
                            mCurrentPriceRange = null;
                            mCurrentPage = 1;
                            createNewObservable();
                            setupContent();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            setRefreshing(false);
                        }
                    });
            // Kept in compositeDisposable alongside the other subscriptions.
            compositeDisposable.add(mFilterDisposable);
        } else {
            // Filters are already known, so this restarts from page 1 with the current keyword and
            // filters.
            mCurrentPage = 1;
            createNewObservable();
            setupContent();
        }
    }

    /**
     * Builds the request from the text currently in the search box (not mKeyword), the selected
     * category and brand ids, price range, sort and mCurrentPage. Requires mCurrentBrand and
     * mCurrentCategory to be non-null. Only the data part of the response is passed on; the call
     * runs on the io scheduler and delivers on the main thread.
     */
    private void createNewObservable() {
        mObservable = RestApi.getInstance().torriTroService().getProductBuyList(atv_keyword.getEditableText().toString(), mCurrentCategory.id, mCurrentBrand.id, mCurrentPriceRange, mCurrentComprehensives, mCurrentPage).map(new Function<ResponseData<ListData<InquiryBean>>, ListData<InquiryBean>>() {
            @Override
            public ListData<InquiryBean> apply(ResponseData<ListData<InquiryBean>> listDataResponseData) throws Exception {
                return listDataResponseData.data;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Subscribes to the request from createNewObservable, disposing the previous subscription
     * first so a stale page cannot land after a newer one. The spinner is shown only for page 1;
     * later pages use the adapter's load-more footer.
     */
    private void setupContent() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (mCurrentPage == 1) {
            setRefreshing(true);
        }
        mDisposable = mObservable.subscribe(new Consumer<ListData<InquiryBean>>() {
            @Override
            public void accept(ListData<InquiryBean> listData) throws Exception {
                if (mCurrentPage == 1) {
                    setRefreshing(false);
                }
                // set when mCurrentPage was advanced to a page not loaded yet
                boolean hasMore = false;
                // Zero pages clears the list. Otherwise page 1 replaces the data, later pages
                // append, and mCurrentPage moves on if another page remains. With 3 pages: page 1
                // makes mCurrentPage 2, page 2 makes it 3, and page 3 leaves it at 3 with hasMore
                // false, so load-more is switched off.
                if (listData.totalPages == 0) {
                    mAdapter.setNewData(new ArrayList<InquiryBean>());
                } else if (mCurrentPage <= listData.totalPages) {
                    if (mCurrentPage == 1) {
                        mAdapter.setNewData(listData.lists);
                    } else {
                        mAdapter.addData(listData.lists);
                    }
                    if (mCurrentPage < listData.totalPages) {
                        mCurrentPage++;
                        hasMore = true;
                    }
                }
                // Load-more ends only when the last page was just loaded; in other cases the
                // footer is reset so another load-more can fire. With a single page, mCurrentPage
                // stays 1, equals totalPages, and loading stops at once.
                if (mCurrentPage == listData.totalPages && !hasMore) {
                    mAdapter.setEnableLoadMore(false);
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.setEnableLoadMore(true);
                    mAdapter.loadMoreComplete();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On a failed first page the spinner stops and the request is dropped. For any
                // page, the footer shows the failure so the user can retry.
                if (mCurrentPage == 1) {
                    setRefreshing(false);
                    mObservable = null;
                }
                mAdapter.loadMoreFail();
            }
        });
    }

    /**
     * Posted through the layout's message queue, so the change runs on the UI thread behind work
     * already queued for the view.
     */
    protected void setRefreshing(final boolean refreshing) {
        swipe_refresh_layout.post(new Runnable() {
            @Override
            public void run() {
                swipe_refresh_layout.setRefreshing(refreshing);
            }
        });
    }
}
