/*
 * Builds the auction tab screen: one tab and one BiddersListFragment page per time slot the server
 * returns. lazyLoad asks the presenter for the slot list. The presenter calls
 * getbidderscategorysuccess with the result, which fills titles and fragments as parallel lists.
 * It then attaches them to the ViewPager and TabLayout and picks the starting tab from each slot's
 * status text. The inner adapter serves the pages from fragments and their titles from titles, so
 * both lists must stay index-aligned.
 */
package com.torritro.phonemall.fragment.bidders;

import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.torritro.phonemall.R;
import com.torritro.phonemall.base.BaseFragment;
import com.torritro.phonemall.base.BaseFragmentAdapter;
import com.torritro.phonemall.bean.bidders.BiddersCategoryBean;
import com.torritro.phonemall.mvp.presenter.BiddersPresenter;
import com.torritro.phonemall.mvp.view.BiddersView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class BiddersFragment extends BaseFragment implements BiddersView<BiddersPresenter,BiddersFragment> {

    @BindView(R.id.bidders_tablayout)
    TabLayout bidders_tablayout;
    @BindView(R.id.bidders_viewPager)
    ViewPager bidders_viewPager;

    MainViewpagerAdapter mMyPageAdapter;
    private List<BiddersListFragment> fragments;
    /**
     * Tab labels, at the same index as the matching page in fragments.
     */
    private ArrayList<String> titles;
    private List<BiddersCategoryBean> category=new ArrayList<>();


    private BiddersPresenter biddersPresenter;

    /**
     * Index of the last slot whose status is "in progress"; 0 when none is.
     */
    private int selectTab=0;
    /**
     * Index of the slot after the last "ended" slot, or that slot itself when it is the final one;
     * 0 when none has ended.
     */
    private int selectTab1=0;

    @Override
    protected int mainLayout() {
        return R.layout.fragment_bidders;
    }

    @Override
    protected void initVoid() {
        super.initVoid();
        titles = new ArrayList<>();

        fragments = new ArrayList<>();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        getPresenter().getBiddersCategoryData();
        // Marked as a first load once the request starts. A non-empty reply clears the flag again
        // in getbidderscategorysuccess.
        isFirstLoad=true;
    }

    @Override
    public BiddersPresenter getPresenter() {
        if (biddersPresenter == null) {
            biddersPresenter = new BiddersPresenter(this);
        }
        return biddersPresenter;
    }

    @Override
    public BiddersFragment getCurrentContext() {
        return this;
    }

    @Override
    public CompositeDisposable getcomDisposable() {
        return compositeDisposable;
    }

    @Override
    public void getbidderscategorysuccess(List<BiddersCategoryBean> bean) {

        if(bean.size()>0){
            isFirstLoad=false;
        }


        for(int i=0;i<bean.size();i++){
            BiddersCategoryBean biddersCategoryBean=bean.get(i);
            // Each tab title is two lines: the slot start time, then its status text.
            titles.add(biddersCategoryBean.start_time+"\n"+biddersCategoryBean.status_txt);
            category.addAll(bean);
            // Each page receives its slot's start and end time, which it uses to request its own
            // auction list.
            fragments.add(BiddersListFragment.newInstance(bean.get(i).start_time,bean.get(i).end_time));

            if(biddersCategoryBean.status_txt.equals("抢购进行中")){
                selectTab=i;
            }

            // Choosing the slot after the last ended one moves the default tab to the next slot
            // that has not ended. For example, with statuses [ended, ended, upcoming], selectTab1
            // becomes 2.
            if(biddersCategoryBean.status_txt.equals("已结束")){
                if(bean.size()-1==i){
                    selectTab1=i;
                }else{
                    selectTab1=i+1;
                }
            }
        }

        mMyPageAdapter = new MainViewpagerAdapter(getChildFragmentManager(), fragments);
        bidders_viewPager.setAdapter(mMyPageAdapter);
        // Keeps up to five pages on each side of the current one alive, so moving between nearby
        // slots does not recreate their lists.
        bidders_viewPager.setOffscreenPageLimit(5);
        bidders_tablayout.setupWithViewPager(bidders_viewPager);
        // An empty reply produces no tabs. Returning here avoids calling select on the null that
        // getTabAt would return.
        if(bidders_tablayout.getTabCount()==0){
            return;
        }

        // A selectTab of 0 is read as "no slot in progress", so the choice falls back to
        // selectTab1. With [ended, in progress, upcoming], selectTab is 1 and tab 1 is chosen.
        // With [ended, ended, upcoming], tab 2 is chosen.
        if(selectTab==0){
            bidders_viewPager.setCurrentItem(selectTab1);
            bidders_tablayout.getTabAt(selectTab1).select();
        }else{
            bidders_viewPager.setCurrentItem(selectTab);
            bidders_tablayout.getTabAt(selectTab).select();
        }

    }


    class MainViewpagerAdapter extends BaseFragmentAdapter<BiddersListFragment> {

        public MainViewpagerAdapter(FragmentManager fm, List<BiddersListFragment> munesBeanList) {
            super(fm, munesBeanList);
        }

        @Override
        protected BiddersListFragment reflashFragment(BiddersListFragment fragment, int position) {
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Reads the outer fragment's titles, so position must stay within the list used to
            // build the adapter.
            return titles.get(position);
        }
    }

}
