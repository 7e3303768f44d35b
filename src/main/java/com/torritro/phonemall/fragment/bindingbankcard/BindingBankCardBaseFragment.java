/*
 * Abstract base that holds the name and card number shared by the bank-card binding steps;
 * setNameAndCardNum overwrites both fields together.
 */
package com.torritro.phonemall.fragment.bindingbankcard;

import com.torritro.phonemall.base.BaseFragment;

public abstract class BindingBankCardBaseFragment extends BaseFragment {
    //公有的数据
    protected String name, bankcardnum;

    public void setNameAndCardNum(String name, String bankcardnum) {
        this.name = name;
        this.bankcardnum = bankcardnum;
    }
}
