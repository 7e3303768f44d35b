/*
 * Shows the shopping cart as one flat list of shop header rows, each followed by its product rows,
 * built from the cart list service, and lets the user select rows, pay for the selection or delete
 * it. Selection changes come from the select-all box, from row clicks via onItemChildClick, and
 * from the adapter's checkchange callback, and all of them end in chooseChange, which recomputes
 * the count and total. An edit toggle swaps the pay bar for the delete bar. A reload after a
 * delete or a "paysuccess" bus event rebuilds shopCarBeanList, which is shared with the adapter,
 * resets the shown total and count, and leaves edit mode.
 */
package com.torritro.phonemall.activity.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.rxbus.RxBus;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.buy.OrderConfirmActivity;
import com.torritro.phonemall.adapter.ShopCarAdapter;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.bean.shopcar.CartListBean;
import com.torritro.phonemall.bean.shopcar.ShopCarBean;
import com.torritro.phonemall.net.RestApi;
import com.torritro.phonemall.view.TitleView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.observables.ConnectableObservable;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 购物车
 */

public class ShopCarActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, BaseQuickAdapter.OnItemChildClickListener, ShopCarAdapter.ShopCarCheckChangeListener {

    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.pay_llt)
    LinearLayout pay_llt;
    @BindView(R.id.delete_llt)
    LinearLayout delete_llt;
    @BindView(R.id.shop_car_rec)
    RecyclerView shop_car_rec;
    @BindView(R.id.shop_car_cb)
    CheckBox shop_car_cb;
    @BindView(R.id.pay_btn)
    Button pay_btn;
    @BindView(R.id.all_price_txt)
    TextView all_price_txt;

    /**
     * True in edit mode, where the delete bar replaces the pay bar; flipped by right_text and set
     * back to false on every reload.
     */
    private boolean isedit;
    private ShopCarAdapter adapter;
    /**
     * Header and product beans in display order; notifyCarList replaces this list, so it hands the
     * new one to the adapter with setNewData.
     */
    private List<ShopCarBean> shopCarBeanList = new ArrayList<>();
    /**
     * The selection most recently priced by chooseChange.
     */
    private List<ShopCarBean> chooseshopCarBeanList;
    private CartListBean cartListBean;

    @Override
    protected int mainLayout() {
        return R.layout.activity_shop_car;
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);
        new TitleView(this, R.string.shop_car);
        right_text.setText(R.string.edit);
        shop_car_rec.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given a product row layout and a head row layout, plus the list that is
        // still empty at this point.
        adapter = new ShopCarAdapter(R.layout.layout_shopcar_product_item, R.layout.layout_shopcar_head_item, shopCarBeanList);
        adapter.setShopCarCheckChangeListener(this);
        shop_car_rec.setAdapter(adapter);
        shop_car_cb.setOnCheckedChangeListener(this);
        adapter.setOnItemChildClickListener(this);
        // publish() returns a ConnectableObservable, so the subscriber is attached before
        // connect() starts delivery; both disposables go into compositeDisposable.
        final ConnectableObservable<String> eventEmitter = RxBus.getDefault().toObservable(String.class).publish();
        compositeDisposable.add(eventEmitter.subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                // Any other string posted on the bus is ignored.
                if (TextUtils.equals(s, "paysuccess")) {
                    getCarListBean();
                }
            }
        }));
        compositeDisposable.add(eventEmitter.connect());
        getCarListBean();
    }

    /**
     * Select-all sets every row, header or product, to the same state, then redraws and reprices
     * from adapter.getChecks; allcheckstatus detaches this listener while it syncs the box, so
     * adapter-driven updates don't re-run this loop.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        for (ShopCarBean carBean : shopCarBeanList) {
            carBean.ischecked = isChecked;
        }
        adapter.notifyDataSetChanged();
        chooseChange(adapter.getChecks(shopCarBeanList));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        CheckBox cb;
        switch (view.getId()) {
            case R.id.shop_car_product_check_llt:
                // A click anywhere in the product row's check area flips that row's checkbox.
                cb = (CheckBox) adapter.getViewByPosition(shop_car_rec, position, R.id.shopcar_product_cb);
                cb.setChecked(cb.isChecked() ? false : true);
                break;
            case R.id.shopcar_head_check_llt:

                // Header rows use their own checkbox id.
                cb = (CheckBox) adapter.getViewByPosition(shop_car_rec, position, R.id.shopcar_head_cb);
                cb.setChecked(cb.isChecked() ? false : true);
                break;
        }
    }

    @OnClick({R.id.right_text, R.id.delete_llt, R.id.pay_btn, R.id.shop_car_check_llt})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.right_text:
                isedit = isedit ? false : true;
                setPayOrDeleteView();
                break;
            case R.id.delete_llt:
                deleteCart();
                break;
            case R.id.shop_car_check_llt:
                shop_car_cb.setChecked(shop_car_cb.isChecked() ? false : true);
                break;
            case R.id.pay_btn:
                // getCartIds returns "" when nothing is selected; otherwise the ids are passed on
                // with their trailing comma, e.g. "12,15,".
                if (!TextUtils.isEmpty(getCartIds())) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("cartids", getCartIds());
                    go(OrderConfirmActivity.class, bundle2);
                } else {
                    showToast("请选择商品");
                }
                break;
        }
    }

    public void setPayOrDeleteView() {
        // Exactly one of the pay bar and the delete bar is visible at a time.
        pay_llt.setVisibility(isedit ? View.GONE : View.VISIBLE);
        delete_llt.setVisibility(isedit ? View.VISIBLE : View.GONE);
        right_text.setText(isedit ? R.string.complete : R.string.edit);
    }

    /**
     * Shows progress, runs the request on the io scheduler and handles the result on the main
     * thread; status 1 rebuilds the list, any other status shows the server's info text, and
     * errors go to the consumer tagged "cartList".
     */
    private void getCarListBean() {
        showProgress();
        compositeDisposable.add(RestApi.getInstance().torriTroService()
                .cartList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new Consumer<ResponseData<CartListBean>>() {
                            @Override
                            public void accept(ResponseData<CartListBean> cartListBeanResponseData) throws Exception {
                                hideProgress();
                                if (cartListBeanResponseData.status == 1) {
                                    notifyCarList(cartListBeanResponseData.data);
                                } else {
                                    showToast(cartListBeanResponseData.info);
                                }
                            }
                        }, setThrowableConsumer("cartList")));
    }

    /**
     * Flattens shops into rows: for each shop, one header bean (constructed with true) holding the
     * shop id, logo and name, then one bean (false) per cartCars entry holding the same shop id
     * plus goods id, cart id, image, name, intro, price and quantity. A shop with two items gives
     * [shop, item1, item2]. shopId and goodsId go through Integer.parseInt, so a non-numeric id
     * throws NumberFormatException. The local list shadows the field until it is assigned below.
     */
    private void notifyCarList(CartListBean cartListBean) {
        List<ShopCarBean> shopCarBeanList = new ArrayList<>();
        for (int i = 0; i < cartListBean.cartShops.size(); i++) {
            ShopCarBean shopCarBean = new ShopCarBean(true, "");
            shopCarBean.id = Integer.parseInt(cartListBean.cartShops.get(i).shopId);
            shopCarBean.img = cartListBean.cartShops.get(i).shopLogo;
            shopCarBean.name = cartListBean.cartShops.get(i).shopName;
            shopCarBeanList.add(shopCarBean);
            for (int j = 0; j < cartListBean.cartShops.get(i).cartCars.size(); j++) {
                ShopCarBean shopCarBean1 = new ShopCarBean(false, "");
                shopCarBean1.id = Integer.parseInt(cartListBean.cartShops.get(i).shopId);
                shopCarBean1.proid = Integer.parseInt(cartListBean.cartShops.get(i).cartCars.get(j).goodsId);
                shopCarBean1.carid = cartListBean.cartShops.get(i).cartCars.get(j).id;
                shopCarBean1.img = cartListBean.cartShops.get(i).cartCars.get(j).cartProduct.image;
                shopCarBean1.name = cartListBean.cartShops.get(i).cartCars.get(j).cartProduct.goodsName;
                shopCarBean1.intro = cartListBean.cartShops.get(i).cartCars.get(j).cartProduct.goodsIntro;
                shopCarBean1.price = cartListBean.cartShops.get(i).cartCars.get(j).price;
                shopCarBean1.num = cartListBean.cartShops.get(i).cartCars.get(j).goodsQty;
                shopCarBeanList.add(shopCarBean1);
            }
        }
        this.shopCarBeanList = shopCarBeanList;
        adapter.setNewData(this.shopCarBeanList);

        // The shown total and count restart at zero for the new list, and edit mode is left.
        all_price_txt.setText("0.00");
        pay_btn.setText(getString(R.string.pay_clearing, "0"));
        isedit = false;
        setPayOrDeleteView();
    }

    @Override
    public void checkchange(List<ShopCarBean> carBeans) {
        chooseChange(carBeans);
    }

    /**
     * Mirrors the adapter's all-selected state onto the select-all box with its listener removed,
     * so setChecked doesn't fire onCheckedChanged and overwrite every row.
     */
    @Override
    public void allcheckstatus(boolean ischeck) {
        shop_car_cb.setOnCheckedChangeListener(null);
        shop_car_cb.setChecked(ischeck);
        shop_car_cb.setOnCheckedChangeListener(this);
    }

    /**
     * 计算选中商品的价格
     */
    public void chooseChange(List<ShopCarBean> carBeans) {
        // The count shown is the size of the list passed in; the total is the sum of price × num
        // in BigDecimal, e.g. 12.5 × 2 plus 3 × 1 gives 28.0, and toPlainString keeps it out of
        // exponent notation.
        chooseshopCarBeanList = carBeans;
        pay_btn.setText(getString(R.string.pay_clearing, "" + chooseshopCarBeanList.size()));
        BigDecimal allPrice = BigDecimal.ZERO;
        for (ShopCarBean carbean : chooseshopCarBeanList) {
            allPrice = allPrice.add(new BigDecimal(carbean.price).multiply(new BigDecimal(carbean.num)));
        }
        all_price_txt.setText(allPrice.toPlainString());
    }

    private void deleteCart() {
        String cartid = getCartIds();
        // With nothing selected no request is made and no message is shown.
        if (!TextUtils.isEmpty(cartid)) {
            // Drops the trailing comma, turning "12,15," into "12,15".
            cartid = cartid.substring(0, cartid.length() - 1);
            showProgress();
            compositeDisposable.add(RestApi.getInstance().torriTroService()
                    .deleteCart(cartid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).
                            subscribe(new Consumer<ResponseData<Object>>() {
                                @Override
                                public void accept(ResponseData<Object> objectResponseData) throws Exception {
                                    hideProgress();
                                    if (objectResponseData.status == 1) {
                                        // Success reloads the cart, which also leaves edit mode.
                                        getCarListBean();
                                    } else {
                                        showToast(objectResponseData.info);
                                    }
                                }
                            }, setThrowableConsumer("deleteCart")));
        }
    }

    /**
     * Joins the carid of each selected bean, with a comma after each one; returns "" when none is
     * selected.
     */
    private String getCartIds() {
        String cartid = "";
        for (ShopCarBean carbean : adapter.getChecks(shopCarBeanList)) {
            cartid += carbean.carid + ",";
        }
        return cartid;
    }
}
