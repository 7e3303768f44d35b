/*
 * Shows the wallet balance and the bound Alipay account and bank card. All three are refetched on
 * every onResume by three separate requests, each showing and hiding progress on its own. The
 * withdraw button opens an action sheet. Choosing an option opens PresentActivity with the balance
 * and the chosen account's id and number, but only if that account was loaded. The other buttons
 * open recharge, record and binding screens. While the sheet is showing, a back press closes the
 * sheet instead of going to the default back handling.
 */
package com.torritro.phonemall.activity.mine.mywallet;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnDismissListener;
import com.bigkoo.alertview.OnItemClickListener;
import com.torritro.phonemall.R;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.bean.UserInfoBean;
import com.torritro.phonemall.bean.net.ListData;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.bean.wallet.AliPayBean;
import com.torritro.phonemall.bean.wallet.BankCardBean;
import com.torritro.phonemall.net.RestApi;
import com.torritro.phonemall.view.TitleView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class MyWalletActivity extends BaseActivity implements OnItemClickListener, OnDismissListener {
    @BindView(R.id.my_money_txt)
    TextView my_money_txt;
    @BindView(R.id.bingding_Alipay)
    TextView bingding_Alipay;
    @BindView(R.id.bingding_bank_card_txt)
    TextView bingding_bank_card_txt;
    /**
     * Empty until myData succeeds; this is the value passed to PresentActivity as "balance".
     */
    private String balance="";
    private AlertView mAlertView;
    @Override
    protected int mainLayout() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);
        new TitleView(this,R.string.my_wallet);
        // The activity is both the item-click and the dismiss listener, which routes the choice to
        // onItemClick and the dismissal to onDismiss.
        mAlertView = new AlertView("请选择提现方式", null, "取消",
                new String[]{"支付宝"}, new String[]{"银行卡"}, this,
                AlertView.Style.ActionSheet, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getMyData();
        getMyBank();
        getMyAliPay();
    }
    @OnClick({R.id.present_btn,R.id.recharge_btn,R.id.recharge_record_llt,R.id.present_record_llt,
            R.id.binding_bank_card_llt,R.id.binding_Alipay_llt})
    public void OnClick(View v){
        switch (v.getId()){
            case R.id.present_btn:
                mAlertView.show();
                break;
            case R.id.recharge_btn:
                new Bundle();
                go(RechargeActivity.class);
                break;
            case R.id.recharge_record_llt:
                go(RechargeRecordActivity.class);
                break;
            case R.id.present_record_llt:
                go(PresentRecordActivity.class);
                break;
            case R.id.binding_bank_card_llt:
                go(BindingBankCardActivity.class);
                break;
            case R.id.binding_Alipay_llt:
                go(BindingAliPayActivity.class);
                break;
            default:
                break;
        }
    }
    public void getMyData(){
        showProgress();
        compositeDisposable.add(RestApi.getInstance().torriTroService().myData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<UserInfoBean>>() {
                    @Override
                    public void accept(ResponseData<UserInfoBean> userInfoBeanResponseData) throws Exception {
                        hideProgress();
                        if(userInfoBeanResponseData.status==1){
                            balance=userInfoBeanResponseData.data.balance;
                            my_money_txt.setText(balance);
                        }else{
                            showToast(userInfoBeanResponseData.info);
                        }
                    }
                },setThrowableConsumer("myData")));
    }
    /**
     * Holds the first bound Alipay entry, or null when the list is empty; onItemClick uses null to
     * skip the withdraw screen.
     */
    private AliPayBean aliPayBean;
    public void getMyAliPay(){
        showProgress();
        compositeDisposable.add(RestApi.getInstance().torriTroService().getAliPay()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<ListData<AliPayBean>>>() {
                    @Override
                    public void accept(ResponseData<ListData<AliPayBean>> listDataResponseData) throws Exception {
                        hideProgress();
                        // The label is cleared before the status check, so it shows text only when
                        // the latest successful response has an entry. On a non-1 status,
                        // aliPayBean keeps its earlier value.
                        bingding_Alipay.setText("");
                        if(listDataResponseData.status==1){
                            if(listDataResponseData.data.lists.isEmpty()!=true){
                                // Only the first entry of the list is used; any further entries
                                // are ignored.
                                aliPayBean=listDataResponseData.data.lists.get(0);
                            bingding_Alipay.setText(MyWalletActivity.this.getString(R.string.bingding_ali_pay));
                            }else{
                                aliPayBean=null;
                            }
                        }else{
                            showToast(listDataResponseData.info);
                        }
                    }
                },setThrowableConsumer("getAliPay")));
    }
    /**
     * Holds the first bound bank card, or null when the list is empty; onItemClick uses null to
     * skip the withdraw screen.
     */
    private BankCardBean bankCardBean;
    public void getMyBank(){
        showProgress();
        compositeDisposable.add(RestApi.getInstance().torriTroService().getBankCard()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<ListData<BankCardBean>>>() {
                    @Override
                    public void accept(ResponseData<ListData<BankCardBean>> listDataResponseData) throws Exception {
                        hideProgress();
                        bingding_bank_card_txt.setText("");
                        if(listDataResponseData.status==1){
                            if(listDataResponseData.data.lists.isEmpty()!=true){
                                bankCardBean=listDataResponseData.data.lists.get(0);
                            // Formats the label string with the first card's bank_card field as
                            // its argument.
                            bingding_bank_card_txt.setText(MyWalletActivity.this.getString(R.string.bingding_bank_card,listDataResponseData.data.lists.get(0).bank_card));
                            }else{
                                bankCardBean=null;
                            }
                        }else{
                            showToast(listDataResponseData.info);
                        }
                    }
                },setThrowableConsumer("getBankCard")));
    }
    /**
     * Resets only the action sheet's bottom margin to 0; it is called on both item click and
     * dismiss.
     */
    private void closeKeyboard() {
        mAlertView.setMarginBottom(0);
    }

    @Override
    public void onItemClick(Object o, int position) {
        closeKeyboard();
        // The code treats position 0 as the Alipay option and position 1 as the bank card. Any
        // other position, such as cancel, opens nothing.
        if(position==0){
            // 未绑定支付宝时不跳转
            if(aliPayBean==null){
                return;
            }
            Bundle bundle=new Bundle();
            // The bundle keys "balance", "producttype", "bank_id" and "number" are what
            // PresentActivity receives; both branches fill the same keys.
            bundle.putString("balance",balance);
            bundle.putString("producttype","支付宝");
            bundle.putString("bank_id",aliPayBean.id);
            bundle.putString("number",aliPayBean.number);
            go(PresentActivity.class,bundle);
        }else if(position==1){
            // 未绑定银行卡时不跳转
            if(bankCardBean==null){
                return;
            }
            Bundle bundle=new Bundle();
            bundle.putString("balance",balance);
            bundle.putString("producttype","银行卡");
            bundle.putString("bank_id",bankCardBean.id);
            bundle.putString("number",bankCardBean.number);
            go(PresentActivity.class,bundle);
        }
    }
    @Override
    public void onDismiss(Object o) {
        closeKeyboard();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isexit;
        // Only the first back event (repeat count 0) while the sheet is showing is intercepted. It
        // dismisses the sheet and returns false without calling super, so the activity's own
        // onKeyDown back handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && mAlertView != null
                && mAlertView.isShowing()) {
            mAlertView.dismiss();
            isexit=false;
        }else{
            isexit= super.onKeyDown(keyCode, event);
        }
        return isexit;
    }

}
