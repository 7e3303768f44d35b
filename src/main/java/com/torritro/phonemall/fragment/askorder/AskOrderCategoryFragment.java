/*
 * Shows one status tab of the order list for a given order type and routes every action a row
 * offers. Pages are loaded through the presenter in refreshvoid, using the type and status key
 * read from the fragment arguments. Row taps open a detail or refund-detail screen; row buttons
 * either open another screen for a result with request code 1, or send a server request that shows
 * a toast and reloads the list when status is 1. The pay button first stores its row in cur_item
 * and then opens PayDialog, whose three payment options come back to onClick, which reads
 * cur_item. Every request is added to the shared compositeDisposable.
 */
package com.torritro.phonemall.fragment.askorder;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.WebViewActivity;
import com.torritro.phonemall.activity.mine.askorder.AskOrderApplyRefundActivity;
import com.torritro.phonemall.activity.mine.askorder.AskOrderDetailActivity;
import com.torritro.phonemall.activity.mine.askorder.AskOrderRefundDetailActivity;
import com.torritro.phonemall.activity.mine.order.OrderApplyComplaintActivity;
import com.torritro.phonemall.activity.mine.order.OrderComplaintActivity;
import com.torritro.phonemall.activity.mine.order.OrderEvaluateActivity;
import com.torritro.phonemall.activity.mystore.storeorder.SetLogisticsActivity;
import com.torritro.phonemall.adapter.AskOrderListAdapter;
import com.torritro.phonemall.base.RxBasePullRefreshFragment;
import com.torritro.phonemall.bean.AskOrderBean;
import com.torritro.phonemall.bean.OrderBean;
import com.torritro.phonemall.bean.WXOrderBean;
import com.torritro.phonemall.bean.net.InfoData;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.mvp.IBaseRefreshView;
import com.torritro.phonemall.mvp.model.AskOrderModel;
import com.torritro.phonemall.mvp.presenter.BaseRefreshPresenter;
import com.torritro.phonemall.net.RestApi;
import com.torritro.phonemall.utils.Alipay;
import com.torritro.phonemall.utils.WechatPay;
import com.torritro.phonemall.view.dialogfragment.PayDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.CSCustomServiceInfo;

import java.util.ArrayList;

/**
 * 订单列表分份项目
 */

public class AskOrderCategoryFragment extends RxBasePullRefreshFragment<AskOrderBean, AskOrderListAdapter> implements IBaseRefreshView<AskOrderBean, BaseRefreshPresenter, AskOrderCategoryFragment>, View.OnClickListener {

    /**
     * Created on the first getPresenter call and reused after that, so list loads and the view
     * share one presenter.
     */
    private BaseRefreshPresenter baseRefreshPresenter;
    /**
     * Status key sent with each list request, such as "created" or "payed". It stays empty only
     * when the fragment has no arguments bundle.
     */
    private String catagroykey = "";
    /**
     * Order type passed to the adapter, to the detail screens and to the list request. It also
     * picks the chat partner: "product" opens a chat with the shop, and any other value opens one
     * with the buyer (mid).
     */
    private String type;

    /**
     * Both values go into the arguments bundle rather than fields, so Android restores them when
     * it recreates the fragment, and onCreate reads them back.
     */
    public static AskOrderCategoryFragment newInstance(String catagroykey, String type) {
        AskOrderCategoryFragment fragment = new AskOrderCategoryFragment();
        Bundle args = new Bundle();
        args.putString("catagroykey", catagroykey);
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, catagroykey keeps its empty default and type stays null.
        if (getArguments() != null) {
            catagroykey = getArguments().getString("catagroykey");
            type = getArguments().getString("type");
        }
    }

    @Override
    protected int mainLayout() {
        return R.layout.layout_base_pullrefresh;
    }

    @Override
    protected void initVoid() {
        super.initVoid();

        // Puts the large vertical divider drawable between order rows.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ver_divider_large));
        base_refresh_rec.addItemDecoration(dividerItemDecoration);
        adapter.notifyDataSetChanged();

        // A row tap routes on refund_status. For "2" or "3", the refund-detail screen opens with
        // no result expected. For any other value, such as "0", the order detail opens for result
        // with request code 1.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final AskOrderBean myorder = (AskOrderBean) adapter.getItem(position);
                if (myorder.refund_status.equals("2") || myorder.refund_status.equals("3")) {
                    Intent t = new Intent(getActivity(), AskOrderRefundDetailActivity.class);
                    t.putExtra("order_detail", (AskOrderBean) adapter.getItem(position));
                    t.putExtra("type", type);
                    startActivity(t);
                } else {
                    Intent t = new Intent(getActivity(), AskOrderDetailActivity.class);
                    t.putExtra("order_detail", (AskOrderBean) adapter.getItem(position));
                    t.putExtra("type", type);
                    AskOrderCategoryFragment.this.startActivityForResult(t, 1);
                }
            }
        });

        // Row buttons are told apart by view id. Each case reads the row's AskOrderBean from the
        // adapter at the tapped position.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // The item area opens the order detail directly, skipping the refund_status
                    // check that row taps make.
                    case R.id.order_item_list:
                        Intent t = new Intent(getActivity(), AskOrderDetailActivity.class);
                        t.putExtra("order_detail", (AskOrderBean) adapter.getItem(position));
                        t.putExtra("type", type);
                        AskOrderCategoryFragment.this.startActivityForResult(t, 1);
                        break;
                    case R.id.order_item_btn_pay:
                        // cur_item has to be set before the dialog opens, because the payment
                        // branches in onClick read its order_no only after the user picks a
                        // method.
                        cur_item = (AskOrderBean) adapter.getItem(position);
                        showPayDialog();
                        break;
                    case R.id.order_item_btn_cancel:
                        cancelOrder((AskOrderBean) adapter.getItem(position));
                        break;
                    case R.id.order_item_btn_refund:
                        // The refund application always gets type "product", whatever this
                        // fragment's type is.
                        Intent tui = new Intent(getActivity(), AskOrderApplyRefundActivity.class);
                        tui.putExtra("order_detail", (AskOrderBean) adapter.getItem(position));
                        tui.putExtra("type", "product");
                        startActivityForResult(tui, 1);
                        break;
                    case R.id.order_item_btn_confirm:
                        confirmOrder((AskOrderBean) adapter.getItem(position));
                        break;
                    //取消退款
                    case R.id.order_item_btn_cancel_refound:
                        cancelRefund((AskOrderBean) adapter.getItem(position));
                        break;
                    //确认同意、拒绝退款
                    case R.id.order_item_confrom_tui:
                        agreeRefund((AskOrderBean) adapter.getItem(position));
                        break;
                    case R.id.order_item_confrom_tui_no:
                        refuseRefund((AskOrderBean) adapter.getItem(position));
                        break;
                    //发货
                    case R.id.order_item_confrom_send:
                        // The logistics screen receives only the order number under the
                        // "order_detail" key, not the whole bean.
                        Intent send = new Intent(getActivity(), SetLogisticsActivity.class);
                        send.putExtra("order_detail", ((AskOrderBean) adapter.getItem(position)).order_no);
                        send.putExtra("type", "product");
                        startActivityForResult(send, 1);
                        break;
                    // Both contact buttons share one branch. For example, with type "product" the
                    // chat opens with shop_mid and shop_nickname; otherwise it opens with mid and
                    // mid_nickname.
                    case R.id.order_item_btn_shop://商家联系
                    case R.id.order_item_btn_consumer://用户联系
                        if (type.equals("product")) {
                            RongIM.getInstance().startPrivateChat(getActivity(), ((AskOrderBean) adapter.getItem(position)).shop_mid, ((AskOrderBean) adapter.getItem(position)).shop_nickname);
                        } else {
                            RongIM.getInstance().startPrivateChat(getActivity(), ((AskOrderBean) adapter.getItem(position)).mid, ((AskOrderBean) adapter.getItem(position)).mid_nickname);
                        }
                        break;
                    case R.id.order_item_btn_shop_jieru://商家接入
                    case R.id.order_item_btn_jieru:
                        // The same customer-service chat is opened from both the shop and buyer
                        // buttons, with the fixed nickname "customer".
                        CSCustomServiceInfo csInfo = new CSCustomServiceInfo.Builder().nickName("customer").build();
                        RongIM.getInstance().startCustomerServiceChat(getActivity(), "KEFU_ID_PLACEHOLDER", "手机在线客服", csInfo);
                        break;
                    //物流
                    case R.id.order_item_btn_wuliu:
                        AskOrderBean item = (AskOrderBean) adapter.getItem(position);
                        // A null or empty shipping_url gives a toast instead of opening the web
                        // view.
                        if (null != item.shipping_url && !TextUtils.isEmpty(item.shipping_url)) {
                            Intent wuliu = new Intent(getActivity(), WebViewActivity.class);
                            wuliu.putExtra("title", getResources().getString(R.string.order_to_wuliu));
                            wuliu.putExtra("url", ((AskOrderBean) adapter.getItem(position)).shipping_url);
                            startActivity(wuliu);
                        } else {
                            showToast("没有物流信息");
                        }
                        break;
                    //投诉
                    case R.id.order_item_btn_jubao:
                        // The complaint screen gets the order number and the shop's id and name
                        // from shop_info.
                        Intent jubao = new Intent(getActivity(), OrderComplaintActivity.class);
                        jubao.putExtra("order_detail", ((AskOrderBean) adapter.getItem(position)).order_no);
                        jubao.putExtra("shopid", ((AskOrderBean) adapter.getItem(position)).shop_info.id);
                        jubao.putExtra("shopname", ((AskOrderBean) adapter.getItem(position)).shop_info.name);
                        jubao.putExtra("type", "product");
                        startActivityForResult(jubao, 1);
                        break;
                    //售后
                    case R.id.order_item_btn_shouhou:
                        Intent s = new Intent(getActivity(), OrderApplyComplaintActivity.class);
                        // The after-sales screen expects an OrderBean, so a minimal one is built
                        // from the order number and an empty goods list.
                        OrderBean order = new OrderBean();
                        order.order_no = ((AskOrderBean) adapter.getItem(position)).order_no;
                        order.goodsList = new ArrayList<>();
                        s.putExtra("order_detail", order);
                        startActivityForResult(s, 1);
                        break;
                    //评论
                    case R.id.order_item_btn_pinglun:
                        // The evaluation screen gets an empty goods_id, which leaves only the
                        // order number to identify what is rated.
                        startActivityForResult(new Intent(getActivity(), OrderEvaluateActivity.class).putExtra("order_no", ((AskOrderBean) adapter.getItem(position)).order_no).putExtra("goods_id", ""), 1);
                        break;
                }
            }
        });
        // The adapter is attached only after both listeners are registered on it.
        base_refresh_rec.setAdapter(adapter);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // isopenload belongs to the base class and is set only after the base lazy-load step has
        // run.
        isopenload = true;
    }

    @Override
    protected AskOrderListAdapter getAdapter() {
        // The adapter starts with no data (null) and gets a callback that routes the same way a
        // row tap does: refund_status "2" or "3" opens the refund detail, anything else opens the
        // order detail for result with code 1.
        return new AskOrderListAdapter(null, new ItemInterface() {
            @Override
            public void click(final AskOrderBean myorder) {
                    if (myorder.refund_status.equals("2") || myorder.refund_status.equals("3")) {
                        Intent t = new Intent(getActivity(), AskOrderRefundDetailActivity.class);
                        t.putExtra("order_detail", myorder);
                        t.putExtra("type", type);
                        startActivity(t);
                    } else {
                        Intent t = new Intent(getActivity(), AskOrderDetailActivity.class);
                        t.putExtra("order_detail", myorder);
                        t.putExtra("type", type);
                        AskOrderCategoryFragment.this.startActivityForResult(t, 1);
                    }
            }
        }, type);
    }

    @Override
    protected void refreshvoid() {
        // Requests page number page of orders for this type and status key, passing null as the
        // third argument. The base pull-refresh class supplies page.
        getPresenter().getList(type, catagroykey, null, page);
    }

    @Override
    public BaseRefreshPresenter getPresenter() {
        // Builds the presenter with this view and an AskOrderModel, so list data comes from the
        // order model.
        if (baseRefreshPresenter == null) {
            baseRefreshPresenter = new BaseRefreshPresenter(this, new AskOrderModel());
        }

        return baseRefreshPresenter;
    }

    @Override
    public AskOrderCategoryFragment getCurrentContext() {
        return this;
    }

    @Override
    public CompositeDisposable getcomDisposable() {
        // Gives the presenter the same container that holds this fragment's own requests, so all
        // of them are tracked in one place.
        return compositeDisposable;
    }

    /**
     * These views are looked up again each time showPayDialog runs, so they always belong to the
     * most recent dialog.
     */
    private LinearLayout alipay_llt;
    private LinearLayout wechat_llt;
    private LinearLayout wallet_llt;
    private ImageView dialog_close;

    /**
     * Replaced by showPayDialog each time it runs; onClick dismisses whichever dialog is current.
     */
    private PayDialog dialog;

    @Override
    public void onClick(View view) {
        // Only the four dialog views wired in showPayDialog use this listener. Any other id does
        // nothing.
        switch (view.getId()) {
            case R.id.alipay_llt:
                // For every payment method, the dialog is closed before the request, so a second tap
                // cannot send it twice.
                dialog.dismiss();
                compositeDisposable.add(RestApi.getInstance().torriTroService()
                        .productBuyOrderAlipayPay(cur_item.order_no)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<ResponseData<InfoData<String>>>() {
                            @Override
                            public void accept(ResponseData<InfoData<String>> infoDataResponseData) throws Exception {
                                // On status 1, data.info holds the payment string handed to the
                                // Alipay helper. Its returned disposable joins the same container.
                                if (infoDataResponseData.status == 1) {
                                    compositeDisposable.add(Alipay.getInstance().alipay(infoDataResponseData.data.info, getActivity()));
                                } else {
                                    showToast(infoDataResponseData.info);
                                }
                            }
                        }, setThrowableConsumer("orderAlipayPay")));
                break;
            case R.id.wechat_llt:
                dialog.dismiss();
                compositeDisposable.add(RestApi.getInstance().torriTroService()
                        .productBuyOrderWechatPay(cur_item.order_no)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<ResponseData<InfoData<WXOrderBean>>>() {
                            @Override
                            public void accept(ResponseData<InfoData<WXOrderBean>> infoDataResponseData) throws Exception {
                                // On status 1, the WXOrderBean in data.info is passed to the
                                // WechatPay helper. Otherwise the server message is shown.
                                hideProgress();
                                if (infoDataResponseData.status == 1) {
                                    //微信支付在本地调起
                                    WechatPay.getInstance().pay(infoDataResponseData.data.info, getActivity());
                                } else {
                                    showToast(infoDataResponseData.info);
                                }
                            }
                        }, setThrowableConsumer("orderWechatPay")));
                break;
            case R.id.wallet_llt:
                dialog.dismiss();
                compositeDisposable.add(RestApi.getInstance().torriTroService()
                        .productBuyOrderBalance(cur_item.order_no)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<ResponseData<Object>>() {
                            @Override
                            public void accept(ResponseData<Object> objectResponseData) throws Exception {
                                // The server text is always shown. On status 1 a success toast
                                // follows it and the list reloads.
                                showToast(objectResponseData.info);
                                if (objectResponseData.status == 1) {
                                    showToast("支付成功");
                                    onRefresh();
                                }
                            }
                        }, setThrowableConsumer("orderBalance")));
                break;
            case R.id.dialog_right_txt:
                // The close icon only dismisses the dialog and sends no request.
                dialog.dismiss();
                break;
            default:
                break;
        }
    }

    public void showPayDialog() {
        // A new dialog is built on every call, using the pay style and the dialog_pay_rec layout.
        dialog = new PayDialog(getActivity(), R.style.PayDialogStyle, R.layout.dialog_pay_rec);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);

        dialog.show();
        // The window size is applied after show(): full width, with height wrapping the content.
        window.setLayout(LinearLayout.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog_close = (ImageView) dialog.findViewById(R.id.dialog_right_txt);
        alipay_llt = (LinearLayout) dialog.findViewById(R.id.alipay_llt);
        wechat_llt = (LinearLayout) dialog.findViewById(R.id.wechat_llt);
        wallet_llt = (LinearLayout) dialog.findViewById(R.id.wallet_llt);
        dialog_close.setOnClickListener(this);
        alipay_llt.setOnClickListener(this);
        wechat_llt.setOnClickListener(this);
        wallet_llt.setOnClickListener(this);
        // The dialog can be dismissed without choosing a method. In that case no request is sent
        // and cur_item keeps the last row.
        dialog.setCancelable(true);
    }

    /**
     * Row whose pay button was tapped last. It is null until the first pay tap and is read by all
     * three payment branches in onClick.
     */
    private AskOrderBean cur_item;

    //取消订单
    public void cancelOrder(final AskOrderBean item) {
        // showProgress is paired with hideProgress in the result consumer. Status 1 shows a fixed
        // success toast and reloads the list; any other status shows the server's message. A
        // thrown error goes to the base handler tagged with the request name.
        showProgress();
        compositeDisposable.add(RestApi.getInstance().torriTroService()
                .canceledProductBuyOrder(item.order_no)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<Object>>() {
                    @Override
                    public void accept(ResponseData<Object> responseData) throws Exception {
                        hideProgress();
                        if (responseData.status == 1) {
                            showToast("取消成功");
                            onRefresh();
                        } else {
                            showToast(responseData.info);
                        }
                    }
                }, setThrowableConsumer("canceledProductBuyOrder")));
    }

    //取消退款
    public void cancelRefund(final AskOrderBean item) {
        // Same flow as cancelOrder, but it calls the cancel-refund endpoint and shows a generic
        // success toast.
        showProgress();
        compositeDisposable.add(RestApi.getInstance().torriTroService()
                .cancelProductBuyOrderRefund(item.order_no)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<String>>() {
                    @Override
                    public void accept(ResponseData<String> listDataResponseData) throws Exception {
                        hideProgress();
                        if (listDataResponseData.status == 1) {
                            showToast("操作成功");
                            onRefresh();
                        } else {
                            showToast(listDataResponseData.info);
                        }
                    }
                }, setThrowableConsumer("cancelProductBuyOrderRefund")));
    }

    //拒绝退款
    public void refuseRefund(final AskOrderBean item) {
        // Same flow as cancelOrder, but it calls the refuse-refund endpoint. It is reached from
        // the row's decline button.
        showProgress();
        compositeDisposable.add(RestApi.getInstance().torriTroService()
                .productBuyOrderRefuseRefund(item.order_no)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<Object>>() {
                    @Override
                    public void accept(ResponseData<Object> listDataResponseData) throws Exception {
                        hideProgress();
                        if (listDataResponseData.status == 1) {
                            showToast("操作成功");
                            onRefresh();
                        } else {
                            showToast(listDataResponseData.info);
                        }
                    }
                }, setThrowableConsumer("productBuyOrderRefuseRefund")));
    }

    //同意退款
    public void agreeRefund(final AskOrderBean item) {
        // Same flow as cancelOrder, but it calls the agree-refund endpoint. It is reached from the
        // row's accept button.
        showProgress();
        compositeDisposable.add(RestApi.getInstance().torriTroService()
                .productBuyOrderAgreeRefund(item.order_no)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<Object>>() {
                    @Override
                    public void accept(ResponseData<Object> listDataResponseData) throws Exception {
                        hideProgress();
                        if (listDataResponseData.status == 1) {
                            showToast("操作成功");
                            onRefresh();
                        } else {
                            showToast(listDataResponseData.info);
                        }
                    }
                }, setThrowableConsumer("productBuyOrderAgreeRefund")));
    }

    //确认订单
    public void confirmOrder(final AskOrderBean item) {
        showProgress();
        // Always sends type "product" with the order number, whatever this fragment's type is.
        compositeDisposable.add(RestApi.getInstance().torriTroService()
                .confirmOrder(item.order_no, "product")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<String>>() {
                    @Override
                    public void accept(ResponseData<String> listDataResponseData) throws Exception {
                        hideProgress();
                        if (listDataResponseData.status == 1) {
                            showToast("操作成功");
                            onRefresh();
                        } else {
                            showToast(listDataResponseData.info);
                        }
                    }
                }, setThrowableConsumer("confirmOrder")));
    }

    /**
     * Callback the adapter calls with a row's bean; getAdapter supplies the implementation that
     * opens the matching detail screen.
     */
    public interface ItemInterface {
        void click(final AskOrderBean myorder);
    }
}
