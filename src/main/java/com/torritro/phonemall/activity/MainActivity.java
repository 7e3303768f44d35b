/*
 * Main screen with five tab pages in a ViewPager that cannot be swiped and is switched only by the
 * bottom RadioGroup. The page shown is the position of the checked button among the group's
 * children, so the button order in the layout must match the order of the fragments list. On start
 * it also fetches the server configuration once and stores it through AppHelper when the response
 * status is 1.
 */
package com.torritro.phonemall.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.widget.RadioGroup;

import com.torritro.phonemall.R;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.base.BaseFragment;
import com.torritro.phonemall.base.BaseFragmentAdapter;
import com.torritro.phonemall.bean.ConfigBean;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.fragment.main.DarenVideoFragment;
import com.torritro.phonemall.fragment.main.HomePageFragment;
import com.torritro.phonemall.fragment.main.IWantBuyFragment;
import com.torritro.phonemall.fragment.main.MyFragment;
import com.torritro.phonemall.fragment.main.WantToBuyFragment;
import com.torritro.phonemall.net.RestApi;
import com.torritro.phonemall.utils.AppHelper;
import com.torritro.phonemall.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 主页：五个标签页。底部按钮的顺序与 fragments 的顺序一致，HomePageFragment 按下标 2 取 IWantBuyFragment。
 */
public class MainActivity extends BaseActivity {

    public RadioGroup mian_bottom_rgp;
    /**
     * A fragment's index in this list is its tab position. Reordering the list changes which page
     * each bottom button shows and which page index 2 refers to.
     */
    public List<BaseFragment> fragments;

    @Override
    protected int mainLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);
        fragments = new ArrayList<>();
        fragments.add(new HomePageFragment());
        fragments.add(new WantToBuyFragment());
        fragments.add(new IWantBuyFragment());
        fragments.add(new DarenVideoFragment());
        fragments.add(new MyFragment());
        final NoScrollViewPager main_viewpager = findViewById(R.id.main_viewpager);
        main_viewpager.setAdapter(new MainViewpagerAdapter(getSupportFragmentManager(), fragments));
        // 所有标签页一开始就创建，切换时由 ViewPager 的 setUserVisibleHint 触发懒加载
        main_viewpager.setOffscreenPageLimit(fragments.size());
        // With swiping off, the visible page changes only through the radio group, so the checked
        // button and the page stay in step.
        main_viewpager.setNoScroll(true);
        mian_bottom_rgp = findViewById(R.id.mian_bottom_rgp);
        mian_bottom_rgp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // indexOfChild counts every child of the group. Checking the third button shows
                // fragments.get(2), but any non-button child placed before a button would shift
                // this index. Passing false switches pages without the slide animation.
                main_viewpager.setCurrentItem(group.indexOfChild(group.findViewById(checkedId)), false);
            }
        });
        getConfigInfo();
    }

    //获取配置信息
    private void getConfigInfo() {
        compositeDisposable.add(RestApi.getInstance().torriTroService().getConfigInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<ConfigBean>>() {
                    @Override
                    public void accept(ResponseData<ConfigBean> configBeanResponseData) throws Exception {
                        // Any status other than 1 is ignored and nothing is saved. Network errors
                        // go to the shared throwable consumer tagged getConfigInfo.
                        if (configBeanResponseData.status == 1) {
                            AppHelper.saveConfigInfo(configBeanResponseData.data);
                        }
                    }
                }, setThrowableConsumer("getConfigInfo")));
    }

    class MainViewpagerAdapter extends BaseFragmentAdapter<BaseFragment> {

        public MainViewpagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
            super(fm, fragments);
        }

        /**
         * Returns the fragment unchanged, so each position keeps the instance it was given in
         * initVoid.
         */
        @Override
        protected BaseFragment reflashFragment(BaseFragment fragment, int position) {
            return fragment;
        }
    }
}
