/*
 * Shows a pull-to-refresh list of auction orders and turns taps on each row's buttons into chats,
 * screen launches or server calls that change the order. The int type argument picks the side: 0
 * loads rows through BiddersOrderModel and chats with the shop, and any other value loads through
 * StoreBiddersOrderModel and chats with the buyer. Each server action is an RxJava request that
 * runs on the io scheduler, is observed on the main thread and is added to the shared
 * compositeDisposable; on status 1 most of them call onRefresh to reload the list. Payment passes
 * through cur_item: the pay button stores the row, showPayDialog points the dialog's rows at this
 * fragment's onClick, and onClick sends cur_item's order number to the chosen payment endpoint.
 */
package com.torritro.phonemall.fragment.bidders;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.WebViewActivity;
import com.torritro.phonemall.activity.bidders.BiddersApplyRefundActivity;
import com.torritro.phonemall.activity.mine.order.OrderApplyComplaintActivity;
import com.torritro.phonemall.activity.mine.order.OrderComplaintActivity;
import com.torritro.phonemall.activity.mine.order.OrderDetailActivity;
import com.torritro.phonemall.activity.mystore.storeorder.SetLogisticsActivity;
import com.torritro.phonemall.adapter.BiddersOrderListAdapter;
import com.torritro.phonemall.base.RxBasePullRefreshFragment;
import com.torritro.phonemall.bean.WXOrderBean;
import com.torritro.phonemall.bean.bidders.BiddersOrderBean;
import com.torritro.phonemall.bean.net.InfoData;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.mvp.IBaseRefreshView;
import com.torritro.phonemall.mvp.model.BiddersOrderModel;
import com.torritro.phonemall.mvp.model.StoreBiddersOrderModel;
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

/**
 * Serves as the list screen, as the IBaseRefreshView that BaseRefreshPresenter reports to, and as
 * the click listener for the pay dialog's rows.
 */
public class BiddingOrderFragment extends RxBasePullRefreshFragment<BiddersOrderBean, BiddersOrderListAdapter> implements IBaseRefreshView<BiddersOrderBean, BaseRefreshPresenter, BiddingOrderFragment>, View.OnClickListener {
    /**
     * Category key read from the arguments and passed as the second argument of getList on every
     * refresh; it stays "" when the fragment has no arguments.
     */
    private String catagroykey = "";
    private BaseRefreshPresenter baseRefreshPresenter;
    private PayDialog change_price_dialog;
    /**
     * Row whose pay button was tapped last; the payment branches of onClick read its order_no, so
     * it must be set before the pay dialog is shown.
     */
    private BiddersOrderBean cur_item;
    /**
     * Input field of the change-price dialog, read only when that dialog's confirm button is
     * tapped.
     */
    private EditText price_edit;

    /**
     * Last trimmed, non-empty price accepted from the change-price dialog.
     */
    private String price;
    private LinearLayout alipay_llt;
    /**
     * Pay dialog shown by showPayDialog; a new one replaces it on each call, and onClick dismisses
     * whichever is current.
     */
    private PayDialog dialog;
    private ImageView dialog_close;
    private LinearLayout wallet_llt;
    private LinearLayout wechat_llt;
    /**
     * Side of the order list: 0 selects the buyer model and shop chat, any other value the store
     * model and buyer chat; it is 0 when no arguments were given.
     */
    private int type;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields keep their defaults, "" and 0.
        if (getArguments() != null) {
            catagroykey = getArguments().getString("catagroykey");
            type = getArguments().getInt("type");
        }
    }

    /**
     * Android recreates fragments through the no-argument constructor, so settings travel in the
     * arguments Bundle built by newInstance rather than through constructor parameters.
     */
    public BiddingOrderFragment() {

    }


    /**
     * Packs the category key and side into the arguments Bundle under the same keys that onCreate
     * reads back, so both survive recreation of the fragment.
     */
    public static BiddingOrderFragment newInstance(String catagroykey, int type) {
        BiddingOrderFragment fragment = new BiddingOrderFragment();
        Bundle args = new Bundle();
        args.putString("catagroykey", catagroykey);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int mainLayout() {
        return R.layout.layout_base_pullrefresh;
    }

    @Override
    protected void initVoid() {
        super.initVoid();
        // Adds a vertical divider drawn with the large divider drawable between order rows.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ver_divider_large));
        base_refresh_rec.addItemDecoration(dividerItemDecoration);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        // Dispatches by the tapped child's view id; every case takes the row from
        // adapter.getItem(position), and ids with no case do nothing.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {
                    case R.id.order_item_btn_consumer:
                    case R.id.order_item_btn_shop://联系卖家
                        // On the buyer side (type 0) the chat opens with the shop's id and
                        // nickname; otherwise it opens with the buyer's mid and nickname.
                        if (type == 0) {
                            RongIM.getInstance().startPrivateChat(getActivity(), ((BiddersOrderBean) adapter.getItem(position)).shop_id, ((BiddersOrderBean) adapter.getItem(position)).shop_nickname);
                        } else {
                            RongIM.getInstance().startPrivateChat(getActivity(), ((BiddersOrderBean) adapter.getItem(position)).mid, ((BiddersOrderBean) adapter.getItem(position)).nickname);
                        }

                        break;
                    //手机在线客服
                    case R.id.order_item_btn_jieru:
                    case R.id.order_item_btn_shop_jieru:

                        // Opens a customer-service chat with the nickname "guest" and the shown
                        // service id and title.
                        CSCustomServiceInfo csInfo = new CSCustomServiceInfo.Builder().nickName("guest").build();
                        RongIM.getInstance().startCustomerServiceChat(getActivity(), "YOUR_KEFU_ID", "手机在线客服", csInfo);


                        break;
                    case R.id.order_item_btn_shouhou:
                        // Every activity started from this handler uses request code 1.
                        Intent s = new Intent(getActivity(), OrderApplyComplaintActivity.class);
                        // Passes the whole order bean as the extra, so BiddersOrderBean has to be
                        // Serializable or Parcelable for putExtra to accept it.
                        s.putExtra("order_detail", (BiddersOrderBean) adapter.getItem(position));
                        startActivityForResult(s, 1);
                        break;
                    case R.id.order_item_btn_jubao:
                        Intent jubao = new Intent(getActivity(), OrderComplaintActivity.class);
                        // Here the "order_detail" extra carries only the order number, unlike the
                        // after-sale case above, which passes the whole bean under the same key.
                        jubao.putExtra("order_detail", ((BiddersOrderBean) adapter.getItem(position)).order_no);
                        jubao.putExtra("shopid", ((BiddersOrderBean) adapter.getItem(position)).shop_id);
                        jubao.putExtra("shopname", ((BiddersOrderBean) adapter.getItem(position)).shop_name);
                        jubao.putExtra("type", "auction");
                        startActivityForResult(jubao, 1);
                        break;
                    case R.id.order_item_btn_wuliu:

                        BiddersOrderBean item = (BiddersOrderBean) adapter.getItem(position);//取出对象；
                        // Opens the tracking page only when the row exists and has a non-empty
                        // shipping_url; otherwise a toast says there is no logistics information.
                        if (item!=null && !TextUtils.isEmpty(item.shipping_url)){
                            Intent wuliu = new Intent(getActivity(), WebViewActivity.class);
                            wuliu.putExtra("title", getResources().getString(R.string.order_to_wuliu));
                            wuliu.putExtra("url", ((BiddersOrderBean) adapter.getItem(position)).shipping_url);
                            startActivity(wuliu);
                        }else{
                            showToast("没有物流信息");
                        }
                        break;
                    case R.id.order_item_confrom_send:
                        // Starts the shipping-details screen with the order number and the
                        // "auction" order type.
                        Intent send = new Intent(getActivity(), SetLogisticsActivity.class);
                        send.putExtra("order_detail", ((BiddersOrderBean) adapter.getItem(position)).order_no);
                        send.putExtra("type", "auction");
                        startActivityForResult(send, 1);

                        break;
                    case R.id.order_item_confrom_tui:
                        agreeRefund(((BiddersOrderBean) adapter.getItem(position)));
                        break;
                    case R.id.order_item_confrom_tui_no:
                        refuseRefund(((BiddersOrderBean) adapter.getItem(position)));
                        break;
                    case R.id.order_item_list:
                        Intent t = new Intent(getActivity(), OrderDetailActivity.class);
                        t.putExtra("order_detail", ((BiddersOrderBean) adapter.getItem(position)).order_no);
                        // Unlike the other launches, this one passes the int side value as "type"
                        // rather than the string "auction".
                        t.putExtra("type", type);
                        startActivityForResult(t, 1);
                        break;
                    case R.id.order_item_btn_pay://支付
                        // The row is stored before the dialog opens because the dialog's buttons
                        // only reach onClick, which reads cur_item.
                        cur_item = (BiddersOrderBean) adapter.getItem(position);
                        showPayDialog();
                        break;
                    case R.id.order_item_btn_refund:
                        Intent tui = new Intent(getActivity(), BiddersApplyRefundActivity.class);
                        tui.putExtra("order_detail", ((BiddersOrderBean) adapter.getItem(position)));
                        tui.putExtra("type", "auction");
                        startActivityForResult(tui, 1);
                        break;
                    case R.id.order_item_btn_cancel:
                        //取消订单
                        cancelOrder((BiddersOrderBean) adapter.getItem(position));
                        break;
                    case R.id.order_item_btn_cancel_refound:
                        //取消退款
                        cancelRefund((BiddersOrderBean) adapter.getItem(position));

                        break;
                    case R.id.order_item_btn_confirm://确认成交
                        confirmOrder((BiddersOrderBean) adapter.getItem(position));
                        break;

                }
            }
        });
        base_refresh_rec.setAdapter(adapter);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();

        isopenload = true;//懒加载页面刷新的权限

        Log.d("刷新列表", "刷新列表");

    }

    @Override
    protected BiddersOrderListAdapter getAdapter() {

        // Builds the adapter with no data and a callback that does nothing; it takes whatever type
        // holds at call time, which is 0 until onCreate has read the arguments.
        return new BiddersOrderListAdapter(null, new ItemInterface() {
            @Override
            public void click(BiddersOrderBean myorder) {
            }
        }, type);
    }

    @Override
    protected void refreshvoid() {
        // Requests the page held in page for this category; the first and third arguments are
        // always null here.
        getPresenter().getList(null, catagroykey, null, page);
    }

    @Override
    public BaseRefreshPresenter getPresenter() {

        // The model is chosen once, on the first call, from type; later calls return the same
        // presenter even if type changes.
        if (baseRefreshPresenter == null) {
            if (type == 0) {
                baseRefreshPresenter = new BaseRefreshPresenter(this, new BiddersOrderModel());
            } else {
                baseRefreshPresenter = new BaseRefreshPresenter(this, new StoreBiddersOrderModel());
            }

        }
        return baseRefreshPresenter;
    }

    @Override
    public BiddingOrderFragment getCurrentContext() {
        return this;
    }

    @Override
    public CompositeDisposable getcomDisposable() {
        return compositeDisposable;
    }

    @Override
    public void onClick(View view) {
        // Handles the pay dialog's four rows; each payment branch dismisses the dialog before it
        // sends its request for cur_item.
        switch (view.getId()) {
            case R.id.wallet_llt://钱包支付
                dialog.dismiss();
                // Wallet payment always shows the server's info text, adds a success toast on
                // status 1, and reloads the list whether or not the payment succeeded.
                compositeDisposable.add(RestApi.getInstance().torriTroService().auctionOrderBalancePay(cur_item.order_no)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<ResponseData<Object>>() {
                            @Override
                            public void accept(ResponseData<Object> objectResponseData) throws Exception {
                                showToast(objectResponseData.info);
                                if (objectResponseData.status == 1) {
                                    showToast("支付成功");
                                }
                                onRefresh();
                            }
                        }, setThrowableConsumer("orderBalance")));


                break;
            case R.id.alipay_llt://支付宝支付
                dialog.dismiss();
                // For Alipay, a status-1 reply's data.info is handed to Alipay together with the
                // activity, and the returned disposable joins the shared set; this branch does not
                // reload the list.
                compositeDisposable.add(RestApi.getInstance().torriTroService().auctionOrderAlipayPay(cur_item.order_no)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<ResponseData<InfoData<String>>>() {
                            @Override
                            public void accept(ResponseData<InfoData<String>> infoDataResponseData) throws Exception {
                                if (infoDataResponseData.status == 1) {
                                    compositeDisposable.add(Alipay.getInstance().alipay(infoDataResponseData.data.info, getActivity()));
                                } else {
                                    showToast(infoDataResponseData.info);
                                }
                            }
                        }, setThrowableConsumer("orderAlipayPay")));

                break;
            case R.id.wechat_llt://微信支付
                dialog.dismiss();
                // For WeChat, a status-1 reply's data.info order bean is handed to WechatPay; any
                // other status shows the server's info text.
                compositeDisposable.add(RestApi.getInstance().torriTroService().auctionOrderWechatPay(cur_item.order_no)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<ResponseData<InfoData<WXOrderBean>>>() {
                            @Override
                            public void accept(ResponseData<InfoData<WXOrderBean>> infoDataResponseData) throws Exception {
                                hideProgress();
                                if (infoDataResponseData.status == 1) {
                                    WechatPay.getInstance().pay(infoDataResponseData.data.info, getActivity());
                                } else {
                                    showToast(infoDataResponseData.info);
                                }
                            }

                        }, setThrowableConsumer("orderWechatPay")));

                break;
            case R.id.dialog_right_txt:
                dialog.dismiss();
                break;
        }

    }

    public void showPayDialog() {
        // Builds a new pay dialog each time with the pay style and layout, so each call's views
        // are looked up again and bound to this fragment.
        dialog = new PayDialog(getActivity(), R.style.PayDialogStyle, R.layout.dialog_pay_rec);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);/** 设置样式和属性 */
        dialog.show();
        // The full-width, wrap-height size is set after show so that it applies to the window that
        // is now showing.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);/** 设置窗口宽度为充满全屏 */
        dialog_close = (ImageView) dialog.findViewById(R.id.dialog_right_txt);
        alipay_llt = (LinearLayout) dialog.findViewById(R.id.alipay_llt);
        wechat_llt = (LinearLayout) dialog.findViewById(R.id.wechat_llt);
        wallet_llt = (LinearLayout) dialog.findViewById(R.id.wallet_llt);
        // The close icon and all three payment rows are handled by this fragment's onClick, which
        // switches on their ids.
        dialog_close.setOnClickListener(this);
        alipay_llt.setOnClickListener(this);
        wechat_llt.setOnClickListener(this);
        wallet_llt.setOnClickListener(this);

        dialog.setCancelable(true);
    }

    /**
     * Asks for a new price; confirming with blank or whitespace-only input shows a toast and keeps
     * the dialog open, while a non-empty value is trimmed, stored in price and passed to the
     * confirmation dialog.
     */
    public void showChangePriceDialog(BiddersOrderBean item) {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_change_price, null);
        // The dialog is a local final variable so that the anonymous button listeners can dismiss
        // it.
        final Dialog dialog = new AlertDialog.Builder(getActivity(), R.style.AppTheme_Dialog_Alert).setView(view).create();

        price_edit = (EditText) view.findViewById(R.id.tv_alert_title);
        TextView confirm = (TextView) view.findViewById(R.id.tv_confirm);
        TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(price_edit.getText().toString().trim())) {
                    showToast("请输入价格");
                } else {
                    price = price_edit.getText().toString().trim();
                    dialog.dismiss();
                    showConfirmPriceDialog(item, price);
                }
            }
        });

        dialog.show();
    }


    /**
     * Second step of the price change: only the confirm button sends the update, and cancel just
     * closes the dialog.
     */
    public void showConfirmPriceDialog(BiddersOrderBean item, String price) {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_alert, null);
        final Dialog dialog = new AlertDialog.Builder(getActivity(), R.style.AppTheme_Dialog_Alert).setView(view).create();

        TextView tv_alert_title = (TextView) view.findViewById(R.id.tv_alert_title);
        tv_alert_title.setText(R.string.order_price_comfirm2);
        TextView confirm = (TextView) view.findViewById(R.id.tv_confirm);
        TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The update is sent first, then the dialog is dismissed; the request's result
                // arrives later through its own callback.
                updateShopOrderPrice(item, price);
                dialog.dismiss();
            }
        });

        dialog.show();


    }

    //商家修改价格
    public void updateShopOrderPrice(BiddersOrderBean item, String price) {
        // Sends the order number and the price string as entered; on status 1 it toasts success
        // and reloads, otherwise it shows the server's info, and errors go to setThrowableConsumer
        // under the given tag.
        showProgress();
        compositeDisposable.add(
                RestApi.getInstance().torriTroService().updateShopAuctionOrderPrice(item.order_no, price)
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

                        }, setThrowableConsumer("updateShopOrderPrice")));


    }

    //拒绝退款
    public void refuseRefund(BiddersOrderBean item) {
        // Follows the same pattern as the other order actions: a progress indicator until the
        // reply arrives, then a success toast and reload on status 1 or the server's info text on
        // any other status.
        showProgress();
        compositeDisposable.add(
                RestApi.getInstance().torriTroService().auctionRefuseRefund(item.order_no)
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

                        }, setThrowableConsumer("agreeRefund")));

    }

    //取消退款
    public void cancelRefund(BiddersOrderBean item) {
        // Cancels the order's pending refund request by order number; the reply is handled like
        // the other order actions.
        showProgress();
        compositeDisposable.add(
                RestApi.getInstance().torriTroService().cancelOrderRefund(item.order_no)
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

                        }, setThrowableConsumer("cancelRefund")));
    }

    //取消订单
    public void cancelOrder(BiddersOrderBean item) {
        // Cancels an auction order by number; on status 1 the toast reads "取消成功" instead of the
        // generic success message before the list reloads.
        showProgress();
        compositeDisposable.add(
                RestApi.getInstance().torriTroService().cancelAuctionOrder(item.order_no)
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
                        }, setThrowableConsumer("myBidOrderCancel")));
    }

    /**
     * Approves the refund for the order number, with the same progress, toast and reload handling
     * as refuseRefund.
     */
    public void agreeRefund(BiddersOrderBean item) {
        //同意退款
        showProgress();
        compositeDisposable.add(
                RestApi.getInstance().torriTroService().auctionAgreeRefund(item.order_no)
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

                        }, setThrowableConsumer("agreeRefund")));

    }

    /**
     * Confirms the deal through the shared confirmOrder endpoint, passing "auction" as the order
     * type next to the order number.
     */
    public void confirmOrder(BiddersOrderBean item) {
        showProgress();
        compositeDisposable.add(
                RestApi.getInstance().torriTroService().confirmOrder(item.order_no, "auction")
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


    //回调给适配器 接口用于点击操作
    public interface ItemInterface {

        /**
         * Callback the adapter receives for a row; the one supplied in getAdapter ignores it.
         */
        void click(BiddersOrderBean myorder);


    }
}
