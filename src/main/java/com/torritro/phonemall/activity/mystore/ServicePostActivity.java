/*
 * Runs a form for adding a new shop service or editing one passed in the intent, with a title,
 * price, description, photos, a service type and a brand. On start it fetches brands and service
 * types together, then pre-selects the entries whose ids match the edited service. The user can
 * change either choice through list dialogs, and each pick is routed back by tag to the matching
 * field. On confirm, every field is checked and each photo is turned into a server file name. The
 * names are sent comma-joined to the add or update endpoint, and success broadcasts a refresh
 * event and closes the screen.
 */
package com.torritro.phonemall.activity.mystore;

import android.os.Bundle;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.finalteam.rxgalleryfinal.rxbus.RxBus;

import com.torritro.phonemall.adapter.RecDialogAdapter;
import com.torritro.phonemall.R;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.bean.RecDialogBean;
import com.torritro.phonemall.bean.UploadBean;
import com.torritro.phonemall.bean.nearbyservice.ServiceTypeBean;
import com.torritro.phonemall.bean.nearbyservice.ShopService;
import com.torritro.phonemall.bean.net.ListData;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.bean.product.ProductBrandBean;
import com.torritro.phonemall.net.RestApi;
import com.torritro.phonemall.view.AddPhotoView;
import com.torritro.phonemall.view.TitleView;
import com.torritro.phonemall.view.dialogfragment.RecDialogFragment;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.reactivestreams.Publisher;

import top.zibin.luban.Luban;

public class ServicePostActivity extends BaseActivity implements View.OnClickListener, RecDialogFragment.RecDialogOnClick, AddPhotoView.OnPhotosChangeListener {

    @BindView(R.id.et_service_title)
    EditText et_service_title;
    @BindView(R.id.et_service_price)
    EditText et_service_price;
    /**
     * Null until the combined brand/type request succeeds; onClick opens the brand dialog only
     * once this is set.
     */
    private List<ProductBrandBean> mBrands;
    /**
     * Null until the combined request succeeds, which keeps the type dialog closed until then.
     */
    private List<ServiceTypeBean> mCategories;
    /**
     * Currently chosen brand; null means none, which setupTypeAndBrand shows as the please_select
     * text and confirm rejects.
     */
    private ProductBrandBean mCurrentBrand;
    private ServiceTypeBean mCurrentCategory;
    /**
     * Set only when an existing service arrives in the intent; it pre-fills the form and makes
     * confirm call update instead of add.
     */
    private ShopService mShopService;
    @BindView(R.id.tv_repair_type)
    TextView tv_repair_type;
    @BindView(R.id.tv_repair_brand)
    TextView tv_repair_brand;
    @BindView(R.id.gv_service_image)
    AddPhotoView gv_service_image;
    @BindView(R.id.et_service_des)
    EditText et_service_des;
    /**
     * Latest list reported by gv_service_image; it stays null until the first change, so confirm
     * refuses to submit before then.
     */
    private List<String> mPhotos;
    @BindView(R.id.btn_confirm)
    Button btn_confirm;

    /**
     * Builds dialog rows for every category and flags the one whose id equals selected's, e.g.
     * selected id "3" over ids ["1","3"] marks only the second row; a null selection flags none.
     */
    private static List<RecDialogBean> convertCategoriesToRecDialogBeans(ServiceTypeBean selected, List<ServiceTypeBean> categories) {
        List<RecDialogBean> recDialogBeans = new ArrayList<>();
        for (ServiceTypeBean category : categories) {
            RecDialogBean item = new RecDialogBean(category.id, category.name);
            if (selected != null && TextUtils.equals(selected.id, category.id)) {
                item.isselect = true;
            }
            recDialogBeans.add(item);
        }
        return recDialogBeans;
    }

    /**
     * Same conversion for brands, marking the row whose id matches the current brand.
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

    @Override
    protected int mainLayout() {
        return R.layout.activity_service_post;
    }

    @Override
    protected void initData() {
        // The extra is cast only when present, so mShopService stays null for a new service.
        if (getIntent().getSerializableExtra("shop_service") != null) {
            mShopService = (ShopService) getIntent().getSerializableExtra("shop_service");
        }
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        // Pre-fills text and photos from the edited service, wires the clicks, then loads the
        // lists the two pickers need.
        new TitleView(this, R.string.post_service);
        gv_service_image.setOnPhotosChangeListener(this);
        if (mShopService != null) {
            et_service_title.setText(mShopService.title);
            et_service_price.setText(mShopService.price);
            et_service_des.setText(mShopService.des);
            gv_service_image.addPhotos(mShopService.images);
        }
        tv_repair_type.setOnClickListener(this);
        tv_repair_brand.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);

        // Each branch of the subscription below calls hideProgress, so the indicator closes on
        // success and on failure.
        showProgress();
        // zip waits for both calls and combines one response from each; if either fails, neither
        // list is stored and the error consumer runs.
        compositeDisposable.add(Observable.zip(RestApi.getInstance().torriTroService().getProductBrands(),
                RestApi.getInstance().torriTroService().getServiceTypes(),
                new BiFunction<ResponseData<ListData<ProductBrandBean>>, ResponseData<ListData<ServiceTypeBean>>, Pair<List<ProductBrandBean>, List<ServiceTypeBean>>>() {
                    @Override
                    public Pair<List<ProductBrandBean>, List<ServiceTypeBean>> apply(ResponseData<ListData<ProductBrandBean>> brandsResponse, ResponseData<ListData<ServiceTypeBean>> typesResponse) throws Exception {
                        // Only data.lists is kept; a response with null data throws here and
                        // RxJava passes that to the error consumer.
                        return Pair.create(brandsResponse.data.lists, typesResponse.data.lists);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Pair<List<ProductBrandBean>, List<ServiceTypeBean>>>() {
                    @Override
                    public void accept(Pair<List<ProductBrandBean>, List<ServiceTypeBean>> pair) throws Exception {
                        hideProgress();
                        mBrands = pair.first;
                        mCategories = pair.second;
                        // Finds the brand whose id equals the edited service's brandId; with no
                        // match mCurrentBrand keeps its previous value.
                        if (mShopService != null && mBrands != null) {
                            for (ProductBrandBean item : mBrands) {
                                if (TextUtils.equals(item.id, mShopService.brandId)) {
                                    mCurrentBrand = item;
                                    break;
                                }
                            }
                        }
                        if (mShopService != null && mCategories != null) {
                            for (ServiceTypeBean item : mCategories) {
                                if (TextUtils.equals(item.id, mShopService.typeId)) {
                                    mCurrentCategory = item;
                                    break;
                                }
                            }
                        }
                        // Labels are refreshed only after the lists arrive, so an edited service
                        // shows its type and brand names once loading completes.
                        setupTypeAndBrand();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideProgress();
                        // Some throwables carry no message, so their toString is shown instead of
                        // an empty toast.
                        String message = throwable.getMessage();
                        showToast(TextUtils.isEmpty(message) ? throwable.toString() : message);
                    }
                })
        );
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_repair_type:
                if (mCategories != null) {
                    // Tag 0 tells OnRecDialogClick that the picked row is a category.
                    new RecDialogFragment()
                            .setTag(0)
                            .setRecDialogInit(getString(R.string.repair_type), convertCategoriesToRecDialogBeans(mCurrentCategory, mCategories), RecDialogAdapter.LEFTRECDIALOG)
                            .setRecdialogOnClick(this)
                            .show(getSupportFragmentManager(), "RecDialogFragment");
                }
                break;
            case R.id.tv_repair_brand:
                if (mBrands != null) {
                    // Tag 1 routes the picked row to the brand field.
                    new RecDialogFragment()
                            .setTag(1)
                            .setRecDialogInit(getString(R.string.choose_brand), convertBrandsToRecDialogBeans(mCurrentBrand, mBrands), RecDialogAdapter.LEFTRECDIALOG)
                            .setRecdialogOnClick(this)
                            .show(getSupportFragmentManager(), "RecDialogFragment");
                }
                break;

            case R.id.btn_confirm:
                // Any missing choice, an absent or empty photo list, or a blank text field stops
                // submission with a tip toast.
                if (mCurrentBrand == null || mCurrentCategory == null
                        || mPhotos == null
                        || mPhotos.isEmpty()
                        || TextUtils.isEmpty(et_service_title.getEditableText())
                        || TextUtils.isEmpty(et_service_price.getEditableText())
                        || TextUtils.isEmpty(et_service_des.getEditableText())) {
                    showToast(R.string.ad_pay_tip);
                    return;
                }

                showProgress();

                // fromIterable emits on the io scheduler because of subscribeOn below, so the
                // compression and uploads inside flatMap run off the main thread.
                compositeDisposable.add(Flowable.fromIterable(mPhotos)
                        .flatMap(new Function<String, Publisher<String>>() {
                            @Override
                            public Publisher<String> apply(String s) throws Exception {
                                // Remote images keep their file name; local ones are compressed and uploaded first
                                Flowable<String> flowable;
                                // A remote image is not re-uploaded; its name is the text after
                                // the last '/', e.g. a path ending in /img/a.jpg yields a.jpg.
                                if (s.startsWith("http")) {
                                    flowable = Flowable.just(s.substring(s.lastIndexOf('/') + 1));
                                } else {
                                    // Luban's get() compresses synchronously and returns a list;
                                    // only its first file is uploaded.
                                    final File img = Luban.with(mContext).load(s).get().get(0);
                                    // The compressed file is posted as a multipart/form-data body,
                                    // and only the server's returned filename continues down the
                                    // stream.
                                    flowable  = RestApi.getInstance().uploadService().uploadImage(RequestBody.create(MediaType.parse("multipart/form-data"), img)).map(new Function<ResponseData<UploadBean>, String>() {
                                        @Override
                                        public String apply(ResponseData<UploadBean> uploadResponse) throws Exception {
                                            return uploadResponse.data.filename;
                                        }
                                    });
                                }
                                return flowable;
                            }
                        })
                        .toList()
                        .flatMapObservable(new Function<List<String>, ObservableSource<ResponseData<Object>>>() {
                            @Override
                            public ObservableSource<ResponseData<Object>> apply(List<String> strings) throws Exception {
                                // toList waits for every photo name before this runs; the names
                                // are joined as "a.jpg,b.jpg". mShopService picks add or update,
                                // and update also sends the existing id.
                                return (mShopService == null) ? RestApi.getInstance().torriTroService().addShopService(et_service_title.getEditableText().toString(), mCurrentCategory.id, mCurrentBrand.id, et_service_des.getEditableText().toString(), et_service_price.getEditableText().toString(), TextUtils.join(",", strings))
                                        : RestApi.getInstance().torriTroService().updateShopService(mShopService.id, et_service_title.getEditableText().toString(), mCurrentCategory.id, mCurrentBrand.id, et_service_des.getEditableText().toString(), et_service_price.getEditableText().toString(), TextUtils.join(",", strings));
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<ResponseData<Object>>() {
                            @Override
                            public void accept(ResponseData<Object> response) throws Exception {
                                hideProgress();
                                // A status of 1 counts as success; any other status keeps the form
                                // open and shows the server's info text.
                                if (response.status == 1) {
                                    // Other screens subscribed to RxBus can react to this string
                                    // to reload their service lists.
                                    RxBus.getDefault().post("refresh_service_list");
                                    finish();
                                } else {
                                    showToast(response.info);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Failures hide the progress indicator and show the error message;
                                // the form stays open.
                                hideProgress();
                                String message = throwable.getMessage();
                                showToast(TextUtils.isEmpty(message) ? throwable.toString() : message);
                            }
                        })
                );

                break;
        }
    }

    /**
     * Maps a picked dialog row back to its category by id; returns null when no id matches, which
     * clears the current choice.
     */
    private static ServiceTypeBean getSelectedCategory(RecDialogBean selected, List<ServiceTypeBean> categories) {
        ServiceTypeBean selectedCategory = null;
        for (ServiceTypeBean category : categories) {
            if (TextUtils.equals(selected.id, category.id)) {
                selectedCategory = category;
                break;
            }
        }
        return selectedCategory;
    }

    /**
     * Brand counterpart of getSelectedCategory, also null when nothing matches.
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

    @Override
    public void OnRecDialogClick(RecDialogBean recDialogBean, int position, int tag) {
        switch (tag) {
            case 0:
                mCurrentCategory = getSelectedCategory(recDialogBean, mCategories);
                break;
            case 1:
                mCurrentBrand = getSelectedBrand(recDialogBean, mBrands);
                break;
        }
        setupTypeAndBrand();
    }

    @Override
    public void onPhotosChange(List<String> photos) {
        mPhotos = photos;
    }

    /**
     * Writes each chosen name into its label, or the please_select text when the choice is null.
     */
    private void setupTypeAndBrand() {
        if (mCurrentCategory != null) {
            tv_repair_type.setText(mCurrentCategory.name);
        } else {
            tv_repair_type.setText(R.string.please_select);
        }

        if (mCurrentBrand != null) {
            tv_repair_brand.setText(mCurrentBrand.name);
        } else {
            tv_repair_brand.setText(R.string.please_select);
        }
    }
}
