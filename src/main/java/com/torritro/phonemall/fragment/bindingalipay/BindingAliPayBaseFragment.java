/*
 * Abstract base that holds the name and account number shared by the Alipay binding steps;
 * setNameAndAlipayNum overwrites both fields together.
 */
package com.torritro.phonemall.fragment.bindingalipay;

import com.torritro.phonemall.base.BaseFragment;

public abstract class BindingAliPayBaseFragment extends BaseFragment {
    //公有的数据
    protected String name, alipaynum;

    public void setNameAndAlipayNum(String name, String alipaynum) {
        this.name = name;
        this.alipaynum = alipaynum;
    }
}
