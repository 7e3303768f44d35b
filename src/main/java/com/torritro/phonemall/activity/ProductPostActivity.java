/*
 * Builds a form for posting a new product or editing an existing one: a header holds category,
 * brand, title and display images, a footer holds detail images and the description, and between
 * them sit spec rows with value check boxes followed by SKU rows for stock and price. On start it
 * loads brands and categories together. When a product id was passed, it then loads that product,
 * selects its brand and category, and fetches the specs for that category. Choosing a category
 * reloads the spec rows, and ticking a spec value posts "update_spec_sku" on the RxBus, which
 * rebuilds the SKU rows. On confirm, local images are compressed and uploaded, hosted ones are cut
 * to their file names, and the form is sent as comma-joined fields to the add or update call.
 */
package com.torritro.phonemall.activity;

import android.os.Bundle;
import android.support.v4.util.Pair;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.finalteam.rxgalleryfinal.rxbus.RxBus;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.torritro.phonemall.adapter.RecDialogAdapter;
import com.torritro.phonemall.R;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.bean.RecDialogBean;
import com.torritro.phonemall.bean.UploadBean;
import com.torritro.phonemall.bean.net.ListData;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.bean.product.ProductBrandBean;
import com.torritro.phonemall.bean.product.ProductCategoryBean;
import com.torritro.phonemall.bean.product.ProductDetailBean;
import com.torritro.phonemall.bean.product.ProductSpecBean;
import com.torritro.phonemall.bean.product.ProductSpecSkuBean;
import com.torritro.phonemall.bean.product.ProductSpecSkuGroupBean;
import com.torritro.phonemall.net.RestApi;
import com.torritro.phonemall.view.AddPhotoView;
import com.torritro.phonemall.view.MyGridView;
import com.torritro.phonemall.view.TitleView;
import com.torritro.phonemall.view.dialogfragment.RecDialogFragment;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.observables.ConnectableObservable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.reactivestreams.Publisher;

import top.zibin.luban.Luban;

/**
 * Activity behind the product form; it handles clicks on the header, footer and confirm views, and
 * receives picks from the category and brand dialogs.
 */
public class ProductPostActivity extends BaseActivity implements
        View.OnClickListener, RecDialogFragment.RecDialogOnClick {

    @BindView(R.id.rv_product_post)
    RecyclerView rv_product_post;

    @BindView(R.id.btn_confirm)
    Button btn_confirm;

    /**
     * Header and footer views are looked up in initVoid from layouts inflated there, not bound by
     * ButterKnife, because they live inside the RecyclerView's header and footer.
     */
    private TextView tv_select_category, tv_select_brand;
    private EditText et_input_product_title;
    private AddPhotoView gv_product_image;
    private AddPhotoView gv_product_detail_image;
    private EditText et_product_des;

    /**
     * Rows shared with mAdapter: ProductSpecBean rows come first, then ProductSpecSkuBean rows
     * appended by updateSpecSku. Confirm, the SKU rebuild and the adapter all read this one list.
     */
    private List<MultiItemEntity> mData;
    private ProductPostAdapter mAdapter;
    /**
     * Photo lists set only by the AddPhotoView change callbacks; they stay null until the first
     * change, and confirm treats null the same as empty.
     */
    private List<String> mImages, mDetailImages;

    /**
     * Null or empty means a new product is being created; otherwise it is the id of the product
     * being edited.
     */
    private String mProductId;
    /**
     * Filled once by the combined load in initVoid; the dialog clicks do nothing while these are
     * still null.
     */
    private List<ProductBrandBean> mBrands;
    private List<ProductCategoryBean> mCategories;

    /**
     * Current picks, set from the dialogs or matched by id when an existing product loads; null
     * shows "please select".
     */
    private ProductBrandBean mCurrentBrand;
    private ProductCategoryBean mCurrentCategory;

    /**
     * Detail of the product being edited. It stays null for a new product, and while it is set,
     * spec checks and SKU prices are restored from it.
     */
    private ProductDetailBean mProductDetail;
    /**
     * The SKU rebuild in flight, kept so that a later rebuild can cancel it.
     */
    private Disposable mSpecSkuDisposable;

    @Override
    protected int mainLayout() {
        return R.layout.activty_product_post;
    }

    @Override
    protected void initData() {
        // A missing "product_id" extra leaves this null, which the rest of the class reads as
        // create mode.
        mProductId = getIntent().getStringExtra("product_id");
    }


    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);
        // The title reads "new product" or "edit product" depending on whether an id was passed.
        if (TextUtils.isEmpty(mProductId)) {
            new TitleView(this, R.string.store_home_newproduct);
        } else {
            new TitleView(this, R.string.edit_product);
        }
        rv_product_post.setLayoutManager(new LinearLayoutManager(this));

        // Inflated against the RecyclerView for layout params, but with attachToRoot false,
        // because the adapter adds them itself as header and footer.
        View header = LayoutInflater.from(this).inflate(R.layout.product_post_header, rv_product_post, false);
        View footer = LayoutInflater.from(this).inflate(R.layout.product_post_footer, rv_product_post, false);

        tv_select_category = header.findViewById(R.id.tv_select_category);
        tv_select_brand = header.findViewById(R.id.tv_select_brand);
        et_input_product_title = header.findViewById(R.id.et_input_product_title);
        gv_product_image = header.findViewById(R.id.gv_product_image);

        gv_product_detail_image = footer.findViewById(R.id.gv_product_detail_image);
        et_product_des = footer.findViewById(R.id.et_product_des);
        tv_select_category.setOnClickListener(this);
        tv_select_brand.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);
        // Each change replaces the list held here, so confirm always sees the grid's latest
        // photos.
        gv_product_image.setOnPhotosChangeListener(new AddPhotoView.OnPhotosChangeListener() {
            @Override
            public void onPhotosChange(List<String> photos) {
                mImages = photos;
            }
        });

        gv_product_detail_image.setOnPhotosChangeListener(new AddPhotoView.OnPhotosChangeListener() {
            @Override
            public void onPhotosChange(List<String> photos) {
                mDetailImages = photos;
            }
        });

        // The adapter is given the same list object the activity later clears and refills, so
        // setNewData(mData) keeps both sides on one list.
        mData = new ArrayList<>();
        mAdapter = new ProductPostAdapter(mData);
        mAdapter.addHeaderView(header);
        mAdapter.addFooterView(footer);

        rv_product_post.setAdapter(mAdapter);

        // publish() makes a connectable stream. The subscriber is attached before connect() so
        // that no event is missed, and both disposables go into compositeDisposable so they end
        // with the activity.
        ConnectableObservable<String> eventEmitter = RxBus.getDefault().toObservable(String.class).publish();

        // Every "update_spec_sku" post triggers a SKU rebuild. This comes both from a check box
        // toggle in SpecAdapter and from updateSpecs when editing.
        compositeDisposable.add(eventEmitter.subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                if (TextUtils.equals(s, "update_spec_sku")) {
                    updateSpecSku();
                }
            }
        }));

        compositeDisposable.add(eventEmitter.connect());

        // Brands and categories are requested in parallel and zipped, so the success branch runs
        // only after both arrive; if either fails, only the error toast shows.
        showProgress();
        compositeDisposable.add(Observable.zip(RestApi.getInstance().torriTroService().getProductBrands(),
                RestApi.getInstance().torriTroService().getProductCategories(),
                new BiFunction<ResponseData<ListData<ProductBrandBean>>, ResponseData<ListData<ProductCategoryBean>>, Pair<List<ProductBrandBean>, List<ProductCategoryBean>>>() {
                    @Override
                    public Pair<List<ProductBrandBean>, List<ProductCategoryBean>> apply(ResponseData<ListData<ProductBrandBean>> listDataResponseData, ResponseData<ListData<ProductCategoryBean>> listDataResponseData2) throws Exception {
                        // Keeps just the lists from the two responses; their status fields are not
                        // checked here.
                        return Pair.create(listDataResponseData.data.lists, listDataResponseData2.data.lists);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Pair<List<ProductBrandBean>, List<ProductCategoryBean>>>() {
                    @Override
                    public void accept(Pair<List<ProductBrandBean>, List<ProductCategoryBean>> listListPair) throws Exception {
                        hideProgress();
                        mBrands = listListPair.first;
                        mCategories = listListPair.second;
                        // The product is loaded only after both lists are set, because getProduct
                        // matches its brand and category ids against them.
                        if (!TextUtils.isEmpty(mProductId)) {
                            getProduct();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showToast(throwable.getMessage());
                        hideProgress();
                    }
                }));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                // Only SKU rows with both stock and price filled count; rows left partly or wholly
                // blank are skipped here and again when the payload is built.
                List<ProductSpecSkuBean> s = new ArrayList<>();
                for (ProductSpecSkuBean item : getProductSpecSkuBeans(mData)) {
                    if (!TextUtils.isEmpty(item.stock) && !TextUtils.isEmpty(item.price)) {
                        s.add(item);
                    }
                }

                // Sending needs at least one complete SKU, a category, a brand, one or more
                // display and detail images, and a non-empty title and description; otherwise a
                // tip shows and nothing is sent.
                if (s.isEmpty() || mCurrentCategory == null ||
                        mCurrentBrand == null || mImages == null || mImages.isEmpty()
                        || mDetailImages == null || mDetailImages.isEmpty()
                        || TextUtils.isEmpty(et_input_product_title.getEditableText())
                        || TextUtils.isEmpty(et_product_des.getEditableText())) {
                    showToast(R.string.add_product_tip);
                    break;
                }

                showProgress();
                // Both image lists are resolved to file names in parallel, and the form request
                // starts only once both lists are complete; any failed upload goes to the error
                // consumer.
                compositeDisposable.add(Single.zip(
                        //商品展示图
                        Flowable.fromIterable(mImages)
                                .flatMap(new Function<String, Publisher<String>>() {
                                    @Override
                                    public Publisher<String> apply(String s) throws Exception {
                                        // An image already on the server is kept by its file name:
                                        // for a path ending in "/img/abc.jpg", lastIndexOf('/') +
                                        // 1 cuts off everything up to the last slash, leaving
                                        // "abc.jpg".
                                        if (s.startsWith("http")) {
                                            return Flowable.just(s.substring(s.lastIndexOf('/') + 1));
                                        }
                                        // Luban compresses the local file synchronously here, on
                                        // the io thread that runs this stream, and the first
                                        // output file is uploaded.
                                        File img = Luban.with(mContext).load(s).get().get(0);
                                        return RestApi.getInstance().uploadService().uploadImage(
                                                RequestBody.create(MediaType.parse("multipart/form-data"), img)
                                        ).map(new Function<ResponseData<UploadBean>, String>() {
                                            @Override
                                            public String apply(ResponseData<UploadBean> uploadBeanResponseData) throws Exception {
                                                // The server's stored file name takes the place of
                                                // the local path in the list.
                                                return uploadBeanResponseData.data.filename;
                                            }
                                        });
                                    }
                                }).toList(),
                        //商品详情图
                        Flowable.fromIterable(mDetailImages)
                                .flatMap(new Function<String, Publisher<String>>() {
                                    @Override
                                    public Publisher<String> apply(String s) throws Exception {
                                        // Same rule as for the display images: hosted images keep
                                        // their file name, and local ones are compressed and
                                        // uploaded.
                                        if (s.startsWith("http")) {
                                            return Flowable.just(s.substring(s.lastIndexOf('/') + 1));
                                        }

                                        File img = Luban.with(mContext).load(s).get().get(0);
                                        return RestApi.getInstance().uploadService().uploadImage(
                                                RequestBody.create(MediaType.parse("multipart/form-data"), img)
                                        ).map(new Function<ResponseData<UploadBean>, String>() {
                                            @Override
                                            public String apply(ResponseData<UploadBean> uploadBeanResponseData) throws Exception {
                                                return uploadBeanResponseData.data.filename;
                                            }
                                        });
                                    }
                                }).toList(),
                        new BiFunction<List<String>, List<String>, Pair<List<String>, List<String>>>() {
                            @Override
                            public Pair<List<String>, List<String>> apply(List<String> strings, List<String> strings2) throws Exception {
                                return Pair.create(strings, strings2);
                            }
                        })
                        .flatMapObservable(new Function<Pair<List<String>, List<String>>, ObservableSource<ResponseData<Object>>>() {
                            // Builds the request once both image lists are known.
                            @Override
                            public ObservableSource<ResponseData<Object>> apply(Pair<List<String>, List<String>> pair) throws Exception {
                                // Four parallel lists filled by the same filter as the confirm
                                // check, so position i in each refers to the same SKU. For
                                // example, rows (stock 5, price 10), (blank, 12) and (3, 12) give
                                // number "5,3" and price "10,12".
                                List<String> ids = new ArrayList<>();
                                List<String> names = new ArrayList<>();
                                List<String> stocks = new ArrayList<>();
                                List<String> prices = new ArrayList<>();
                                for (ProductSpecSkuBean item : getProductSpecSkuBeans(mData)) {
                                    if (!TextUtils.isEmpty(item.stock) && !TextUtils.isEmpty(item.price)) {
                                        ids.add(item.specIds);
                                        names.add(item.specNames);
                                        stocks.add(item.stock);
                                        prices.add(item.price);
                                    }
                                }

                                Observable<ResponseData<Object>> observable;
                                // With no product id a new product is added; otherwise the same
                                // fields are sent to update that id.
                                if (TextUtils.isEmpty(mProductId)) {

                                    Log.e("goods_name=========", et_input_product_title.getEditableText().toString() +" 1");
                                    Log.e("textarea=========", et_product_des.getEditableText().toString() +" 2");
                                    Log.e("category_id=========", mCurrentCategory.id+" 3");
                                    Log.e("brand_id=========", mCurrentBrand.id+" 4");
                                    Log.e("image_list=========",  TextUtils.join(",", pair.first)+" 5");
                                    Log.e("goods_intro=========", TextUtils.join(",", pair.second)+" 6");
                                    Log.e("spec_ids=========", TextUtils.join(",", ids)+" 7");
                                    Log.e("spec_names=========", TextUtils.join(",", names)+" 8");
                                    Log.e("number=========", TextUtils.join(",", stocks)+" 9");
                                    Log.e("price=========", TextUtils.join(",", prices)+" 10");


                                    // Image lists, spec ids, spec names, stocks and prices are
                                    // each sent as one comma-joined string.
                                    observable = RestApi.getInstance().torriTroService().addProduct(
                                            et_input_product_title.getEditableText().toString(),
                                            et_product_des.getEditableText().toString(),
                                            mCurrentCategory.id,
                                            mCurrentBrand.id,
                                            TextUtils.join(",", pair.first),
                                            TextUtils.join(",", pair.second),
                                            TextUtils.join(",", ids), TextUtils.join(",", names),
                                            TextUtils.join(",", stocks),
                                            TextUtils.join(",", prices));
                                } else {
                                    observable = RestApi.getInstance().torriTroService().updateProduct(
                                            mProductId,
                                            et_input_product_title.getEditableText().toString(),
                                            et_product_des.getEditableText().toString(),
                                            mCurrentCategory.id,
                                            mCurrentBrand.id,
                                            TextUtils.join(",", pair.first),
                                            TextUtils.join(",", pair.second),
                                            TextUtils.join(",", ids), TextUtils.join(",", names),
                                            TextUtils.join(",", stocks),
                                            TextUtils.join(",", prices));

                                }
                                return observable;
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<ResponseData<Object>>() {
                            @Override
                            public void accept(ResponseData<Object> objectResponseData) throws Exception {
                                hideProgress();
                                // Status 1 means success and closes the form; any other status
                                // shows the server's info text and keeps the form open.
                                if (objectResponseData.status == 1) {
                                    finish();
                                } else {
                                    showToast(objectResponseData.info);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                showToast(throwable.getMessage());
                                hideProgress();
                            }
                        }));
                break;
            case R.id.tv_select_brand:
                // The dialog opens only after the brand list has loaded. Tag 1 is returned to
                // OnRecDialogClick so the pick is read as a brand.
                if (mBrands != null) {
                    new RecDialogFragment().setTag(1)
                            .setRecDialogInit(getString(R.string.choose_brand),
                                    convertBrandsToRecDialogBeans(mCurrentBrand, mBrands), RecDialogAdapter.LEFTRECDIALOG)
                            .setRecdialogOnClick(this)
                            .show(getSupportFragmentManager(), "RecDialogFragment");
                }
                break;
            case R.id.tv_select_category:
                if (mCategories != null) {
                    // Tag 0 marks the dialog as the category picker, and OnRecDialogClick reloads
                    // specs for that tag.
                    new RecDialogFragment().setTag(0)
                            .setRecDialogInit(getString(R.string.choose_category),
                                    convertCategoriesToRecDialogBeans(mCurrentCategory, mCategories), RecDialogAdapter.LEFTRECDIALOG)
                            .setRecdialogOnClick(this)
                            .show(getSupportFragmentManager(), "RecDialogFragment");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns the spec of the loaded product with the same specId, or null when the product does
     * not use that spec.
     */
    private static ProductDetailBean.Spec findSpecD(List<ProductDetailBean.Spec> specs, ProductSpecBean spec) {
        for (ProductDetailBean.Spec item : specs) {
            if (TextUtils.equals(spec.specId, item.specId)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Returns the saved SKU of the loaded product whose specIds string equals the row's exactly,
     * or null when none matches.
     */
    private static ProductDetailBean.SpecSku findSpecSkuD(List<ProductDetailBean.SpecSku> specSkuList,
                                                          ProductSpecSkuBean specSku) {
        for (ProductDetailBean.SpecSku item : specSkuList) {
            if (TextUtils.equals(specSku.specIds, item.specIds)) {
                return item;
            }
        }
        return null;
    }

    @Override
    public void OnRecDialogClick(RecDialogBean recDialogBean, int position, int tag) {
        switch (tag) {
            case 0:
                mCurrentCategory = getSelectedCategory(recDialogBean, mCategories);
                break;
            case 1:
                mCurrentBrand = getSelectedBrand(recDialogBean, mBrands);
                break;
            default:
                break;
        }

        // Both labels are refreshed after every pick, so an id that matches no loaded item shows
        // "please select".
        if (mCurrentCategory != null) {
            tv_select_category.setText(mCurrentCategory.name);
        } else {
            tv_select_category.setText(R.string.please_select);
        }

        if (mCurrentBrand != null) {
            tv_select_brand.setText(mCurrentBrand.name);
        } else {
            tv_select_brand.setText(R.string.please_select);
        }

        // Only a category change reloads specs, since the spec list depends on the category and
        // not on the brand.
        if (tag == 0) {
            updateSpecs();
        }
    }

    /**
     * Loads the spec list for mCurrentCategory and rebuilds the spec rows, giving each spec a
     * checks list with one flag per value. When editing, it then asks for the SKU rows.
     */
    private void updateSpecs() {
        showProgress();
        // mCurrentCategory must be set before this runs; both callers, the category dialog and
        // getProduct, set it first.
        compositeDisposable.add(RestApi.getInstance().torriTroService().getProductSpecs(mCurrentCategory.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<ListData<ProductSpecBean>>>() {
                    @Override
                    public void accept(ResponseData<ListData<ProductSpecBean>> listDataResponseData) throws Exception {
                        hideProgress();
                        Log.e("1===========", new Gson().toJson(listDataResponseData));
                        if (listDataResponseData.status == 1) {
                            // Clears spec and SKU rows alike, so the old category's SKUs do not
                            // outlive a category change.
                            mData.clear();
                            List<ProductSpecBean> specs = listDataResponseData.data.lists;
                            for (ProductSpecBean spec : specs) {
                                // checks is indexed like specValueIds. SpecAdapter reads it by
                                // position in specValues, so those two lists must line up one to
                                // one.
                                spec.checks = new ArrayList<>();
                                // For a new product every value starts unchecked. For an edit, a
                                // value is checked when the saved spec lists the same specValueId.
                                if (mProductDetail == null) {
                                    for (int i = 0; i < spec.specValueIds.size(); i++) {
                                        spec.checks.add(false);
                                    }
                                } else {
                                    // Example: specValueIds [11, 12, 13] with saved values [12]
                                    // give checks [false, true, false].
                                    ProductDetailBean.Spec spec_d = findSpecD(mProductDetail.specs, spec);
                                    if (spec_d != null) {
                                        for (String specValueId : spec.specValueIds) {
                                            boolean contain = false;
                                            for (ProductDetailBean.SpecValue specValue : spec_d.specValues) {
                                                if (TextUtils.equals(specValueId, specValue.specValueId)) {
                                                    contain = true;
                                                    break;
                                                }
                                            }
                                            spec.checks.add(contain);
                                        }
                                    } else {
                                        // spec not used by the product: keep one unchecked flag per value
                                        for (int i = 0; i < spec.specValueIds.size(); i++) {
                                            spec.checks.add(false);
                                        }
                                    }
                                }
                            }
                            // Only spec rows are in mData at this point; SKU rows are added later
                            // by updateSpecSku.
                            mData.addAll(specs);
                            mAdapter.setNewData(mData);
                            // When editing, the SKU rows are requested straight away with the
                            // restored checks. For a new product they appear only after the user
                            // ticks a value.
                            if (mProductDetail != null) {
                                RxBus.getDefault().post("update_spec_sku");
                            }
                        } else {
                            showToast(listDataResponseData.info);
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
     * Sends the checked spec value ids to the server and replaces the SKU rows with the
     * combinations it returns.
     */
    private void updateSpecSku() {
        // A rebuild still under way is cancelled, so only the latest ticks set the rows.
        if (mSpecSkuDisposable != null) {
            compositeDisposable.remove(mSpecSkuDisposable);
        }
        showProgress();
        // Reads the spec rows in list order on the subscribing thread, before switching to io for
        // the request.
        mSpecSkuDisposable = Observable.fromIterable(mData)
                .filter(new Predicate<MultiItemEntity>() {
                    @Override
                    public boolean test(MultiItemEntity multiItemEntity) throws Exception {
                        return multiItemEntity instanceof ProductSpecBean;
                    }
                })
                .toList()
                .map(new Function<List<MultiItemEntity>, String>() {
                    @Override
                    public String apply(List<MultiItemEntity> multiItemEntities) throws Exception {
                        // Collects checked value ids spec by spec. For example, spec A with ids
                        // [11, 12] and checks [true, false], and spec B with ids [21, 22] and
                        // checks [true, true], give "11,21,22".
                        List<String> checkedIds = new ArrayList<>();
                        for (MultiItemEntity multiItemEntity : multiItemEntities) {
                            ProductSpecBean spec = (ProductSpecBean) multiItemEntity;
                            for (int i = 0; i < spec.specValueIds.size(); i++) {
                                if (spec.checks.get(i)) {
                                    checkedIds.add(spec.specValueIds.get(i));
                                }
                            }
                        }
                        // With nothing checked this joins to an empty string, which is still sent.
                        return TextUtils.join(",", checkedIds);
                    }
                }).observeOn(Schedulers.io())
                .flatMapObservable(new Function<String, ObservableSource<ResponseData<ProductSpecSkuGroupBean>>>() {
                    @Override
                    public ObservableSource<ResponseData<ProductSpecSkuGroupBean>> apply(String s) throws Exception {
                        // Runs on io because of the observeOn just above; the reply is handled on
                        // the main thread.
                        return RestApi.getInstance().torriTroService().getProductSpecSku(s);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<ProductSpecSkuGroupBean>>() {
                    @Override
                    public void accept(ResponseData<ProductSpecSkuGroupBean> responseData) throws Exception {
                        hideProgress();
                        Log.e("2===========", new Gson().toJson(responseData));
                        if (responseData.status == 1) {
                            // Only SKU rows are dropped; spec rows stay in place, and the new SKUs
                            // are appended after them. Values saved on the loaded product are
                            // restored below, then stock and price typed into a removed row with
                            // the same specIds.
                            List<ProductSpecSkuBean> oldSkus = getProductSpecSkuBeans(mData);
                            mData.removeAll(oldSkus);
                            for (List<ProductSpecSkuBean> list : responseData.data.specSkuList) {
                                // Each inner list gives one row, and only its first element is
                                // used.
                                ProductSpecSkuBean first = list.get(0);
                                // The loaded product's saved price and stock fill the row first.
                                if (mProductDetail != null) {
                                    ProductDetailBean.SpecSku specSku_d = findSpecSkuD(mProductDetail.specSkuList, first);
                                    if (specSku_d != null) {
                                        first.price = specSku_d.price;
                                        first.stock = specSku_d.number;
                                    }
                                }
                                // A removed row with the same specIds overrides the saved values,
                                // so text typed before the rebuild wins.
                                for (ProductSpecSkuBean old : oldSkus) {
                                    if (TextUtils.equals(old.specIds, first.specIds)) {
                                        first.price = old.price;
                                        first.stock = old.stock;
                                        break;
                                    }
                                }
                                mData.add(first);
                            }
                            // The rebuilt list, spec rows then SKUs, is handed back to the
                            // adapter.
                            mAdapter.setNewData(mData);
                        } else {
                            showToast(responseData.info);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideProgress();
                    }
                });
        compositeDisposable.add(mSpecSkuDisposable);
    }

    /**
     * Loads the product being edited and fills title, description and both photo grids. It then
     * selects the brand and category by id and chains updateSpecs.
     */
    private void getProduct() {
        showProgress();
        compositeDisposable.add(RestApi.getInstance().torriTroService().getProductDetail(mProductId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<ProductDetailBean>>() {
                    @Override
                    public void accept(ResponseData<ProductDetailBean> productDetailBeanResponseData) throws Exception {
                        hideProgress();

                        Log.e("3===========", new Gson().toJson(productDetailBeanResponseData));
                        // mProductDetail is set before updateSpecs is called, because updateSpecs
                        // and updateSpecSku restore checks, prices and stock from it.
                        if (productDetailBeanResponseData.status == 1) {
                            mProductDetail = productDetailBeanResponseData.data;
                            et_input_product_title.setText(mProductDetail.product.goodsName);
                            et_product_des.setText(mProductDetail.product.textarea);
                            gv_product_image.addPhotos(mProductDetail.product.images);
                            gv_product_detail_image.addPhotos(mProductDetail.product.intro);
                            // mBrands and mCategories are not null here because getProduct runs
                            // only from the success of the combined load. An id found in neither
                            // list leaves that pick unset.
                            for (ProductBrandBean brand : mBrands) {
                                if (TextUtils.equals(brand.id, mProductDetail.product.brandId)) {
                                    mCurrentBrand = brand;
                                    tv_select_brand.setText(mCurrentBrand.name);
                                    break;
                                }
                            }
                            for (ProductCategoryBean category : mCategories) {
                                if (TextUtils.equals(category.id, mProductDetail.product.categoryId)) {
                                    mCurrentCategory = category;
                                    tv_select_category.setText(mCurrentCategory.name);
                                    break;
                                }
                            }
                            // Spec rows for the product's category are requested only after
                            // mCurrentCategory has been matched.
                            updateSpecs();
                        } else {
                            showToast(productDetailBeanResponseData.info);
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
     * Shows mData as spec rows with check box grids and SKU rows with stock and price fields; the
     * view type comes from each MultiItemEntity's item type.
     */
    private static class ProductPostAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

        /**
         * View type keys registered in the constructor against the two row layouts.
         */
        private static final int TYPE_SPEC = 0;
        private static final int TYPE_SPEC_SKU = 1;

        /**
         * One pair of stock and price watchers per view holder, so a recycled holder is never
         * given a second set of watchers.
         */
        private Map<BaseViewHolder, Pair<TextWatcher, TextWatcher>> textWatcherMap = new HashMap<>();
        /**
         * The SKU each holder currently shows; the watchers write through this map, so a recycled
         * holder updates its new item and not its old one.
         */
        private Map<BaseViewHolder, ProductSpecSkuBean> multiItemEntityMap = new HashMap<>();

        ProductPostAdapter(List<MultiItemEntity> data) {
            super(data);
            addItemType(TYPE_SPEC, R.layout.product_post_spec_item);
            addItemType(TYPE_SPEC_SKU, R.layout.product_post_spec_sku_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, MultiItemEntity item) {
            // Spec rows and SKU rows are told apart by view type; other types are left as they
            // are.
            switch (helper.getItemViewType()) {
                case TYPE_SPEC:
                    bindSpec(helper, item);
                    break;
                case TYPE_SPEC_SKU:
                    bindSpecSku(helper, item);
                    break;
                default:
                    break;
            }
        }

        /**
         * Binds the spec name and gives the grid a fresh SpecAdapter on the same ProductSpecBean,
         * so toggles write straight into that bean's checks.
         */
        private void bindSpec(BaseViewHolder helper, MultiItemEntity item) {
            ProductSpecBean spec = (ProductSpecBean) item;
            helper.setText(R.id.tv_spec_name, spec.specName);
            MyGridView gv_spec_value = helper.getView(R.id.gv_spec_value);
            gv_spec_value.setAdapter(new SpecAdapter(spec));
        }

        /**
         * Binds a SKU row: links the holder to the item, attaches watchers once, fills stock and
         * price, and lays out the spec name and value pairs.
         */
        private void bindSpecSku(BaseViewHolder helper, MultiItemEntity item) {
            ProductSpecSkuBean specSku = (ProductSpecSkuBean) item;
            // Set before the setText calls below: setText fires the watchers, which must write
            // into this item, not the holder's previous one.
            multiItemEntityMap.put(helper, specSku);
            LinearLayout ll_spec_name = helper.getView(R.id.ll_spec_name);
            EditText et_input_stock = helper.getView(R.id.et_input_stock);
            EditText et_input_price = helper.getView(R.id.et_input_price);

            Pair<TextWatcher, TextWatcher> textWatcherPair = textWatcherMap.get(helper);
            if (textWatcherPair == null) {
                TextWatcher first = new TextWatcher() {

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Copies the typed stock into the bound SKU, which confirm and the SKU
                        // rebuild read back from mData.
                        multiItemEntityMap.get(helper).stock = s.toString();
                    }
                };
                TextWatcher second = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Copies the typed price into the bound SKU in the same way.
                        multiItemEntityMap.get(helper).price = s.toString();
                    }
                };

                textWatcherPair = Pair.create(first, second);
                et_input_stock.addTextChangedListener(first);
                et_input_price.addTextChangedListener(second);
                // Stored so that a later bind of this holder skips creating and adding watchers.
                textWatcherMap.put(helper, textWatcherPair);
            }


            // These calls run the watchers, which write the same values back into specSku.
            et_input_stock.setText(specSku.stock);
            et_input_price.setText(specSku.price);

            // Children are cleared first because a recycled holder still shows the previous SKU's
            // pairs.
            ll_spec_name.removeAllViews();
            // specNames holds pairs joined by "-", each pair being name and value joined by "_".
            // For example, "Color_Red-Size_L" yields two children: Color with Red, and Size with
            // L.
            String[] a = specSku.specNames.split("-");
            for (String s : a) {
                String[] b = s.split("_");
                View child = LayoutInflater.from(helper.itemView.getContext())
                        .inflate(R.layout.product_post_spec_name_item, ll_spec_name, false);
                TextView tv_spec_name = child.findViewById(R.id.tv_spec_name);
                TextView tv_spec_name_value = child.findViewById(R.id.tv_spec_name_value);
                tv_spec_name.setText(b[0]);
                tv_spec_name_value.setText(b[1]);
                ll_spec_name.addView(child);
            }
        }
    }

    /**
     * Grid adapter for one spec's values, one check box per value, bound to that spec's checks
     * list.
     */
    private static class SpecAdapter extends BaseAdapter {

        private ProductSpecBean mSpec;

        private SpecAdapter(ProductSpecBean spec) {
            mSpec = spec;
        }

        @Override
        public int getCount() {
            // A null spec or a null value list shows an empty grid rather than failing.
            return mSpec != null && mSpec.specValues != null ? mSpec.specValues.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return mSpec.specValues.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // The check box is created once per cell and reused when Android passes back a
            // convertView.
            if (convertView == null) {
                convertView = new AppCompatCheckBox(parent.getContext());
            }

            ((AppCompatCheckBox) convertView).setText(mSpec.specValues.get(position));
            ((AppCompatCheckBox) convertView).setChecked(mSpec.checks.get(position));
            // A new listener is set on every bind so that it captures the current position, even
            // when the view is reused.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // CompoundButton already toggles its own checked state on click, so flipping
                    // the flag here keeps checks in step with the box; the post then rebuilds the
                    // SKU rows.
                    mSpec.checks.set(position, !mSpec.checks.get(position));
                    RxBus.getDefault().post("update_spec_sku");
                }
            });
            return convertView;
        }
    }

    /**
     * Returns the SKU rows of data in list order; spec rows are skipped.
     */
    private static List<ProductSpecSkuBean> getProductSpecSkuBeans(List<MultiItemEntity> data) {
        List<ProductSpecSkuBean> skuList = new ArrayList<>();
        for (MultiItemEntity item : data) {
            if (item instanceof ProductSpecSkuBean) {
                skuList.add((ProductSpecSkuBean) item);
            }
        }
        return skuList;
    }

    /**
     * Turns categories into dialog items, marking the one whose id matches the current pick so the
     * dialog shows it as selected.
     */
    private static List<RecDialogBean> convertCategoriesToRecDialogBeans(ProductCategoryBean selected,
                                                                  List<ProductCategoryBean> categories) {
        List<RecDialogBean> recDialogBeans = new ArrayList<>();
        for (ProductCategoryBean category : categories) {
            RecDialogBean item = new RecDialogBean(category.id, category.name);
            if (selected != null && TextUtils.equals(selected.id, category.id)) {
                item.isselect = true;
            }
            recDialogBeans.add(item);
        }
        return recDialogBeans;
    }

    /**
     * Same mapping as for categories, applied to brands.
     */
    private static List<RecDialogBean> convertBrandsToRecDialogBeans(ProductBrandBean selected,
                                                               List<ProductBrandBean> brands) {
        List<RecDialogBean> recDialogBeans = new ArrayList<>();
        for (ProductBrandBean brand : brands) {
            RecDialogBean item = new RecDialogBean(brand.id, brand.name);
            if (selected != null && TextUtils.equals(selected.id, brand.id)) {
                item.isselect = true;
            }
            recDialogBeans.add(item);
        }
        return recDialogBeans;
    }

    /**
     * Maps a dialog pick back to a loaded category by id, returning the first match or null.
     */
    private static ProductCategoryBean getSelectedCategory(RecDialogBean selected, List<ProductCategoryBean> categories) {
        ProductCategoryBean selectedCategory = null;
        for (ProductCategoryBean category : categories) {
            if (TextUtils.equals(selected.id, category.id)) {
                selectedCategory = category;
                break;
            }
        }
        return selectedCategory;
    }

    /**
     * Maps a dialog pick back to a loaded brand by id, returning the first match or null.
     */
    private static ProductBrandBean getSelectedBrand(RecDialogBean selected, List<ProductBrandBean> brands) {
        ProductBrandBean selectedBrand = null;
        for (ProductBrandBean brand : brands) {
            if (TextUtils.equals(selected.id, brand.id)) {
                selectedBrand = brand;
                break;
            }
        }
        return selectedBrand;
    }
}
