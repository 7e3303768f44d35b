/*
 * Hosts the bidders screen: a NoScrollViewPager holding one BiddersFragment, a back button and a
 * release entry. On start it asks the server for the shop deposit amount and keeps it in
 * shop_deposit. Tapping release reads the stored user's is_shop_deposit flag. A value of 0 opens
 * ReleasePayBondActivity with the deposit amount in the bundle, and any other value opens
 * ReleaseBiddersFirstActivity.
 */
package com.torritro.phonemall.activity.bidders;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.torritro.phonemall.R;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.base.BaseFragment;
import com.torritro.phonemall.base.BaseFragmentAdapter;
import com.torritro.phonemall.bean.UserInfoBean;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.fragment.bidders.BiddersFragment;
import com.torritro.phonemall.net.RestApi;
import com.torritro.phonemall.utils.AppHelper;
import com.torritro.phonemall.view.NoScrollViewPager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class BiddersActivity extends BaseActivity {
    @BindView(R.id.bidders_viewpager)
    NoScrollViewPager bidders_viewpager;


    public List<BaseFragment> fragments;
    /**
     * Set by getShopDeposit only when the response status is 1. Until then, or after a failed
     * request, it stays null and is put into the bundle as null.
     */
    String shop_deposit;

    @Override
    protected int mainLayout() {
        return R.layout.activity_bidders;
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);
        // The request starts before the pager is built and its result arrives later on the main
        // thread. A tap on release before the result arrives passes the still-empty shop_deposit.
        getShopDeposit();
        fragments = new ArrayList<>();
        fragments.add(new BiddersFragment());
        bidders_viewpager.setAdapter(new BiddersViewpagerAdapter(getSupportFragmentManager(), fragments));
        // The offscreen limit equals the fragment count, here 1, so it keeps matching if more
        // fragments are added to the list.
        bidders_viewpager.setOffscreenPageLimit(fragments.size());
        bidders_viewpager.setNoScroll(true);
    }

    @OnClick({R.id.back_img, R.id.layout_release_bidders})//拍卖押金 0未缴纳、1已缴纳
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.layout_release_bidders:
                UserInfoBean userForSp = AppHelper.getUserInfo();
                // When no user info is stored, tapping release does nothing.
                if (userForSp != null) {
                    if (userForSp.is_shop_deposit == 0) {
                        Bundle bundle = new Bundle();
                        bundle.putString("shop_deposit", shop_deposit);
                        go(ReleasePayBondActivity.class, bundle);
                    } else {
                        go(ReleaseBiddersFirstActivity.class);
                    }
                }
                break;

        }
    }

    class BiddersViewpagerAdapter extends BaseFragmentAdapter<BaseFragment> {

        public BiddersViewpagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
            super(fm, fragments);
        }

        @Override
        protected BaseFragment reflashFragment(BaseFragment fragment, int position) {

            return fragment;
        }
    }

    public void getShopDeposit() {
        showProgress();
        // A status other than 1 leaves shop_deposit untouched and shows nothing. Thrown errors go
        // to the shared consumer under the name getQueryNumber.
        compositeDisposable.add(
                RestApi.getInstance().torriTroService().getShopDeposit()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<ResponseData<String>>() {
                            @Override
                            public void accept(ResponseData<String> objectResponseData) throws Exception {
                                hideProgress();
                                if (objectResponseData.status == 1) {
                                    shop_deposit = objectResponseData.data;
                                }
                            }
                        }, setThrowableConsumer("getQueryNumber")));
    }
}
