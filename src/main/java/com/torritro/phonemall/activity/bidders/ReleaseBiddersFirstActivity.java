/*
 * Collects the first page of a phone auction listing: a switch picks new or used, pickers fill
 * brand, storage, purchase channel, warranty, iCloud logout and grade, and text boxes take model,
 * colour and IMEI. On start, three server lists are fetched together and combined, and the brand,
 * storage and channel pickers open only once they have arrived. Each picker is a RecDialogFragment
 * with a number tag, and its choice comes back through OnRecDialogClick, which shows the label and
 * writes the id to a static field of AddBiddersBean. The next button checks the fields required
 * for the chosen condition, copies the typed text into AddBiddersBean and opens
 * ReleaseBiddersSecondActivity.
 */
package com.torritro.phonemall.activity.bidders;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torritro.phonemall.adapter.RecDialogAdapter;
import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.LoginActivity;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.bean.RecDialogBean;
import com.torritro.phonemall.bean.bidders.AddBiddersBean;
import com.torritro.phonemall.bean.bidders.BiddersBrandBean;
import com.torritro.phonemall.bean.bidders.BiddersEditionBean;
import com.torritro.phonemall.bean.bidders.BiddersMemoryBean;
import com.torritro.phonemall.bean.net.ListData;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.net.RestApi;
import com.torritro.phonemall.utils.AppHelper;
import com.torritro.phonemall.view.TitleView;
import com.torritro.phonemall.view.dialogfragment.RecDialogFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ReleaseBiddersFirstActivity extends BaseActivity implements RecDialogFragment.RecDialogOnClick {
    @BindView(R.id.sv_if_new_phone) Switch sv_if_new_phone;//手机成色 是否是全新机
    @BindView(R.id.layout_bidders_brand) LinearLayout layout_bidders_brand;//手机品牌
    @BindView(R.id.layout_storage_capacity) LinearLayout layout_storage_capacity;//存储内存
    @BindView(R.id.layout_warranty) LinearLayout layout_warranty;//是否在保 过保
    @BindView(R.id.layout_if_logout_iCloud) LinearLayout layout_if_logout_iCloud;//是否注销ICloud
    @BindView(R.id.layout_buy_channel) LinearLayout layout_buy_channel;//购买渠道
    @BindView(R.id.layout_phone_grade) LinearLayout layout_phone_grade;//手机等级  二手机展示
    @BindView(R.id.layout_isnot_new_phone) LinearLayout layout_isnot_new_phone;//二手机隐藏布局
    @BindView(R.id.tv_bidders_brand) TextView tv_bidders_brand;//品牌
    @BindView(R.id.et_bidders_model) EditText et_bidders_model;//手机型号
    @BindView(R.id.tv_storage_capacity) TextView tv_storage_capacity;//手机内存
    @BindView(R.id.tv_warranty) TextView tv_warranty;//是否在保
    @BindView(R.id.tv_if_logout_iCloud) TextView tv_if_logout_iCloud;//是否注销ICloud
    @BindView(R.id.tv_buy_channel) TextView tv_buy_channel;//购买渠道
    @BindView(R.id.et_phone_color) EditText et_phone_color;//手机颜色
    @BindView(R.id.et_phone_imei_num) EditText et_phone_imei_num;//手机IMEI
    @BindView(R.id.tv_phone_grade) TextView tv_phone_grade;//手机等级
    @BindView(R.id.btn_next_step1) Button btn_next_step1;//下一步
    /**
     * Mirrors the switch and picks which set of fields the next button requires; it starts true,
     * matching the condition value set in initVoid.
     */
    private boolean is_new_phone = true;//是否全新机

    /**
     * Option lists from the server; they stay null until all three requests succeed, and the
     * matching pickers refuse to open while null.
     */
    private List<BiddersBrandBean> mBrand;
    private List<BiddersMemoryBean> mMemory;
    private List<BiddersEditionBean> mEdition;

    /**
     * The item last picked in each server-backed picker, kept so that reopening the dialog marks
     * it as selected.
     */
    private BiddersBrandBean mCurrentBrand;
    private BiddersMemoryBean mCurrentMemory;
    private BiddersEditionBean mCurrentEdition;

    @Override
    protected int mainLayout() {
        return R.layout.activity_release_bidders_first;
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        TitleView titleView = new TitleView(this, R.string.post_bidders);
        titleView.getRightText().setVisibility(View.VISIBLE);
        titleView.getRightText().setText("我的竞拍");
        // Opening the user's own auctions needs a session, so a visitor without one is sent to the
        // login screen instead.
        titleView.getRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppHelper.islogin()){
                    go(LoginActivity.class);
                }else{
                    go(MyBiddersActivity.class);
                }

            }
        });
        // The change listener below fires only when the switch is toggled, so the new-phone value
        // "1" is written here to match the starting state of is_new_phone.
        AddBiddersBean.condition = "1";
        sv_if_new_phone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Turning the switch on hides the used-phone block (iCloud and grade) and sets
                // condition "1"; turning it off shows that block and sets condition "2".
                if (b==true){
                    is_new_phone = true;
                    layout_isnot_new_phone.setVisibility(View.GONE);
                    AddBiddersBean.condition = "1";
                }else{
                    is_new_phone = false;
                    layout_isnot_new_phone.setVisibility(View.VISIBLE);
                    AddBiddersBean.condition = "2";
                }
            }
        });
        // zip emits only after all three requests answer, so the three lists are always filled
        // together; if any request fails, or the combiner throws, the error consumer runs and all
        // three lists stay null.
        compositeDisposable.add(Observable.zip(
                RestApi.getInstance().torriTroService().getBiddersBrand(),
                RestApi.getInstance().torriTroService().getBiddersMemory(),
                RestApi.getInstance().torriTroService().getBiddersEdition(),
                new Function3<ResponseData<ListData<BiddersBrandBean>>,
                        ResponseData<ListData<BiddersMemoryBean>>,
                        ResponseData<ListData<BiddersEditionBean>>,
                        Triple<List<BiddersBrandBean>,
                                List<BiddersMemoryBean>,List<BiddersEditionBean>>>() {
                    @Override
                    public Triple<List<BiddersBrandBean>, List<BiddersMemoryBean>, List<BiddersEditionBean>> apply(
                            ResponseData<ListData<BiddersBrandBean>> BiddersBrandList,
                            ResponseData<ListData<BiddersMemoryBean>> BiddersMemoryList,
                            ResponseData<ListData<BiddersEditionBean>> BiddersEditionList) throws Exception {
                        // Only the inner lists are kept; a response whose data is null throws
                        // here, and RxJava routes that to the error consumer below.
                        return new Triple<>(BiddersBrandList.data.lists,BiddersMemoryList.data.lists,BiddersEditionList.data.lists);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Triple<List<BiddersBrandBean>, List<BiddersMemoryBean>, List<BiddersEditionBean>>>() {
                    @Override
                    public void accept(Triple<List<BiddersBrandBean>, List<BiddersMemoryBean>, List<BiddersEditionBean>> lists) throws Exception {
                        hideProgress();
                        mBrand = lists.x;
                        mMemory = lists.y;
                        mEdition = lists.z;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideProgress();
                        showToast("加载失败，请稍后重试");
                    }
                }));
    }
    @OnClick({R.id.btn_next_step1,R.id.layout_bidders_brand,R.id.layout_storage_capacity,R.id.layout_warranty,R.id.layout_if_logout_iCloud,R.id.layout_buy_channel,R.id.layout_phone_grade})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next_step1:
                // Required fields are judged by the text shown on screen, so a picker counts as
                // filled once its label has been set; a used phone must also have the iCloud and
                // grade labels.
                if (is_new_phone == true){
                    if (TextUtils.isEmpty(tv_bidders_brand.getText().toString())
                    || TextUtils.isEmpty(et_bidders_model.getText().toString())
                    || TextUtils.isEmpty(tv_storage_capacity.getText().toString())
                    || TextUtils.isEmpty(tv_buy_channel.getText().toString())
                    || TextUtils.isEmpty(et_phone_color.getText().toString())
                    || TextUtils.isEmpty(tv_warranty.getText().toString())
                    || TextUtils.isEmpty(et_phone_imei_num.getText().toString())
                    ){
                        showToast("请完善信息");
                    }else{
                        // Only the typed values are copied here; the picker ids were already
                        // written to AddBiddersBean when each choice was made.
                        AddBiddersBean.model = et_bidders_model.getText().toString();
                        AddBiddersBean.colour = et_phone_color.getText().toString();
                        AddBiddersBean.imei_result = et_phone_imei_num.getText().toString();
                        go(ReleaseBiddersSecondActivity.class);
                    }
                }else if (is_new_phone == false){
                    if (TextUtils.isEmpty(tv_bidders_brand.getText().toString())
                            || TextUtils.isEmpty(et_bidders_model.getText().toString())
                            || TextUtils.isEmpty(tv_storage_capacity.getText().toString())
                            || TextUtils.isEmpty(tv_buy_channel.getText().toString())
                            || TextUtils.isEmpty(et_phone_color.getText().toString())
                            || TextUtils.isEmpty(tv_warranty.getText().toString())
                            || TextUtils.isEmpty(et_phone_imei_num.getText().toString())
                            || TextUtils.isEmpty(tv_if_logout_iCloud.getText().toString())
                            || TextUtils.isEmpty(tv_phone_grade.getText().toString())
                            ){
                        showToast("请完善信息");
                    }else{
                        AddBiddersBean.model = et_bidders_model.getText().toString();
                        AddBiddersBean.colour = et_phone_color.getText().toString();
                        AddBiddersBean.imei_result = et_phone_imei_num.getText().toString();
                        go(ReleaseBiddersSecondActivity.class);
                    }
                }

                break;
            case R.id.layout_bidders_brand://品牌
            // The picker opens with the current brand marked; while the server list is missing,
            // the tap does nothing.
            if (mBrand != null){
                    new RecDialogFragment()
                            .setTag(0)
                            .setRecDialogInit(getString(R.string.choose_brand), convertBrandsToRecDialogBeans(mCurrentBrand, mBrand),RecDialogAdapter.LEFTRECDIALOG)
                            .setRecdialogOnClick(this)
                            .show(getSupportFragmentManager(), "RecDialogFragment");
                }
                break;
            case R.id.layout_storage_capacity://存储内存
                if (mMemory != null){
                    new RecDialogFragment()
                            .setTag(1)
                            .setRecDialogInit(getString(R.string.choose_storage_capacity), convertMemoryToRecDialogBeans(mCurrentMemory, mMemory),RecDialogAdapter.LEFTRECDIALOG)
                            .setRecdialogOnClick(this)
                            .show(getSupportFragmentManager(), "RecDialogFragment");
                }
                break;
            case R.id.layout_warranty://是否在保 option 在保1 过保2
                // Warranty, iCloud and grade come from fixed lists built in code, so their pickers
                // open without waiting for the network.
                new RecDialogFragment()
                        .setTag(3)
                        .setRecDialogInit(getString(R.string.choose_warranty), choose_warranty(),RecDialogAdapter.LEFTRECDIALOG)
                        .setRecdialogOnClick(this)
                        .show(getSupportFragmentManager(), "RecDialogFragment");
                break;
            case R.id.layout_if_logout_iCloud://是否注销iCloud option 是1 否2
                new RecDialogFragment()
                        .setTag(4)
                        .setRecDialogInit(getString(R.string.choose_logout_iCloud), choose_logout_iCloud(),RecDialogAdapter.LEFTRECDIALOG)
                        .setRecdialogOnClick(this)
                        .show(getSupportFragmentManager(), "RecDialogFragment");
                break;
            case R.id.layout_buy_channel://购买渠道
                if (mEdition != null){
                    new RecDialogFragment()
                            .setTag(2)
                            .setRecDialogInit(getString(R.string.choose_buy_channel), convertEditionToRecDialogBeans(mCurrentEdition, mEdition),RecDialogAdapter.LEFTRECDIALOG)
                            .setRecdialogOnClick(this)
                            .show(getSupportFragmentManager(), "RecDialogFragment");
                }
                break;
            case R.id.layout_phone_grade://二手机 手机等级 option 1-5 对应 A-E级
                new RecDialogFragment()
                        .setTag(5)
                        .setRecDialogInit(getString(R.string.phone_grade), choose_phone_grade(),RecDialogAdapter.LEFTRECDIALOG)
                        .setRecdialogOnClick(this)
                        .show(getSupportFragmentManager(), "RecDialogFragment");
                break;
        }
    }

    @Override
    public void OnRecDialogClick(RecDialogBean bean, int position, int Tag) {
        switch (Tag){
            case 0://品牌
                // getSelectedBrand returns null when no item shares the id, and the null check
                // below then leaves the brand label and id as they were.
                mCurrentBrand = getSelectedBrand(bean, mBrand);
                break;
            case 1://内存
                mCurrentMemory = getSelectedMemory(bean, mMemory);
                break;
            case 2://版本
                mCurrentEdition = getSelectedEdition(bean, mEdition);
                break;
            case 3://是否在保 option 在保1 过保2
                tv_warranty.setText(bean.txt);
                // The stored id is "1" for under warranty and "2" for out of warranty, as built by
                // choose_warranty.
                AddBiddersBean.guarantee = bean.id;
                break;
            case 4://是否注销iCloud option 是1 否2
                tv_if_logout_iCloud.setText(bean.txt);
                AddBiddersBean.logout = bean.id;
                break;
            case 5:// 手机等级 option 1-5 对应 A-E级
                // Shows only the first two characters of the long grade text, e.g. "A级   （99新，…"
                // becomes "A级"; every grade entry built in this file is longer than two
                // characters.
                tv_phone_grade.setText(bean.txt.substring(0, 2));
                AddBiddersBean.product_grade = bean.id;
                break;
        }
        // These fields are set only from items of the loaded lists, so a label and its id always
        // describe the same item.
        if (mCurrentBrand != null) {
            tv_bidders_brand.setText(mCurrentBrand.name);
            AddBiddersBean.brand_id = mCurrentBrand.id;
        }
        if (mCurrentMemory != null) {
            tv_storage_capacity.setText(mCurrentMemory.name);
            AddBiddersBean.memory_id = mCurrentMemory.id;
        }
        if (mCurrentEdition != null) {
            tv_buy_channel.setText(mCurrentEdition.name);
            AddBiddersBean.edition = mCurrentEdition.id;
        }

    }
//竞拍品牌
    private static List<RecDialogBean> convertBrandsToRecDialogBeans(BiddersBrandBean current,
                                                                     List<BiddersBrandBean> brands) {
        List<RecDialogBean> recDialogBeans = new ArrayList<>();
        for (BiddersBrandBean brand : brands) {
            RecDialogBean item = new RecDialogBean(brand.id,brand.name);
            if (current != null && TextUtils.equals(current.id, brand.id)) {
                item.isselect = true;
            }
            recDialogBeans.add(item);
        }
        return recDialogBeans;
    }
//竞拍内存
    private static List<RecDialogBean> convertMemoryToRecDialogBeans(BiddersMemoryBean current,
                                                                     List<BiddersMemoryBean> brands) {
        List<RecDialogBean> recDialogBeans = new ArrayList<>();
        for (BiddersMemoryBean brand : brands) {
            RecDialogBean item = new RecDialogBean(brand.id,brand.name);
            if (current != null && TextUtils.equals(current.id, brand.id)) {
                item.isselect = true;
            }
            recDialogBeans.add(item);
        }
        return recDialogBeans;
    }
    //竞拍版本
    private static List<RecDialogBean> convertEditionToRecDialogBeans(BiddersEditionBean current,
                                                                      List<BiddersEditionBean> brands) {
        List<RecDialogBean> recDialogBeans = new ArrayList<>();
        for (BiddersEditionBean brand : brands) {
            RecDialogBean item = new RecDialogBean(brand.id,brand.name);
            if (current != null && TextUtils.equals(current.id, brand.id)) {
                item.isselect = true;
            }
            recDialogBeans.add(item);
        }
        return recDialogBeans;
    }
    //是否在保  option 在保1 过保2
    private static List<RecDialogBean> choose_warranty() {
        List<RecDialogBean> recDialogBeans = new ArrayList<>();
        RecDialogBean item = new RecDialogBean("1","在保");
        RecDialogBean item2 = new RecDialogBean("2","过保");
        recDialogBeans.add(item);
        recDialogBeans.add(item2);
        return recDialogBeans;
    }
    //是否注销ICloud option 是1 否2
    private static List<RecDialogBean> choose_logout_iCloud() {
        List<RecDialogBean> recDialogBeans = new ArrayList<>();
        RecDialogBean item = new RecDialogBean("1","是");
        RecDialogBean item2 = new RecDialogBean("2","否");
        recDialogBeans.add(item);
        recDialogBeans.add(item2);
        return recDialogBeans;
    }
    //二手机手机等级 option 1-5 对应 A-E级
private static List<RecDialogBean> choose_phone_grade() {
    List<RecDialogBean> recDialogBeans = new ArrayList<>();
    RecDialogBean item = new RecDialogBean("1","A级   （99新，功能正常）外壳完好无磕碰划痕，屏幕完好无划痕无背光亮点，功能完好无拆修。");
    RecDialogBean item2 = new RecDialogBean("2","B级   （95新，功能正常）外壳完好或有轻微使用痕迹，屏幕完好无破损无亮点有一到两处轻微使用痕迹无明显划痕硬伤，主板无拆修。");
    RecDialogBean item3 = new RecDialogBean("3","C级   （9成新，功能正常）外壳边框一到两处小磕碰，屏幕有使用痕迹和轻微划痕主板无拆修无进水。");
    RecDialogBean item4 = new RecDialogBean("4","D级   （9成新以下，功能正常）外壳有磕碰或者屏幕有破损，但是能正常使用屏幕滑动，主板无拆修无进水。");
    RecDialogBean item5 = new RecDialogBean("5","E级    外壳磕碰或者屏幕损坏，主板有拆修历史，功能异常等情况");
    recDialogBeans.add(item);
    recDialogBeans.add(item2);
    recDialogBeans.add(item3);
    recDialogBeans.add(item4);
    recDialogBeans.add(item5);
    return recDialogBeans;
}
    //    竞拍品牌
    private static BiddersBrandBean getSelectedBrand(RecDialogBean recDialogBean, List<BiddersBrandBean> mBrand) {
        BiddersBrandBean brand = null;
        for (BiddersBrandBean rec : mBrand) {
            if (TextUtils.equals(recDialogBean.id, rec.id)) {
                brand = rec;
                break;
            }
        }
        return brand;
    }
    //竞拍内存
    private static BiddersMemoryBean getSelectedMemory(RecDialogBean recDialogBean, List<BiddersMemoryBean> mMemory) {
        BiddersMemoryBean brand = null;
            for (BiddersMemoryBean rec : mMemory) {
                if (TextUtils.equals(recDialogBean.id, rec.id)) {
                    brand = rec;
                    break;
                }
            }
        return brand;
    }
    //竞拍版本
    private static BiddersEditionBean getSelectedEdition(RecDialogBean recDialogBean, List<BiddersEditionBean> mEdition) {
        BiddersEditionBean brand = null;
        for (BiddersEditionBean rec : mEdition) {
            if (TextUtils.equals(recDialogBean.id, rec.id)) {
                brand = rec;
                break;
            }
        }
        return brand;
    }

/**
 * Holds the three lists so the zip combiner can pass them on as one value; its fields are read
 * directly by the enclosing activity.
 */
private static class Triple<X, Y, Z> {
    private X x;
    private Y y;
    private Z z;

    private Triple(X x, Y y, Z z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
}
