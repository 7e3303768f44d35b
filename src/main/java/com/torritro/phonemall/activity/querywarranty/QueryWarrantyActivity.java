/*
 * Shows a menu of paid device queries and brand verification pages, and routes each tap to a
 * payment screen or a web page. On every resume, getQueryNumber fetches a QueryNumber from the
 * REST service and stores it in queryNumber, which OnClick reads later. For each of the six paid
 * options, the matching count field is compared with the string "0": a match opens
 * QueryPayActivity with a recharge title, and any other value opens WebViewActivity on a search
 * URL with a type parameter. The six brand buttons always open a fixed external page, and the
 * title's right text opens QueryLogWebViewActivity.
 */
package com.torritro.phonemall.activity.querywarranty;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.WebViewActivity;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.bean.QueryNumber;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.net.RestApi;
import com.torritro.phonemall.view.TitleView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class QueryWarrantyActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Type codes shared with the records screens, which pass them as the "type" extra and map them
     * back to a label string.
     */
    public static final int IMEITYPE = 1;
    public static final int ACTIVELOCKTYPE = 2;
    public static final int IDWHITEBLACKTYPE = 3;
    public static final int NETWORKLOCKTYPE = 4;
    public static final int GSXTYPE = 5;
    public static final int IPHONESERVICEPIONTTYPE = 6;
    /**
     * Stays null until a fetch returns status 1, and keeps the last stored value after a failed or
     * non-1 response.
     */
    private QueryNumber queryNumber;

    @Override
    protected int mainLayout() {
        return R.layout.activity_query_warranty;
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);
        // The right text of the title bar becomes the query-records link, and its taps reach
        // onClick because this activity is passed as the listener.
        TitleView titleView = new TitleView(this,R.string.query_warranty);
        titleView.getRightText().setText(R.string.query_records);
        titleView.getRightText().setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only right_text is handled here; the query options go through the annotated OnClick
        // instead.
        switch (v.getId()){
            case R.id.right_text:
                Bundle bundle2 = new Bundle();
                bundle2.putString("url","http://www.querysite.example/Service/Data3023/queryLog");
                bundle2.putString("title",getString(R.string.query_records));
                go(QueryLogWebViewActivity.class,bundle2);
            break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the pay or web screens, so the counts
        // are refreshed before the next tap; a tap made while the request is pending uses the
        // previous values.
        getQueryNumber();
    }

    /**
     * Binds twelve ids: six paid queries that depend on queryNumber and six brand pages that do
     * not.
     */
    @OnClick({R.id.query_iphone_service_shop_txt, R.id.query_id_black_white_txt, R.id.huawei_txt, R.id.vivo_txt, R.id.oppo_txt,
            R.id.query_network_lock_txt, R.id.query_gsx_txt,R.id.samsung_txt,R.id.query_activation_lock_txt, R.id.xiaomi_txt, R.id.meizu_txt,
            R.id.query_imei_txt})
    public void OnClick(View v){
        // Replaces null with a fresh object so the field reads below cannot throw before the first
        // successful fetch; the fresh object's field values then decide the branch.
        if (queryNumber==null){
            queryNumber = new QueryNumber();
        }
        switch (v.getId()){
            case R.id.query_iphone_service_shop_txt:
                Bundle bundle6 = new Bundle();
                // TextUtils.equals accepts null, so a null count goes to the web branch. Example:
                // serviceNumber "0" opens QueryPayActivity with type 5 and a title made of the
                // shop label plus the recharge label, while "3" opens the search URL with type=5.
                if (TextUtils.equals(queryNumber.serviceNumber,"0")){
                    bundle6.putInt("type",5);
                    bundle6.putString("title",getString(R.string.query_iphone_service_shop)+getString(R.string.query_rechage));
                    go(QueryPayActivity.class,bundle6);
                }else {
                    bundle6.putString("url","http://www.querysite.example/index.php/Service/Data3023/search?type=5");
                    bundle6.putString("title",getString(R.string.query_iphone_service_shop));
                    go(WebViewActivity.class,bundle6);
                }
                break;
            case R.id.query_id_black_white_txt:
                Bundle bundle3 = new Bundle();
                if (TextUtils.equals(queryNumber.icloudNumber,"0")){
                    bundle3.putInt("type",ACTIVELOCKTYPE);
                    bundle3.putString("title",getString(R.string.query_id_black_white)+getString(R.string.query_rechage));
                    go(QueryPayActivity.class,bundle3);
                }else {
                    bundle3.putString("url","http://www.querysite.example/index.php/Service/Data3023/search?type=2");
                    bundle3.putString("title",getString(R.string.query_id_black_white));
                    go(WebViewActivity.class,bundle3);
                }
                break;
            // Brand entries skip the count check and always open the same fixed page, with a
            // literal title.
            case R.id.huawei_txt:
                Bundle bundle = new Bundle();
                bundle.putString("url","http://consumer.huawei.com/cn/support/warranty-query/ ");
                bundle.putString("title","华为");
                go(WebViewActivity.class,bundle);
                break;
            case R.id.vivo_txt:
                Bundle bundle4 = new Bundle();
                bundle4.putString("url","https://bbs.vivo.com.cn/products.php?mod=verify");
                bundle4.putString("title","VIVO");
                go(WebViewActivity.class,bundle4);
                break;
            case R.id.oppo_txt:
                Bundle bundle5 = new Bundle();
                bundle5.putString("url","https://www.oppo.com/cn/service/phonecheck");
                bundle5.putString("title","OPPO");
                go(WebViewActivity.class,bundle5);
                break;
            case R.id.query_network_lock_txt:
                Bundle bundle11 = new Bundle();
                if (TextUtils.equals(queryNumber.simlockNumber,"0")){
                    bundle11.putInt("type",IDWHITEBLACKTYPE);
                    bundle11.putString("title",getString(R.string.query_network_lock)+getString(R.string.query_rechage));
                    go(QueryPayActivity.class,bundle11);
                }else {
                    bundle11.putString("url","http://www.querysite.example/index.php/Service/Data3023/search?type=3");
                    bundle11.putString("title",getString(R.string.query_network_lock));
                    go(WebViewActivity.class,bundle11);
                }
                break;
            case R.id.query_gsx_txt:
                Bundle bundle1 = new Bundle();
                if (TextUtils.equals(queryNumber.gsxCaseNumber,"0")){
                    bundle1.putInt("type",4);
                    bundle1.putString("title",getString(R.string.query_gsx)+getString(R.string.query_rechage));
                    go(QueryPayActivity.class,bundle1);
                }else {
                    bundle1.putString("url","http://www.querysite.example/index.php/Service/Data3023/search?type=4");
                    bundle1.putString("title",getString(R.string.query_gsx));
                    go(WebViewActivity.class,bundle1);
                }
                break;
            case R.id.samsung_txt:
                Bundle bundle7 = new Bundle();
                bundle7.putString("url","https://support-cn.samsung.com/supportcn/imei/default.aspx");
                bundle7.putString("title","三星");
                go(WebViewActivity.class,bundle7);
                break;
            case R.id.query_activation_lock_txt:
                Bundle bundle8 = new Bundle();
                if (TextUtils.equals(queryNumber.activationlockNumber,"0")){
                    bundle8.putInt("type",IMEITYPE);
                    bundle8.putString("title",getString(R.string.query_activation_lock)+getString(R.string.query_rechage));
                    go(QueryPayActivity.class,bundle8);
                }else {
                    bundle8.putString("url","http://www.querysite.example/index.php/Service/Data3023/search?type=1");
                    bundle8.putString("title",getString(R.string.query_activation_lock));
                    go(WebViewActivity.class,bundle8);
                }
                break;
            case R.id.xiaomi_txt:
                Bundle bundle9 = new Bundle();
                bundle9.putString("url","http://order.mi.com/misc/checkindex");
                bundle9.putString("title","小米");
                go(WebViewActivity.class,bundle9);
                break;
            case R.id.meizu_txt:
                Bundle bundle10 = new Bundle();
                bundle10.putString("url","http://service.meizu.com/authenticity.html");
                bundle10.putString("title","魅族");
                go(WebViewActivity.class,bundle10);
                break;
            case R.id.query_imei_txt:
                Bundle bundle2 = new Bundle();
                // As in the other paid branches, only the exact string "0" leads to the pay
                // screen.
                if (TextUtils.equals(queryNumber.coverageNumber,"0")){
                    bundle2.putString("title",getString(R.string.query_imei)+getString(R.string.query_rechage));
                    go(QueryPayActivity.class,bundle2);
                }else {
                    bundle2.putString("url","http://www.querysite.example/index.php/Service/Data3023/search?type=0");
                    bundle2.putString("title",getString(R.string.query_imei));
                    go(WebViewActivity.class,bundle2);
                }
                break;

        }

    }

    public void getQueryNumber(){
        // The progress indicator is hidden only in the success consumer below; the error path is
        // handed to setThrowableConsumer.
        showProgress();
        // The request runs on the io scheduler and delivers on the main thread, so assigning
        // queryNumber and hiding progress happen on the UI thread; the subscription is held in the
        // inherited compositeDisposable.
        compositeDisposable.add(RestApi.getInstance().torriTroService().getQueryNumber()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<ResponseData<QueryNumber>>() {
            @Override
            public void accept(ResponseData<QueryNumber> queryNumberResponseData) throws Exception {
                QueryWarrantyActivity.this.hideProgress();
                // A status other than 1 leaves queryNumber unchanged, so earlier counts or the
                // null state remain in effect.
                if(queryNumberResponseData.status==1){
                    queryNumber = queryNumberResponseData.data;
                }
            }
        },setThrowableConsumer("getQueryNumber")));
    }
}
