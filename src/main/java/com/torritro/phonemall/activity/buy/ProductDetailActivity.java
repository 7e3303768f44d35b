/*
 * Shows one product fetched by id and lets the user favourite it, share it, chat with its shop or
 * visit the shop. A bottom sheet lets the user pick spec values and a quantity before adding the
 * product to the cart or buying it. The page and the sheet talk over the shared RxBus with plain
 * strings. Spec clicks and quantity edits post "update_price", which the sheet uses to find the
 * matching sku, show its total and stock, and clamp the quantity. The confirm button posts the
 * chosen action, which the page turns into a cart request or opens the order screen for. Both
 * sides read and write the same ProductDetailBean, so the spec isChecked flags and the qty set in
 * the sheet are what the page sends.
 */
package com.torritro.phonemall.activity.buy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.finalteam.rxgalleryfinal.rxbus.RxBus;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.LoginActivity;
import com.torritro.phonemall.activity.darenvideo.DarenCommentsListActivity;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.bean.product.ProductDetailBean;
import com.torritro.phonemall.bean.product.ProductDetailBean.SpecValue;
import com.torritro.phonemall.fragment.ShareDialogFragment;
import com.torritro.phonemall.net.RestApi;
import com.torritro.phonemall.utils.AppHelper;
import com.torritro.phonemall.view.MyGridView;
import com.torritro.phonemall.view.MyListView;
import com.torritro.phonemall.view.MyRatingBar;
import com.torritro.phonemall.view.TitleView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observables.ConnectableObservable;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ProductDetailActivity extends BaseActivity {

    /**
     * Pages are the image URLs from product.images, shown by LocalImageHolderView.
     */
    @BindView(R.id.product_image_banner)
    ConvenientBanner<String> product_image_banner;

    @BindView(R.id.tv_product_price)
    TextView tv_product_price;

    @BindView(R.id.tv_product_title)
    TextView tv_product_title;

    @BindView(R.id.shipping_pay_llt)
    LinearLayout shipping_pay_llt;

    @BindView(R.id.iv_shop_logo)
    ImageView iv_shop_logo;

    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;

    @BindView(R.id.tv_shop_address)
    TextView tv_shop_address;

    @BindView(R.id.tv_contact_shop)
    TextView tv_contact_shop;

    @BindView(R.id.iv_you)
    ImageView iv_you;

    @BindView(R.id.iv_bao)
    ImageView iv_bao;

    @BindView(R.id.iv_qi)
    ImageView iv_qi;

    @BindView(R.id.tv_comment_count)
    TextView tv_comment_count;

    @BindView(R.id.tv_product_praise)
    TextView tv_product_praise;

    @BindView(R.id.iv_comment_user_avatar)
    ImageView iv_comment_user_avatar;

    @BindView(R.id.tv_comment_user_name)
    TextView tv_comment_user_name;

    @BindView(R.id.tv_product_detail)
    TextView tv_product_detail;

    @BindView(R.id.rb_comment_score)
    MyRatingBar rb_comment_score;

    @BindView(R.id.tv_comment_content)
    TextView tv_comment_content;

    @BindView(R.id.tv_no_comment)
    TextView tv_no_comment;

    @BindView(R.id.ll_comment)
    LinearLayout ll_comment;

    @BindView(R.id.ll_product_intro)
    LinearLayout ll_product_intro;

    @BindView(R.id.tv_favourite_product)
    TextView tv_favourite_product;

    @BindView(R.id.ll_descripe)
    LinearLayout ll_descripe;

    @BindView(R.id.tv_shipping_pay)
    TextView tv_shipping_pay;

    @BindView(R.id.tv_service_name)
    TextView tv_service_name;

    /**
     * Read from the "product_id" extra and passed as the only argument of the detail request; a
     * missing extra leaves it null.
     */
    private String productId;
    /**
     * Null until the detail request returns status 1, which is why the click handlers check it
     * first. The same object is handed to each ChooseFragment, which edits its qty and its spec
     * selections in place.
     */
    private ProductDetailBean mProductDetail;

    @Override
    protected int mainLayout() {
        return R.layout.activity_product_detail;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        productId = extras.getString("product_id");
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        new TitleView(this, R.string.product_detail_2);
        // Nothing else in this class touches ll_descripe, so it stays hidden.
        ll_descripe.setVisibility(View.GONE);

        // publish() gives a ConnectableObservable. The subscriber is attached first and connect()
        // then starts relaying bus events, so the subscriber is in place before anything arrives.
        // Both disposables go into compositeDisposable.
        ConnectableObservable<String> eventEmitter = RxBus.getDefault().toObservable(String.class).publish();
        compositeDisposable.add(eventEmitter.subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                // Only the page whose sheet is showing acts; other open product pages hear the same bus.
                if (getSupportFragmentManager().findFragmentByTag("ChooseFragment") == null)
                    return;
                // These strings are the action values that onClick gives ChooseFragment and that
                // its confirm button posts back; "update_price" and any other string fall through
                // and are ignored.
                if (TextUtils.equals(s, "add_to_shopping_cart")) {
                    addToShoppingCart();
                } else if (TextUtils.equals(s, "buy_now")) {
                    buyNow();
                }
            }
        }));
        compositeDisposable.add(eventEmitter.connect());

        showProgress();
        // The request runs on the io scheduler and the result is observed on the main thread, so
        // the consumer below can touch views directly.
        compositeDisposable.add(RestApi.getInstance().torriTroService().getProductDetail(productId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseData<ProductDetailBean>>() {
            @Override
            public void accept(ResponseData<ProductDetailBean> productDetailBeanResponseData) throws Exception {
                hideProgress();
                // Status 1 is the success code. Any other status only shows the server's info text
                // and leaves mProductDetail null, so the guarded buttons stay inert.
                if (productDetailBeanResponseData.status == 1) {
                    mProductDetail = productDetailBeanResponseData.data;
                    // The quantity starts at 1. The sheet's updateQtyInput overwrites it, its
                    // "update_price" handler multiplies the sku price by it, and the cart request
                    // or order screen sends it.
                    mProductDetail.qty = 1;

                    //设置图片集合
                    product_image_banner.setPages(
                            new CBViewHolderCreator<LocalImageHolderView>() {
                                @Override
                                public LocalImageHolderView createHolder() {
                                    return new LocalImageHolderView();
                                }
                            }, mProductDetail.product.images)
                            .setPageIndicator(new int[]{R.drawable.ic_page_indicator_normal, R.drawable.ic_page_indicator_focused})
                            //设置指示器的方向
                            .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                            .startTurning(2000);
                    product_image_banner.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Every image index maps to the banner itself, so the image browser
                            // gets the same source view whichever page is opened; position is the
                            // banner page that was tapped.
                            SparseArray<View> view = new SparseArray<>();
                            for (int i = 0; i < mProductDetail.product.images.size(); i++) {
                                view.put(i, product_image_banner);
                            }
                            AppHelper.toBrowseAndDragoutViewpagerImageActivity(ProductDetailActivity.this, mProductDetail.product.images, view, position);
                        }
                    });

                    //配送支付
                    if (mProductDetail.product.shipping_pay == 0) {
                        // A shipping_pay of 0 also relabels the service row and shows a fixed
                        // label. Any other value shows the server's shipping_pay_txt as it is.
                        tv_service_name.setText(R.string.shipping_pay);
                        tv_shipping_pay.setText("到付");
                    } else {
                        tv_shipping_pay.setText(mProductDetail.product.shipping_pay_txt);
                    }

                    //商品标题
                    tv_product_title.setText(mProductDetail.product.goodsName);
                    //商品价格
                    tv_product_price.setText(mProductDetail.product.price);

                    // Shop logo is cropped to a circle by Glide. The three badges below appear
                    // only when their shop flag equals the string "1".
                    Glide.with(iv_shop_logo).load(mProductDetail.shop.logo).apply(RequestOptions.circleCropTransform()).into(iv_shop_logo);
                    tv_shop_name.setText(mProductDetail.shop.name);
                    tv_shop_address.setText(mProductDetail.shop.address);
                    //优
                    iv_you.setVisibility(TextUtils.equals(mProductDetail.shop.preferred, "1") ? View.VISIBLE : View.GONE);
                    //保
                    iv_bao.setVisibility(TextUtils.equals(mProductDetail.shop.guarantee, "1") ? View.VISIBLE : View.GONE);
                    //企
                    iv_qi.setVisibility(TextUtils.equals(mProductDetail.shop.enterprise, "1") ? View.VISIBLE : View.GONE);
                    // A missing comment block counts as 0 comments here, and below as a "0%"
                    // praise rate. An empty praise string also falls back to "0%".
                    tv_comment_count.setText(getString(R.string.comment_count_value, mProductDetail.comment == null ? 0 : mProductDetail.comment.commentCount));
                    //商品好评
                    tv_product_praise.setText(getString(R.string.praise_value, (mProductDetail.comment != null && !TextUtils.isEmpty(mProductDetail.comment.praise)) ? mProductDetail.comment.praise : "0%"));
                    // With no comment, the single-comment preview and its text are hidden and the
                    // placeholder is shown. The else branch reverses all three visibilities.
                    if (mProductDetail.comment == null) {
                        ll_comment.setVisibility(View.GONE);
                        tv_comment_content.setVisibility(View.GONE);
                        tv_no_comment.setVisibility(View.VISIBLE);
                    } else {
                        ll_comment.setVisibility(View.VISIBLE);
                        tv_comment_content.setVisibility(View.VISIBLE);
                        tv_no_comment.setVisibility(View.GONE);
                        Glide.with(iv_comment_user_avatar).load(mProductDetail.comment.memberAvatar).apply(RequestOptions.circleCropTransform()).into(iv_comment_user_avatar);
                        tv_comment_user_name.setText(mProductDetail.comment.memberNickname);
                        // The score arrives as a string and is parsed to a float for the star bar.
                        rb_comment_score.setStar(Float.parseFloat(mProductDetail.comment.score));
                        tv_comment_content.setText(mProductDetail.comment.content);
                    }

                    //商品描述
                    if (TextUtils.isEmpty(mProductDetail.product.textarea))
                        tv_product_detail.setVisibility(View.GONE);
                    else {
                        // Only reached when textarea is non-empty; a null or empty description
                        // hides the view.
                        tv_product_detail.setVisibility(View.VISIBLE);
                        tv_product_detail.setText(mProductDetail.product.textarea);
                    }

                    //商品简介图片列表
                    for (String intro : mProductDetail.product.intro) {
                        // Each intro URL gets one full-width ImageView, appended in list order,
                        // which loads its own image.
                        final ImageView child = new ImageView(ll_product_intro.getContext());
                        child.setScaleType(ImageView.ScaleType.FIT_XY);
                        ll_product_intro.addView(child, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                        Glide.with(child).load(intro).into(child);
                        child.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The tapped view is given as the source for every index. The
                                // start position is that view's index within ll_product_intro at
                                // the time of the click.
                                SparseArray<View> view = new SparseArray<>();
                                for (int i = 0; i < mProductDetail.product.intro.size(); i++) {
                                    view.put(i, child);
                                }
                                AppHelper.toBrowseAndDragoutViewpagerImageActivity(ProductDetailActivity.this, mProductDetail.product.intro, view, ll_product_intro.indexOfChild(child));
                            }
                        });
                    }

                    // Draws the favourite button for the isCollect value the server returned.
                    setupFavourite();
                } else {
                    showToast(productDetailBeanResponseData.info);
                }
            }
        }, setThrowableConsumer("getProductDetail")));
    }


    /**
     * Contact, cart, buy and favourite send a logged-out user to LoginActivity first. Share,
     * go-shop and all-comments do nothing before mProductDetail is loaded; share also expects at
     * least one image.
     */
    @OnClick({R.id.tv_favourite_product, R.id.tv_add_to_cart, R.id.tv_buy_now, R.id.tv_select_buy_type, R.id.tv_share_product, R.id.tv_contact_shop, R.id.tv_go_shop, R.id.all_comment_txt})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_contact_shop://联系商家
                if (!AppHelper.islogin()) {
                    go(LoginActivity.class);
                    return;
                }
                // The chat opens only when myGoods is false; the shop's mid and nickname identify
                // the chat partner.
                if (mProductDetail != null && !mProductDetail.myGoods) {
                    RongIM.getInstance().startPrivateChat(this, mProductDetail.shop.mid, mProductDetail.shop.nickname);
                }
                break;
            case R.id.tv_add_to_cart://加入购物车
                if (!AppHelper.islogin()) {
                    go(LoginActivity.class);
                    return;
                }
                if (mProductDetail != null) {
                    // Buying from the user's own shop is refused by comparing the product's shop
                    // id with the logged-in user's shopInfo id. A user without shopInfo always
                    // passes this check.
                    if (mProductDetail.shop != null && AppHelper.getUserInfo().shopInfo != null
                            && TextUtils.equals(mProductDetail.shop.id, AppHelper.getUserInfo().shopInfo.id)) {
                        showToast(R.string.can_not_add_to_cart_msg);
                        return;
                    }
                    // The sheet receives the shared detail object and the action string it will
                    // post on confirm. The tag "ChooseFragment" is what the bus subscriber in
                    // initVoid looks for.
                    ChooseFragment chooseFragment = new ChooseFragment();
                    chooseFragment.productDetail = mProductDetail;
                    chooseFragment.action = "add_to_shopping_cart";
                    chooseFragment.show(getSupportFragmentManager(), "ChooseFragment");
                }
                break;
            case R.id.tv_buy_now://立即购买
            case R.id.tv_select_buy_type://点击选购
                if (!AppHelper.islogin()) {
                    go(LoginActivity.class);
                    return;
                }
                if (mProductDetail != null) {
                    if (mProductDetail.shop != null && AppHelper.getUserInfo().shopInfo != null
                            && TextUtils.equals(mProductDetail.shop.id, AppHelper.getUserInfo().shopInfo.id)) {
                        showToast(R.string.can_not_buy_msg);
                        return;
                    }
                    // Both buy entries open the sheet in "buy_now" mode after the same own-shop
                    // check.
                    ChooseFragment chooseFragment = new ChooseFragment();
                    chooseFragment.productDetail = mProductDetail;
                    chooseFragment.action = "buy_now";
                    chooseFragment.show(getSupportFragmentManager(), "ChooseFragment");
                }
                break;
            case R.id.tv_favourite_product://收藏商品
                if (!AppHelper.islogin()) {
                    go(LoginActivity.class);
                    return;
                }
                if (mProductDetail != null) {
                    // Chooses the request by the current isCollect flag. The flag itself changes
                    // only after the server confirms.
                    if (mProductDetail.product.isCollect) {
                        unFavourite();
                    } else {
                        favourite();
                    }
                }
                break;
            case R.id.tv_share_product://分享商品
                if (mProductDetail != null) {
                    ShareDialogFragment shareDialog = ShareDialogFragment.newInstance(mProductDetail.product.id, mProductDetail.product.goodsName, mProductDetail.product.images.get(0));
                    shareDialog.show(getSupportFragmentManager(), "ShareDialogFragment");
                }
                break;
            case R.id.tv_go_shop:
                if (mProductDetail != null) {
                    startActivity(new Intent(v.getContext(), ShopProductsActivity.class).putExtra("shop_id", mProductDetail.shop.id));
                }
                break;
            case R.id.all_comment_txt:
                if (mProductDetail != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("productId", mProductDetail.product.id);
                    go(DarenCommentsListActivity.class, bundle);
                }
                break;
        }
    }

    /**
     * Builds the sku from the sheet's selections and opens OrderConfirmActivity. If any spec has
     * no checked value, it returns without opening anything. For example, specs 3 and 5 with
     * checked values 7 and 12 give sku "3_7-5_12", and names Color/Red and Size/M give sku_info
     * "Color_Red-Size_M".
     */
    private void buyNow() {
        List<String> sku = new ArrayList<>();
        List<String> sku_info = new ArrayList<>();
        for (ProductDetailBean.Spec spec : mProductDetail.specs) {
            SpecValue specValue = getSelected(spec.specValues);
            if (specValue == null)
                return;
            sku.add(spec.specId + "_" + specValue.specValueId);
            sku_info.add(spec.specName + "_" + specValue.specValueName);
        }
        // qty is whatever the sheet left in mProductDetail.qty; updateQtyInput never stores a
        // value below 1.
        startActivity(new Intent(this, OrderConfirmActivity.class).putExtra("product_id", mProductDetail.product.id).putExtra("sku", TextUtils.join("-", sku)).putExtra("sku_info", TextUtils.join("-", sku_info)).putExtra("qty", mProductDetail.qty));
    }

    /**
     * Builds the same sku and sku_info strings as buyNow, returns if any spec lacks a selection,
     * and otherwise sends them with the quantity to the cart endpoint.
     */
    private void addToShoppingCart() {
        List<String> sku = new ArrayList<>();
        List<String> sku_info = new ArrayList<>();
        for (ProductDetailBean.Spec spec : mProductDetail.specs) {
            SpecValue specValue = getSelected(spec.specValues);
            if (specValue == null)
                return;
            sku.add(spec.specId + "_" + specValue.specValueId);
            sku_info.add(spec.specName + "_" + specValue.specValueName);
        }
        // The progress indicator is shown only after every spec is resolved, so the early return
        // above leaves nothing to hide.
        showProgress();
        // Status 1 shows a fixed success toast, other statuses show the server's info, and an
        // error shows a fixed failure toast; each path hides the progress indicator first.
        compositeDisposable.add(RestApi.getInstance().torriTroService().addToShoppingCart(mProductDetail.product.id, mProductDetail.qty, TextUtils.join("-", sku), TextUtils.join("-", sku_info)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseData<Object>>() {
            @Override
            public void accept(ResponseData<Object> objectResponseData) throws Exception {
                hideProgress();
                if (objectResponseData.status == 1) {
                    showToast("已添加到购物车");
                } else {
                    showToast(objectResponseData.info);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                hideProgress();
                showToast("添加到购物车失败");
            }
        }));
    }

    /**
     * Returns the first checked value, or null when none is checked or the list is empty. A click
     * in SpecValueAdapter leaves exactly one value checked in that spec.
     */
    private static SpecValue getSelected(List<SpecValue> list) {
        for (SpecValue specValue : list) {
            if (specValue.isChecked)
                return specValue;
        }
        return null;
    }

    /**
     * Sets isCollect to true only when the server returns status 1, then redraws the button. A
     * failed request only hides the progress indicator and leaves the flag as it was.
     */
    private void favourite() {
        showProgress();
        compositeDisposable.add(RestApi.getInstance().torriTroService().addProductFavourite(mProductDetail.product.id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseData<Object>>() {
            @Override
            public void accept(ResponseData<Object> objectResponseData) throws Exception {
                hideProgress();
                if (objectResponseData.status == 1) {
                    mProductDetail.product.isCollect = true;
                    setupFavourite();
                } else {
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
     * Same flow as favourite(), but calls the remove endpoint and sets isCollect to false on
     * success.
     */
    private void unFavourite() {
        showProgress();
        compositeDisposable.add(RestApi.getInstance().torriTroService().removeProductFavourite(mProductDetail.product.id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseData<Object>>() {
            @Override
            public void accept(ResponseData<Object> objectResponseData) throws Exception {
                hideProgress();
                if (objectResponseData.status == 1) {
                    mProductDetail.product.isCollect = false;
                    setupFavourite();
                } else {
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
     * Needs mProductDetail loaded. The top icon, the label and the text colour each switch on
     * isCollect alone.
     */
    private void setupFavourite() {
        tv_favourite_product.setCompoundDrawablesWithIntrinsicBounds(0, mProductDetail.product.isCollect ? R.mipmap.ic_favourite_highlight : R.mipmap.ic_favourite, 0, 0);
        tv_favourite_product.setText(mProductDetail.product.isCollect ? R.string.un_favourite : R.string.favourite_product);
        tv_favourite_product.setTextColor(mProductDetail.product.isCollect ? ContextCompat.getColor(this, R.color.color_1556d4) : ContextCompat.getColor(this, R.color.color_888888));
    }

    /**
     * Bottom sheet for picking one value per spec and a quantity. productDetail and action must be
     * set before show(): onViewCreated reads productDetail at once, and the confirm button posts
     * action. It owns a separate compositeDisposable for its bus subscription, created in
     * onViewCreated and disposed in onDestroyView.
     */
    public static class ChooseFragment extends BottomSheetDialogFragment implements View.OnClickListener, TextWatcher {
        @BindView(R.id.iv_product_image)
        ImageView iv_product_image;

        @BindView(R.id.tv_product_name)
        TextView tv_product_name;

        @BindView(R.id.tv_product_price)
        TextView tv_product_price;

        @BindView(R.id.tv_product_stock)
        TextView tv_product_stock;

        @BindView(R.id.lv_select_specs)
        MyListView lv_select_specs;

        @BindView(R.id.tv_confirm_to_buy)
        TextView tv_confirm_to_buy;

        @BindView(R.id.btn_decrease)
        ImageButton btn_decrease;

        @BindView(R.id.btn_increase)
        ImageButton btn_increase;

        @BindView(R.id.et_qty)
        EditText et_qty;

        /**
         * This is the activity's own object, assigned by reference. The qty and the spec isChecked
         * flags written here are what the activity's buyNow and addToShoppingCart read.
         */
        ProductDetailBean productDetail;
        /**
         * Either "add_to_shopping_cart" or "buy_now", as set by the activity's onClick.
         */
        String action;

        private CompositeDisposable compositeDisposable;

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_choose, container, false);
            // The Unbinder is kept so that onDestroyView can clear the bound fields.
            unbinder = ButterKnife.bind(this, view);
            return view;
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            // The first product image, if there is one, is the thumbnail. A null or empty list
            // leaves the ImageView as inflated.
            if (productDetail.product.images != null && !productDetail.product.images.isEmpty())
                Glide.with(this).load(productDetail.product.images.get(0)).into(iv_product_image);
            tv_product_name.setText(productDetail.product.goodsName);
            tv_product_price.setText(productDetail.product.price);
            // Each row of lv_select_specs is one spec with a grid of its values.
            lv_select_specs.setAdapter(new SpecAdapter(productDetail.specs));
            tv_confirm_to_buy.setOnClickListener(this);
            btn_decrease.setOnClickListener(this);
            btn_increase.setOnClickListener(this);
            // The fragment itself is the TextWatcher. Every change to et_qty runs
            // afterTextChanged, including the setText calls made by the buttons and by
            // updateQtyInput.
            et_qty.addTextChangedListener(this);

            compositeDisposable = new CompositeDisposable();
            // Same publish-then-connect order as in the activity. The activity's subscriber also
            // receives "update_price" but ignores it.
            ConnectableObservable<String> eventEmitter = RxBus.getDefault().toObservable(String.class).publish();
            compositeDisposable.add(eventEmitter.subscribe(new Consumer<String>() {
                @Override
                public void accept(String action) throws Exception {
                    if (TextUtils.equals(action, "update_price")) {
                        // Recomputes the sku for the current selections. The key joins
                        // "specId_valueId" pairs with "-" in spec order and must equal a SpecSku's
                        // specIds exactly, for example "3_7-5_12". Collection stops at the first
                        // spec with nothing checked.
                        mCurrentSpecSku = null;
                        List<String> sku = new ArrayList<>();
                        for (ProductDetailBean.Spec spec : productDetail.specs) {
                            SpecValue specValue = getSelected(spec.specValues);
                            if (specValue == null) {
                                mCurrentSpecSku = null;
                                break;
                            }
                            sku.add(spec.specId + "_" + specValue.specValueId);
                        }
                        String key = TextUtils.join("-", sku);
                        for (ProductDetailBean.SpecSku specSku : productDetail.specSkuList) {
                            if (TextUtils.equals(specSku.specIds, key)) {
                                mCurrentSpecSku = specSku;
                                break;
                            }
                        }
                        // With no matching sku, the product's base price is shown and the stock
                        // line is cleared.
                        if (mCurrentSpecSku == null) {
                            tv_product_price.setText(productDetail.product.price);
                            tv_product_stock.setText(null);
                            return;
                        }

                        // Shows the line total, not the unit price. For example, qty 2 at "12.5"
                        // shows "25.0". The quantity comes from productDetail.qty, which keeps its
                        // last value when the field does not hold an integer.
                        tv_product_price.setText(new BigDecimal(mCurrentSpecSku.price).multiply(BigDecimal.valueOf(productDetail.qty)).toPlainString());
                        // number is the sku's stock as a string. updateQtyInput parses it again
                        // for the upper bound.
                        tv_product_stock.setText(getString(R.string.stock_value, mCurrentSpecSku.number));
                        // Re-clamps the quantity against the newly chosen sku's stock. For
                        // example, qty 5 drops to 3 when the new sku has "3" in stock.
                        updateQtyInput(et_qty.getEditableText().toString());
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                }
            }));
            compositeDisposable.add(eventEmitter.connect());
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // Disposing first stops further "update_price" handling, which writes to the bound
            // views, before unbind() nulls them. compositeDisposable is still null if
            // onViewCreated never ran.
            if (compositeDisposable != null)
                compositeDisposable.dispose();
            unbinder.unbind();
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_confirm_to_buy:
                    // The action is posted before dismiss(), while the sheet is still registered
                    // under its tag, which the activity's subscriber requires.
                    RxBus.getDefault().post(action);
                    dismiss();
                    break;
                case R.id.btn_decrease:
                    try {
                        // Changes the text by one and lets afterTextChanged clamp it. From 1,
                        // decrease gives "0", which updateQtyInput resets to 1. Non-integer text
                        // makes parseInt throw, and the click does nothing.
                        et_qty.setText(String.valueOf(Integer.parseInt(et_qty.getEditableText().toString()) - 1));
                    } catch (Exception ignore) {
                    }
                    break;
                case R.id.btn_increase:
                    try {
                        // Once a sku is matched, an increase past its stock is pulled back by the
                        // upper bound in updateQtyInput.
                        et_qty.setText(String.valueOf(Integer.parseInt(et_qty.getEditableText().toString()) + 1));
                    } catch (Exception ignore) {
                    }
                    break;
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The quantity is stored first so that the "update_price" handler multiplies the new
            // value. A setText from updateQtyInput re-enters this method with an in-range value,
            // and the chain ends there because that value triggers no further setText.
            updateQtyInput(s.toString());
            RxBus.getDefault().post("update_price");
        }

        /**
         * Keeps qty between 1 and the current sku's stock (never below 1): the lower bound is applied first, then
         * the upper. Text that is not an integer is ignored, and qty keeps its previous value.
         */
        private void updateQtyInput(String s) {
            try {
                productDetail.qty = Integer.parseInt(s);
                if (productDetail.qty < 1) {
                    productDetail.qty = 1;
                    et_qty.setText(String.valueOf(productDetail.qty));
                }
                // A stock of 0 or less still allows 1, since the cap is max(1, stock). With qty 5
                // and stock "3", qty becomes 3 and the field shows "3". If number is not an
                // integer, parseInt throws after qty was assigned, and the catch keeps that qty.
                if (mCurrentSpecSku != null && productDetail.qty > Math.max(1, Integer.parseInt(mCurrentSpecSku.number))) {
                    productDetail.qty = Math.max(1, Integer.parseInt(mCurrentSpecSku.number));
                    et_qty.setText(String.valueOf(productDetail.qty));
                }
            } catch (Exception ignore) {
            }
        }

        /**
         * The sku that matches the current selections, or null while none matches. Only the
         * "update_price" handler writes it, and updateQtyInput reads it for the stock cap.
         */
        private ProductDetailBean.SpecSku mCurrentSpecSku;
        /**
         * Set in onCreateView and used in onDestroyView.
         */
        Unbinder unbinder;
    }

    /**
     * Lists specs in the sheet, one row per spec with its name and a grid of its values. A null
     * list gives no rows.
     */
    private static class SpecAdapter extends BaseAdapter {
        private List<ProductDetailBean.Spec> mData;

        private SpecAdapter(List<ProductDetailBean.Spec> data) {
            mData = data;
        }

        @Override
        public int getCount() {
            return mData == null ? 0 : mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_spec_item, parent, false);
            }
            TextView tv_spec_name = convertView.findViewById(R.id.tv_spec_name);
            MyGridView gv_spec_value = convertView.findViewById(R.id.gv_spec_value);
            // A new SpecValueAdapter is set on every getView, so a recycled row never keeps the
            // previous spec's values.
            gv_spec_value.setAdapter(new SpecValueAdapter(mData.get(position).specValues));
            tv_spec_name.setText(mData.get(position).specName);
            return convertView;
        }

    }

    /**
     * Shows one spec's values as selectable items. Each click is a single choice within this list.
     */
    private static class SpecValueAdapter extends BaseAdapter {
        private List<SpecValue> mData;

        private SpecValueAdapter(List<SpecValue> data) {
            mData = data;
        }

        @Override
        public int getCount() {
            return mData == null ? 0 : mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_spec_value_item, parent, false);
            }

            final SpecValue item = mData.get(position);
            TextView tv_spec_name_value = convertView.findViewById(R.id.tv_spec_name_value);
            // Checked values use the solid drawable with opaque white text, and unchecked ones the
            // stroked drawable with grey text.
            tv_spec_name_value.setBackgroundResource(item.isChecked ? R.drawable.layout_normal_shape_solid_blue : R.drawable.layout_shape_stroke_e8e8e8_solid_white);
            tv_spec_name_value.setTextColor(item.isChecked ? 0xFFFFFFFF : 0xFF666666);
            tv_spec_name_value.setText(mData.get(position).specValueName);
            tv_spec_name_value.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears every value of this spec and then checks the tapped one, so
                    // getSelected finds exactly this value. The post makes the sheet reprice, and
                    // notifyDataSetChanged redraws the items.
                    for (SpecValue specValue : mData) {
                        specValue.isChecked = false;
                    }
                    item.isChecked = true;
                    RxBus.getDefault().post("update_price");
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }
    }

    /**
     * Holder for one banner page. createView builds the ImageView that UpdateUI later loads the
     * URL into, so createView must run first for each holder.
     */
    public class LocalImageHolderView implements Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            // Loads the page's URL into the ImageView made by createView.
            Glide.with(context).load(data).into(imageView);
        }
    }
}
