/*
 * Shows a logistics detail screen. The view fields are filled by the companion binding class, and
 * initVoid then fills them: a title bar, an image loaded from a fixed URL, three fixed status
 * texts, and a vertical RecyclerView driven by LogisticsAdapter. The adapter's rows come from
 * inittest, which must run before the adapter is built.
 */
package com.torritro.phonemall.activity.mine.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.torritro.phonemall.R;
import com.torritro.phonemall.adapter.LogisticsAdapter;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.view.TitleView;

import java.util.ArrayList;
import java.util.List;

public class LogisticsDetailActivity extends BaseActivity {
    @BindView(R.id.listview)
    RecyclerView listview;
    private LogisticsAdapter adapter;
    /**
     * Row data for the adapter. It is null until inittest assigns it.
     */
    private List<String> test;
    @BindView(R.id.logistics_detail_img)
    ImageView img;
    @BindView(R.id.logistics_detail_status)
    TextView status;
    @BindView(R.id.logistics_detail_id)
    TextView id;
    @BindView(R.id.logistics_detail_tel)
    TextView tel;
    @Override
    protected int mainLayout() {
        return R.layout.activity_logistics_detail;
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);
        new TitleView(this, getResources().getString(R.string.order_logistics));
        Glide.with(LogisticsDetailActivity.this).load("https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=4222221889,1491886014&fm=27&gp=0.jpg").into(img);
        status.setText("已签收");
        id.setText("圆通快递：888382982849282829");
        tel.setText("官方电话：400-0000-000000");
        // Must come before the adapter is built, because the adapter is handed this list and would
        // otherwise receive null.
        inittest();
        // The RecyclerView shows nothing until a layout manager is set. This one stacks the rows
        // vertically.
        listview.setLayoutManager(new LinearLayoutManager(this));
        adapter=new LogisticsAdapter(LogisticsDetailActivity.this,R.layout.layout_logistics_detail_item,test);
        listview.setAdapter(adapter);
    }

    /**
     * Each call replaces test with a new list of five identical strings. An adapter built earlier
     * still holds the old list.
     */
    protected void inittest(){
          test=new ArrayList<>();
          for(int i=0;i<5;i++){
              test.add("1111");
          }
    }
}
