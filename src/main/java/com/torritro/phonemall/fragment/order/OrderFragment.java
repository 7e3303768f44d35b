/*
 * Shows a pull-to-refresh list of orders for one category and runs the per-order actions a row's
 * buttons offer: opening detail screens, chatting, paying, changing the price, and the refund and
 * confirm requests. newInstance stores the category key and an int type as arguments. onCreate
 * reads them back. The type then fixes which model the lazily built presenter uses, which chat
 * partner a row opens, and what the adapter and detail screens receive. Paging goes through
 * refreshvoid and the presenter. Each action request is an RxJava call on an io thread whose
 * result is handled on the main thread, and a status of 1 triggers onRefresh so the list reloads.
 * All subscriptions go into the shared compositeDisposable, and paying is a two-step flow: a row
 * stores cur_item, then a choice in the pay dialog is handled by onClick.
 */
package com.torritro.phonemall.fragment.order;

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
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.WebViewActivity;
import com.torritro.phonemall.activity.mine.order.OrderApplyComplaintActivity;
import com.torritro.phonemall.activity.mine.order.OrderApplyRefundActivity;
import com.torritro.phonemall.activity.mine.order.OrderComplaintActivity;
import com.torritro.phonemall.activity.mine.order.OrderDetailActivity;
import com.torritro.phonemall.activity.mine.order.OrderEvaluateActivity;
import com.torritro.phonemall.activity.mine.order.OrderRefundDetailActivity;
import com.torritro.phonemall.activity.mystore.storeorder.SetLogisticsActivity;
import com.torritro.phonemall.adapter.OrderListAdapter;
import com.torritro.phonemall.base.RxBasePullRefreshFragment;
import com.torritro.phonemall.bean.OrderBean;
import com.torritro.phonemall.bean.WXOrderBean;
import com.torritro.phonemall.bean.net.InfoData;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.mvp.IBaseRefreshView;
import com.torritro.phonemall.mvp.model.MyOrderModel;
import com.torritro.phonemall.mvp.model.StoreOrderModel;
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
 * Acts as its own list view for the presenter and as the click listener of the pay dialog's views,
 * so those clicks arrive in onClick below.
 */
public class OrderFragment extends RxBasePullRefreshFragment<OrderBean, OrderListAdapter>
        implements IBaseRefreshView<OrderBean, BaseRefreshPresenter, OrderFragment>, View.OnClickListener {
    /**
     * Stays "" when the fragment has no arguments, and is sent unchanged as the category of every
     * page request.
     */
    private String catagroykey="";
    /**
     * Order whose pay button was tapped last; it is null until the first such tap, and the payment
     * branches of onClick read its order_no.
     */
    private OrderBean cur_item;
    /**
     * Defaults to 0 without arguments; 0 selects MyOrderModel and the shop as chat partner, and
     * any other value selects StoreOrderModel and the member fields.
     */
    private int type;
    /**
     * Replaced by a new PayDialog on each showPayDialog call; onClick dismisses whichever instance
     * is current.
     */
    private PayDialog dialog;
    private ImageView dialog_close;
    private LinearLayout alipay_llt;
    private LinearLayout wechat_llt;
    private LinearLayout wallet_llt;
    private PayDialog change_price_dialog;
    /**
     * Bound each time showChangePriceDialog inflates its layout, and read by that dialog's confirm
     * button.
     */
    private EditText price_edit;
    /**
     * Holds the last trimmed price the user confirmed in the first price dialog.
     */
    private String  price;
    /**
     * Packs both values into the arguments Bundle rather than fields, so the framework can restore
     * them when it recreates the fragment.
     */
    public static OrderFragment newInstance(String catagroykey, int type) {
        OrderFragment fragment = new OrderFragment();
        Bundle args = new Bundle();
        args.putString("catagroykey", catagroykey);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the defaults remain: an empty category and type 0.
        if (getArguments() != null) {
            catagroykey = getArguments().getString("catagroykey");
            type = getArguments().getInt("type");
        }
    }

    @Override
    protected int mainLayout() {
        return R.layout.layout_base_pullrefresh;
    }

    @Override
    protected void initVoid() {
        super.initVoid();
        // Adds a vertical divider between rows using the large divider drawable; it must be
        // attached to the RecyclerView itself, which setAdapter below then fills.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ver_divider_large));
        base_refresh_rec.addItemDecoration(dividerItemDecoration);
        adapter.notifyDataSetChanged();
        // A row tap routes by refund_status. For "2" or "3" the whole bean goes to the refund
        // detail screen with no result expected. Any other status sends only order_no to the order
        // detail screen with request code 1.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrderBean myorder=(OrderBean)adapter.getItem(position);
                if(myorder.refund_status.equals("2")||myorder.refund_status.equals("3")){
                    Intent t = new Intent(getActivity(), OrderRefundDetailActivity.class);
                    t.putExtra("order_detail", (OrderBean)adapter.getItem(position));
                    t.putExtra("type",type);
                    startActivity(t);
                }else{
                    Intent t = new Intent(getActivity(), OrderDetailActivity.class);
                    t.putExtra("order_detail", ((OrderBean) adapter.getItem(position)).order_no);
                    t.putExtra("type",type);
                    startActivityForResult(t,1);
                }

            }
        });
        // Dispatches on the id of the tapped child view inside a row; the OrderBean comes from the
        // adapter at that position, and ids not listed are ignored.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    // The three server actions below send a request for the row's order and reload
                    // the list when the reply has status 1.
                    case R.id.order_item_btn_change_price:
                        showChangePriceDialog((OrderBean) adapter.getItem(position));
                        break;
                    case R.id.order_item_confrom_tui_no:
                        refuseRefund((OrderBean) adapter.getItem(position));
                        break;
                    case R.id.order_item_btn_cancel_refound:
                        cancelRefund((OrderBean) adapter.getItem(position));
                        break;
                    case R.id.order_item_btn_cancel:
                        cancelOrder((OrderBean) adapter.getItem(position));
                        break;
                    case R.id.order_item_confrom_tui:
                        agreeRefund((OrderBean) adapter.getItem(position));
                        break;
                    // Here the extra "type" is the string "goods", unlike the int type the detail
                    // screens receive; screens started for a result use request code 1.
                    case R.id.order_item_btn_refund:
                        Intent tui = new Intent(getActivity(), OrderApplyRefundActivity.class);
                        tui.putExtra("order_detail", (OrderBean)adapter.getItem(position));
                        tui.putExtra("type","goods");
                        startActivityForResult(tui,1);
                        break;
                    // The logistics screen receives only the order number.
                    case R.id.order_item_confrom_send:
                        Intent send = new Intent(getActivity(), SetLogisticsActivity.class);
                        send.putExtra("order_detail", ((OrderBean)adapter.getItem(position)).order_no);
                        send.putExtra("type","goods");
                        startActivityForResult(send,1);
                        break;
                    // Both ids open the same private chat. With type 0 the partner is the order's
                    // shop_id and shop_nickname, otherwise it is the order's mid and nickname.
                    case R.id.order_item_btn_shop:
                    case R.id.order_item_btn_consumer:
                        if (type == 0) {
                            RongIM.getInstance().startPrivateChat(getActivity(), ((OrderBean) adapter.getItem(position)).shop_id, ((OrderBean) adapter.getItem(position)).shop_nickname);
                        } else {
                            RongIM.getInstance().startPrivateChat(getActivity(), ((OrderBean) adapter.getItem(position)).mid, ((OrderBean) adapter.getItem(position)).nickname);
                        }
                        break;
                    // The complaint screen gets the order number plus the shop id and shop name
                    // taken from the same row.
                    case R.id.order_item_btn_jubao:
                        Intent jubao = new Intent(getActivity(), OrderComplaintActivity.class);
                        jubao.putExtra("order_detail", ((OrderBean)adapter.getItem(position)).order_no);
                        jubao.putExtra("shopid", ((OrderBean) adapter.getItem(position)).shop_id);
                        jubao.putExtra("shopname", ((OrderBean) adapter.getItem(position)).shop_name);
                        jubao.putExtra("type","goods");
                        startActivityForResult(jubao,1);
                        break;
                    // An empty goods_id is passed along with the order number.
                    case R.id.order_item_btn_pinglun:
                        Intent intent = new Intent(getActivity(), OrderEvaluateActivity.class);
                        intent.putExtra("order_no", ((OrderBean)adapter.getItem(position)).order_no);
                        intent.putExtra("goods_id","");
                        startActivityForResult(intent,1);
                        break;
                    case R.id.order_item_btn_confirm:
                        confirmOrder((OrderBean)adapter.getItem(position));
                        break;
                    // cur_item must be set before the dialog opens, because the payment choice is
                    // handled later in onClick, which no longer knows the row position.
                    case R.id.order_item_btn_pay:
                        cur_item=(OrderBean)adapter.getItem(position);
                        showPayDialog();
                        break;
                    // Both ids open the same customer-service chat with a fixed service id and
                    // nickname; nothing from the row is used.
                    case R.id.order_item_btn_shop_jieru:
                    case R.id.order_item_btn_jieru:
                        CSCustomServiceInfo csInfo = new CSCustomServiceInfo.Builder()
                                .nickName("customer")
                                .build();
                        RongIM.getInstance().startCustomerServiceChat(getActivity(), "KEFU_ID_PLACEHOLDER", "手机在线客服", csInfo);
                        break;
                    case R.id.order_item_btn_shouhou:
                        Intent s = new Intent(getActivity(), OrderApplyComplaintActivity.class);
                        s.putExtra("order_detail", (OrderBean)adapter.getItem(position));
                        startActivityForResult(s,1);
                        break;
                    // Opens the tracking page only when the item exists and shipping_url is
                    // non-empty; a null item or an empty URL both fall to the toast.
                    case R.id.order_item_btn_wuliu:
                        OrderBean item=(OrderBean)adapter.getItem(position);
                        if(item!=null&&!TextUtils.isEmpty(item.shipping_url)){
                            Intent wuliu = new Intent(getActivity(), WebViewActivity.class);
                            wuliu.putExtra("title", getResources().getString(R.string.order_to_wuliu));
                            wuliu.putExtra("url", ((OrderBean)adapter.getItem(position)).shipping_url);
                            startActivity(wuliu);
                        }else{
                            showToast("没有物流信息");
                        }

                        break;
                    // Unlike the row tap, this always opens the order detail screen, whatever the
                    // refund_status is.
                    case R.id.order_item_list:
                        Intent t = new Intent(getActivity(), OrderDetailActivity.class);
                        t.putExtra("order_detail", ((OrderBean) adapter.getItem(position)).order_no);
                        t.putExtra("type",type);
                        startActivityForResult(t,1);
                        break;
                }
            }
        });
        base_refresh_rec.setAdapter(adapter);
    }

    /**
     * Runs the base lazy load first, then sets the inherited isopenload flag.
     */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        isopenload=true;
        Log.d("刷新列表","刷新列表");
    }
    /**
     * The adapter starts with null data and is filled by the refresh flow. Its ItemInterface
     * callback repeats the same refund_status routing as the row tap, so both entry points open
     * the same screens. The fragment's type is handed to the adapter as well.
     */
    @Override
    protected OrderListAdapter getAdapter() {
        return new OrderListAdapter(null, new ItemInterface() {
            @Override
            public void click(OrderBean myorder) {
                if(myorder.refund_status.equals("2")||myorder.refund_status.equals("3")){
                    Intent t = new Intent(getActivity(), OrderRefundDetailActivity.class);
                    t.putExtra("order_detail", myorder);
                    t.putExtra("type",type);
                    startActivity(t);
                }else{
                    Intent t = new Intent(getActivity(), OrderDetailActivity.class);
                    t.putExtra("order_detail", myorder.order_no);
                    t.putExtra("type",type);
                    startActivityForResult(t,1);
                }
            }
        },type);
    }

    /**
     * Requests the current page of the base class for this fragment's category; the first and
     * third arguments are always null here.
     */
    @Override
    protected void refreshvoid() {
        getPresenter().getList(null,catagroykey,null,page);
    }

    /**
     * The presenter is built on the first call and then reused, so the type at that moment picks
     * MyOrderModel (0) or StoreOrderModel for the rest of the fragment's life.
     */
    @Override
    public BaseRefreshPresenter getPresenter() {
        if (baseRefreshPresenter == null) {
            if (type == 0) {
                baseRefreshPresenter = new BaseRefreshPresenter<>(this, new MyOrderModel());
            } else {
                baseRefreshPresenter = new BaseRefreshPresenter<>(this, new StoreOrderModel());
            }
        }
        return baseRefreshPresenter;
    }

    @Override
    public OrderFragment getCurrentContext() {
        return this;
    }

    /**
     * Exposes the same container the action requests below add to, so both sets of subscriptions
     * share one lifecycle.
     */
    @Override
    public CompositeDisposable getcomDisposable() {
        return compositeDisposable;
    }

    /**
     * Callback the adapter receives in getAdapter; it passes back the tapped order bean.
     */
    public interface ItemInterface{
        void click(OrderBean myorder);
    }
    /**
     * Null until getPresenter first runs.
     */
    private BaseRefreshPresenter baseRefreshPresenter;

    /**
     * Handles the four views bound in showPayDialog. Each of the three payment branches dismisses
     * the dialog first and then posts a request for cur_item.order_no. The close view only
     * dismisses.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.wallet_llt:
                dialog.dismiss();
                // Wallet payment needs only the server call; there is no SDK step, and a reload
                // follows on status 1.
                compositeDisposable.add(
                        RestApi.getInstance().torriTroService().orderBalance(cur_item.order_no)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<ResponseData<Object>>() {
                                               @Override
                                               public void accept(ResponseData<Object> objectResponseData) throws Exception {
                                                   // The server message is always shown; the extra
                                                   // success toast and the reload come only for status 1.
                                                   showToast(objectResponseData.info);
                                                   if(objectResponseData.status==1){
                                                       showToast("支付成功");
                                                       onRefresh();
                                                   }
                                               }
                                           }
                                        ,
                                        setThrowableConsumer("orderBalance")
                                )
                );
                break;
            case R.id.alipay_llt:
                dialog.dismiss();
                // On status 1 the string in data.info is handed to the Alipay helper, and the
                // disposable it returns also joins compositeDisposable. Any other status only
                // shows the server message.
                compositeDisposable.add(
                        RestApi.getInstance().torriTroService().orderAlipayPay(cur_item.order_no)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<ResponseData<InfoData<String>>>() {
                                               @Override
                                               public void accept(ResponseData<InfoData<String>> infoDataResponseData) throws Exception {
                                                   if (infoDataResponseData.status == 1) {
                                                       compositeDisposable.add(Alipay.getInstance()
                                                               .alipay(infoDataResponseData.data.info, getActivity()));
                                                   } else {
                                                       showToast(infoDataResponseData.info);
                                                   }
                                               }
                                           }
                                        ,
                                        setThrowableConsumer("orderAlipayPay")
                                )
                );
                break;
            case R.id.wechat_llt:
                //微信支付
                dialog.dismiss();
                // On status 1 the WXOrderBean in data.info is passed to WechatPay together with
                // the hosting activity. Otherwise the server message is shown.
                compositeDisposable.add(
                        RestApi.getInstance().torriTroService().orderWechatPay(cur_item.order_no)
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
                                           }
                                        ,
                                        setThrowableConsumer("orderWechatPay")
                                )
                );
                break;
            case R.id.dialog_right_txt:
                dialog.dismiss();
                break;
        }
    }
    /**
     * Builds a fresh dialog each time and registers this fragment on its close, Alipay, WeChat and
     * wallet views, so every choice lands in onClick. The window is centred, and after show() it
     * gets full width and content height.
     */
    public void showPayDialog() {
        dialog = new PayDialog(getActivity(), R.style.PayDialogStyle, R.layout.dialog_pay_rec);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.show();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        dialog_close = (ImageView) dialog.findViewById(R.id.dialog_right_txt);
        alipay_llt = (LinearLayout) dialog.findViewById(R.id.alipay_llt);
        wechat_llt = (LinearLayout) dialog.findViewById(R.id.wechat_llt);
        wallet_llt = (LinearLayout) dialog.findViewById(R.id.wallet_llt);
        dialog_close.setOnClickListener(this);
        alipay_llt.setOnClickListener(this);
        wechat_llt.setOnClickListener(this);
        wallet_llt.setOnClickListener(this);
        dialog.setCancelable(true);
    }
    /**
     * First step of a two-dialog price change. Blank or whitespace-only input shows a toast and
     * keeps this dialog open. Otherwise the trimmed text, for example " 12.5 " becoming "12.5", is
     * stored in price, this dialog closes, and the confirmation dialog opens for the same item.
     */
    public void showChangePriceDialog(final OrderBean item){
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_change_price, null);
        final Dialog dialog = new AlertDialog.Builder(getActivity(), R.style.AppTheme_Dialog_Alert)
                .setView(view)
                .create();
        // In this layout the input field carries the id tv_alert_title.
        price_edit= (EditText) view.findViewById(R.id.tv_alert_title);
        TextView confirm = (TextView) view.findViewById(R.id.tv_confirm);
        TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        confirm.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(price_edit.getText().toString().trim())){
                    showToast("请输入价格");
                }else {
                    price=price_edit.getText().toString().trim();
                    dialog.dismiss();
                    showConfirmPriceDialog(item,price);
                }
            }
        });

        dialog.show();
    }
    /**
     * Second step: only confirm sends the price, while cancel drops it without any request. Either
     * way the dialog closes.
     */
    public void showConfirmPriceDialog(final OrderBean item,final String price){
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_alert, null);
        final Dialog dialog = new AlertDialog.Builder(getActivity(), R.style.AppTheme_Dialog_Alert)
                .setView(view)
                .create();
        TextView title= (TextView) view.findViewById(R.id.tv_alert_title);
        title.setText(R.string.order_price_comfirm2);
        TextView confirm = (TextView) view.findViewById(R.id.tv_confirm);
        TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // The price string is sent as the user typed it after trimming; this file does no
                // numeric parsing.
                updateShopOrderPrice(item,price);
                dialog.dismiss();
            }
        });

        dialog.show();
    }
    /**
     * Shows progress, posts the new price for the order's number, and hides progress once a reply
     * arrives. Status 1 brings a success toast and a reload through onRefresh. Any other status
     * shows the server's info text, and errors go to the base class handler with the given tag.
     */
    public void updateShopOrderPrice(OrderBean item,String price){
        showProgress();
        compositeDisposable.add(
                RestApi.getInstance().torriTroService().updateShopOrderPrice(item.order_no,price)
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
                                   }
                                ,
                                setThrowableConsumer("updateShopOrderPrice")
                        )
        );
    }
    /**
     * Same request and reply pattern as updateShopOrderPrice, calling refuseRefund with the order
     * number; on status 1 the list reloads.
     */
    public void refuseRefund(OrderBean item){
        showProgress();
        compositeDisposable.add(
                RestApi.getInstance().torriTroService().refuseRefund(item.order_no)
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
                                   }
                                ,
                                setThrowableConsumer("agreeRefund")
                        )
        );
    }
    /**
     * Same pattern again, calling cancelOrderRefund with the order number.
     */
    public void cancelRefund(OrderBean item){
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
                                   }
                                ,
                                setThrowableConsumer("cancelRefund")
                        )
        );
    }
    /**
     * Same pattern, calling cancelOrder; on success it shows its own cancel-success text before
     * reloading.
     */
    public void cancelOrder(OrderBean item){
        showProgress();
        compositeDisposable.add(
                RestApi.getInstance().torriTroService().cancelOrder(item.order_no)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<ResponseData<Object>>() {
                                       @Override
                                       public void accept(ResponseData<Object> responseData) throws Exception {
                                           hideProgress();
                                           if (responseData.status == 1) {
                                               showToast("取消成功");
                                               onRefresh();
                                           }else{
                                               showToast(responseData.info);
                                           }
                                       }
                                   }
                                ,  setThrowableConsumer("myvideoCancel")
                        ));
    }
    /**
     * Same pattern, calling agreeRefund with the order number.
     */
    public void agreeRefund(OrderBean item){
        showProgress();
        compositeDisposable.add(
                RestApi.getInstance().torriTroService().agreeRefund(item.order_no)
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
                                   }
                                ,
                                setThrowableConsumer("agreeRefund")
                        )
        );
    }
    /**
     * Same pattern, calling confirmOrder with the order number and the fixed kind "goods"; status
     * 1 reloads the list.
     */
    public void confirmOrder(OrderBean item){
        showProgress();
        compositeDisposable.add(
                RestApi.getInstance().torriTroService().confirmOrder(item.order_no,"goods")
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
                                   }
                                ,
                                setThrowableConsumer("confirmOrder")
                        )
        );
    }

}
