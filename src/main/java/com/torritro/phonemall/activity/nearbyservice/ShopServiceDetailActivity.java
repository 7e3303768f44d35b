/*
 * Shows the detail page of a nearby shop service. It reads a service id from the launch extras and
 * the user's location from cached JSON. Each time the activity resumes, it fetches the detail from
 * the REST API and fills the image banner, price, shop badges, one comment and the description.
 * The loaded bean in shopServiceDetailBean is the state the click handlers share; until a first
 * successful response it is null, and the handlers that need it do nothing. Toggling the favourite
 * calls the add or remove endpoint, then flips the cached flag and redraws the button.
 * ChooseFragment is a bottom sheet whose button opens order confirmation.
 */
package com.torritro.phonemall.activity.nearbyservice;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.LoginActivity;
import com.torritro.phonemall.activity.buy.OrderConfirmActivity;
import com.torritro.phonemall.activity.darenvideo.DarenCommentsListActivity;
import com.torritro.phonemall.activity.mine.order.OrderEvaluateActivity;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.bean.UserLocation;
import com.torritro.phonemall.bean.nearbyservice.ShopServiceDetailBean;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.net.RestApi;
import com.torritro.phonemall.utils.AppHelper;
import com.torritro.phonemall.view.MyRatingBar;
import com.torritro.phonemall.view.TitleView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;

public class ShopServiceDetailActivity extends BaseActivity {

    /**
     * Sent to getShopServiceInfo. It is read once from the "service_id" extra, so a launch without
     * that extra sends null.
     */
    private String serviceId;
    /**
     * Holds the last successful response and stays null until setShopServiceView runs. onClick
     * checks it first, while favourite, unFavourite and setupFavourite assume it is set.
     */
    private ShopServiceDetailBean shopServiceDetailBean;
    /**
     * Parsed from shared preferences and may be null; when it is, lng and lat are sent as null.
     */
    private UserLocation location;

    @BindView(R.id.shipping_pay_llt)
    LinearLayout shipping_pay_llt;
    @BindView(R.id.tv_service_name)
    TextView tv_service_name;
    @BindView(R.id.product_image_banner)
    ConvenientBanner<String> product_image_banner;
    @BindView(R.id.tv_product_title)
    TextView tv_product_title;
    @BindView(R.id.tv_product_praise)
    TextView tv_product_praise;
    @BindView(R.id.tv_product_price)
    TextView tv_product_price;
    @BindView(R.id.iv_shop_logo)
    ImageView iv_shop_logo;
    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;
    @BindView(R.id.iv_you)
    ImageView iv_you;
    @BindView(R.id.iv_bao)
    ImageView iv_bao;
    @BindView(R.id.iv_qi)
    ImageView iv_qi;
    @BindView(R.id.tv_shop_address)
    TextView tv_shop_address;
    @BindView(R.id.tv_comment_count)
    TextView tv_comment_count;
    @BindView(R.id.iv_comment_user_avatar)
    ImageView iv_comment_user_avatar;
    @BindView(R.id.tv_comment_user_name)
    TextView tv_comment_user_name;
    @BindView(R.id.rb_comment_score)
    MyRatingBar rb_comment_score;
    @BindView(R.id.tv_comment_content)
    TextView tv_comment_content;
    @BindView(R.id.tv_no_comment)
    TextView tv_no_comment;
    @BindView(R.id.tv_descripe_intro)
    TextView tv_descripe_intro;
    @BindView(R.id.tv_descripe)
    TextView tv_descripe;
    @BindView(R.id.tv_product_detail_title)
    TextView tv_product_detail_title;
    @BindView(R.id.tv_go_shop)
    TextView tv_go_shop;
    @BindView(R.id.tv_product_detail)
    TextView tv_product_detail;
    @BindView(R.id.tv_shipping_pay)
    TextView tv_shipping_pay;
    @BindView(R.id.tv_select_buy_type)
    TextView tv_select_buy_type;
    @BindView(R.id.ll_comment)
    LinearLayout ll_comment;
    @BindView(R.id.tv_share_product)
    TextView tv_share_product;

    @BindView(R.id.cut_off_price_line)
    View cut_off_price_line;

    @BindView(R.id.tv_favourite_shop)
    TextView tv_favourite_shop;
    @BindView(R.id.ll_descripe)
    LinearLayout ll_descripe;
    @BindView(R.id.ll_product_intro)
    LinearLayout ll_product_intro;

    @Override
    protected int mainLayout() {
        return R.layout.activity_nearbyservice_detail;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);

        serviceId = extras.getString("service_id");
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        TitleView buyDetailTitle = new TitleView(ShopServiceDetailActivity.this, R.string.service_detail);

        // Hides the parts of the shared detail layout this page does not use: shipping fee, buy
        // type, detail title, share button and the price strike line.
        shipping_pay_llt.setVisibility(View.GONE);

        // The location is stored as JSON under "user_location" in the "phonemall_user_cache"
        // preferences. When nothing parses, location ends up null, which is why every use checks
        // it.
        String locationStr = SPUtils.getInstance("phonemall_user_cache").getString("user_location");
        Gson gson = new Gson();
        location = gson.fromJson(locationStr, new TypeToken<UserLocation>() {}.getType());

        tv_select_buy_type.setVisibility(View.GONE);

        tv_product_detail_title.setVisibility(View.GONE);

        tv_share_product.setVisibility(View.GONE);
        cut_off_price_line.setVisibility(View.GONE);

        // Restyles the go-to-shop label as plain text in color_1556d4 with a navigation icon on
        // its left; setShopServiceView later fills it with the shop distance.
        tv_go_shop.setBackgroundResource(R.color.transparent);
        tv_go_shop.setTextColor(ContextCompat.getColor(this, R.color.color_1556d4));

        Drawable drawableLeft = getResources().getDrawable(R.mipmap.ic_navigation);
        tv_go_shop.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
        Drawable wrappedDrawable = DrawableCompat.wrap(drawableLeft);
        DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(this, R.color.color_1556d4));
        tv_go_shop.setCompoundDrawablePadding(4);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume keeps the page in step with changes made in screens opened
        // from it, such as logging in or posting an evaluation.
        getShopServiceDetail();
    }

    /**
     * 获取附近服务详情
     */
    private void getShopServiceDetail() {
        // hideProgress is called only in the success consumer; failures go to setThrowableConsumer
        // under the tag "getShopServiceInfo".
        showProgress();
        // The request runs on the io scheduler and its result arrives on the main thread, so the
        // consumer can touch views. Adding it to compositeDisposable ties the subscription to the
        // activity's disposables.
        compositeDisposable.add(RestApi.getInstance().torriTroService().getShopServiceInfo(serviceId, location == null ? null : location.lng, location == null ? null : location.lat)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<ShopServiceDetailBean>>() {
                               @Override
                               public void accept(ResponseData<ShopServiceDetailBean> shopServiceDetailBeanResponseData) throws Exception {
                                   hideProgress();
                                   // Status 1 means success. Any other status shows the server's
                                   // info text and leaves the current views and bean unchanged.
                                   if (shopServiceDetailBeanResponseData.status == 1) {
                                       setShopServiceView(shopServiceDetailBeanResponseData.data);
                                   } else {
                                       showToast(shopServiceDetailBeanResponseData.info);
                                   }
                               }
                           }
                        , setThrowableConsumer("getShopServiceInfo")));
    }


    private void setShopServiceView(final ShopServiceDetailBean data) {
        // Stored before the views are filled, so the click handlers and setupFavourite read this
        // response.
        shopServiceDetailBean = data;
        // Each banner page gets a LocalImageHolderView that loads one image URL; the indicator
        // uses a normal and a focused dot, centered horizontally.
        product_image_banner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, data.service.images)
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator_normal, R.drawable.ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        // Auto-scrolls every 2000 ms only when there are at least two images, so one image or a
        // null list stays still.
        if (data.service.images != null && data.service.images.size() > 1) {
            product_image_banner.startTurning(2000);
        }

        product_image_banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The image viewer gets one source view per image, and each is the banner itself.
                // For example, 3 images map keys 0, 1 and 2 to the same banner view.
                SparseArray<View> view = new SparseArray<>();
                for (int i = 0; i < data.service.images.size(); i++) {
                    view.put(i, product_image_banner);
                }
                AppHelper.toBrowseAndDragoutViewpagerImageActivity(ShopServiceDetailActivity.this, data.service.images, view, position);
            }
        });

        tv_product_title.setText(data.service.title);
        tv_product_price.setText(data.service.price);
        Glide.with(iv_shop_logo)
                .load(data.shop.logo)
                .apply(RequestOptions.circleCropTransform())
                .into(iv_shop_logo);
        tv_shop_name.setText(data.shop.name);
        tv_shop_address.setText(data.shop.address);

        // Each badge shows only when its flag is exactly "1". TextUtils.equals treats null as
        // unequal, so a missing flag hides its badge.
        iv_you.setVisibility(TextUtils.equals(data.shop.preferred, "1") ? View.VISIBLE : View.GONE);
        iv_bao.setVisibility(TextUtils.equals(data.shop.guarantee, "1") ? View.VISIBLE : View.GONE);
        iv_qi.setVisibility(TextUtils.equals(data.shop.enterprise, "1") ? View.VISIBLE : View.GONE);
        // With no comment object, the count falls back to 0 and the praise text to "0%".
        tv_comment_count.setText(getString(R.string.comment_count_value, data.comment == null ? 0 : data.comment.commentCount));
        tv_product_praise.setText(getString(R.string.praise_value, data.comment == null ? "0%" : data.comment.praise));

        // Without a comment, the comment row and text are hidden and the no-comment text is shown.
        // Otherwise the reverse happens: the avatar, nickname, star score (parsed from a string to
        // float) and content are filled in.
        if (data.comment == null) {
            ll_comment.setVisibility(View.GONE);
            tv_comment_content.setVisibility(View.GONE);
            tv_no_comment.setVisibility(View.VISIBLE);
        } else {
            ll_comment.setVisibility(View.VISIBLE);
            tv_comment_content.setVisibility(View.VISIBLE);
            tv_no_comment.setVisibility(View.GONE);
            Glide.with(iv_comment_user_avatar)
                    .load(data.comment.memberAvatar)
                    .apply(RequestOptions.circleCropTransform())
                    .into(iv_comment_user_avatar);
            tv_comment_user_name.setText(data.comment.memberNickname);
            rb_comment_score.setStar(Float.parseFloat(data.comment.score));
            tv_comment_content.setText(data.comment.content);
        }
        tv_go_shop.setText(data.shop.distance);

        // The description block appears only when textarea is non-empty; null or "" hides the
        // whole block.
        if (!TextUtils.isEmpty(data.service.textarea)) {
            ll_descripe.setVisibility(View.VISIBLE);
            tv_descripe_intro.setText(R.string.product_descripe);
            tv_descripe.setText(data.service.textarea);
        } else {
            ll_descripe.setVisibility(View.GONE);
        }

        // Redraws the favourite button from the freshly loaded favourited flag.
        setupFavourite();
    }

    /**
     * All four handlers depend on the loaded bean, and clicks before a successful load do nothing.
     * For the last three, the login check comes first.
     */
    @OnClick({R.id.all_comment_txt, R.id.comment_lly, R.id.tv_contact_shop, R.id.tv_favourite_shop})
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the full comment list for this service id; no login is required.
            case R.id.all_comment_txt: {
                if (shopServiceDetailBean == null) break;
                Bundle extras = new Bundle();
                extras.putString("serviceId", shopServiceDetailBean.service.id);
                go(DarenCommentsListActivity.class, extras);
            }
            break;
            case R.id.comment_lly:
                // Evaluating, contacting the shop and favouriting require login. Otherwise the
                // login screen opens and the click is dropped; it is not repeated after login.
                if(!AppHelper.islogin()){
                    go(LoginActivity.class);
                    return;
                }
                if (shopServiceDetailBean == null) break;
                Bundle extras = new Bundle();
                extras.putString("serviceId", shopServiceDetailBean.service.id);
                go(OrderEvaluateActivity.class,extras);
                break;
            case R.id.tv_contact_shop:
                if(!AppHelper.islogin()){
                    go(LoginActivity.class);
                    return;
                }
                // Chat starts only when the service is not the user's own, using the shop's mid as
                // the target id and its nickname as the title.
                if (shopServiceDetailBean != null && !shopServiceDetailBean.my_service) {
                    RongIM.getInstance().startPrivateChat(this, shopServiceDetailBean.shop.mid, shopServiceDetailBean.shop.nickname);
                }
                break;
            case R.id.tv_favourite_shop:
                if(!AppHelper.islogin()){
                    go(LoginActivity.class);
                    return;
                }
                if (shopServiceDetailBean != null) {
                    // The current flag picks the direction: "1" removes the favourite, and any
                    // other value, including null, adds it.
                    if (TextUtils.equals("1", shopServiceDetailBean.shop.favourited)) {
                        unFavourite();
                    } else {
                        favourite();
                    }
                }
                break;
        }
    }

    //加入收藏
    private void favourite() {
        // On status 1 the local flag becomes "1" and the button is redrawn without reloading the
        // page. On failure the server message is shown and the flag keeps its value.
        showProgress();
        // Uses the shop id, not the service id, so the favourite applies to the shop.
        compositeDisposable.add(RestApi.getInstance().torriTroService().addShopFavourite(shopServiceDetailBean.shop.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<Object>>() {
                               @Override
                               public void accept(ResponseData<Object> objectResponseData) throws Exception {
                                   hideProgress();
                                   if (objectResponseData.status == 1) {
                                       shopServiceDetailBean.shop.favourited = "1";
                                       setupFavourite();
                                   } else {
                                       showToast(objectResponseData.info);
                                   }
                               }
                           }
                        , setThrowableConsumer("addShopFavourite")));
    }

    //取消收藏
    private void unFavourite() {
        // Mirrors favourite: on status 1 the flag becomes "0" and the button is redrawn; otherwise
        // the server message is shown.
        showProgress();
        compositeDisposable.add(RestApi.getInstance().torriTroService().removeShopFavourite(shopServiceDetailBean.shop.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<Object>>() {
                               @Override
                               public void accept(ResponseData<Object> objectResponseData) throws Exception {
                                   hideProgress();
                                   if (objectResponseData.status == 1) {
                                       shopServiceDetailBean.shop.favourited = "0";
                                       setupFavourite();
                                   } else {
                                       showToast(objectResponseData.info);
                                   }
                               }
                           }
                        , setThrowableConsumer("removeShopFavourite")));
    }

    //设置是否已收藏
    private void setupFavourite() {
        // All three settings use the same test, flag equal to "1". Favourited shows the
        // highlighted icon, the un-favourite text and color_1556d4; otherwise the plain icon, the
        // favourite text and color_888888 are shown.
        tv_favourite_shop.setCompoundDrawablesWithIntrinsicBounds(0, TextUtils.equals("1", shopServiceDetailBean.shop.favourited) ? R.mipmap.ic_favourite_highlight : R.mipmap.ic_favourite, 0, 0);
        tv_favourite_shop.setText(TextUtils.equals("1", shopServiceDetailBean.shop.favourited) ? R.string.un_favourite : R.string.favourite_shop);
        tv_favourite_shop.setTextColor(TextUtils.equals("1", shopServiceDetailBean.shop.favourited) ? ContextCompat.getColor(ShopServiceDetailActivity.this, R.color.color_1556d4) : ContextCompat.getColor(ShopServiceDetailActivity.this, R.color.color_888888));
    }

    /**
     * Banner page holder. createView makes the page's ImageView and UpdateUI loads that position's
     * URL into it, so UpdateUI depends on createView having run on the same holder.
     */
    public class LocalImageHolderView implements Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            //你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，任何控件都可以进行翻页
            imageView = new ImageView(context);
            // FIT_XY stretches the image to fill the page without keeping its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, final int position, final String data) {
            Glide.with(context).load(data).into(imageView);
        }
    }


    /**
     * Bottom sheet that binds two views with ButterKnife, shows a fixed product image and opens
     * OrderConfirmActivity when the confirm text is tapped.
     */
    public static class ChooseFragment extends BottomSheetDialogFragment {

        Unbinder unbinder;
        @BindView(R.id.iv_product_image)
        ImageView iv_product_image;
        @BindView(R.id.tv_confirm_to_buy)
        TextView tv_confirm_to_buy;

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
                savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_choose, container, false);
            // The returned Unbinder is kept so onDestroyView can clear the view fields.
            unbinder = ButterKnife.bind(this,view);
            return view;
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            // Runs after onCreateView, so iv_product_image and tv_confirm_to_buy are already bound
            // here.
            Glide.with(this).load("http://image.suning.cn/uimg/shp/userItems/144558095691672882_1.jpg").into(iv_product_image);
            tv_confirm_to_buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts order confirmation with no extras, so the next screen receives no
                    // product data from here.
                    startActivity(new Intent(v.getContext(), OrderConfirmActivity.class));
                }
            });
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // Clears the bindings at the end of each view lifecycle. Calling unbind twice on the
            // same Unbinder throws, and the next onCreateView creates a new one.
            unbinder.unbind();
        }
    }
}
