/*
 * Shows one video category as a pull-to-refresh two-column grid, with an advertisement banner as
 * the list header. The category id arrives through the argument bundle, and the hosting fragment
 * pushes the search keyword in through setkeys. Both values go to the presenter on each refresh,
 * along with the current page. The presenter calls back adv with banner entries, which are copied
 * into the list the banner was built on. Tapping a grid item either sends the user to login or
 * opens the video detail screen, and tapping a banner image opens its link in a web view.
 */
package com.torritro.phonemall.fragment.darenvideo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.LoginActivity;
import com.torritro.phonemall.activity.WebViewActivity;
import com.torritro.phonemall.activity.darenvideo.DarenVideoDetailActivity;
import com.torritro.phonemall.adapter.VideoAdapter;
import com.torritro.phonemall.base.RxBasePullRefreshFragment;
import com.torritro.phonemall.bean.VideoBean;
import com.torritro.phonemall.bean.homepage.AdvertisementBean;
import com.torritro.phonemall.mvp.model.DarenCatagroyModel;
import com.torritro.phonemall.mvp.presenter.DarenVideoListPresenter;
import com.torritro.phonemall.mvp.view.DarenIBaseRefreshView;
import com.torritro.phonemall.utils.AppHelper;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class DarenVideoCatagroyFragment extends RxBasePullRefreshFragment<VideoBean, VideoAdapter> implements DarenIBaseRefreshView<VideoBean, DarenVideoListPresenter, DarenVideoCatagroyFragment> {
    private DarenVideoListPresenter baseRefreshPresenter;
    /**
     * Empty until onCreate reads the "catagroyids" argument, and stays empty when the fragment has
     * no arguments.
     */
    private String catagroyids = "";
    private View headView;
    ConvenientBanner video_ad;

    /**
     * Search keyword sent with every list request; it is null until the host calls setkeys.
     */
    public String keys;
    public void setkeys(String keys) {
        this.keys=keys;
    }

    /**
     * The banner holds this exact list instance, so adv refills it in place rather than replacing
     * it.
     */
    private List<AdvertisementBean> top_advertisement_list;

    /**
     * Stores the category id under the same key that onCreate reads back.
     */
    public static DarenVideoCatagroyFragment newInstance(String ids) {
        DarenVideoCatagroyFragment fragment = new DarenVideoCatagroyFragment();
        Bundle args = new Bundle();
        args.putString("catagroyids", ids);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        isopenload=true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            catagroyids = getArguments().getString("catagroyids");
        }

    }

    @Override
    protected int mainLayout() {
        return R.layout.layout_base_pullrefresh;
    }

    @Override
    protected void initVoid() {
        super.initVoid();

        // The header is built here and added to the adapter below, so it takes adapter position 0
        // and the grid items start at 1.
        headView = getActivity().getLayoutInflater().inflate(R.layout.fragment_darenvideo_catagroy_head, null, true);
        video_ad = (ConvenientBanner) headView.findViewById(R.id.video_ad);
        // Stays hidden until adv receives at least one entry.
        video_ad.setVisibility(View.GONE);
        // An existing list is reused, so entries received earlier are kept if this runs again.
        if (top_advertisement_list == null) {
            top_advertisement_list = new ArrayList<>();
        }

        video_ad.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }

        }, top_advertisement_list)
                //设置指示器的方向
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator_normal, R.drawable.ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                    }
                }).startTurning(2000);
        // With zero or one entry there is nothing to cycle, so looping is turned off; adv checks
        // this again when data arrives.
        if (top_advertisement_list.size() < 2) {
            video_ad.setCanLoop(false);
        }

        //初如化布局管理
        GridLayoutManager mgr = new GridLayoutManager(getActivity(), 2);
        base_refresh_rec.setLayoutManager(mgr);
        adapter.addHeaderView(headView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items with isFree equal to 1 need a logged-in user, and anonymous users are sent
                // to LoginActivity instead.
                if (((VideoBean) adapter.getItem(position)).isFree == 1 && (!AppHelper.islogin())) {
                    go(LoginActivity.class);
                } else {
                    Intent intent=new Intent(mActivity.getApplicationContext(), DarenVideoDetailActivity.class);
                    // The detail screen receives only the video id, under the key "item".
                    intent.putExtra("item",((VideoBean) adapter.getItem(position)).id);
                    startActivity(intent);
                }
            }
        });
        base_refresh_rec.setAdapter(adapter);
        base_refresh_rec.addItemDecoration(new SpaceItemDecoration(13));
    }

    @Override
    protected VideoAdapter getAdapter() {

        return new VideoAdapter(null);
    }


    @Override
    protected void refreshvoid() {
        // The third argument is always null here, and keys may still be null if no search was
        // made.
        getPresenter().getVideoList(keys,catagroyids, null, page);
    }

    @Override
    public DarenVideoListPresenter getPresenter() {
        // Created once and reused, so every refresh goes through the same presenter and model.
        if (baseRefreshPresenter == null) {
            baseRefreshPresenter = new DarenVideoListPresenter<>(this, new DarenCatagroyModel());
        }
        return baseRefreshPresenter;
    }

    @Override
    public DarenVideoCatagroyFragment getCurrentContext() {
        return this;
    }

    @Override
    public CompositeDisposable getcomDisposable() {
        return compositeDisposable;
    }

    @Override
    public void adv(List<AdvertisementBean> item) {
        // An empty list leaves visibility unchanged, so a banner already shown stays visible.
        if (item.size() > 0) {
            video_ad.setVisibility(View.VISIBLE);
        }
        top_advertisement_list.clear();
        top_advertisement_list.addAll(item);
        video_ad.notifyDataSetChanged();
        // Looping follows the entry count: zero or one entry stops cycling, and two or more enable
        // it.
        if (top_advertisement_list.size() < 2) {
            video_ad.setCanLoop(false);
        } else {
            video_ad.setCanLoop(true);
        }
    }


    /**
     * 网络加载某个
     */
    public class LocalImageHolderView implements Holder<AdvertisementBean> {
        /**
         * Set by createView and reused by UpdateUI for each page bound to this holder.
         */
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            //你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，任何控件都可以进行翻页
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, AdvertisementBean data) {
            // Loads the entry's image with Glide and binds the click to the entry shown at this
            // position.
            Glide.with(context).load(data.image).into(imageView);
            imageView.setOnClickListener(clickAdvertiseBean(data));
        }
    }

    /**
     * 点击轮播item
     */
    public View.OnClickListener clickAdvertiseBean(AdvertisementBean bean) {
        // The listener captures its own entry, so each page opens its own link, passed to
        // WebViewActivity under "url".
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("url", bean.link);
                go(WebViewActivity.class, bundle);
            }
        };
    }


    /**
     * Spacing for the header-plus-two-column grid, chosen from each child's adapter position.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;//左边距
            outRect.top = 20;
            // Position 0 is the banner header, which gets no offsets so it spans edge to edge.
            if (parent.getChildPosition(view) == 0) {
                outRect.left = 0;
                outRect.top = 0;
            } else {
                // Grid items start at 1, so position - 1 is even for the left column. Position 1
                // gives 0, a left margin of 20; position 2 gives 1, the right column, with left 13
                // and right 14. Every item gets a top of 20.
                if ((parent.getChildPosition(view) - 1) % 2 == 0) {
                    outRect.left = 20;
                } else {
                    outRect.left = 13;
                    outRect.right = 14;
                }
            }
        }
    }

}
