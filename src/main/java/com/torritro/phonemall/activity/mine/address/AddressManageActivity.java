/*
 * Shows the user's delivery addresses with the default one checked, and lets each row be set as
 * default, edited or deleted. refresh loads the list by fetching the address list and the default
 * address together. It runs whenever the string "refresh_address_list" arrives on RxBus, including
 * the event this screen posts on start and the one AddAddressActivity posts after a save. When
 * started with type "edit", tapping a row returns that address to the caller as the result
 * instead.
 */
package com.torritro.phonemall.activity.mine.address;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import cn.finalteam.rxgalleryfinal.rxbus.RxBus;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torritro.phonemall.R;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.bean.AddressBean;
import com.torritro.phonemall.bean.net.InfoData;
import com.torritro.phonemall.bean.net.ListData;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.net.RestApi;
import com.torritro.phonemall.view.TitleView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.observables.ConnectableObservable;
import io.reactivex.schedulers.Schedulers;

/**
 * 类说明：收货地址管理页
 */
public class AddressManageActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.rv_address)RecyclerView rv_address;
    @BindView(R.id.btn_go_address_add)
    Button btn_go_address_add;
    /**
     * Set by refresh before rows are bound, and by setDefaultAddress. convert reads its id for
     * every row, so it must be non-null whenever the adapter holds data.
     */
    private AddressBean mDefaultAddress;
    private BaseQuickAdapter<AddressBean,BaseViewHolder> mAdapter;
    /**
     * Value of the "type" extra; "edit" switches the list into picking mode.
     */
    String tag;

    @Override
    protected int mainLayout() {
        return R.layout.activity_address_manage;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        tag=extras.getString("type");
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);
        new TitleView(this,R.string.address_manage);
        btn_go_address_add.setOnClickListener(this);

        //添加分割线
        Drawable divider = ContextCompat.getDrawable(this,R.drawable.ver_10dp_divider);
        if(divider!=null) {
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(divider);
            rv_address.addItemDecoration(dividerItemDecoration);
        }
        rv_address.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data, so no row is bound until refresh supplies
        // mDefaultAddress and the list.
        mAdapter = new BaseQuickAdapter<AddressBean, BaseViewHolder>(R.layout.address_item,null) {

            @Override
            protected void convert(BaseViewHolder helper, final AddressBean item) {
                // Ids are compared rather than objects, because the default comes from a separate
                // request and is a different instance from the list item.
                helper.setChecked(R.id.chb_address_default, TextUtils.equals(item.id, mDefaultAddress.id));
                helper.setText(R.id.tv_address_consignee,item.consignee);
                helper.setText(R.id.tv_address_tel,item.tel);
                // The parts are joined without separators, so province "Guangdong", city
                // "Shenzhen", area "Nanshan" and address "Road 1" display as
                // "GuangdongShenzhenNanshanRoad 1".
                helper.setText(R.id.tv_address_detail,item.province+item.city+item.area+item.address);


                // Each bound row gets its own listener that captures that row's item, so each
                // button acts on the address it was drawn for.
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()){
                            case R.id.chb_address_default:
                                setDefaultAddress(item);
                                break;
                            case R.id.tv_address_edit:
                                // Editing opens AddAddressActivity; the list is reloaded through
                                // the RxBus event posted after a successful save, not through an
                                // activity result.
                                startActivity(new Intent(v.getContext(), AddAddressActivity.class).putExtra("address", item));
                                break;
                            case R.id.tv_address_delete:
                                deleteAddress(item);
                                break;
                        }
                    }
                };
                helper.getView(R.id.chb_address_default).setOnClickListener(onClickListener);
                helper.getView(R.id.tv_address_edit).setOnClickListener(onClickListener);
                helper.getView(R.id.tv_address_delete).setOnClickListener(onClickListener);
            }
        };

        // In edit mode a row tap returns the chosen address under "address" with RESULT_OK and
        // closes this screen.
        if (!TextUtils.isEmpty(tag)&& tag.equals("edit")){
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent();
                    intent.putExtra("address", (AddressBean) adapter.getItem(position));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }
        rv_address.setAdapter(mAdapter);


        // publish makes a connectable stream: the subscriber is attached first, then connect
        // starts delivery, and both disposables go into compositeDisposable.
        ConnectableObservable<String> eventEmitter = RxBus.getDefault().toObservable(String.class).publish();
        compositeDisposable.add(eventEmitter.subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                if (TextUtils.equals(s,"refresh_address_list")){
                    refresh();
                }
            }
        }));
        // connect comes before the initial post below, so the subscriber is already listening when
        // the first refresh event is sent.
        compositeDisposable.add(eventEmitter.connect());

        //首次进入页面，告诉列表去刷新
        RxBus.getDefault().post("refresh_address_list");
    }

    //刷新数据
    private void refresh() {
        showProgress();
        // zip waits for both requests and emits once with the pair, so the list and the default
        // address always arrive together.
        compositeDisposable.add(Observable.zip(RestApi.getInstance().torriTroService().getAddresses(),
                RestApi.getInstance().torriTroService().getDefaultAddresses(), new BiFunction<ResponseData<ListData<AddressBean>>, ResponseData<InfoData<AddressBean>>,
                        Pair<ResponseData<ListData<AddressBean>>,ResponseData<InfoData<AddressBean>>>>() {

                    @Override
                    public Pair<ResponseData<ListData<AddressBean>>,ResponseData<InfoData<AddressBean>>>  apply(ResponseData<ListData<AddressBean>> listResponseData, ResponseData<InfoData<AddressBean>> infoResponseData) throws Exception {
                        return new Pair<>(listResponseData,infoResponseData);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Pair<ResponseData<ListData<AddressBean>>, ResponseData<InfoData<AddressBean>>>>() {
                    @Override
                    public void accept(Pair<ResponseData<ListData<AddressBean>>, ResponseData<InfoData<AddressBean>>> pair) throws Exception {
                        hideProgress();
                        assert pair.second != null;
                        assert pair.first != null;
                        // Only the list response's status is checked. When it succeeds, the
                        // default address is read from the second response and assigned before
                        // setNewData, so convert sees it.
                        if (pair.first.status == 1){
                            mDefaultAddress = pair.second.data.info;
                            mAdapter.setNewData(pair.first.data.lists);
                        }else{
                            showToast(pair.first.info);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An error from either request ends the zip; only the progress is hidden
                        // and the list stays as it was.
                        hideProgress();
                    }
                }));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_go_address_add:
                go(AddAddressActivity.class);
                break;
        }

    }

    /**
     * On success the local default is switched to this item and every row is redrawn so the check
     * mark moves, without reloading from the server.
     */
    private void setDefaultAddress(final AddressBean address) {
        showProgress();
        compositeDisposable.add(RestApi.getInstance().torriTroService().setDefaultAddress(address.id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseData<Object>>() {
            @Override
            public void accept(ResponseData<Object> objectResponseData) throws Exception {
                hideProgress();
                if (objectResponseData.status == 1){
                    mDefaultAddress = address;
                    mAdapter.notifyDataSetChanged();
                }else{
                    showToast(objectResponseData.info);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                hideProgress();
            }
        }));
    }

    private void deleteAddress(final AddressBean address){
        showProgress();
        compositeDisposable.add(RestApi.getInstance().torriTroService().deleteAddress(address.id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseData<Object>>() {
            @Override
            public void accept(ResponseData<Object> objectResponseData) throws Exception {
                hideProgress();
                if (objectResponseData.status == 1){
                    // The row is located with indexOf on the adapter's current data; if indexOf
                    // finds no match, nothing is removed.
                    int index = mAdapter.getData().indexOf(address);
                    if (index >= 0) {
                        mAdapter.remove(index);
                    }
                }else{
                    showToast(objectResponseData.info);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                hideProgress();
            }
        }));
    }
}
