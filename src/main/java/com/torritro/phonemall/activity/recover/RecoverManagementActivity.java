/*
 * Lists the logged-in user's shop products in a two-column grid, filtered by a brand and a
 * category picked from a drop-down menu. The screen supports pull-to-refresh, paged load-more,
 * edit, confirmed delete and a dialog for the top feature. initVoid builds the content view and
 * adapter, then calls refresh. The first refresh fetches brands and categories together, builds
 * both filter lists and preselects the first entry of each; later refreshes skip this step. Each
 * page load runs createNewObservable, which builds a request from the current brand, category and
 * mCurrentPage, then setupContent, which subscribes and advances mCurrentPage.
 */
package com.torritro.phonemall.activity.recover;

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
import com.torritro.phonemall.activity.ProductTopActivity;
import com.torritro.phonemall.activity.WebViewActivity;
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
 * swipe_refresh_layout and rv_products belong to contentView, which the drop-down menu shows under
 * its tabs, so they are looked up there and not bound from the activity layout.
 */
public class RecoverManagementActivity extends BaseActivity {
	@BindView(R.id.drop_down_menu) DropDownMenu drop_down_menu;
	private SwipeRefreshLayout swipe_refresh_layout;
	private RecyclerView rv_products;

	/**
	 * Subscription for the page request in flight. setupContent disposes it before each new
	 * request, so only one page load runs at a time.
	 */
	private Disposable mDisposable;
	/**
	 * Tab titles, in the same order as the two lists added to popupViews; a tab shows its title
	 * again when entry 0 of its list is picked.
	 */
	private String[] headers = {"品牌", "类别"};
	private List<View> popupViews = new ArrayList<>();
	private View contentView;

	private BaseQuickAdapter<ProductBean, BaseViewHolder> mAdapter;

	@Override
	protected int mainLayout() {
		return R.layout.activity_recover_management;
	}

	@Override
	protected void initVoid(Bundle savedInstanceState) {
		super.initVoid(savedInstanceState);
		new TitleView(this, R.string.recover_bar_productnamege);

		// The menu is passed as parent only for layout params and the view is not attached;
		// setDropDownMenu places it later.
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
				// Only single-span cells get gaps. The left cell (span index 0) gets 8dp outside
				// and 4dp inside, and the right cell the mirror. Both screen edges therefore get
				// 8dp, and the gap between columns is 4+4=8dp.
				if (((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanSize() == 1) {
					int innerOffset = SizeUtils.dp2px(4);
					int outerOffset = SizeUtils.dp2px(8);

					if (((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex() == 0) {
						outRect.set(outerOffset, innerOffset, innerOffset, innerOffset);
					} else {
						outRect.set(innerOffset, innerOffset, outerOffset, innerOffset);
					}
				}
			}
		});

		mAdapter = new BaseQuickAdapter<ProductBean, BaseViewHolder>(R.layout.product_management_item, new ArrayList<ProductBean>()) {
			@Override
			protected void convert(BaseViewHolder helper, final ProductBean item) {
				Context context = helper.itemView.getContext();
				ImageView iv_product_image = (ImageView) helper.getView(R.id.iv_product_image);
				Glide.with(context).load(item.image).into(iv_product_image);
				// TextUtils.equals treats a null isTop as unequal, so the top view count shows
				// only when isTop is exactly "1".
				helper.setText(R.id.tv_product_name, item.goodsName)
						.setText(R.id.tv_product_price, item.price)
						.setGone(R.id.tv_product_top_count, TextUtils.equals("1", item.isTop))
						.setText(R.id.tv_product_top_count, getString(R.string.top_view_count_value, item.topViews));
				helper.getView(R.id.tv_product_edit).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						startActivity(new Intent(view.getContext(), RecoverPostActivity.class)
								.putExtra("product_id", item.id));
					}
				});
				helper.getView(R.id.tv_product_top).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						ProductTopDialogFragment.newInstance(item.id).show(getSupportFragmentManager(), "ProductTopDialogFragment");
					}
				});
				helper.getView(R.id.tv_product_delete).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Deletion runs only from the positive button; cancel just closes the
						// dialog.
						new AlertDialog.Builder(view.getContext())
								.setTitle("是否确定删除？")
								.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialogInterface, int which) {
										dialogInterface.dismiss();
									}
								})
								.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialogInterface, int which) {
										dialogInterface.dismiss();
										deleteProduct(item);
									}
								})
								.show();
					}
				});
			}
		};
		mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				Bundle bundle = new Bundle();
				// position indexes the adapter's current data, which setupContent replaces on page
				// 1 and extends on later pages.
				bundle.putString("product_id", mAdapter.getData().get(position).id);
				go(ProductDetailActivity.class, bundle);
			}
		});
		mAdapter.setEnableLoadMore(true);
		mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
			@Override
			public void onLoadMoreRequested() {
				// mCurrentPage was already advanced by setupContent past the last loaded page, so
				// this builds the request for the next page.
				createNewObservable();
				setupContent();
			}
		}, rv_products);
		rv_products.setAdapter(mAdapter);

		refresh();
	}

	@Override
	protected void onDestroy() {
		if (mDisposable != null) mDisposable.dispose();
		super.onDestroy();
	}

	/**
	 * Current filters. They stay null until the first filter fetch succeeds, and refresh uses that
	 * null to tell the first load from later ones.
	 */
	private ProductBrandBean mCurrentBrand;
	private ProductCategoryBean mCurrentCategory;
	/**
	 * 1-based page that the next built request will ask for.
	 */
	private int mCurrentPage;
	/**
	 * Prepared page request that setupContent subscribes to. It must be rebuilt whenever the
	 * filters or the page change, because it holds the values read when it was built.
	 */
	private Observable<ShopProductsBean> mObservable;

	private List<ProductBrandBean> mBrands;
	private List<ProductCategoryBean> mCategories;

	private void refresh() {
		if (mCurrentBrand == null || mCurrentCategory == null) {
			setRefreshing(true);
			// zip emits only once both requests succeed; an error from either one goes to the
			// error consumer below.
			compositeDisposable.add(Observable.zip(RestApi.getInstance().torriTroService().getProductBrands(), RestApi.getInstance().torriTroService().getProductCategories(), new BiFunction<ResponseData<ListData<ProductBrandBean>>, ResponseData<ListData<ProductCategoryBean>>, Pair<List<ProductBrandBean>, List<ProductCategoryBean>>>() {
				@Override
				public Pair<List<ProductBrandBean>, List<ProductCategoryBean>> apply(ResponseData<ListData<ProductBrandBean>> brandsResponse, ResponseData<ListData<ProductCategoryBean>> categoriesResponse) throws Exception {
					return Pair.create(brandsResponse.data.lists, categoriesResponse.data.lists);
				}
			}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Pair<List<ProductBrandBean>, List<ProductCategoryBean>>>() {
				@Override
				public void accept(Pair<List<ProductBrandBean>, List<ProductCategoryBean>> pair) throws Exception {
					mBrands = pair.first;
					mCategories = pair.second;

					final List<String> brands = new ArrayList<>();
					for (ProductBrandBean brand : mBrands) brands.add(brand.name);
					final List<String> categories = new ArrayList<>();
					for (ProductCategoryBean category : mCategories) categories.add(category.name);

					final ListView lv_brand = new ListView(RecoverManagementActivity.this);
					lv_brand.setDivider(new ColorDrawable(0xfff0f0f0));
					lv_brand.setDividerHeight(1);
					lv_brand.setAdapter(new ListDropDownAdapter(RecoverManagementActivity.this, brands));
					lv_brand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							((ListDropDownAdapter) parent.getAdapter()).setCheckItem(position);
							// Entry 0 puts the header title back on the tab. Any other entry shows
							// its own name, e.g. position 2 shows brands.get(2).
							drop_down_menu.setTabText(position == 0 ? headers[0] : brands.get(position));
							drop_down_menu.closeMenu();

							// The names were built from mBrands in order, so a list position is
							// also the index into mBrands.
							mCurrentBrand = mBrands.get(position);

							// Both filters are non-null now, so this takes the else branch and
							// reloads from page 1.
							refresh();
						}
					});
					popupViews.add(lv_brand);

					final ListView lv_category = new ListView(RecoverManagementActivity.this);
					lv_category.setDivider(new ColorDrawable(0xfff0f0f0));
					lv_category.setDividerHeight(1);
					lv_category.setAdapter(new ListDropDownAdapter(RecoverManagementActivity.this, categories));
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

					// This must follow both popupViews.add calls, because the menu pairs views
					// with headers by position.
					drop_down_menu.setDropDownMenu(Arrays.asList(headers), popupViews, contentView);

					// get(0) requires each list to hold at least one entry.
					mCurrentBrand = mBrands.get(0);
					mCurrentCategory = mCategories.get(0);

					mCurrentPage = 1;
					createNewObservable();
					setupContent();
				}
			}, new Consumer<Throwable>() {
				@Override
				public void accept(Throwable throwable) throws Exception {
					setRefreshing(false);
					// The filters are still null, so the retry repeats the filter fetch as well.
					showRetryDialog(new Runnable() {
						@Override
						public void run() {
							refresh();
						}
					});
				}
			}));
		} else {
			mCurrentPage = 1;
			createNewObservable();
			setupContent();
		}
	}

	private void createNewObservable() {
		// The shop id comes from the stored user info; the empty string and three nulls fill the
		// remaining query parameters. map passes only the response's data on to setupContent.
		mObservable = RestApi.getInstance().torriTroService().getShopProducts(AppHelper.getUserInfo().shopInfo.id, mCurrentCategory.id, mCurrentBrand.id, "", null, null, null, mCurrentPage).map(new Function<ResponseData<ShopProductsBean>, ShopProductsBean>() {
			@Override
			public ShopProductsBean apply(ResponseData<ShopProductsBean> response) throws Exception {
				return response.data;
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
	}

	private void setupContent() {
		if (mDisposable != null) mDisposable.dispose();
		// Only page 1 uses the swipe spinner; later pages rely on the adapter's load-more footer.
		if (mCurrentPage == 1) setRefreshing(true);

		mDisposable = mObservable.subscribe(new Consumer<ShopProductsBean>() {
			@Override
			public void accept(ShopProductsBean shopProducts) throws Exception {
				if (mCurrentPage == 1) setRefreshing(false);

				// mCurrentPage points at the next page to request once it has been advanced
				boolean hasNextPage = false;
				// Example with totalPages 3: page 1 replaces the list and moves to 2 with
				// hasNextPage set. Page 2 appends and moves to 3. Page 3 appends without
				// advancing, so the check below turns load-more off.
				if (shopProducts.totalPages == 0) {
					mAdapter.setNewData(new ArrayList<ProductBean>());
				} else {
					if (mCurrentPage <= shopProducts.totalPages) {
						if (mCurrentPage == 1) {
							mAdapter.setNewData(shopProducts.products);
						} else {
							mAdapter.addData(shopProducts.products);
						}

						if (mCurrentPage < shopProducts.totalPages) {
							mCurrentPage++;
							hasNextPage = true;
						}
					}
				}
				// With zero pages, mCurrentPage stays 1, which is not equal to 0, so load-more
				// stays on and just completes.
				if (!hasNextPage && mCurrentPage == shopProducts.totalPages) {
					mAdapter.setEnableLoadMore(false);
					mAdapter.loadMoreEnd();
				} else {
					mAdapter.loadMoreComplete();
				}
			}
		}, new Consumer<Throwable>() {
			@Override
			public void accept(Throwable throwable) throws Exception {
				// Only a failed first page stops the spinner and drops the prepared request; every
				// failure marks the load-more footer as failed.
				if (mCurrentPage == 1) {
					setRefreshing(false);
					mObservable = null;
				}

				mAdapter.loadMoreFail();
			}
		});
	}

	protected void setRefreshing(final boolean refreshing) {
		// The change is posted to the view's queue instead of being set directly, so it runs on
		// the UI thread after work already queued for the view.
		swipe_refresh_layout.post(new Runnable() {
			@Override
			public void run() {
				swipe_refresh_layout.setRefreshing(refreshing);
			}
		});
	}

	private void deleteProduct(final ProductBean product) {
		showProgress();

		// Status 1 means success and removes the row; any other status shows the server's info
		// text.
		compositeDisposable.add(RestApi.getInstance().torriTroService().deleteProduct(product.id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseData<Object>>() {
			@Override
			public void accept(ResponseData<Object> response) throws Exception {
				hideProgress();
				if (response.status == 1) {
					// indexOf matches by equals. The row may already be gone if the list was
					// reloaded while the request ran, hence the bounds check.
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
				hideProgress();
				showToast("删除失败");
			}
		}));
	}

	/**
	 * Dialog offering the top feature for one product. Its id arrives through arguments, and it
	 * either opens the purchase screen or a web page describing the charges.
	 */
	public static class ProductTopDialogFragment extends AppCompatDialogFragment implements View.OnClickListener {
		@BindView(R.id.btn_close) ImageButton btn_close;
		@BindView(R.id.btn_buy_now) Button btn_buy_now;
		@BindView(R.id.tv_product_top_charge_announce) TextView tv_product_top_charge_announce;

		Unbinder unbinder;

		private String mProductId;

		/**
		 * Putting the id in arguments lets the framework restore it when the fragment is
		 * recreated, and onCreate reads it back from there.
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
			// The unbinder is kept so onDestroyView can clear the bound fields.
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
			// The fields are cleared before super, so no bound view outlives the fragment's view.
			unbinder.unbind();
			super.onDestroyView();
		}

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
				case R.id.btn_close:
					dismiss();
					break;
				case R.id.btn_buy_now:
					startActivity(new Intent(view.getContext(), ProductTopActivity.class)
							.putExtra("product_id", mProductId));
					// The dialog closes after starting the purchase screen; the charge-notice link
					// below leaves it open.
					dismiss();
					break;
				case R.id.tv_product_top_charge_announce:
					// Opens a fixed page in WebViewActivity with a localized title.
					Bundle args = new Bundle();
					args.putString("url", "http://www.mall.example/index.php/Service/Config/topIntro");
					args.putString("title", getString(R.string.product_top_charge_announce));
					startActivity(new Intent(view.getContext(), WebViewActivity.class)
							.putExtras(args));
					break;
			}
		}
	}
}
