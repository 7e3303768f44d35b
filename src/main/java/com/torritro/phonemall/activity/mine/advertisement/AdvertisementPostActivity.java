/*
 * Lets a user post a paid ad as either a product ad or an image-text ad, each its own fragment in
 * one container, with the tab bar showing one and hiding the other. Each form opens two bottom
 * sheets: a position picker whose three tabs load positions by type, and a duration picker loaded
 * for the chosen position. Picks return through the activity, which hands them to the visible
 * form; the position sheet closes when its list posts a string on RxBus. Paying uploads compressed
 * photos, creates the order and opens the payment screen with the order number.
 */
package com.torritro.phonemall.activity.mine.advertisement;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.finalteam.rxgalleryfinal.rxbus.RxBus;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.WebViewActivity;
import com.torritro.phonemall.activity.inquiry.InquiriesMineActivity;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.base.BaseBottomSheetDialogFragment;
import com.torritro.phonemall.base.BaseFragment;
import com.torritro.phonemall.bean.UploadBean;
import com.torritro.phonemall.bean.advertisement.AdvertisementDurBean;
import com.torritro.phonemall.bean.advertisement.AdvertisementPosBean;
import com.torritro.phonemall.bean.net.ListData;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.net.RestApi;
import com.torritro.phonemall.utils.Spans;
import com.torritro.phonemall.view.AddPhotoView;
import com.torritro.phonemall.view.TitleView;
import com.torritro.phonemall.view.pagerslidingtabstrip.PagerSlidingTabStrip;

import io.reactivex.Flowable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observables.ConnectableObservable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.reactivestreams.Publisher;

import top.zibin.luban.Luban;

/**
 * Host screen; it holds both form fragments so the picker callbacks below can route choices to
 * them.
 */
public class AdvertisementPostActivity extends BaseActivity {

    @BindView(R.id.tab_advertisement_post)
    TabLayout tab_advertisement_post;
    /**
     * Both fragments are created once in initVoid and only hidden or shown afterwards, so each
     * keeps its own choices across tab switches.
     */
    private ProductADPostFragment mProductADPostFragment;
    private CopyADPostFragment mCopyADPostFragment;

    @Override
    protected int mainLayout() {
        return R.layout.activity_advertisement_post;
    }

    /**
     * The listener is registered and both fragment fields are set before any tab is added, because
     * adding the first tab as selected fires onTabSelected, which uses both fields; in the other
     * order hide and show would get null.
     */
    @Override
    protected void initVoid(Bundle savedInstanceState) {
        new TitleView(this, R.string.post_ad);
        tab_advertisement_post.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 is the product tab and 1 the image-text tab, matching the indices
                // passed to addTab below.
                if (tab.getPosition() == 0) {
                    getSupportFragmentManager().beginTransaction()
                            .hide(mCopyADPostFragment)
                            .show(mProductADPostFragment)
                            .commit();
                } else {
                    getSupportFragmentManager().beginTransaction()
                            .hide(mProductADPostFragment)
                            .show(mCopyADPostFragment)
                            .commit();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mProductADPostFragment = new ProductADPostFragment();
        mCopyADPostFragment = new CopyADPostFragment();
        // Both fragments share one container; hiding one leaves the other as the only one on
        // screen, and the tags name them in the fragment manager.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_fragment_container, mProductADPostFragment, "ProductADPostFragment")
                .add(R.id.fl_fragment_container, mCopyADPostFragment, "CopyADPostFragment")
                .commit();

        // Added with selected set to true so the product form is shown and the image-text form
        // hidden from the start.
        tab_advertisement_post.addTab(tab_advertisement_post.newTab().setText(R.string.product_ad), 0, true);
        tab_advertisement_post.addTab(tab_advertisement_post.newTab().setText(R.string.image_text_ad), 1);
    }

    /**
     * Called by a position list inside the position sheet. Only the visible form takes the choice,
     * so a pick made on one tab does not overwrite the other tab's state; if neither is visible
     * the pick is dropped.
     */
    public void onAdPositionSelected(AdvertisementPosBean adPosition) {
        if (mProductADPostFragment.isVisible()) {
            mProductADPostFragment.setAdPosition(adPosition);
        }
        if (mCopyADPostFragment.isVisible()) {
            mCopyADPostFragment.setAdPosition(adPosition);
        }
    }

    /**
     * Same routing as onAdPositionSelected, for the duration sheet; date is the text built from
     * its date picker and is passed on unchanged.
     */
    public void onAdDurationSelected(AdvertisementDurBean adDuration, String date) {
        if (mProductADPostFragment.isVisible()) {
            mProductADPostFragment.setAdDuration(adDuration, date);
        }
        if (mCopyADPostFragment.isVisible()) {
            mCopyADPostFragment.setAdDuration(adDuration, date);
        }
    }

    /**
     * Bottom sheet listing the time slots for one ad position above a date picker; tapping a slot
     * reports the slot with the picked date to the activity and closes the sheet.
     */
    public static class AdDurationFragment extends BaseBottomSheetDialogFragment implements BaseQuickAdapter.OnItemClickListener {

        @BindView(R.id.rv_ad_duration)
        RecyclerView rv_ad_duration;
        @BindView(R.id.dp_ad_duration)
        DatePicker dp_ad_duration;
        /**
         * mSelected is the slot chosen earlier, if any, used only for highlighting; mAdPosCode and
         * mAdPosId decide which slots the server returns.
         */
        private BaseQuickAdapter<AdvertisementDurBean, BaseViewHolder> mAdapter;
        private AdvertisementDurBean mSelected;
        private String mAdPosCode;
        private String mAdPosId;

        /**
         * Arguments travel in a Bundle so they survive the fragment being recreated; selected may
         * be null when no slot has been picked yet.
         */
        public static AdDurationFragment newInstance(AdvertisementDurBean selected, String adPosCode, String adPosId) {
            AdDurationFragment adDurationFragment = new AdDurationFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("selected_ad_duration", selected);
            bundle.putString("ad_pos_code", adPosCode);
            // The key is spelled ad_pos_Id with a capital I, and onCreate must read it with
            // exactly that spelling.
            bundle.putString("ad_pos_Id", adPosId);
            adDurationFragment.setArguments(bundle);
            return adDurationFragment;
        }


        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (getArguments() != null) {
                // A missing selection leaves mSelected null, which turns off all highlighting in
                // convert.
                if (getArguments().getSerializable("selected_ad_duration") != null) {
                    mSelected = (AdvertisementDurBean) getArguments().getSerializable("selected_ad_duration");
                }
                mAdPosCode = getArguments().getString("ad_pos_code");
                mAdPosId = getArguments().getString("ad_pos_Id");
            }
        }

        @Override
        protected int mainLayout() {
            return R.layout.fragment_ad_duration;
        }

        /**
         * The list starts with no data and is filled from the network, so rows appear only after
         * the response arrives.
         */
        @Override
        protected void initVoid() {
            rv_ad_duration.setLayoutManager(new LinearLayoutManager(getContext()));
            mAdapter = new BaseQuickAdapter<AdvertisementDurBean, BaseViewHolder>(R.layout.layout_rec_dialog_left_item, null) {
                @Override
                protected void convert(BaseViewHolder helper, AdvertisementDurBean item) {
                    // && binds tighter than ||, so a row is checked when it is the same object as
                    // mSelected, or when start, end and price all match; the field match is what
                    // finds the earlier pick among the new objects of a fresh response.
                    boolean checked = (mSelected != null && (item == mSelected
                            || TextUtils.equals(mSelected.start_time, item.start_time)
                            && TextUtils.equals(mSelected.end_time, item.end_time)
                            && TextUtils.equals(mSelected.price, item.price)));
                    // Each row reads as the slot range, the waiting count and the price, each in
                    // its own color; only the range switches to the highlight color when checked.
                    Spans spans = new Spans()
                            .append(item.start_time + "~" + item.end_time, new ForegroundColorSpan(ContextCompat.getColor(helper.itemView.getContext(), checked ? R.color.color_1556d4 : R.color.color_333333)))
                            .append("   等待" + item.count + "人", new ForegroundColorSpan(ContextCompat.getColor(helper.itemView.getContext(), R.color.color_999999)))
                            .append("   ￥" + item.price, new ForegroundColorSpan(ContextCompat.getColor(helper.itemView.getContext(), R.color.color_ff1c1c)));
                    helper.setText(R.id.dialog_item_txt, spans)
                            .setVisible(R.id.dialog_item_select_img, checked);
                }
            };
            mAdapter.setOnItemClickListener(this);
            rv_ad_duration.setAdapter(mAdapter);
            // The fetch runs on an io thread and delivers on the main thread; the subscription
            // goes into the inherited compositeDisposable.
            compositeDisposable.add(RestApi.getInstance().torriTroService()
                    .getAdDuration(mAdPosId, mAdPosCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ResponseData<ListData<AdvertisementDurBean>>>() {
                        @Override
                        public void accept(ResponseData<ListData<AdvertisementDurBean>> listDataResponseData) throws Exception {
                            // Only status 1 fills the list; any other status leaves it as it was.
                            if (listDataResponseData.status == 1) {
                                mAdapter.setNewData(listDataResponseData.data.lists);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                        }
                    }));
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Builds the date as year-month-day from the picker: getMonth counts from 0, so 1 is
            // added, and nothing is zero padded, so the first month gives -1- rather than -01-.
            // The cast assumes the host activity is AdvertisementPostActivity.
            if (getActivity() != null) {
                ((AdvertisementPostActivity) getActivity()).onAdDurationSelected((AdvertisementDurBean) adapter.getData().get(position), dp_ad_duration.getYear() + "-" + (dp_ad_duration.getMonth() + 1) + "-" + dp_ad_duration.getDayOfMonth());
            }
            // Dismisses even when there is no activity, so a tap always closes the sheet.
            dismiss();
        }
    }

    /**
     * Bottom sheet with a link to the ad description page and three tabbed lists of positions; it
     * closes itself when a list posts dismiss_ad_position on RxBus.
     */
    public static class AdPositionFragment extends BaseBottomSheetDialogFragment {
        @BindView(R.id.tv_go_ad_des)
        TextView tv_go_ad_des;
        @BindView(R.id.tab_ad_position)
        PagerSlidingTabStrip tab_ad_position;
        @BindView(R.id.vp_ad_position)
        ViewPager vp_ad_position;
        private AdvertisementPosBean mSelected;

        /**
         * selected may be null; it is handed to every tab so the current pick is highlighted on
         * whichever tab lists it.
         */
        public static AdPositionFragment newInstance(AdvertisementPosBean selected) {
            AdPositionFragment adPositionFragment = new AdPositionFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("selected_ad_position", selected);
            adPositionFragment.setArguments(bundle);
            return adPositionFragment;
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (getArguments() != null && getArguments().getSerializable("selected_ad_position") != null) {
                mSelected = (AdvertisementPosBean) getArguments().getSerializable("selected_ad_position");
            }
        }

        @Override
        protected int mainLayout() {
            return R.layout.fragment_ad_postion;
        }

        @Override
        protected void initVoid() {
            // Opens the description page in WebViewActivity, passing url and title as extras.
            tv_go_ad_des.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", "http://www.mall.example/index.php/Service/Config/advIntro");
                    bundle.putString("title", getString(R.string.ad_des));
                    startActivity(new Intent(view.getContext(), WebViewActivity.class).putExtras(bundle));
                }
            });
            // Each tab is an AdPositionIFragment whose type string picks the group of positions
            // the server returns; they live in the child fragment manager, so they belong to this
            // sheet.
            vp_ad_position.setAdapter(new InquiriesMineActivity.SimpleFragmentPagerAdapter(getChildFragmentManager())
                    .addFragment(AdPositionIFragment.newInstance("index", mSelected), "首页")
                    .addFragment(AdPositionIFragment.newInstance("goods", mSelected), "我要买")
                    .addFragment(AdPositionIFragment.newInstance("video", mSelected), "视频")
            );
            // Tabs fill the strip's width, use normal-weight text and mark the selected tab in the
            // highlight color.
            tab_ad_position.setShouldExpand(true);
            tab_ad_position.setTextColorResource(R.color.color_333333);
            tab_ad_position.setSelectTextViewColor(ContextCompat.getColor(tab_ad_position.getContext(),
                    R.color.color_1556d4));
            tab_ad_position.setIndicatoronlytext(true);
            tab_ad_position.setTypeface(null, Typeface.NORMAL);
            tab_ad_position.setViewPager(vp_ad_position);
            compositeDisposable = new CompositeDisposable();
            // publish gives a ConnectableObservable: subscribing first and connecting after puts
            // the handler in place before any event flows, and adding the connect disposable lets
            // clearing compositeDisposable also cut the link to the bus.
            ConnectableObservable<String> eventEmitter = RxBus.getDefault().toObservable(String.class)
                    .publish();
            compositeDisposable.add(eventEmitter.subscribe(new Consumer<String>() {
                @Override
                public void accept(String s) throws Exception {
                    // Every String posted on the bus reaches this handler; only
                    // dismiss_ad_position, which AdPositionIFragment posts after a pick, closes
                    // the sheet.
                    if (TextUtils.equals(s, "dismiss_ad_position")) {
                        dismiss();
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {

                }
            }));
            compositeDisposable.add(eventEmitter.connect());
        }
    }

    /**
     * One tab of the position sheet: it lists positions of one type, highlights the current pick
     * and offers a preview link per row.
     */
    public static class AdPositionIFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {
        @BindView(R.id.swipe_refresh_layout)
        SwipeRefreshLayout swipe_refresh_layout;
        @BindView(R.id.recycler_view)
        RecyclerView rv_ad_position;
        private BaseQuickAdapter<AdvertisementPosBean, BaseViewHolder> mAdapter;
        private AdvertisementPosBean mSelected;
        private String mType;

        /**
         * type selects the position group, one of index, goods or video as AdPositionFragment
         * passes it; selected may be null.
         */
        public static AdPositionIFragment newInstance(String type, AdvertisementPosBean selected) {
            AdPositionIFragment fragment = new AdPositionIFragment();
            Bundle args = new Bundle();
            args.putString("type", type);
            args.putSerializable("selected_ad_position", selected);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (getArguments() != null) {
                mType = getArguments().getString("type");
                // A missing selection casts to null, which simply disables highlighting.
                mSelected = (AdvertisementPosBean) getArguments().getSerializable("selected_ad_position");
            }
        }

        @Override
        protected int mainLayout() {
            return R.layout.recycler_view;
        }

        @Override
        protected void initVoid() {
            // The pull-to-refresh gesture is turned off; the list loads once in initVoid.
            swipe_refresh_layout.setEnabled(false);
            rv_ad_position.setLayoutManager(new LinearLayoutManager(getContext()));
            mAdapter = new BaseQuickAdapter<AdvertisementPosBean, BaseViewHolder>(R.layout.layout_rec_dialog_left_item_2, null) {
                @Override
                protected void convert(BaseViewHolder helper, AdvertisementPosBean item) {
                    // A row is checked when it is the same object as the earlier pick or has the
                    // same id, so the pick is found again in a fresh response.
                    boolean checked = (mSelected != null && (item == mSelected
                            || TextUtils.equals(mSelected.id, item.id)));
                    Spans spans = new Spans()
                            .append(item.name, new ForegroundColorSpan(ContextCompat.getColor(helper.itemView.getContext(), checked ? R.color.color_1556d4 : R.color.color_333333)));
                    // The waiting count sits in its own view, and the tick image shows only on the
                    // checked row.
                    helper.setText(R.id.dialog_item_txt, spans)
                            .setText(R.id.tv_wait_count, item.count + "人等待")
                            .setTextColor(R.id.dialog_item_txt, ContextCompat.getColor(helper.itemView.getContext(), checked ? R.color.color_1556d4 : R.color.color_333333))
                            .setVisible(R.id.dialog_item_select_img, checked);
                    // A new listener is attached on each bind, so a recycled row opens the preview
                    // for the item it now shows; the page is chosen by item.code.
                    helper.getView(R.id.tv_preview).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", "http://www.mall.example/index.php/Service/Adv/advPositionDetails/code/" + item.code);
                            go(WebViewActivity.class, bundle);
                        }
                    });
                }
            };
            mAdapter.setOnItemClickListener(this);
            rv_ad_position.setAdapter(mAdapter);
            // Loads positions of mType off the main thread; only status 1 replaces the list.
            compositeDisposable.add(RestApi.getInstance().torriTroService()
                    .getAdPosition(mType)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ResponseData<ListData<AdvertisementPosBean>>>() {
                        @Override
                        public void accept(ResponseData<ListData<AdvertisementPosBean>> listDataResponseData) throws Exception {
                            if (listDataResponseData.status == 1) {
                                mAdapter.setNewData(listDataResponseData.data.lists);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                        }
                    }));
        }

        /**
         * Reports the tapped position to the host activity, then posts dismiss_ad_position so the
         * enclosing AdPositionFragment closes; the post happens even with no activity.
         */
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            if (getActivity() != null) {
                ((AdvertisementPostActivity) getActivity()).onAdPositionSelected((AdvertisementPosBean) adapter.getData().get(position));
            }
            RxBus.getDefault().post("dismiss_ad_position");
        }
    }

    /**
     * Form for a product ad with a position, a time slot and photos but no text. Choices arrive
     * through setAdPosition, setAdDuration and onPhotosChange, and the pay button turns them into
     * an order.
     */
    public static class ProductADPostFragment extends BaseFragment implements View.OnClickListener, AddPhotoView.OnPhotosChangeListener {

        @BindView(R.id.tv_ad_duration)
        TextView tv_ad_duration;
        @BindView(R.id.tv_ad_position)
        TextView tv_ad_position;
        @BindView(R.id.gv_ad_image)
        AddPhotoView gv_ad_image;
        @BindView(R.id.tv_amount)
        TextView tv_amount;
        @BindView(R.id.tv_go_to_pay)
        TextView tv_go_to_pay;
        /**
         * Form state, all null until the user chooses; paying needs every one of them and a
         * nonempty photo list.
         */
        private List<String> mPhotos;
        private AdvertisementPosBean mAdPosition;
        private AdvertisementDurBean mAdDuration;
        private String mDate;

        @Override
        protected int mainLayout() {
            return R.layout.fragment_product_ad_post;
        }

        /**
         * All three text views route to onClick, and the photo grid reports its list to
         * onPhotosChange.
         */
        @Override
        protected void initVoid() {
            tv_ad_duration.setOnClickListener(this);
            tv_ad_position.setOnClickListener(this);
            tv_go_to_pay.setOnClickListener(this);
            gv_ad_image.setOnPhotosChangeListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_ad_duration:
                    // Slots are fetched per position, so a slot cannot be chosen before a
                    // position; the toast says so.
                    if (mAdPosition == null) {
                        showToast(R.string.ad_duration_tip);
                        return;
                    }
                    // The current slot is passed in for highlighting; the sheet is shown in the
                    // child fragment manager, yet its result returns through the activity, not
                    // this fragment.
                    AdDurationFragment.newInstance(mAdDuration, mAdPosition.code, mAdPosition.id).show(getChildFragmentManager(), "AdDurationFragment");
                    break;
                case R.id.tv_ad_position:
                    // Passing mAdPosition, possibly null, highlights the current pick in the
                    // sheet.
                    AdPositionFragment.newInstance(mAdPosition).show(getChildFragmentManager(), "AdPositionFragment");
                    break;
                case R.id.tv_go_to_pay:
                    // Every input is checked before any network work; a missing one shows a single
                    // general toast.
                    if (mAdPosition == null
                            || mAdDuration == null
                            || mDate == null
                            || mPhotos == null
                            || mPhotos.isEmpty()) {

                        showToast(R.string.ad_pay_tip);
                        return;
                    }
                    // The progress shown here is hidden in both the success and the error handler,
                    // so each outcome of the chain closes it.
                    showProgress();
                    // Each photo path is compressed and uploaded, the returned filenames are
                    // collected into one list, and that list joined with commas becomes the images
                    // argument of addAdOrder: two uploads returning A and B send A,B. If any
                    // upload fails, the error handler runs and no order is created.
                    compositeDisposable.add(Flowable.fromIterable(mPhotos)
                            .flatMap(new Function<String, Publisher<String>>() {
                                @Override
                                public Publisher<String> apply(String s) throws Exception {
                                    // Luban compresses the file synchronously; subscribeOn(io)
                                    // applies to the source, so this runs on an io thread. The
                                    // first file of the result is uploaded.
                                    File file = Luban.with(mActivity).load(s).get().get(0);
                                    return RestApi.getInstance().uploadService()
                                            .uploadImage(RequestBody.create(MediaType.parse("multipart/form-data"), file))
                                            .map(new Function<ResponseData<UploadBean>, String>() {
                                                @Override
                                                public String apply(ResponseData<UploadBean> uploadBeanResponseData) throws Exception {
                                                    // Keeps only the filename the upload service
                                                    // returns.
                                                    return uploadBeanResponseData.data.filename;
                                                }
                                            });
                                }
                            })
                            .toList()
                            .flatMapObservable(new Function<List<String>, ObservableSource<ResponseData<String>>>() {
                                @Override
                                public ObservableSource<ResponseData<String>> apply(List<String> strings) throws Exception {
                                    // Runs once, after every upload has finished; content is null
                                    // because a product ad has no text, and the price sent is the
                                    // slot's price.
                                    return RestApi.getInstance().torriTroService()
                                            .addAdOrder(mAdPosition.id,
                                                    mDate,
                                                    mAdDuration.start_time,
                                                    mAdDuration.end_time,
                                                    mAdPosition.code,
                                                    TextUtils.join(",", strings),
                                                    null,
                                                    mAdDuration.price);
                                }
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<ResponseData<String>>() {
                                @Override
                                public void accept(ResponseData<String> objectResponseData) throws Exception {
                                    hideProgress();
                                    // On status 1 the payment screen gets the displayed slot,
                                    // position and amount text plus the order number from data;
                                    // otherwise the server's info message is shown and the user
                                    // stays on the form.
                                    if (objectResponseData.status == 1) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("post_time", tv_ad_duration.getText().toString());
                                        bundle.putString("post_position", tv_ad_position.getText().toString());
                                        bundle.putString("amount", tv_amount.getText().toString());
                                        bundle.putString("order_no", objectResponseData.data);
                                        go(AdvertisementPayActivity.class, bundle);
                                    } else {
                                        showToast(objectResponseData.info);
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // Errors hide the progress and show the error.
                                    hideProgress();
                                    showToast(throwable.toString());
                                }
                            }));
                    break;
                default:
                    break;
            }
        }

        /**
         * Stores the list the photo view passes, replacing any earlier one; the pay check reads
         * it.
         */
        @Override
        public void onPhotosChange(List<String> photos) {
            mPhotos = photos;
        }

        /**
         * The activity calls this only while this fragment is visible, so its views are bound; the
         * label shows the position name.
         */
        public void setAdPosition(AdvertisementPosBean adPosition) {
            mAdPosition = adPosition;
            tv_ad_position.setText(mAdPosition.name);
        }

        /**
         * Date and slot arrive together from the duration sheet. With date D, start S and end E
         * the label reads D S~E, and the amount label shows the slot price as given.
         */
        public void setAdDuration(AdvertisementDurBean adDuration, String date) {
            this.mAdDuration = adDuration;
            mDate = date;
            tv_ad_duration.setText(mDate + " " + mAdDuration.start_time + "~" + mAdDuration.end_time);
            tv_amount.setText(mAdDuration.price);
        }
    }

    /**
     * Form for an image-text ad: the same flow as ProductADPostFragment plus a text field that
     * must be nonempty and is sent as the order's content.
     */
    public static class CopyADPostFragment extends BaseFragment implements View.OnClickListener, AddPhotoView.OnPhotosChangeListener {

        @BindView(R.id.tv_ad_duration)
        TextView tv_ad_duration;
        @BindView(R.id.tv_ad_position)
        TextView tv_ad_position;
        @BindView(R.id.et_ad_content)
        EditText et_ad_content;
        @BindView(R.id.gv_ad_image)
        AddPhotoView gv_ad_image;
        @BindView(R.id.tv_amount)
        TextView tv_amount;
        @BindView(R.id.tv_go_to_pay)
        TextView tv_go_to_pay;
        private List<String> mPhotos;
        private AdvertisementPosBean mAdPosition;
        private AdvertisementDurBean mAdDuration;
        private String mDate;

        @Override
        protected int mainLayout() {
            return R.layout.fragment_image_text_ad_post;
        }

        @Override
        protected void initVoid() {
            tv_ad_duration.setOnClickListener(this);
            tv_ad_position.setOnClickListener(this);
            tv_go_to_pay.setOnClickListener(this);
            gv_ad_image.setOnPhotosChangeListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_ad_duration:
                    if (mAdPosition == null) {
                        showToast(R.string.ad_duration_tip);
                        return;
                    }
                    AdDurationFragment.newInstance(mAdDuration, mAdPosition.code, mAdPosition.id).show(getChildFragmentManager(), "AdDurationFragment");
                    break;
                case R.id.tv_ad_position:
                    AdPositionFragment.newInstance(mAdPosition).show(getChildFragmentManager(), "AdPositionFragment");
                    break;
                case R.id.tv_go_to_pay:
                    // Adds the text check, so an empty text field blocks payment like any other
                    // missing input.
                    if (mAdPosition == null
                            || mAdDuration == null
                            || mDate == null
                            || mPhotos == null
                            || mPhotos.isEmpty()
                            || TextUtils.isEmpty(et_ad_content.getEditableText())) {
                        showToast(R.string.ad_pay_tip);
                        return;
                    }
                    showProgress();
                    compositeDisposable.add(Flowable.fromIterable(mPhotos)
                            .flatMap(new Function<String, Publisher<String>>() {
                                @Override
                                public Publisher<String> apply(String s) throws Exception {
                                    File file = Luban.with(mActivity).load(s).get().get(0);
                                    return RestApi.getInstance().uploadService()
                                            .uploadImage(RequestBody.create(MediaType.parse("multipart/form-data"), file))
                                            .map(new Function<ResponseData<UploadBean>, String>() {
                                                @Override
                                                public String apply(ResponseData<UploadBean> uploadBeanResponseData) throws Exception {
                                                    return uploadBeanResponseData.data.filename;
                                                }
                                            });
                                }
                            })
                            .toList()
                            .flatMapObservable(new Function<List<String>, ObservableSource<ResponseData<String>>>() {
                                @Override
                                public ObservableSource<ResponseData<String>> apply(List<String> strings) throws Exception {
                                    // Same order call as the product form, but content carries the
                                    // typed text, read when the uploads finish rather than when
                                    // pay was tapped.
                                    return RestApi.getInstance().torriTroService()
                                            .addAdOrder(mAdPosition.id,
                                                    mDate,
                                                    mAdDuration.start_time,
                                                    mAdDuration.end_time,
                                                    mAdPosition.code,
                                                    TextUtils.join(",", strings),
                                                    et_ad_content.getEditableText().toString(),
                                                    mAdDuration.price);
                                }
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<ResponseData<String>>() {
                                @Override
                                public void accept(ResponseData<String> objectResponseData) throws Exception {
                                    hideProgress();
                                    // Same success and failure handling as the product form.
                                    if (objectResponseData.status == 1) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("post_time", tv_ad_duration.getText().toString());
                                        bundle.putString("post_position", tv_ad_position.getText().toString());
                                        bundle.putString("amount", tv_amount.getText().toString());
                                        bundle.putString("order_no", objectResponseData.data);
                                        go(AdvertisementPayActivity.class, bundle);
                                    } else {
                                        showToast(objectResponseData.info);
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // Errors hide the progress and show the error.
                                    hideProgress();
                                    showToast(throwable.toString());
                                }
                            }));
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPhotosChange(List<String> photos) {
            mPhotos = photos;
        }

        /**
         * Same setters as the product form; both are called only while this fragment is visible.
         */
        public void setAdPosition(AdvertisementPosBean adPosition) {
            mAdPosition = adPosition;
            tv_ad_position.setText(mAdPosition.name);
        }

        public void setAdDuration(AdvertisementDurBean adDuration, String date) {
            this.mAdDuration = adDuration;
            mDate = date;
            tv_ad_duration.setText(mDate + " " + mAdDuration.start_time + "~" + mAdDuration.end_time);
            tv_amount.setText(mAdDuration.price);
        }
    }
}
