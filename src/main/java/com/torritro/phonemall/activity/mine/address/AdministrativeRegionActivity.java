/*
 * Three-level region picker shown in one ListView. It first loads the provinces with parent id
 * "0", each tap then loads the children of the tapped item, and a tap on the third level returns
 * the result. The tapped province or city is held as pending and moves into picked only after its
 * children load, so a failed request leaves the current level unchanged and the user can tap
 * again. The result joins the three ids and the three names into one string returned with
 * RESULT_OK.
 */
package com.torritro.phonemall.activity.mine.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.torritro.phonemall.R;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.bean.RegionBean;
import com.torritro.phonemall.bean.net.ListData;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.net.RestApi;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 选择省市区：依次选省、市、区，返回 region_info = "省id 市id 区id:省 市 区"
 */
public class AdministrativeRegionActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.back_img)
    ImageView btn_back;
    @BindView(R.id.title_txt)
    TextView tv_title;

    private ListView region_lv;
    /**
     * The list currently shown. ListView positions index into it, so it is replaced together with
     * the adapter.
     */
    private List<RegionBean> regions = new ArrayList<>();
    //已选的省、市
    private List<RegionBean> picked = new ArrayList<>();
    //正在加载下级的省或市，加载成功后才计入已选
    private RegionBean pending;

    @Override
    protected int mainLayout() {
        return R.layout.activity_administrative_region;
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);
        tv_title.setText(R.string.select_region);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        region_lv = findViewById(R.id.region_lv);
        region_lv.setOnItemClickListener(this);
        //上级 id 为 0 的是省
        getRegions("0");
    }

    /**
     * Each call replaces the list contents. With picked empty the list holds provinces, with one
     * entry cities, and with two entries districts.
     */
    private void getRegions(String id) {
        showProgress();
        compositeDisposable.add(RestApi.getInstance().torriTroService().getRegions(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<ListData<RegionBean>>>() {
                    @Override
                    public void accept(ResponseData<ListData<RegionBean>> listDataResponseData) throws Exception {
                        hideProgress();
                        if (listDataResponseData.status == 1) {
                            // On success, the item whose children just arrived becomes a confirmed
                            // pick. On a failure status or a network error, pending is kept, and
                            // the next tap replaces it.
                            if (pending != null) {
                                picked.add(pending);
                                pending = null;
                            }
                            regions = listDataResponseData.data.lists;
                            List<String> names = new ArrayList<>();
                            for (RegionBean region : regions) {
                                names.add(region.name);
                            }
                            region_lv.setAdapter(new ArrayAdapter<>(AdministrativeRegionActivity.this, android.R.layout.simple_list_item_1, names));
                        } else {
                            // The server's info text explains a failed status; the list keeps
                            // showing the previous level.
                            showToast(listDataResponseData.info);
                        }
                    }
                }, setThrowableConsumer("getRegions")));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RegionBean region = regions.get(position);
        // picked.size is the depth. With 0 or 1, a province or city was tapped and its children
        // must load; with 2, the tap is a district and ends the picker.
        if (picked.size() < 2) {
            pending = region;
            getRegions(region.id);
        } else {
            Intent data = new Intent();
            // For example, province id 11 named A, city id 1101 named B and district id 110101
            // named C give "11 1101 110101:A B C". Spaces separate the entries, and the colon
            // divides the ids from the names.
            data.putExtra("region_info", picked.get(0).id + " " + picked.get(1).id + " " + region.id
                    + ":" + picked.get(0).name + " " + picked.get(1).name + " " + region.name);
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
