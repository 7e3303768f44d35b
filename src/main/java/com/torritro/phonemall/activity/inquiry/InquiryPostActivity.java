/*
 * Builds a form for posting a product purchase inquiry. On start it loads brands, categories,
 * memory options and colors in parallel, then builds a fixed list of 1 to 24 hours. Tapping a
 * field opens a RecDialogFragment list dialog whose tag (0–4) tells OnRecDialogClick which
 * selection field to update. Price is entered in a bottom sheet that posts a min/max Pair over
 * RxBus, which the activity's subscription turns into the price label. Confirm checks that every
 * selection and text field is filled, then submits the inquiry and, on a status of 1, posts a
 * refresh event and closes.
 */
package com.torritro.phonemall.activity.inquiry;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.finalteam.rxgalleryfinal.rxbus.RxBus;

import com.torritro.phonemall.adapter.RecDialogAdapter;
import com.torritro.phonemall.R;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.bean.RecDialogBean;
import com.torritro.phonemall.bean.net.ListData;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.bean.product.ProductBrandBean;
import com.torritro.phonemall.bean.product.ProductCategoryBean;
import com.torritro.phonemall.bean.product.ProductColorBean;
import com.torritro.phonemall.bean.product.ProductMemoryBean;
import com.torritro.phonemall.net.RestApi;
import com.torritro.phonemall.view.TitleView;
import com.torritro.phonemall.view.dialogfragment.RecDialogFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function4;
import io.reactivex.observables.ConnectableObservable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts both as the click listener for the form's fields and as the callback target for every
 * selection dialog it opens, so both the view ids and the dialog tags are routed through this one
 * class.
 */
public class InquiryPostActivity extends BaseActivity implements RecDialogFragment.RecDialogOnClick, View.OnClickListener {

    @BindView(R.id.tv_inquiry_brand)
    TextView tv_inquiry_brand;

    @BindView(R.id.tv_inquiry_category)
    TextView tv_inquiry_category;


    @BindView(R.id.tv_inquiry_memory)
    TextView tv_inquiry_memory;

    @BindView(R.id.tv_inquiry_price)
    TextView tv_inquiry_price;

    @BindView(R.id.et_inquiry_model)
    EditText et_inquiry_model;

    @BindView(R.id.et_inquiry_count)
    EditText et_inquiry_count;

    @BindView(R.id.tv_inquiry_color)
    TextView tv_inquiry_color;

    @BindView(R.id.tv_inquiry_hours)
    TextView tv_inquiry_hours;

    @BindView(R.id.et_inquiry_condition)
    EditText et_inquiry_condition;

    @BindView(R.id.et_inquiry_remarks)
    EditText et_inquiry_remarks;

    @BindView(R.id.et_inquiry_user_name)
    EditText et_inquiry_user_name;

    @BindView(R.id.et_inquiry_user_tel)
    EditText et_inquiry_user_tel;

    @BindView(R.id.btn_confirm)
    Button btn_confirm;

    /**
     * Option lists stay null until all four loads succeed; onClick checks for null and opens no
     * dialog before then or after a failed load.
     */
    private List<ProductBrandBean> mBrands;

    private List<ProductCategoryBean> mCategories;

    private List<ProductMemoryBean> mMemory;

    private List<ProductColorBean> mColors;

    private List<RecDialogBean> mHours;

    /**
     * The current choices start as null, meaning nothing is chosen yet. Confirm refuses to submit
     * while any of them is null, and OnRecDialogClick shows the matching prompt text while it is
     * null.
     */
    private ProductCategoryBean mCurrentCategory;

    private ProductBrandBean mCurrentBrand;

    private ProductMemoryBean mCurrentMemory;

    private ProductColorBean mCurrentColor;

    private RecDialogBean mCurrentHour;

    /**
     * The min and max price are stored only to build the price label; the submit request reads
     * that label's text, not these fields.
     */
    private String minPrice;

    private String maxPrice;


    @Override
    protected int mainLayout() {
        return R.layout.activity_inquiry_post;
    }


    @Override
    protected void initVoid(Bundle savedInstanceState) {

        // The title bar's right-hand text opens the user's own inquiries list.
        TitleView titleView = new TitleView(this, R.string.post_inquiry);

        titleView.getRightText().setText(R.string.my_inquiry);

        titleView.getRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                go(InquiriesMineActivity.class);
            }
        });

        tv_inquiry_brand.setOnClickListener(this);
        tv_inquiry_category.setOnClickListener(this);
        tv_inquiry_memory.setOnClickListener(this);
        tv_inquiry_color.setOnClickListener(this);
        tv_inquiry_price.setOnClickListener(this);
        tv_inquiry_hours.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);

        // publish() returns a ConnectableObservable, so no events flow until connect() is called
        // below. The subscriber is attached first so that it receives every event once the stream
        // is live. Any Pair on the bus whose two parts are both Strings is taken as a price range,
        // for example ("100", "200") becomes the label "100-200".
        ConnectableObservable<Pair> eventEmitter = RxBus.getDefault().toObservable(Pair.class).publish();
        compositeDisposable.add(eventEmitter.subscribe(new Consumer<Pair>() {
            @Override
            public void accept(@NonNull Pair pair) throws Exception {
                if (pair.first instanceof String && pair.second instanceof String) {
                    minPrice = (String) pair.first;
                    maxPrice = (String) pair.second;

                    String price = minPrice + "-" + maxPrice;
                    tv_inquiry_price.setText(price);
                }
            }
        }));

        // connect() starts the bus subscription. Its Disposable goes into compositeDisposable
        // along with the subscriber, so both can be released together.
        compositeDisposable.add(eventEmitter.connect());

        // The progress indicator is hidden again in both the success and the error consumer of the
        // zip below.
        showProgress();

        // zip waits until all four requests have each emitted once, then combines the results into
        // one holder. If any request fails, only the error consumer runs and none of the lists are
        // set.
        compositeDisposable.add(Observable.zip(
                RestApi.getInstance().torriTroService().getProductBrands(),
                RestApi.getInstance().torriTroService().getProductCategories(),
                RestApi.getInstance().torriTroService().getProductMemory(),
                RestApi.getInstance().torriTroService().getProductColors(),
                new Function4<ResponseData<ListData<ProductBrandBean>>, ResponseData<ListData<ProductCategoryBean>>, ResponseData<ListData<ProductMemoryBean>>, ResponseData<ListData<ProductColorBean>>, Triple<List<ProductBrandBean>, List<ProductCategoryBean>, List<ProductMemoryBean>, List<ProductColorBean>>>() {
                    @Override
                    public Triple<List<ProductBrandBean>, List<ProductCategoryBean>, List<ProductMemoryBean>, List<ProductColorBean>> apply(@NonNull ResponseData<ListData<ProductBrandBean>> productBrandBeanResponseData, @NonNull ResponseData<ListData<ProductCategoryBean>> listDataResponseData, @NonNull ResponseData<ListData<ProductMemoryBean>> listDataResponseData2, @NonNull ResponseData<ListData<ProductColorBean>> listDataResponseData3) throws Exception {
                        // Only each response's data.lists is kept; the other response fields are
                        // not read.
                        return new Triple<>(productBrandBeanResponseData.data.lists, listDataResponseData.data.lists, listDataResponseData2.data.lists, listDataResponseData3.data.lists);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Triple<List<ProductBrandBean>, List<ProductCategoryBean>, List<ProductMemoryBean>, List<ProductColorBean>>>() {
            @Override
            public void accept(@NonNull Triple<List<ProductBrandBean>, List<ProductCategoryBean>, List<ProductMemoryBean>, List<ProductColorBean>> triple) throws Exception {
                hideProgress();

                mBrands = triple.x;
                mCategories = triple.y;
                mMemory = triple.z;
                mColors = triple.a;

                // The hour options are built only after the loads succeed. Ids run from "1" to
                // "24", and each display text is the number followed by the hours suffix, for
                // example id "3" gets text "3小时后".
                mHours = new ArrayList<>();

                for (int i = 1; i <= 24; i++) {
                    mHours.add(new RecDialogBean(String.valueOf(i), i + "小时后"));
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                hideProgress();
                showToast(TextUtils.isEmpty(throwable.getMessage()) ? throwable.toString() : throwable.getMessage());
            }
        }));
    }


    /**
     * A plain holder that carries the four loaded lists from the zip function to the main-thread
     * consumer as x, y, z and a, in the order brands, categories, memory, colors.
     */
    private static class Triple<X, Y, Z, A> {

        private X x;

        private Y y;

        private Z z;

        private A a;

        private Triple(X x, Y y, Z z, A a) {
            this.x = x;
            this.y = y;
            this.z = z;
            this.a = a;
        }
    }

    /**
     * Builds a new row list each time the dialog opens. The row whose id matches the current
     * selection is flagged isselect so the dialog shows it as checked; with a null selection no
     * row is flagged.
     */
    private static List<RecDialogBean> convertCategoriesToRecDialogBeans(ProductCategoryBean selected, List<ProductCategoryBean> categories) {
        List<RecDialogBean> recDialogBeans = new ArrayList<>();

        for (ProductCategoryBean productCategoryBean : categories) {
            RecDialogBean item = new RecDialogBean(productCategoryBean.id, productCategoryBean.name);

            if (selected != null && TextUtils.equals(selected.id, productCategoryBean.id)) {
                item.isselect = true;
            }

            recDialogBeans.add(item);
        }

        return recDialogBeans;
    }

    /**
     * Does the same as the category conversion, but for brands, matching the current brand by id.
     */
    private static List<RecDialogBean> convertBrandsToRecDialogBeans(ProductBrandBean selected, List<ProductBrandBean> brands) {
        List<RecDialogBean> recDialogBeans = new ArrayList<>();

        for (ProductBrandBean productBrandBean : brands) {
            RecDialogBean item = new RecDialogBean(productBrandBean.id, productBrandBean.name);

            if (selected != null && TextUtils.equals(selected.id, productBrandBean.id)) {
                item.isselect = true;
            }

            recDialogBeans.add(item);
        }

        return recDialogBeans;
    }

    /**
     * Does the same for memory options, matching by id.
     */
    private static List<RecDialogBean> convertMemoryToRecDialogBeans(ProductMemoryBean selected, List<ProductMemoryBean> memory) {
        List<RecDialogBean> recDialogBeans = new ArrayList<>();

        for (ProductMemoryBean productMemoryBean : memory) {
            RecDialogBean item = new RecDialogBean(productMemoryBean.id, productMemoryBean.name);

            if (selected != null && TextUtils.equals(selected.id, productMemoryBean.id)) {
                item.isselect = true;
            }

            recDialogBeans.add(item);
        }

        return recDialogBeans;
    }

    /**
     * Does the same for colors, matching by id.
     */
    private static List<RecDialogBean> convertColorsToRecDialogBeans(ProductColorBean selected, List<ProductColorBean> colors) {
        List<RecDialogBean> recDialogBeans = new ArrayList<>();

        for (ProductColorBean productColorBean : colors) {
            RecDialogBean item = new RecDialogBean(productColorBean.id, productColorBean.name);

            if (selected != null && TextUtils.equals(selected.id, productColorBean.id)) {
                item.isselect = true;
            }

            recDialogBeans.add(item);
        }

        return recDialogBeans;
    }

    /**
     * Looks up the dialog row's id in the loaded list and returns the first bean with that id, or
     * null if none matches. The dialog row must not be null, because its id is read directly.
     */
    private static ProductCategoryBean getSelectedCategory(RecDialogBean selected, List<ProductCategoryBean> categories) {
        ProductCategoryBean selectedCategory = null;
        for (ProductCategoryBean productCategoryBean : categories) {
            if (TextUtils.equals(selected.id, productCategoryBean.id)) {
                selectedCategory = productCategoryBean;
                break;
            }
        }

        return selectedCategory;
    }

    /**
     * Does the same lookup for brands.
     */
    private static ProductBrandBean getSelectedBrand(RecDialogBean selected, List<ProductBrandBean> brands) {
        ProductBrandBean selectedBrand = null;
        for (ProductBrandBean productBrandBean : brands) {
            if (TextUtils.equals(selected.id, productBrandBean.id)) {
                selectedBrand = productBrandBean;
                break;
            }
        }

        return selectedBrand;
    }

    /**
     * Does the same lookup for memory options.
     */
    private static ProductMemoryBean getSelectedMemory(RecDialogBean selected, List<ProductMemoryBean> memory) {
        ProductMemoryBean selectedMemory = null;
        for (ProductMemoryBean productMemoryBean : memory) {
            if (TextUtils.equals(selected.id, productMemoryBean.id)) {
                selectedMemory = productMemoryBean;
                break;
            }
        }

        return selectedMemory;
    }

    /**
     * Does the same lookup for colors.
     */
    private static ProductColorBean getSelectedColor(RecDialogBean selected, List<ProductColorBean> colors) {
        ProductColorBean selectedColor = null;
        for (ProductColorBean productColorBean : colors) {
            if (TextUtils.equals(selected.id, productColorBean.id)) {
                selectedColor = productColorBean;
                break;
            }
        }

        return selectedColor;
    }

    @Override
    public void onClick(View v) {
        // Each selection dialog gets a tag that OnRecDialogClick uses to pick the field to update:
        // 0 category, 1 brand, 2 memory, 3 color, 4 hours.
        switch (v.getId()) {
            case R.id.tv_inquiry_brand:

                // The null check skips the dialog while the options have not loaded.
                if (mBrands != null) {
                    new RecDialogFragment().setTag(1).setRecDialogInit(getString(R.string.choose_brand), convertBrandsToRecDialogBeans(mCurrentBrand, mBrands), RecDialogAdapter.LEFTRECDIALOG).setRecdialogOnClick(this).show(getSupportFragmentManager(), "RecDialogFragment");
                }


                break;
            case R.id.tv_inquiry_category:

                if (mCategories != null) {
                    new RecDialogFragment().setTag(0).setRecDialogInit(getString(R.string.choose_category), convertCategoriesToRecDialogBeans(mCurrentCategory, mCategories), RecDialogAdapter.LEFTRECDIALOG).setRecdialogOnClick(this).show(getSupportFragmentManager(), "RecDialogFragment");
                }

                break;

            case R.id.tv_inquiry_memory:

                if (mMemory != null) {
                    new RecDialogFragment().setTag(2).setRecDialogInit(getString(R.string.choose_memory), convertMemoryToRecDialogBeans(mCurrentMemory, mMemory), RecDialogAdapter.LEFTRECDIALOG).setRecdialogOnClick(this).show(getSupportFragmentManager(), "RecDialogFragment");
                }

                break;

            case R.id.tv_inquiry_color:

                if (mColors != null) {
                    new RecDialogFragment().setTag(3).setRecDialogInit(getString(R.string.choose_color), convertColorsToRecDialogBeans(mCurrentColor, mColors), RecDialogAdapter.LEFTRECDIALOG).setRecdialogOnClick(this).show(getSupportFragmentManager(), "RecDialogFragment");
                }

                break;

            case R.id.tv_inquiry_hours:

                if (mHours != null) {
                    // The hours dialog receives the mHours list itself rather than a converted
                    // copy. Its isselect flags are maintained directly by OnRecDialogClick, so the
                    // previous choice stays marked.
                    new RecDialogFragment().setTag(4).setRecDialogInit(getString(R.string.choose_hour), mHours, RecDialogAdapter.LEFTRECDIALOG).setRecdialogOnClick(this).show(getSupportFragmentManager(), "RecDialogFragment");
                }

                break;
            case R.id.tv_inquiry_price:

                // The price sheet returns its result only through the RxBus Pair handled in
                // initVoid, not through a callback.
                new InputInquiryPriceFragment().show(getSupportFragmentManager(), "InputInquiryPriceFragment");

                break;

            case R.id.btn_confirm:

                // The price counts as missing while its label still shows the input_price_range
                // prompt text. Every selection and every text field must be set before anything is
                // sent; otherwise only a toast is shown.
                if (mCurrentBrand == null || mCurrentCategory == null || mCurrentMemory == null
                        || mCurrentColor == null || mCurrentHour == null
                        || TextUtils.equals(tv_inquiry_price.getText(), getString(R.string.input_price_range))
                        || TextUtils.isEmpty(et_inquiry_model.getEditableText())
                        || TextUtils.isEmpty(et_inquiry_count.getEditableText())
                        || TextUtils.isEmpty(et_inquiry_condition.getEditableText())
                        || TextUtils.isEmpty(et_inquiry_remarks.getEditableText())
                        || TextUtils.isEmpty(et_inquiry_user_name.getEditableText())
                        || TextUtils.isEmpty(et_inquiry_user_tel.getEditableText())
                        ) {
                    showToast(R.string.ad_pay_tip);
                } else {
                    showProgress();

                    // Categories, brands and memory are sent by id, color by name, and hours by
                    // the id "1"–"24". The price goes as the label text, for example "100-200".
                    compositeDisposable.add(RestApi.getInstance().torriTroService().addProductBuy(et_inquiry_user_name.getEditableText().toString(), et_inquiry_user_tel.getEditableText().toString(), mCurrentCategory.id, mCurrentBrand.id, mCurrentMemory.id, et_inquiry_model.getEditableText().toString(), et_inquiry_count.getEditableText().toString(), mCurrentColor.name, tv_inquiry_price.getText().toString(), mCurrentHour.id, et_inquiry_condition.getText().toString(), et_inquiry_remarks.getText().toString()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseData<Object>>() {
                        @Override
                        public void accept(@NonNull ResponseData<Object> response) throws Exception {
                            hideProgress();

                            // Only status 1 counts as success. In that case the string
                            // refresh_inquiry_list is posted on the bus before the activity
                            // finishes. Any other status shows the response's info and keeps the
                            // form open.
                            if (response.status == 1) {
                                RxBus.getDefault().post("refresh_inquiry_list");
                                finish();
                            } else {
                                showToast(response.info);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            // On a request error the progress indicator is cleared and the error is
                            // shown. The form keeps its input, so confirm can be pressed again.
                            hideProgress();
                            showToast(TextUtils.isEmpty(throwable.getMessage()) ? throwable.toString() : throwable.getMessage());
                        }
                    }));
                }

                break;

            default:
                break;
        }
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
            case 2:

                mCurrentMemory = getSelectedMemory(recDialogBean, mMemory);

                break;
            case 3:

                mCurrentColor = getSelectedColor(recDialogBean, mColors);

                break;
            case 4:

                // The hour row is stored as the selection itself. The loop below marks only the
                // matching id in mHours and clears the flag on every other row, so the next time
                // the dialog opens, exactly that hour is checked.
                mCurrentHour = recDialogBean;

                for (RecDialogBean item : mHours) {
                    if (TextUtils.equals(item.id, mCurrentHour.id)) {
                        item.isselect = true;
                    } else {
                        item.isselect = false;
                    }
                }

                break;
            default:
                break;
        }

        // Each label shows the chosen name or, while nothing is chosen, its prompt string. A
        // lookup that found no match therefore resets the label to the prompt.
        if (mCurrentCategory != null) {
            tv_inquiry_category.setText(mCurrentCategory.name);
        } else {
            tv_inquiry_category.setText(R.string.choose_category);
        }

        if (mCurrentBrand != null) {
            tv_inquiry_brand.setText(mCurrentBrand.name);
        } else {
            tv_inquiry_brand.setText(R.string.choose_brand);
        }

        if (mCurrentMemory != null) {
            tv_inquiry_memory.setText(mCurrentMemory.name);
        } else {
            tv_inquiry_memory.setText(R.string.choose_memory);
        }

        if (mCurrentColor != null) {
            tv_inquiry_color.setText(mCurrentColor.name);
        } else {
            tv_inquiry_color.setText(R.string.choose_color);
        }

        if (mCurrentHour != null) {
            tv_inquiry_hours.setText(mCurrentHour.txt);
        } else {
            tv_inquiry_hours.setText(R.string.choose_hour);
        }
    }

    /**
     * Bottom sheet with two price inputs. It does not touch the activity directly; it reports back
     * only by posting a String Pair on RxBus.
     */
    public static class InputInquiryPriceFragment extends BottomSheetDialogFragment {

        private TextView tv_confirm;

        private EditText et_inquiry_min_price;

        private EditText et_inquiry_max_price;

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // The views are looked up here and given their listener in onViewCreated, which runs
            // after this method returns them.
            View view = inflater.inflate(R.layout.fragment_input_inquiry_price, container, false);

            tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);

            et_inquiry_min_price = (EditText) view.findViewById(R.id.et_inquiry_min_price);

            et_inquiry_max_price = (EditText) view.findViewById(R.id.et_inquiry_max_price);

            return view;
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both values are read as raw strings. They are not checked for being numbers
                    // or for min being below max.
                    String min_price = et_inquiry_min_price.getEditableText().toString();
                    String max_price = et_inquiry_max_price.getEditableText().toString();

                    // A Pair is posted only when both fields are non-empty. Otherwise nothing is
                    // sent and the previous price stays.
                    if (!TextUtils.isEmpty(min_price) && !TextUtils.isEmpty(max_price)) {
                        RxBus.getDefault().post(Pair.create(min_price, max_price));
                    }

                    // The sheet is dismissed in either case, so confirming with an empty field
                    // simply closes it.
                    dismiss();
                }
            });

        }
    }
}
