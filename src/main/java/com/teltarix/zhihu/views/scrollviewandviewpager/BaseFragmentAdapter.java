/*
 * Serves pages from a caller-supplied list of fragments, with a parallel array of titles.
 */
package com.teltarix.zhihu.views.scrollviewandviewpager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of fragments with a title each (titles[i] names page i).
 */
public class BaseFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList;
    /**
     * The list and array are kept as the caller passed them.
     */
    private String[] titles;

    public BaseFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList, String[] titles) {
        super(fm);
        this.fragmentList = fragmentList;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the caller's own fragment instance for each page.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes only from the list, so titles needs at least as many entries as the
        // list.
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
