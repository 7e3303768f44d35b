/*
 * Runs a two-step bank-card binding flow in a NoScrollViewPager with swiping turned off, so pages
 * change only in code. The first-step fragment calls nextstep with the cardholder name and card
 * number. nextstep stores both, asks the adapter to update page 1 and switches to it.
 * reflashFragment is the hook where the stored values are pushed into a fragment.
 */
package com.torritro.phonemall.activity.mine.mywallet;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import butterknife.BindView;

import com.torritro.phonemall.R;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.base.BaseFragmentAdapter;
import com.torritro.phonemall.fragment.bindingbankcard.BindingBankCardBaseFragment;
import com.torritro.phonemall.fragment.bindingbankcard.BindingBankCardFirstStepFragment;
import com.torritro.phonemall.fragment.bindingbankcard.BindingBankCardSecondStepFragment;
import com.torritro.phonemall.view.NoScrollViewPager;
import com.torritro.phonemall.view.TitleView;

import java.util.ArrayList;
import java.util.List;

public class BindingBankCardActivity extends BaseActivity {
    @BindView(R.id.binding_bank_card_vp)
    NoScrollViewPager binding_bank_card_vp;
    private List<BindingBankCardBaseFragment> fragments;
    private BindingBankcardViewpagerAdapter adapter;
    @Override
    protected int mainLayout() {
        return R.layout.activity_binding_bank_card;
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);
        new TitleView(this,R.string.binding_bank_card);
        fragments=new ArrayList<>();
        fragments.add(new BindingBankCardFirstStepFragment());
        fragments.add(new BindingBankCardSecondStepFragment());
        adapter=new BindingBankcardViewpagerAdapter( getSupportFragmentManager(),fragments);
        binding_bank_card_vp.setAdapter(adapter);
        // A limit equal to the page count, here 2, keeps both step fragments alive while the other
        // is shown.
        binding_bank_card_vp.setOffscreenPageLimit(fragments.size());
        binding_bank_card_vp.setNoScroll(true);
    }
    /**
     * Both stay null until nextstep runs; reflashFragment passes whatever they hold at the time.
     */
    private String name,cardnum;
    /**
     * Assigns the fields before updateFragment and setCurrentItem, so the values are already
     * stored when page 1 is updated and shown.
     */
    public void nextstep(String name,String cardnum){
        BindingBankCardActivity.this.name=name;
        BindingBankCardActivity.this.cardnum=cardnum;
        adapter.updateFragment(1);
        binding_bank_card_vp.setCurrentItem(1);
    }
   class BindingBankcardViewpagerAdapter extends BaseFragmentAdapter<BindingBankCardBaseFragment> {
       public BindingBankcardViewpagerAdapter(FragmentManager fm, List<BindingBankCardBaseFragment> fragments) {
           super(fm, fragments);
       }
        @Override
        protected BindingBankCardBaseFragment reflashFragment(BindingBankCardBaseFragment fragment, int position) {
            // Writes the stored name and card number into whichever step fragment is being
            // refreshed, then returns that same instance.
            fragment.setNameAndCardNum(name,cardnum);
            return fragment;
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return super.getPageTitle( position );
        }
    }

}
