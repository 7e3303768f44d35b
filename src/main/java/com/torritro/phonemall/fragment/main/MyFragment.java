package com.torritro.phonemall.fragment.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.torritro.phonemall.R;
import com.torritro.phonemall.activity.LoginActivity;
import com.torritro.phonemall.activity.ProductManagementActivity;
import com.torritro.phonemall.activity.bidders.BiddingManagementActivity;
import com.torritro.phonemall.activity.mine.AuthManagementActivity;
import com.torritro.phonemall.activity.mine.CustomerCenterActivity;
import com.torritro.phonemall.activity.mine.MyCollectActivity;
import com.torritro.phonemall.activity.mine.ShareActivity;
import com.torritro.phonemall.activity.mine.ShopCarActivity;
import com.torritro.phonemall.activity.mine.advertisement.AdvertisementManageActivity;
import com.torritro.phonemall.activity.mine.askorder.AskOrderHomeActivity;
import com.torritro.phonemall.activity.mine.basicinfo.BasicInfoActivity;
import com.torritro.phonemall.activity.mine.integral.IntegralListActivity;
import com.torritro.phonemall.activity.mine.myvideo.MyVideoActivity;
import com.torritro.phonemall.activity.mine.mywallet.MyWalletActivity;
import com.torritro.phonemall.activity.mine.order.OrderCustomerServiceActivity;
import com.torritro.phonemall.activity.mine.order.OrderHomeActivity;
import com.torritro.phonemall.activity.mine.platformmessage.PlatFormMessageActivity;
import com.torritro.phonemall.activity.mine.vipmananger.OpenVipActivity;
import com.torritro.phonemall.activity.mystore.MystoreHomeActivity;
import com.torritro.phonemall.activity.mystore.ServiceManageActivity;
import com.torritro.phonemall.base.BaseFragment;
import com.torritro.phonemall.bean.UserInfoBean;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.net.RestApi;
import com.torritro.phonemall.utils.AppHelper;
import com.torritro.phonemall.view.BadgeView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The "mine" tab. It redraws the profile, counters and order badges on every resume. Each entry in
 * it needs a logged-in user.
 */
public class MyFragment extends BaseFragment {


    @BindView(R.id.iv_user_avatar)
    ImageView iv_user_avatar;
    @BindView(R.id.iv_isvip)
    ImageView iv_isvip;
    @BindView(R.id.tv_user_nick_name)
    TextView tv_user_nick_name;
    @BindView(R.id.tv_user_point)
    TextView tv_user_point;
    @BindView(R.id.tv_go_setting)
    TextView tv_go_setting;
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.tv_favourites_count)
    TextView tv_favourites_count;
    @BindView(R.id.tv_cart_product_count)
    TextView tv_cart_product_count;
    @BindView(R.id.tv_message)
    TextView tv_message;

    @BindView(R.id.order_type_01)
    TextView order_type_01;
    @BindView(R.id.order_type_02)
    TextView order_type_02;
    @BindView(R.id.order_type_03)
    TextView order_type_03;
    @BindView(R.id.order_type_04)
    TextView order_type_04;
    @BindView(R.id.my_to_order_shouhou)
    TextView my_to_order_shouhou;


    private BadgeView badge_01,badge_02,badge_03,badge_04,badge_05; // 待付款,待发货,待收货,已完成,售后
    
    private IUnReadMessageObserver mUnReadMessageObserver;

    @Override
    protected int mainLayout() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initVoid() {
        // refreshView() sets counts on all five badges, so they must exist before the first
        // onResume refresh.
        badge_01 = new BadgeView(getActivity());
        badge_01.setTargetView(order_type_01);
        badge_02 = new BadgeView(getActivity());
        badge_02.setTargetView(order_type_02);
        badge_03 = new BadgeView(getActivity());
        badge_03.setTargetView(order_type_03);
        badge_04 = new BadgeView(getActivity());
        badge_04.setTargetView(order_type_04);
        badge_05 = new BadgeView(getActivity());
        badge_05.setTargetView(my_to_order_shouhou);
        
        badge_01.setTextSize(10);
        badge_02.setTextSize(10);
        badge_03.setTextSize(10);
        badge_04.setTextSize(10);
        badge_05.setTextSize(10);
        
        // The 8dp margin is converted to pixels for the current screen, for example 16px at
        // density 2.0. Only the third margin value is non-zero.
        int dimen = SizeUtils.dp2px(8);
        badge_01.setBadgeMargin(0,0,dimen,0);
        badge_02.setBadgeMargin(0,0,dimen,0);
        badge_03.setBadgeMargin(0,0,dimen,0);
        badge_04.setBadgeMargin(0,0,dimen,0);
        badge_05.setBadgeMargin(0,0,dimen,0);
    }

    @Override
    public void onResume() {
        super.onResume();

        // When logged out, an empty bean resets the header and counters. This keeps a previous
        // user's data from staying on screen.
        if (AppHelper.islogin()) {
            getMyInfo();
            getMyData();
        } else {
            refreshHeadAndName(new UserInfoBean());
            refreshView(new UserInfoBean());
        }
        //添加监听
        mUnReadMessageObserver = new IUnReadMessageObserver() {@Override
        public void onCountChanged(int i) {
            tv_message.setText(i+"");
            Log.e("count",i+"");
        }
        };
        // Only private conversations feed the unread count.
        RongIM.getInstance().addUnReadMessageCountChangedObserver(mUnReadMessageObserver, Conversation.ConversationType.PRIVATE);

    }

    @Override
    public void onPause() {
        // The observer is removed before super.onPause(). It must be the same instance registered
        // in onResume, or it stays attached.
        RongIM.getInstance().removeUnReadMessageCountChangedObserver(mUnReadMessageObserver);//页面暂停时移除未读消息监听
        super.onPause();

    }


    @OnClick({R.id.iv_user_avatar,R.id.tv_go_setting,R.id.shop_car_llt,R.id.my_wallet_llt,R.id.collect_llt,R.id.message_llt,
        R.id.order_type_01,R.id.order_type_02,R.id.order_type_03,R.id.order_type_04,R.id.my_to_order_shouhou,R.id.mine_to_order_all,
                R.id.v_go_shop_management,R.id.v_go_ad_management,R.id.v_go_askorder_management,R.id.v_go_transaction,
                R.id.v_go_my_bidders,R.id.v_go_repair_shop,R.id.v_go_auth_management,R.id.v_go_my_commodity,R.id.v_go_my_videos,
                R.id.v_go_app_message,R.id.v_go_invite_share,R.id.v_go_customer_center,R.id.tv_user_point,R.id.iv_isvip})
    public void onClick(View v) {
        // Any tap while logged out goes to LoginActivity, whatever the view.
        if (!AppHelper.islogin()) {
            go(LoginActivity.class);
        } else {
            switch (v.getId()) {

                 //我的钱包
                case R.id.my_wallet_llt:go(MyWalletActivity.class);break;
                case R.id.tv_user_point:go(IntegralListActivity.class);break;
                case R.id.iv_isvip:go(OpenVipActivity.class);break;
                  //购物车
                case R.id.shop_car_llt:go(ShopCarActivity.class);break;
                //我的收藏
                case R.id.collect_llt:go(MyCollectActivity.class);break;
                // The avatar and the settings text both fall through to the same screen.
                case R.id.iv_user_avatar://个人信息
                case R.id.tv_go_setting://个人信息
                    go(BasicInfoActivity.class);break;
                //消息
                case R.id.message_llt:
                    // The list opens with the private conversation type as its only entry.
                    Map<String, Boolean> supportedConversationList = new HashMap<>();
                    supportedConversationList.put(Conversation.ConversationType.PRIVATE.getName(), false);
                    RongIM.getInstance().startConversationList(v.getContext(), supportedConversationList);
                    break;
                case R.id.mine_to_order_all: //我的所有订单
                    go(OrderHomeActivity.class);break;
                //我的订单
                case R.id.order_type_01: //待付款
                    // "type" 1 to 4 follows order_type_01 to 04. The all-orders entry and
                    // transaction management pass no type.
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    go(OrderHomeActivity.class, bundle);
                    break;
                case R.id.order_type_02://待发货
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("type", 2);
                    go(OrderHomeActivity.class, bundle1);
                    break;
                case R.id.order_type_03: //待收货
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("type", 3);
                    go(OrderHomeActivity.class, bundle2);
                    break;
                case R.id.order_type_04: //已完成
                    Bundle bundle3 = new Bundle();
                    bundle3.putInt("type", 4);
                    go(OrderHomeActivity.class, bundle3);
                    break;
                case R.id.my_to_order_shouhou:   //售后请求
                    go(OrderCustomerServiceActivity.class);
                    break;
                case R.id.v_go_customer_center: //客服中心
                    go(CustomerCenterActivity.class);
                    break;
                // 我的商品
                case R.id.v_go_my_commodity:
                    go(ProductManagementActivity.class); //商品管理
                    break;

                //    我的视频
                case R.id.v_go_my_videos:
                    go(MyVideoActivity.class);
                    break;
                //实名认证
                case R.id.v_go_auth_management:
                    go(AuthManagementActivity.class);
                    break;
                //媒体投放管理
                case R.id.v_go_ad_management:
                    go(AdvertisementManageActivity.class);
                    break;
                //店铺管理
                case R.id.v_go_shop_management:
                    go(MystoreHomeActivity.class);
                    break;
                //询单管理
                case R.id.v_go_askorder_management:
                    go(AskOrderHomeActivity.class);
                    break;
                //交易管理
                case R.id.v_go_transaction:
                    // Opens the same screen as mine_to_order_all, with no type.
                    go(OrderHomeActivity.class);
                    break;
                //我的竞拍
                case R.id.v_go_my_bidders:
                    go(BiddingManagementActivity.class);
                    break;
                //维修店管理
                case R.id.v_go_repair_shop:
                    go(ServiceManageActivity.class);
                    break;
                //平台消息
                case R.id.v_go_app_message:
                    go(PlatFormMessageActivity.class);
                    break;

                //邀请好友
                case R.id.v_go_invite_share:
                    go(ShareActivity.class);
                    break;


                default:
                    break;
            }
        }

    }


    /**
     * Loads the header data and merges part of it into the stored user. It runs alongside
     * getMyData(), and both save the stored user.
     */
    public void getMyInfo() {
        showProgress();
        compositeDisposable.add(RestApi.getInstance().torriTroService().myInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<UserInfoBean>>() {
                    @Override
                    public void accept(ResponseData<UserInfoBean> userInfoBeanResponseData) throws Exception {
                        hideProgress();
                        // Status 1 means success. Any other status shows the server's info text.
                        if (userInfoBeanResponseData.status == 1) {
                            refreshHeadAndName(userInfoBeanResponseData.data);
                            //更新数据
                            UserInfoBean localUserInfo = AppHelper.getUserInfo();
                            localUserInfo.tel = userInfoBeanResponseData.data.tel;
                            localUserInfo.realName = userInfoBeanResponseData.data.realName;
                            localUserInfo.nickname = userInfoBeanResponseData.data.nickname;
                            localUserInfo.isIdentity = userInfoBeanResponseData.data.isIdentity;
                            localUserInfo.isAddress = userInfoBeanResponseData.data.isAddress;
                            AppHelper.saveUserInfo(localUserInfo);
                        } else {
                            showToast(userInfoBeanResponseData.info);
                        }
                    }
                }, setThrowableConsumer("myInfo")));
    }


    /**
     * Loads the counters and badges. The response then replaces the stored user as a whole.
     */
    public void getMyData() {
        showProgress();
        compositeDisposable.add(RestApi.getInstance().torriTroService().myData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<UserInfoBean>>() {
                    @Override
                    public void accept(ResponseData<UserInfoBean> userInfoBeanResponseData) throws Exception {
                        hideProgress();
                        if (userInfoBeanResponseData.status == 1) {
                            refreshView(userInfoBeanResponseData.data);
                            UserInfoBean userInfoBean = AppHelper.getUserInfo();
                            // The response replaces the stored user, so pass and isIdentity are
                            // first carried over from the stored copy. Without this they would be
                            // overwritten.
                            userInfoBeanResponseData.data.pass = userInfoBean.pass;
                            userInfoBeanResponseData.data.isIdentity = userInfoBean.isIdentity;
                            userInfoBean.shopState = userInfoBeanResponseData.data.shopState;
                            AppHelper.saveUserInfo(userInfoBeanResponseData.data);
                        } else {
                            showToast(userInfoBeanResponseData.info);
                        }
                    }
                }, setThrowableConsumer("myData")));
    }

    /**
     * The avatar is drawn circle-cropped. When logged out, the login text is shown instead of the
     * nickname.
     */
    private void refreshHeadAndName(UserInfoBean userInfoBean) {
        Glide.with(mActivity).load(userInfoBean.headimgurl)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(iv_user_avatar);
        if (AppHelper.islogin()) {
            tv_user_nick_name.setText(userInfoBean.nickname);
        } else {
            tv_user_nick_name.setText(R.string.login);
        }


    }
  

    private void refreshView(UserInfoBean userInfoBean) {
        iv_isvip.setVisibility(userInfoBean.isVip ? View.VISIBLE : View.GONE);
        // Gives the credit label, a space, then the reputation, for example "<credit> 85". It is
        // written only when logged in.
        String scoreStr = getString(R.string.credit) + " " + userInfoBean.reputation;
        if (AppHelper.islogin()) {
            tv_user_point.setText(scoreStr);
        }
        // A null or empty balance shows "0".
        tv_balance.setText(TextUtils.isEmpty(userInfoBean.balance) ? "0" : userInfoBean.balance);
        tv_favourites_count.setText(String.valueOf(userInfoBean.collectCount));
        tv_cart_product_count.setText(String.valueOf(userInfoBean.cartCount));

        List<Integer> ids = new ArrayList<>();

        if (userInfoBean.shopInfo != null) {
            if (TextUtils.equals(userInfoBean.shopInfo.preferred, "1")) {
                ids.add(R.mipmap.ic_you);
            }
            if (TextUtils.equals(userInfoBean.shopInfo.enterprise, "1")) {
                ids.add(R.mipmap.ic_qi);
            }
            if (TextUtils.equals(userInfoBean.shopInfo.guarantee, "1")) {
                ids.add(R.mipmap.ic_bao);
            }
        }      
        
        // Badges 01 to 05 match order_type_01 to 04 and then after-sales. Each shows the bean's
        // count for that state.
        badge_01.setBadgeCount(userInfoBean.createdOrderCount); //待付款
        badge_02.setBadgeCount(userInfoBean.payedOrderCount); //待发货
        badge_03.setBadgeCount(userInfoBean.shippedOrderCount); // 待收货
        badge_04.setBadgeCount(userInfoBean.completeOrderCount); // 已完成
        badge_05.setBadgeCount(userInfoBean.rightsOrderCount); //售后申诉
        
    }


}
