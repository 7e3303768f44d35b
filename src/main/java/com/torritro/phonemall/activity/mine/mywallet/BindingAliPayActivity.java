/*
 * Runs a two-step Alipay binding flow in a NoScrollViewPager with swiping turned off, so pages
 * change only in code. The first-step fragment calls nextstep with the account holder's name and
 * Alipay number. nextstep stores both, asks the adapter to update page 1 and switches to it.
 * reflashFragment is the hook where the stored values are pushed into a fragment.
 */
package com.torritro.phonemall.activity.mine.mywallet;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import butterknife.BindView;

import com.torritro.phonemall.R;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.base.BaseFragmentAdapter;
import com.torritro.phonemall.fragment.bindingalipay.BindingAliPayBaseFragment;
import com.torritro.phonemall.fragment.bindingalipay.BindingAliPayFirstStepFragment;
import com.torritro.phonemall.fragment.bindingalipay.BindingAliPaySecondStepFragment;
import com.torritro.phonemall.view.NoScrollViewPager;
import com.torritro.phonemall.view.TitleView;

import java.util.ArrayList;
import java.util.List;

public class BindingAliPayActivity extends BaseActivity {
    @BindView(R.id.binding_ali_pay_vp)
    NoScrollViewPager binding_ali_pay_vp;
    private List<BindingAliPayBaseFragment> fragments;
    private BindingAliPayViewpagerAdapter adapter;
    @Override
    protected int mainLayout() {
        return R.layout.activity_binding_ali_pay;
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);
        new TitleView(this,R.string.binding_ali_pay);
        fragments=new ArrayList<>();
        fragments.add(new  BindingAliPayFirstStepFragment());
        fragments.add(new BindingAliPaySecondStepFragment());
        adapter=new BindingAliPayViewpagerAdapter( getSupportFragmentManager(),fragments);
        binding_ali_pay_vp.setAdapter(adapter);
        // A limit equal to the page count, here 2, keeps both step fragments alive while the other
        // is shown.
        binding_ali_pay_vp.setOffscreenPageLimit(fragments.size());
        binding_ali_pay_vp.setNoScroll(true);

    }
    /**
     * Both stay null until nextstep runs; reflashFragment passes whatever they hold at the time.
     */
    private String name,accAlipaynum;
    /**
     * Assigns the fields before updateFragment and setCurrentItem, so the values are already
     * stored when page 1 is updated and shown.
     */
    public void nextstep(String name,String accAlipaynum){
        BindingAliPayActivity.this.name=name;
        BindingAliPayActivity.this.accAlipaynum=accAlipaynum;
        adapter.updateFragment(1);
        binding_ali_pay_vp.setCurrentItem(1);
    }
    class BindingAliPayViewpagerAdapter extends BaseFragmentAdapter<BindingAliPayBaseFragment> {
        public BindingAliPayViewpagerAdapter(FragmentManager fm, List<BindingAliPayBaseFragment> fragments) {
            super(fm, fragments);
        }
        @Override
        protected BindingAliPayBaseFragment reflashFragment(BindingAliPayBaseFragment fragment, int position) {
            // Writes the stored name and number into whichever step fragment is being refreshed,
            // then returns that same instance.
            fragment.setNameAndAlipayNum(name,accAlipaynum);
            return fragment;
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return super.getPageTitle( position );
        }
    }

}
