/*
 * Shows a pull-to-refresh list of after-sale orders, working in one of two modes picked by the
 * order status passed to newInstance. Status 0 loads through OrderCustomerServiceModel with no
 * filters and opens complaint details on tap. Any other value loads through MyOrderModel filtered
 * by "rights_in" and opens refund details. Row buttons start chats, open complaint or
 * refund-application screens, or cancel a refund through RestApi and then reload the list. The
 * presenter, the adapter and cancelRefund all rely on the mode read in onCreate.
 */
package com.torritro.phonemall.fragment.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.mine.order.OrderApplyRefundActivity;
import com.torritro.phonemall.activity.mine.order.OrderComplainDetailActivity;
import com.torritro.phonemall.activity.mine.order.OrderComplaintActivity;
import com.torritro.phonemall.activity.mine.order.OrderRefundDetailActivity;
import com.torritro.phonemall.adapter.OrderShouhouListAdapter;
import com.torritro.phonemall.base.RxBasePullRefreshFragment;
import com.torritro.phonemall.bean.OrderBean;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.mvp.IBaseRefreshView;
import com.torritro.phonemall.mvp.model.MyOrderModel;
import com.torritro.phonemall.mvp.model.OrderCustomerServiceModel;
import com.torritro.phonemall.mvp.presenter.BaseRefreshPresenter;
import com.torritro.phonemall.net.RestApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.CSCustomServiceInfo;

public class OrderCustomerServiceFragment extends RxBasePullRefreshFragment<OrderBean, OrderShouhouListAdapter>
        implements IBaseRefreshView<OrderBean, BaseRefreshPresenter, OrderCustomerServiceFragment> {
    /**
     * Intent extra key shared by every screen opened here; it usually carries the whole OrderBean,
     * but for the complaint screen it carries only the order number.
     */
    public static final String KEY_ORDER_DETAIL = "order_detail";
    /**
     * Zero means complaint mode and any other value means refund mode; it stays 0 when the
     * fragment has no arguments.
     */
    private int mOrderStatus;

    private BaseRefreshPresenter baseRefreshPresenter;

    /**
     * The status goes in under "order_status", the same key onCreate reads back, so both must
     * change together.
     */
    public static OrderCustomerServiceFragment newInstance(int orderStatus) {
        OrderCustomerServiceFragment fragment = new OrderCustomerServiceFragment();
        Bundle args = new Bundle();
        args.putInt("order_status", orderStatus);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mOrderStatus = getArguments().getInt("order_status");
        }
    }

    @Override
    protected int mainLayout() {
        return R.layout.layout_base_pullrefresh;
    }

    @Override
    protected void initVoid() {
        // The adapter gets the mode before it is attached at the end of this method, so rows bind
        // with the right status from the first draw.
        super.initVoid();
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ver_divider_large));
        base_refresh_rec.addItemDecoration(dividerItemDecoration);
        adapter.setOrderStatus(mOrderStatus);
        adapter.notifyDataSetChanged();

        // A row tap routes by mode; for example, status 0 opens OrderComplainDetailActivity with
        // the tapped OrderBean.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mOrderStatus == 0) {
                    Intent t = new Intent(getActivity(), OrderComplainDetailActivity.class);
                    t.putExtra(KEY_ORDER_DETAIL, (OrderBean) adapter.getItem(position));
                    startActivity(t);
                } else {
                    Intent t = new Intent(getActivity(), OrderRefundDetailActivity.class);
                    t.putExtra(KEY_ORDER_DETAIL, (OrderBean) adapter.getItem(position));
                    startActivity(t);
                }

            }
        });

        // Child clicks are routed by view id; ids not listed here fall through the switch and do
        // nothing.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.order_item_tomaijia:
                        // Opens a private chat whose target id is the shop id and whose title is
                        // the shop nickname.
                        RongIM.getInstance().startPrivateChat(getActivity(), ((OrderBean) adapter.getItem(position)).shop_id, ((OrderBean) adapter.getItem(position)).shop_nickname);
                        break;
                    case R.id.order_item_tojubao:
                        Intent jubao = new Intent(getActivity(), OrderComplaintActivity.class);
                        // Here the shared key carries order_no rather than the OrderBean, so the
                        // receiving screen must read a string under it.
                        jubao.putExtra(KEY_ORDER_DETAIL, ((OrderBean) adapter.getItem(position)).order_no);
                        jubao.putExtra("shopid", ((OrderBean) adapter.getItem(position)).shop_id);
                        jubao.putExtra("shopname", ((OrderBean) adapter.getItem(position)).shop_name);
                        jubao.putExtra("type", "goods");
                        // Request code 1 is also used by the refund-application launch below, so a
                        // result handler cannot tell the two apart by code.
                        startActivityForResult(jubao, 1);
                        break;
                    case R.id.order_item_cancel_refund:
                        cancelRefund((OrderBean) adapter.getItem(position));
                        break;
                    case R.id.order_item_tokefu:
                        // This chat uses a fixed service id and title and a fixed nickname; it
                        // does not depend on the tapped order.
                        CSCustomServiceInfo csInfo = new CSCustomServiceInfo.Builder().nickName("lion").build();
                        RongIM.getInstance().startCustomerServiceChat(getActivity(), "KEFU_ID_PLACEHOLDER", "手机在线客服", csInfo);
                        break;
                    case R.id.order_item_btn_refund:
                        Intent tui = new Intent(getActivity(), OrderApplyRefundActivity.class);
                        tui.putExtra(KEY_ORDER_DETAIL, (OrderBean) adapter.getItem(position));
                        tui.putExtra("type", "goods");
                        startActivityForResult(tui, 1);
                        break;
                }
            }
        });

        base_refresh_rec.setAdapter(adapter);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Rebinds rows that already exist when the fragment first becomes visible; new data still
        // comes from the refresh path.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected OrderShouhouListAdapter getAdapter() {
        // The adapter starts with no data, and the refresh path fills it later; this callback
        // routes an order the same way the row-tap listener does.
        return new OrderShouhouListAdapter(R.layout.layout_order_service_item, null, new OrderFragment.ItemInterface() {
            @Override
            public void click(OrderBean order) {
                if (mOrderStatus == 0) {
                    Intent t = new Intent(getActivity(), OrderComplainDetailActivity.class);
                    t.putExtra(KEY_ORDER_DETAIL, order);
                    startActivity(t);
                } else {
                    Intent t = new Intent(getActivity(), OrderRefundDetailActivity.class);
                    t.putExtra(KEY_ORDER_DETAIL, order);
                    startActivity(t);
                }
            }
        });
    }

    /**
     * Both modes send the base class's current page; only the refund mode adds "rights_in" as the
     * second filter, and the presenter's model decides what these arguments mean.
     */
    @Override
    protected void refreshvoid() {
        if (mOrderStatus == 0)
            getPresenter().getList(null, null, null, page);
        else
            getPresenter().getList(null, "rights_in", null, page);
    }

    /**
     * Built once on first use, so the model matches the mode read in onCreate; changing
     * mOrderStatus later would not swap the model.
     */
    @Override
    public BaseRefreshPresenter getPresenter() {
        if (baseRefreshPresenter == null) {
            if (mOrderStatus == 0)
                baseRefreshPresenter = new BaseRefreshPresenter<>(this, new OrderCustomerServiceModel());
            else
                baseRefreshPresenter = new BaseRefreshPresenter<>(this, new MyOrderModel());
        }

        return baseRefreshPresenter;
    }

    @Override
    public OrderCustomerServiceFragment getCurrentContext() {
        return this;
    }

    /**
     * Gives the presenter the fragment's disposable container, so its requests share the
     * fragment's subscriptions.
     */
    @Override
    public CompositeDisposable getcomDisposable() {
        return compositeDisposable;
    }

    /**
     * Cancels the refund for the order's number, shows a progress indicator until the reply comes
     * back, and on success reloads from the first page via onRefresh.
     */
    public void cancelRefund(OrderBean item) {
        showProgress();
        // Adding the subscription to compositeDisposable ties the request to the same container
        // the presenter uses; the call runs on the IO scheduler and delivers its reply on the main
        // thread.
        compositeDisposable.add(RestApi.getInstance().torriTroService().
                cancelOrderRefund(item.order_no)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<String>>() {
                               @Override
                               public void accept(ResponseData<String> listDataResponseData) throws Exception {
                                   hideProgress();
                                   // A status of 1 counts as success; any other value shows the
                                   // server's info text and leaves the list unchanged.
                                   if (listDataResponseData.status == 1) {
                                       showToast("操作成功");
                                       // Reloading makes the cancelled order's new state come from
                                       // the server instead of editing the row in place.
                                       onRefresh();
                                   } else {
                                       showToast(listDataResponseData.info);
                                   }
                               }
                           },
                        setThrowableConsumer("cancelRefund")
                ));
    }
}
