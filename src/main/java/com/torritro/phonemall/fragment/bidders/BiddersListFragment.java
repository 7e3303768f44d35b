/*
 * Shows one auction time slot as a pull-to-refresh list with an advert banner in the header.
 * newInstance stores the slot's start and end time as arguments, which onCreate reads back. Each
 * refresh sends those times to the presenter. The presenter fills the list through the base class,
 * and delivers banner adverts to adv. initVoid must run before adv, because it inflates the banner
 * header and binds the banner to top_advertisement_list. adv later updates that same list in
 * place. Tapping a row opens the auction detail screen, and tapping a banner image opens the
 * advert's link in a web view.
 */
package com.torritro.phonemall.fragment.bidders;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.WebViewActivity;
import com.torritro.phonemall.activity.bidders.BiddersDetailActivity;
import com.torritro.phonemall.adapter.BiddersAdapter;
import com.torritro.phonemall.base.RxBasePullRefreshFragment;
import com.torritro.phonemall.bean.bidders.BiddersBean;
import com.torritro.phonemall.bean.homepage.AdvertisementBean;
import com.torritro.phonemall.mvp.model.BiddersListModel;
import com.torritro.phonemall.mvp.presenter.BiddersListPresenter;
import com.torritro.phonemall.mvp.view.BiddersListView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class BiddersListFragment extends RxBasePullRefreshFragment<BiddersBean, BiddersAdapter> implements BiddersListView<BiddersBean,BiddersListPresenter,BiddersListFragment>{

    private BiddersListPresenter baseRefreshPresenter;
    ConvenientBanner bidders_ad;
    private List<AdvertisementBean> top_advertisement_list;
    private View headView;
    /**
     * Empty until onCreate reads the arguments. They keep that value if the fragment was made
     * without newInstance.
     */
    private String auction_start_time="";
    private String auction_end_time="";


    public static BiddersListFragment newInstance(String auction_start_time,String auction_end_time) {
        BiddersListFragment fragment = new BiddersListFragment();
        Bundle args = new Bundle();
        args.putString("auction_start_time", auction_start_time);
        args.putString("auction_end_time",auction_end_time);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Sets a flag held by the pull-refresh base class once lazy loading starts.
        isopenload = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            auction_start_time = getArguments().getString("auction_start_time");
            auction_end_time = getArguments().getString("auction_end_time");
        }
    }

    @Override
    protected int mainLayout() {
        return R.layout.fragment_bidders_list;
    }

    @Override
    protected void initVoid() {
        super.initVoid();
        headView = getActivity().getLayoutInflater().inflate(R.layout.fragment_bidders_catagroy_head, null, true);
        bidders_ad =  headView.findViewById(R.id.bidders_ad);
        // The banner stays hidden until adv receives at least one advert.
        bidders_ad.setVisibility(View.GONE);
        // The list is created only once, because the banner is given this exact instance and adv
        // changes its contents rather than replacing it.
        if (top_advertisement_list == null) {
            top_advertisement_list = new ArrayList<>();
        }

        bidders_ad.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, top_advertisement_list)
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator_normal, R.drawable.ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        //点击广播图的时候调用
                    }
                })
                .startTurning(2000);

        // With fewer than two adverts there is nothing to cycle through, so looping is turned off;
        // adv updates this again after new data.
        if (top_advertisement_list.size() < 2) {
            bidders_ad.setCanLoop(false);// 设置是否可以循环 滚动
        }
        base_refresh_rec.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The banner layout sits above the rows as the adapter's header.
        adapter.addHeaderView(headView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mActivity.getApplicationContext(), BiddersDetailActivity.class);
                // Passes the tapped auction's id and auction status to the detail screen; getItem
                // indexes the adapter's data.
                intent.putExtra("BiddersDetailID", ((BiddersBean) adapter.getItem(position)).id);
                intent.putExtra("auction_status",((BiddersBean) adapter.getItem(position)).auction_status);
                startActivity(intent);
            }
        });
        base_refresh_rec.setAdapter(adapter);
        base_refresh_rec.addItemDecoration(new SpaceItemDecoration(13));
    }

    @Override
    protected BiddersAdapter getAdapter() {
        // Starts with no data; rows arrive when the presenter replies to refreshvoid.
        return new BiddersAdapter(null);
    }

    @Override
    protected void refreshvoid() {
        // Each refresh asks for the auctions in this fragment's time slot only.
        getPresenter().getList(auction_start_time,auction_end_time);
    }

    @Override
    public BiddersListPresenter getPresenter() {
        if (baseRefreshPresenter == null) {
            baseRefreshPresenter = new BiddersListPresenter(this,new BiddersListModel());
        }
        return baseRefreshPresenter;
    }

    @Override
    public BiddersListFragment getCurrentContext() {
        return this;
    }

    @Override
    public CompositeDisposable getcomDisposable() {
        return compositeDisposable;
    }

    @Override
    public void adv(List<AdvertisementBean> list) {
        // An empty list leaves the banner's visibility as it was; only a non-empty one shows it.
        if(list.size()>0){
            bidders_ad.setVisibility(View.VISIBLE);
        }
        // Replaces the contents of the list the banner already holds, so notifyDataSetChanged
        // shows the new adverts without calling setPages again.
        top_advertisement_list.clear();
        top_advertisement_list.addAll(list);
        bidders_ad.notifyDataSetChanged();

        if (top_advertisement_list.size() < 2) {
            bidders_ad.setCanLoop(false);// 设置是否可以循环 滚动
        } else {
            bidders_ad.setCanLoop(true);// 设置是否可以循环 滚动
        }
    }


    /**
     * Builds a listener that opens WebViewActivity with the advert's link under the "url" key.
     */
    public View.OnClickListener clickAdvertiseBean(AdvertisementBean advertisementBean) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("url", advertisementBean.link);
                go(WebViewActivity.class, bundle);
            }
        };
    }

    /**
     * Each banner page is a single ImageView. createView builds it and UpdateUI fills it for the
     * advert at that position.
     */
    public class LocalImageHolderView implements Holder<AdvertisementBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            // FIT_XY stretches the image to fill the page and ignores its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, AdvertisementBean sunbenBean) {
            Glide.with(context).load(sunbenBean.image).into(imageView);
            //可以通过position来判断显示不同的视频或者图片等
            imageView.setOnClickListener(clickAdvertiseBean(sunbenBean));
        }
    }

    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Each row gets 8dp of space on the left and right and 4dp above and below, converted
            // to pixels. Two adjacent rows therefore end up 8dp apart.
            int spacing=SizeUtils.dp2px(4);
            int spacing2=SizeUtils.dp2px(8);
            outRect.set(spacing2, spacing, spacing2, spacing);

        }
    }
}
