/*
 * Builds the screen for posting or editing a recovery listing: a brand, title, description, two
 * photo sets and a table of spec options with one stock/price row per spec combination. The brand
 * list loads first; when a product id was passed in, the product detail loads next, and then the
 * spec list is reloaded so checkboxes, brand, texts and photos come back pre-filled. Ticking a
 * spec value posts an "update_spec_sku" event on the RxBus, and the activity then asks the server
 * for the matching combinations and rebuilds the SKU rows. All of these rows share mData with the
 * adapter. Confirm uploads any local photos, joins the filled SKU rows into comma lists and calls
 * add or update depending on whether a product id exists.
 */
package com.torritro.phonemall.activity.recover;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.reactivestreams.Publisher;

import top.zibin.luban.Luban;

/**
 * Spec headers (ProductSpecBean) and combination rows (ProductSpecSkuBean) share one RecyclerView
 * list. The brand, grade, title and photo fields sit in its header view and the description and
 * detail photos in its footer.
 */
public class RecoverPostActivity extends BaseActivity implements View.OnClickListener, RecDialogFragment.RecDialogOnClick {
    @BindView(R.id.rv_product_post)
    RecyclerView rv_product_post;
    @BindView(R.id.btn_confirm)
    Button btn_confirm;

    /**
     * Null or empty means a new listing; otherwise it is the id of the product being edited and
     * selects the update call on submit.
     */
    private String mProductId;
    /**
     * Stays null until getProduct succeeds. updateSpecs and updateSpecSku read it to restore
     * checks, prices and stock from the saved product.
     */
    private ProductDetailBean mProductDetail;
    private RecoverPostAdapter mAdapter;

    /**
     * Holds the spec entries first and the SKU entries after them. updateSpecs replaces
     * everything, while updateSpecSku only swaps the SKU entries, so the spec checks survive a SKU
     * refresh.
     */
    private List<MultiItemEntity> mData;

    private TextView tv_select_brand;
    private TextView tv_phone_grade;
    private EditText et_input_product_model;
    private EditText et_input_product_title;
    private EditText et_product_des;
    private AddPhotoView gv_product_image;
    private AddPhotoView gv_product_detail_image;
    private List<ProductBrandBean> mBrands;
    /**
     * Null until a brand is picked or restored from the product. Submitting is refused while it is
     * null.
     */
    private ProductBrandBean mCurrentBrand;
    /**
     * Replaced wholesale by the photo view's change callback. It stays null until the first
     * change, which the confirm check treats like an empty list.
     */
    private List<String> mImages;
    private List<String> mDetailImages;
    /**
     * Keeps the latest SKU request so a newer checkbox click can cancel a request that is still
     * running before it starts its own.
     */
    private Disposable mSpecSkuDisposable;

    @Override
    protected int mainLayout() {
        return R.layout.activity_recover_post;
    }

    @Override
    protected void initData() {
        // An absent extra leaves this null, and TextUtils.isEmpty treats null as empty, so the
        // screen opens in create mode.
        mProductId = getIntent().getStringExtra("product_id");
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);
        if (TextUtils.isEmpty(mProductId)) {
            new TitleView(this, R.string.recover_bar_newproduct);
        } else {
            new TitleView(this, R.string.edit_recover);
        }

        rv_product_post.setLayoutManager(new LinearLayoutManager(this));
        // The header and footer are inflated against the RecyclerView with attachToRoot false, so
        // they get its layout params but are only attached when added to the adapter.
        View header = LayoutInflater.from(this).inflate(R.layout.recover_post_header, rv_product_post, false);
        View footer = LayoutInflater.from(this).inflate(R.layout.recover_post_footer, rv_product_post, false);

        tv_select_brand = (TextView) header.findViewById(R.id.tv_select_brand);
        tv_phone_grade = (TextView) header.findViewById(R.id.tv_phone_grade);
        et_input_product_model = (EditText) header.findViewById(R.id.et_input_product_model);
        et_input_product_title = (EditText) header.findViewById(R.id.et_input_product_title);
        gv_product_image = (AddPhotoView) header.findViewById(R.id.gv_product_image);
        gv_product_detail_image = (AddPhotoView) footer.findViewById(R.id.gv_product_detail_image);
        et_product_des = (EditText) footer.findViewById(R.id.et_product_des);

        tv_select_brand.setOnClickListener(this);
        tv_phone_grade.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);
        // The photo callbacks keep the latest list from each view, and the confirm handler reads
        // those fields instead of querying the views.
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

        mData = new ArrayList<>();
        mAdapter = new RecoverPostAdapter(mData);
        mAdapter.addHeaderView(header);
        mAdapter.addFooterView(footer);
        rv_product_post.setAdapter(mAdapter);

        // publish() plus a later connect() means the subscriber below is in place before events
        // start flowing. Any spec click made after this point reaches updateSpecSku.
        ConnectableObservable<String> eventEmitter = RxBus.getDefault().toObservable(String.class).publish();
        compositeDisposable.add(eventEmitter.subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                if (TextUtils.equals(s, "update_spec_sku")) {
                    updateSpecSku();
                }
            }
        }));
        // connect() returns its own Disposable. Adding it to the composite stops the RxBus
        // subscription when the composite is cleared.
        compositeDisposable.add(eventEmitter.connect());

        showProgress();
        compositeDisposable.add(RestApi.getInstance().torriTroService().getProductBrands()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<ListData<ProductBrandBean>>>() {
                    @Override
                    public void accept(ResponseData<ListData<ProductBrandBean>> listDataResponseData) throws Exception {
                        hideProgress();
                        // The product detail is only fetched once the brands have arrived, because
                        // getProduct looks up the saved brand id in mBrands.
                        if (listDataResponseData.status == 1) {
                            mBrands = listDataResponseData.data.lists;
                            if (!TextUtils.isEmpty(mProductId)) {
                                getProduct();
                            }
                        } else {
                            showToast(listDataResponseData.info);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showToast(throwable.getMessage());
                        hideProgress();
                    }
                }));

        // Runs in parallel with the brand request. In edit mode this first load leaves every spec
        // unchecked because mProductDetail is still null, and getProduct calls it again later to
        // apply the saved checks.
        updateSpecs();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_select_brand:
                // The brand dialog only opens once the brand request has succeeded; before that a
                // tap does nothing.
                if (mBrands != null) {
                    RecDialogFragment recdialogfragment = new RecDialogFragment();
                    // Tag 0 tells OnRecDialogClick that the result is a brand. The current brand
                    // is passed in so its entry shows as selected.
                    recdialogfragment.setTag(0)
                            .setRecDialogInit(getString(R.string.choose_brand), convertBrandsToRecDialogBeans(mCurrentBrand, mBrands), RecDialogAdapter.LEFTRECDIALOG) //选择品牌数据
                            .setRecdialogOnClick(this)
                            .show(getSupportFragmentManager(), "RecDialogFragment");
                }
                break;
            case R.id.tv_phone_grade:
                RecDialogFragment recdialogfragment = new RecDialogFragment();
                // Tag 1 marks the grade dialog, which lists the five fixed options from
                // choose_phone_grade.
                recdialogfragment.setTag(1)
                        .setRecDialogInit(getString(R.string.phone_grade), choose_phone_grade(), RecDialogAdapter.LEFTRECDIALOG)  //选择手机等级
                        .setRecdialogOnClick(this)
                        .show(getSupportFragmentManager(), "RecDialogFragment");
                break;
            case R.id.btn_confirm:
                // 与 ProductPostActivity 相同的检查和提交；回收表单没有类别，不传 category_id
                final List<String> ids = new ArrayList<>(), names = new ArrayList<>(), stocks = new ArrayList<>(), prices = new ArrayList<>();
                for (ProductSpecSkuBean item : getProductSpecSkuBeans(mData)) {
                    // A row counts only when it has both stock and price. For example, with rows
                    // (stock 3, price 100) and (stock 5, price empty), only the first is sent, so
                    // ids ends up with one entry.
                    if (!TextUtils.isEmpty(item.stock) && !TextUtils.isEmpty(item.price)) {
                        ids.add(item.specIds);
                        names.add(item.specNames);
                        stocks.add(item.stock);
                        prices.add(item.price);
                    }
                }
                // Submitting needs at least one complete SKU row, a chosen brand, at least one
                // main photo and one detail photo, a title and a description. Otherwise a single
                // generic tip is shown and nothing is sent.
                if (ids.isEmpty() || mCurrentBrand == null || mImages == null || mImages.isEmpty()
                        || mDetailImages == null || mDetailImages.isEmpty()
                        || TextUtils.isEmpty(et_input_product_title.getEditableText())
                        || TextUtils.isEmpty(et_product_des.getEditableText())) {
                    showToast(R.string.add_product_tip);
                    break;
                }
                showProgress();
                // Both photo sets upload concurrently. zip waits for both joined name strings and
                // pairs them as (main images, detail images), in that order.
                compositeDisposable.add(Single.zip(uploadImages(mImages), uploadImages(mDetailImages), new BiFunction<String, String, Pair<String, String>>() {
                    @Override
                    public Pair<String, String> apply(String images, String detailImages) throws Exception {
                        return Pair.create(images, detailImages);
                    }
                }).flatMapObservable(new Function<Pair<String, String>, ObservableSource<ResponseData<Object>>>() {
                    @Override
                    public ObservableSource<ResponseData<Object>> apply(Pair<String, String> images) throws Exception {
                        // The text is read inside the chain, after the uploads finish, so it
                        // reflects the fields at that moment.
                        String title = et_input_product_title.getEditableText().toString(), des = et_product_des.getEditableText().toString();
                        // The null argument is the category slot, which a recovery form does not
                        // have. The same brand, image and SKU fields go to addProduct when
                        // creating and to updateProduct together with the id when editing.
                        return TextUtils.isEmpty(mProductId)
                                ? RestApi.getInstance().torriTroService().addProduct(title, des, null, mCurrentBrand.id, images.first, images.second,
                                TextUtils.join(",", ids), TextUtils.join(",", names), TextUtils.join(",", stocks), TextUtils.join(",", prices))
                                : RestApi.getInstance().torriTroService().updateProduct(mProductId, title, des, null, mCurrentBrand.id, images.first, images.second,
                                TextUtils.join(",", ids), TextUtils.join(",", names), TextUtils.join(",", stocks), TextUtils.join(",", prices));
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<ResponseData<Object>>() {
                            @Override
                            public void accept(ResponseData<Object> response) throws Exception {
                                hideProgress();
                                // Status 1 is success and closes the screen. Any other status
                                // shows the server's info message and keeps the form open for
                                // another attempt.
                                if (response.status == 1) {
                                    finish();
                                } else {
                                    showToast(response.info);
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
        }
    }

    /**
     * 上传本地图片（服务器上的图片只取文件名），返回以逗号连接的文件名
     */
    private Single<String> uploadImages(List<String> images) {
        // concatMap handles one image at a time and keeps input order, so the joined names line up
        // with the order of the photo list.
        return Flowable.fromIterable(images).concatMap(new Function<String, Publisher<String>>() {
            @Override
            public Publisher<String> apply(String s) throws Exception {
                // Photos that are already on the server are not uploaded again; only the part
                // after the last slash is kept. For example, a path ending in /img/p1.jpg gives
                // p1.jpg.
                if (s.startsWith("http")) {
                    return Flowable.just(s.substring(s.lastIndexOf('/') + 1));
                }
                // Luban compresses the local file synchronously with get(), and the first output
                // file is sent as a multipart body. This runs on the io scheduler set by the
                // caller's subscribeOn.
                return RestApi.getInstance().uploadService().uploadImage(RequestBody.create(MediaType.parse("multipart/form-data"), Luban.with(mContext).load(s).get().get(0)))
                        .map(new Function<ResponseData<UploadBean>, String>() {
                            @Override
                            public String apply(ResponseData<UploadBean> response) throws Exception {
                                return response.data.filename;
                            }
                        });
            }
        }).toList().map(new Function<List<String>, String>() {
            @Override
            public String apply(List<String> names) throws Exception {
                return TextUtils.join(",", names);
            }
        });
    }

    @Override
    public void OnRecDialogClick(RecDialogBean bean, int position, int tag) {
        switch (tag) {
            case 0:
                // A brand id not found in mBrands gives null, which resets the label below to the
                // "please select" text.
                mCurrentBrand = getSelectedBrand(bean, mBrands);
                break;
            case 1:
                // Only the first two characters of the chosen option are shown, which is its
                // leading grade label without the description that follows.
                tv_phone_grade.setText(bean.txt.substring(0, 2));
                break;
        }
        // The brand label is refreshed after every dialog result, including grade picks, so it
        // always matches mCurrentBrand.
        if (mCurrentBrand != null) {
            tv_select_brand.setText(mCurrentBrand.name);
        } else {
            tv_select_brand.setText(R.string.please_select);
        }
    }

    /**
     * Shows one checkbox per value of a single spec. The box state comes from mSpec.checks, which
     * must have the same size and order as specValues.
     */
    private static class SpecAdapter extends BaseAdapter {
        private ProductSpecBean mSpec;

        private SpecAdapter(ProductSpecBean spec) {
            mSpec = spec;
        }

        @Override
        public int getCount() {
            // A missing spec or value list shows no boxes instead of failing.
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
        public View getView(final int position, View convertView, final ViewGroup parent) {
            if (convertView == null) {
                // Recycled views are reused as they are; only new cells create a checkbox.
                convertView = new AppCompatCheckBox(parent.getContext());
            }
            ((AppCompatCheckBox) convertView).setText(mSpec.specValues.get(position));
            ((AppCompatCheckBox) convertView).setChecked(mSpec.checks.get(position));
            // The click listener is replaced on every bind so it toggles the flag at this cell's
            // current position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag in the spec bean is the source of truth. The event then makes the
                    // activity fetch the SKU rows for the new set of checked values.
                    mSpec.checks.set(position, !mSpec.checks.get(position));
                    RxBus.getDefault().post("update_spec_sku");
                }
            });
            return convertView;
        }
    }

    private static class RecoverPostAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
        private static final int TYPE_SPEC = 0;
        private static final int TYPE_SPEC_SKU = 1;

        /**
         * One watcher pair per view holder. Each holder gets its watchers once, so recycling never
         * stacks more listeners on the same EditText.
         */
        private Map<BaseViewHolder, Pair<TextWatcher, TextWatcher>> textWatcherMap = new HashMap<>();
        /**
         * Tells a holder's watchers which SKU bean it currently shows, so typed stock and price go
         * into the bean now bound rather than the one bound when the watcher was created.
         */
        private Map<BaseViewHolder, ProductSpecSkuBean> multiItemEntityMap = new HashMap<>();

        RecoverPostAdapter(List<MultiItemEntity> data) {
            super(data);

            addItemType(TYPE_SPEC, R.layout.product_post_spec_item);
            addItemType(TYPE_SPEC_SKU, R.layout.product_post_spec_sku_item);
        }

        @Override
        protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
            // The view type comes from each entity's item type, registered in the constructor:
            // type 0 is a spec header with checkboxes and type 1 is a SKU row.
            switch (helper.getItemViewType()) {
                case TYPE_SPEC:
                    bindSpec(helper, item);
                    break;
                case TYPE_SPEC_SKU:
                    bindSpecSku(helper, item);
                    break;
            }
        }

        private void bindSpec(BaseViewHolder helper, MultiItemEntity item) {
            ProductSpecBean spec = (ProductSpecBean) item;
            helper.setText(R.id.tv_spec_name, spec.specName);
            MyGridView gv_spec_value = helper.getView(R.id.gv_spec_value);
            // A new SpecAdapter on each bind points the grid at the bean of the current spec.
            gv_spec_value.setAdapter(new SpecAdapter(spec));
        }

        private void bindSpecSku(final BaseViewHolder helper, MultiItemEntity item) {
            final ProductSpecSkuBean specSku = (ProductSpecSkuBean) item;
            // The holder is remapped before setText below, because setText fires the watchers and
            // they write into whatever bean is mapped at that moment.
            multiItemEntityMap.put(helper, specSku);
            final LinearLayout ll_spec_name = helper.getView(R.id.ll_spec_name);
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
                        multiItemEntityMap.get(helper).price = s.toString();
                    }
                };
                textWatcherPair = Pair.create(first, second);
                et_input_stock.addTextChangedListener(first);
                et_input_price.addTextChangedListener(second);
                textWatcherMap.put(helper, textWatcherPair);
            }

            // Filling the fields fires afterTextChanged, which writes the same values back into
            // specSku, so the bean and the fields match after binding.
            et_input_stock.setText(specSku.stock);
            et_input_price.setText(specSku.price);

            // Old name rows are cleared first, since recycled holders still contain the children
            // from their previous item.
            ll_spec_name.removeAllViews();
            // specNames holds "-"-separated name_value pairs. For example,
            // "Color_Black-Storage_64G" makes two rows, Color/Black and Storage/64G. A part
            // without "_" would have no index 1.
            for (String s : specSku.specNames.split("-")) {
                String[] nameParts = s.split("_");
                View child = LayoutInflater.from(helper.itemView.getContext()).inflate(R.layout.product_post_spec_name_item, ll_spec_name, false);
                TextView tv_spec_name = child.findViewById(R.id.tv_spec_name);
                TextView tv_spec_name_value = child.findViewById(R.id.tv_spec_name_value);
                tv_spec_name.setText(nameParts[0]);
                tv_spec_name_value.setText(nameParts[1]);
                ll_spec_name.addView(child);
            }
        }
    }

    /**
     * Loads the recovery spec list and rebuilds mData with only the specs, which also removes any
     * SKU rows, and fills each spec's checks list.
     */
    private void updateSpecs() {
        showProgress();
        compositeDisposable.add(RestApi.getInstance().torriTroService()
                .getRecoverSpecs()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<ListData<ProductSpecBean>>>() {
                    @Override
                    public void accept(ResponseData<ListData<ProductSpecBean>> listDataResponseData) throws Exception {
                        hideProgress();
                        Log.e("============", new Gson().toJson(listDataResponseData));
                        if (listDataResponseData.status == 1) {
                            mData.clear();
                            List<ProductSpecBean> specs = listDataResponseData.data.lists;
                            for (ProductSpecBean spec : specs) {
                                // checks always gets exactly one flag per value id, so SpecAdapter
                                // and updateSpecSku can index it in parallel with the value ids.
                                spec.checks = new ArrayList<>();
                                if (mProductDetail == null) {
                                    for (int i = 0; i < spec.specValueIds.size(); i++) {
                                        spec.checks.add(false);
                                    }
                                } else {
                                    // In edit mode a value is checked only when the saved
                                    // product's spec with the same specId lists that value id. For
                                    // example, saved values {v2} against spec values [v1, v2, v3]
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
                            mData.addAll(specs);
                            // This hands the adapter the activity's own list object, so later
                            // changes to mData are the data the adapter shows.
                            mAdapter.setNewData(mData);
                            // Only in edit mode are the SKU rows rebuilt right away from the
                            // restored checks. In create mode they wait until the user ticks a
                            // value.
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
     * Replaces the SKU rows with the combinations the server returns for the currently checked
     * spec values. It keeps any prices and stock already typed for combinations that still exist.
     */
    private void updateSpecSku() {
        // If an earlier request is still running, the progress it showed is hidden. Removing it
        // from the composite also disposes it, so only the latest request updates the list.
        if (mSpecSkuDisposable != null) {
            if (!mSpecSkuDisposable.isDisposed()) {
                hideProgress();
            }
            compositeDisposable.remove(mSpecSkuDisposable);
        }
        showProgress();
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
                        // For example, spec A with checks [true, false] over ids [a1, a2] and spec
                        // B with [true] over [b1] produce "a1,b1".
                        List<String> checkedIds = new ArrayList<>();
                        for (MultiItemEntity multiItemEntity : multiItemEntities) {
                            ProductSpecBean spec = (ProductSpecBean) multiItemEntity;
                            for (int i = 0; i < spec.specValueIds.size(); i++) {
                                if (spec.checks.get(i)) {
                                    checkedIds.add(spec.specValueIds.get(i));
                                }
                            }
                        }
                        return TextUtils.join(",", checkedIds);
                    }
                }).observeOn(Schedulers.io())
                .flatMapObservable(new Function<String, ObservableSource<ResponseData<ProductSpecSkuGroupBean>>>() {
                    @Override
                    public ObservableSource<ResponseData<ProductSpecSkuGroupBean>> apply(String s) throws Exception {
                        return RestApi.getInstance().torriTroService().getProductSpecSku(s);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<ProductSpecSkuGroupBean>>() {
                    @Override
                    public void accept(ResponseData<ProductSpecSkuGroupBean> responseData) throws Exception {
                        hideProgress();
                        if (responseData.status == 1) {
                            // The current SKU rows are kept aside before being removed so their
                            // values can be carried over to matching new rows.
                            List<ProductSpecSkuBean> oldSkus = getProductSpecSkuBeans(mData);
                            mData.removeAll(oldSkus);
                            // Only the first bean of each returned inner list is used as that
                            // combination's row.
                            for (List<ProductSpecSkuBean> list : responseData.data.specSkuList) {
                                ProductSpecSkuBean first = list.get(0);
                                // Saved product values are applied first and then overwritten by
                                // any row with the same specIds already on screen. For example,
                                // saved price 100 and an on-screen price of 120 give 120.
                                if (mProductDetail != null) {
                                    ProductDetailBean.SpecSku specSku_d = findSpecSkuD(mProductDetail.specSkuList, first);
                                    if (specSku_d != null) {
                                        first.price = specSku_d.price;
                                        first.stock = specSku_d.number;
                                    }
                                }
                                for (ProductSpecSkuBean old : oldSkus) {
                                    if (TextUtils.equals(old.specIds, first.specIds)) {
                                        first.price = old.price;
                                        first.stock = old.stock;
                                        break;
                                    }
                                }
                                // New rows are appended after the spec entries, which keeps
                                // headers above SKU rows.
                                mData.add(first);
                            }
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
     * Loads the product being edited, fills the text fields, photos and brand, then reloads the
     * specs so their checks and SKU rows can be restored from it.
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
                        if (productDetailBeanResponseData.status == 1) {
                            mProductDetail = productDetailBeanResponseData.data;
                            et_input_product_title.setText(mProductDetail.product.goodsName);
                            et_product_des.setText(mProductDetail.product.textarea);
                            gv_product_image.addPhotos(mProductDetail.product.images);
                            gv_product_detail_image.addPhotos(mProductDetail.product.intro);

                            // mBrands is filled at this point because this request only starts
                            // after the brand list loaded successfully. A saved brand id missing
                            // from that list leaves the brand unset.
                            for (ProductBrandBean brand : mBrands) {
                                if (TextUtils.equals(brand.id, mProductDetail.product.brandId)) {
                                    mCurrentBrand = brand;
                                    tv_select_brand.setText(mCurrentBrand.name);
                                    break;
                                }
                            }
                            // mProductDetail is set before this call, so the reload restores the
                            // saved checks and then posts the SKU refresh.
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
     * Returns the first saved spec with the same specId, or null when the product does not use
     * this spec.
     */
    private static ProductDetailBean.Spec findSpecD(List<ProductDetailBean.Spec> specs, ProductSpecBean spec) {
        for (ProductDetailBean.Spec spec_d : specs) {
            if (TextUtils.equals(spec.specId, spec_d.specId)) {
                return spec_d;
            }
        }
        return null;
    }

    /**
     * Matches on the full specIds string, so the ids must come in the same order on both sides.
     * Returns null when the saved product has no such combination.
     */
    private static ProductDetailBean.SpecSku findSpecSkuD(List<ProductDetailBean.SpecSku> specSkuList, ProductSpecSkuBean specSku) {
        for (ProductDetailBean.SpecSku sku : specSkuList) {
            if (TextUtils.equals(specSku.specIds, sku.specIds)) {
                return sku;
            }
        }
        return null;
    }

    /**
     * Collects the SKU beans from the mixed list in their current order. The result is a new list,
     * so callers can remove these items from data while holding it.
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
     * Turns every brand into a dialog entry keyed by brand id and marks only the entry whose id
     * equals the selected brand's id. With no selection nothing is marked.
     */
    private static List<RecDialogBean> convertBrandsToRecDialogBeans(ProductBrandBean selected, List<ProductBrandBean> brands) {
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
     * Builds the five fixed grade options with ids "1" to "5". Each text starts with its grade
     * label, which OnRecDialogClick cuts out for display.
     */
    private static List<RecDialogBean> choose_phone_grade() {
        List<RecDialogBean> recDialogBeans = new ArrayList<>();
        RecDialogBean item1 = new RecDialogBean("1", "A级   （99新，功能正常）外壳完好无磕碰划痕，屏幕完好无划痕无背光亮点，功能完好无拆修。");
        RecDialogBean item2 = new RecDialogBean("2", "B级   （95新，功能正常）外壳完好或有轻微使用痕迹，屏幕完好无破损无亮点有一到两处轻微使用痕迹无明显划痕硬伤，主板无拆修。");
        RecDialogBean item3 = new RecDialogBean("3", "C级   （9成新，功能正常）外壳边框一到两处小磕碰，屏幕有使用痕迹和轻微划痕主板无拆修无进水。");
        RecDialogBean item4 = new RecDialogBean("4", "D级   （9成新以下，功能正常）外壳有磕碰或者屏幕有破损，但是能正常使用屏幕滑动，主板无拆修无进水。");
        RecDialogBean item5 = new RecDialogBean("5", "E级    外壳磕碰或者屏幕损坏，主板有拆修历史，功能异常等情况");
        recDialogBeans.add(item1);
        recDialogBeans.add(item2);
        recDialogBeans.add(item3);
        recDialogBeans.add(item4);
        recDialogBeans.add(item5);
        return recDialogBeans;
    }

    /**
     * Returns the brand whose id matches the chosen dialog entry, stopping at the first match, or
     * null when none match.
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
