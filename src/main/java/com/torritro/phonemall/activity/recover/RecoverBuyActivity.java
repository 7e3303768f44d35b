/*
 * Shows a single RecoverFragment in a paged view. initVoid builds the fragment list, wraps it in
 * an adapter tied to the support FragmentManager, and attaches it to the pager field that the
 * companion binding class fills from the layout.
 */
package com.torritro.phonemall.activity.recover;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import butterknife.BindView;

import com.torritro.phonemall.R;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.base.BaseFragment;
import com.torritro.phonemall.base.BaseFragmentAdapter;
import com.torritro.phonemall.fragment.recover.RecoverFragment;
import com.torritro.phonemall.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class RecoverBuyActivity extends BaseActivity {
    @BindView(R.id.recover_buy_viewpager)
    NoScrollViewPager recover_buy_viewpager;
    /**
     * Public and rebuilt on each initVoid call; the adapter receives this same list instance.
     */
    public List<BaseFragment> fragments;

    @Override
    protected int mainLayout() {
        return R.layout.activity_recover_buy;
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);
        fragments = new ArrayList<>();
        fragments.add(new RecoverFragment());

        recover_buy_viewpager.setAdapter(new RecoverBuyViewpagerAdapter(getSupportFragmentManager(), fragments));
        // The limit follows the list size, so with the current single entry it is 1.
        recover_buy_viewpager.setOffscreenPageLimit(fragments.size());
        recover_buy_viewpager.setNoScroll(true);
    }

    class RecoverBuyViewpagerAdapter extends BaseFragmentAdapter<BaseFragment>{

        public RecoverBuyViewpagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
            super(fm, fragments);
        }

        @Override
        protected BaseFragment reflashFragment(BaseFragment fragment, int position) {
            return fragment;
        }
    }
}
