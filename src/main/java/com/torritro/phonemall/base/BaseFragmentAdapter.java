/*
 * Keeps a fixed list of fragment instances for a FragmentPagerAdapter. Each time the pager asks
 * for a page, reflashFragment can update that instance before it is returned. The update methods
 * set a flag, call notifyDataSetChanged and reset the flag, so getItemPosition marks only the
 * targeted pages for rebuilding.
 */
package com.torritro.phonemall.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的 Fragment 适配器。updateFragment/updateAllFragments 先交给 reflashFragment 更新数据，
 * 再让页面重建视图（getItemPosition 返回 POSITION_NONE），页面因此重新加载。
 */
public abstract class BaseFragmentAdapter<T extends Fragment> extends FragmentPagerAdapter {
    private List<T> fragments;
    /**
     * Non-null only during updateFragment's notifyDataSetChanged call.
     */
    private Fragment updating;
    private boolean updatingAll;

    public BaseFragmentAdapter(FragmentManager fm, List<T> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    protected abstract T reflashFragment(T fragment, int position);

    @Override
    public Fragment getItem(int position) {
        return reflashFragment(fragments.get(position), position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Example: after updateFragment(2), only the page whose object is the fragment at index 2
        // gets POSITION_NONE; every other page stays UNCHANGED.
        return updatingAll || object == updating ? POSITION_NONE : POSITION_UNCHANGED;
    }

    public void updateFragment(int position) {
        // The returned instance is compared by identity, so only a page whose object is that same
        // instance is rebuilt.
        updating = reflashFragment(fragments.get(position), position);
        notifyDataSetChanged();
        // notifyDataSetChanged queries getItemPosition during the call, so the marker is needed
        // only until it returns.
        updating = null;
    }

    public void updateAllFragments() {
        for (int i = 0; i < fragments.size(); i++) {
            // Return values are ignored here; updatingAll alone makes every page rebuild.
            reflashFragment(fragments.get(i), i);
        }
        updatingAll = true;
        notifyDataSetChanged();
        updatingAll = false;
    }
}
