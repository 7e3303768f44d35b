/*
 * Shows the details of one after-sales complaint. The order passed in the intent supplies only its
 * order number, which is used to fetch the full customer-service record from the server. That
 * record replaces myorder before initView fills the status, times, problem text, goods list and
 * proof images, so initView depends on the fetch having finished successfully.
 */
package com.torritro.phonemall.activity.mine.order;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.torritro.phonemall.MyApplication;
import com.torritro.phonemall.R;
import com.torritro.phonemall.adapter.OrderChildAdapter;
import com.torritro.phonemall.adapter.ShowImgAdapter;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.bean.OrderBean;
import com.torritro.phonemall.bean.net.InfoData;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.net.RestApi;
import com.torritro.phonemall.view.CustomGridView;
import com.torritro.phonemall.view.MyListView;
import com.torritro.phonemall.view.TitleView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class OrderComplainDetailActivity extends BaseActivity {
    @BindView(R.id.shouhou_problem)
    TextView problem;
    @BindView(R.id.order_detail_status)
    TextView status;
    @BindView(R.id.order_detail_endtime)
    TextView time;
    @BindView(R.id.order_item_list)
    MyListView mlistview;
    @BindView(R.id.order_detail_wuliu_msg)
    TextView wuliu;
    @BindView(R.id.complain_type)
    TextView type;
    @BindView(R.id.shouhou_id)
    TextView repair_order_no;
    @BindView(R.id.shouhou_time)
    TextView shouhou_time;
    OrderChildAdapter child;
    @BindView(R.id.pic_gv)
    CustomGridView picGv;
    /**
     * Stays null when the record has no image list, and the grid is then given a null adapter.
     */
    ShowImgAdapter imgAdapter;
    public final static String KEY_ORDER_DETAIL = "order_detail";
    private OrderBean myorder;
    @Override
    protected int mainLayout() {
        return R.layout.activity_order_complain_detail;
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        new TitleView(this,getResources().getString(R.string.order_complain_detail));
        Intent intent = getIntent();
        if ( intent != null && intent.getSerializableExtra(KEY_ORDER_DETAIL)!= null ){
            myorder = (OrderBean)intent.getSerializableExtra(KEY_ORDER_DETAIL);
            // Only the order number of the passed bean is used; every field shown later comes from
            // the server response.
            getOrderDetail(myorder.order_no);
        }else {
            finish();
        }
    }
    /**
     * Reads the server record in myorder, so it must run after getOrderDetail has stored it.
     */
    public void initView(){
        // Only four status codes have a label; any other code leaves the status text unchanged.
        if(myorder.order_status.equals("created")){
            status.setText("创建");
        }else if (myorder.order_status.equals("shipped")){
            status.setText("已发货");
        }else if (myorder.order_status.equals("complete")){
            status.setText("已完成");
        }else if (myorder.order_status.equals("canceled")){
            status.setText("已取消");
        }
        // A complete_time of "0" is treated as not set, so the field keeps its layout text.
        if(!myorder.complete_time.equals("0")) {
            time.setText(myorder.complete_time);
        }
        problem.setText(myorder.problem);
        // The logistics line is a fixed text, not a value read from the record.
        wuliu.setText("包裹已签收 2017-10-08 10:26:22");
        type.setText(myorder.type);
        repair_order_no.setText("售后编号："+myorder.repair_order_no);
        shouhou_time.setText("申请时间："+myorder.create_time);

        child = new OrderChildAdapter(this,myorder.goodsList,true);
        mlistview.setAdapter(child);
        mlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MyApplication.getInstance().showToast("产品详情");
            }
        });
        if (myorder.image_list != null){
            imgAdapter = new ShowImgAdapter(this,myorder.image_list);
        }
        picGv.setAdapter(imgAdapter);

    }
    public void  getOrderDetail(String order_no){
        showProgress();
        compositeDisposable.add(RestApi.getInstance()
                .torriTroService()
                .getCustomerServiceOrderInfo(order_no)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<InfoData<OrderBean>>>() {
                    @Override
                    public void accept(ResponseData<InfoData<OrderBean>> responseData) {
                        hideProgress();
                        // Only status 1 replaces myorder and builds the view; other statuses show
                        // the server's info text and leave the screen unfilled.
                        if (responseData.status == 1) {
                            myorder = responseData.data.info;
                            Log.d("订单号",myorder.order_no);
                            initView();
                        }else {
                            showToast(responseData.info);

                        }
                    }
                }, setThrowableConsumer("myOrderDetail")));
    }
}
