/*
 * Shows a searchable, pull-to-refresh list of store complaint records and opens a detail screen
 * for the tapped one. The inherited refresh flow calls refreshvoid, which passes the trimmed
 * search text and the current page to a presenter built on a LighthouseModel. The rows fill the
 * adapter returned by getAdapter. The search button starts the refresh again through refreshSrfl.
 * Tapping a row sends that row's record to LighthouseDetailActivity as a serializable extra.
 */
package com.torritro.phonemall.activity.lighthouse;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torritro.phonemall.R;
import com.torritro.phonemall.adapter.LighthouseAdapter;
import com.torritro.phonemall.base.RxBasePullRefreshActivity;
import com.torritro.phonemall.bean.StoreComplain;
import com.torritro.phonemall.mvp.IBaseRefreshView;
import com.torritro.phonemall.mvp.model.LighthouseModel;
import com.torritro.phonemall.mvp.presenter.BaseRefreshPresenter;

import io.reactivex.disposables.CompositeDisposable;

import java.io.Serializable;

public class LighthouseActivity  extends RxBasePullRefreshActivity<StoreComplain, LighthouseAdapter> implements BaseQuickAdapter.OnItemClickListener, IBaseRefreshView<StoreComplain, BaseRefreshPresenter, LighthouseActivity> {



    /**
     * Its trimmed text is the keyword for every list request, so an empty box sends an empty
     * string, not null.
     */
    @BindView(R.id.search_title_et)
    EditText search_title_et;

    @Override
    protected int mainLayout() {
        return R.layout.activity_base_search_refresh_rec;
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        // The base setup runs first because the lines below use base_refresh_rec and adapter,
        // which this class never assigns itself.
        super.initVoid(savedInstanceState);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this,R.drawable.ver_10dp_divider));

        base_refresh_rec.setLayoutManager(new LinearLayoutManager(this));
        base_refresh_rec.addItemDecoration(dividerItemDecoration);

        adapter.setOnItemClickListener(this);
    }

    @Override
    protected LighthouseAdapter getAdapter() {
        // The adapter is built with null data, so the list starts empty until a request fills it.
        return new LighthouseAdapter(null);
    }

    @Override
    protected void refreshvoid() {
        // The two nulls fill the presenter's other arguments. page is the inherited page counter,
        // so the same call serves both the first load and later pages.
        getPresenter().getList(search_title_et.getText().toString().trim(),null,null,page);
    }

    @OnClick({R.id.back_img,R.id.search_txt})
    public void OnClick(View v){
        switch (v.getId()){
            case R.id.back_img:
                finish();
                break;
            case R.id.search_txt:
                refreshSrfl();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // The record is read from the activity's adapter field, not the adapter parameter. The key
        // "storecomplain" must match the one LighthouseDetailActivity reads.
        bundle.putSerializable("storecomplain",(Serializable) this.adapter.getData().get(position));
        go(LighthouseDetailActivity.class,bundle);
    }

    private BaseRefreshPresenter baseRefreshPresenter;
    @Override
    public BaseRefreshPresenter getPresenter() {
        // The presenter is created on the first call and reused after that, so every request goes
        // through one presenter tied to this activity and one LighthouseModel.
        if (baseRefreshPresenter==null)
            baseRefreshPresenter = new BaseRefreshPresenter(this,new LighthouseModel());
        return baseRefreshPresenter;
    }

    @Override
    public LighthouseActivity getCurrentContext() {
        return this;
    }

    @Override
    public CompositeDisposable getcomDisposable() {
        // Exposes the inherited CompositeDisposable through the view interface.
        return compositeDisposable;
    }
}
