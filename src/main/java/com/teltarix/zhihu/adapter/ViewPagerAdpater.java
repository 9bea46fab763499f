/*
 * Feeds a ViewPager from a caller-supplied list of fragments. Page i is fragments.get(i), and the
 * page count is the list's size. getItem hands back the list's own instance rather than building a
 * new fragment.
 */
package com.teltarix.zhihu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages over a fixed list of fragments, in list order.
 */
public class ViewPagerAdpater extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public ViewPagerAdpater(List<Fragment> fragments, FragmentManager fm) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
