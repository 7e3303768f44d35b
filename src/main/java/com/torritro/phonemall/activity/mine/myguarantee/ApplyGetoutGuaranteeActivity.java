/*
 * Shows the user's current guarantee deposit and lets them ask for it back. On start it asks the
 * presenter for the deposit record, and the presenter answers through getGuarantee, which fills
 * the amount text and keeps the record. The confirm button sends that record's order number to the
 * presenter, but only once the record has arrived. On success the stored user info gets a refund
 * status of "1" before the screen closes.
 */
package com.torritro.phonemall.activity.mine.myguarantee;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torritro.phonemall.R;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.bean.GuaranteeBean;
import com.torritro.phonemall.bean.UserInfoBean;
import com.torritro.phonemall.mvp.presenter.ApplyGetoutGuaranteePresenter;
import com.torritro.phonemall.mvp.view.ApplyGetoutGuaranteeView;
import com.torritro.phonemall.utils.AppHelper;
import com.torritro.phonemall.view.TitleView;

import io.reactivex.disposables.CompositeDisposable;

/**申请退出保证金*/
public class ApplyGetoutGuaranteeActivity extends BaseActivity implements ApplyGetoutGuaranteeView<ApplyGetoutGuaranteePresenter,ApplyGetoutGuaranteeActivity>{

    @BindView(R.id.guarantee_monty_txt)
    TextView guarantee_monty_txt;
    private GuaranteeBean guaranteeBean;

    @Override
    protected int mainLayout() {
        return R.layout.activity_apply_getout_guarantee;
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);
        new TitleView(this,R.string.apply_to_getout_guarantee);
        getPresenter().getGuarantee();
    }


    @OnClick(R.id.confirm_btn)
    public void OnClick(){
        // Taps before getGuarantee has delivered a record do nothing, because there is no order
        // number to send yet.
        if (guaranteeBean!=null){
            getPresenter().applyRefundGuanrantee(guaranteeBean.order_no);
        }
    }


    /**
     * Created on first use, so initVoid and the click handler share one presenter instance.
     */
    private ApplyGetoutGuaranteePresenter presenter ;
    @Override
    public ApplyGetoutGuaranteePresenter getPresenter() {
        if (presenter==null){
            presenter = new ApplyGetoutGuaranteePresenter(this);
        }
        return presenter;
    }

    @Override
    public ApplyGetoutGuaranteeActivity getCurrentContext() {
        return ApplyGetoutGuaranteeActivity.this;
    }

    @Override
    public CompositeDisposable getcomDisposable() {
        return compositeDisposable;
    }

    @Override
    public void getGuarantee(GuaranteeBean guaranteeBean) {
        guarantee_monty_txt.setText("¥ "+guaranteeBean.amount);
        // Kept so that OnClick can read order_no later.
        this.guaranteeBean = guaranteeBean;
    }

    @Override
    public void applyGetOutGuaranteeSuccess() {
        UserInfoBean userInfoBean = AppHelper.getUserInfo();
        // Saved back through AppHelper so the refund status outlives this screen, which finishes
        // right after.
        userInfoBean.guanranteeRefundStatus = "1";
        AppHelper.saveUserInfo(userInfoBean);
        showToast(R.string.apply_success);
        finish();
    }
}
