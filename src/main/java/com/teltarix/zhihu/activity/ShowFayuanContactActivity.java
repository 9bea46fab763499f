/*
 * Shows a titled screen with two tabs, paged by a ViewPager and tracked by an indicator linked to
 * it. setData fills two parallel lists, one of fragments and one of tab titles. Their indexes must
 * match because the adapter reads fragmentList for a page and stringList for that page's title at
 * the same position. A click on the back area closes the screen, and a click on the search area
 * opens SearchActivity.
 */
package com.teltarix.zhihu.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.base.BaseNetActivity;
import com.teltarix.zhihu.fragment.FaguanContactFragment;
import com.teltarix.zhihu.fragment.FayuanContactFragment;
import com.teltarix.zhihu.views.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class ShowFayuanContactActivity extends BaseNetActivity {

    /**
     * The view injector sets these four fields; they stay null before injection and after reset,
     * and setData throws NullPointerException if it runs then.
     */
    LinearLayout backLayout;
    TextView titleText;
    ViewPagerIndicator indicator;
    ViewPager viewpager;
    private List<Fragment> fragmentList;
    private FayuanContactFragment fayuanContactFragment;
    private FaguanContactFragment faguanContactFragment;
    private List<String> stringList;

    @Override
    public void setData() {
        titleText.setText("法院通讯录");
        fragmentList = new ArrayList<Fragment>();
        stringList = new ArrayList<String>();
        stringList.add("按法院查看");
        stringList.add("按法官查看");
        fayuanContactFragment = new FayuanContactFragment();
        faguanContactFragment = new FaguanContactFragment();
        fragmentList.add(fayuanContactFragment);
        fragmentList.add(faguanContactFragment);
        // Both lists are filled before the adapter is attached, because the pager calls getCount
        // and getItem, which read fragmentList, once the adapter is set.
        viewpager.setAdapter(new ViewPagerAdpater(getSupportFragmentManager()));
        // The limit equals the page count, 2, so both fragments stay alive while the user swipes
        // between them.
        viewpager.setOffscreenPageLimit(fragmentList.size());
        // This call comes last so the indicator finds an adapter that already has both pages and
        // their titles.
        indicator.setViewPager(viewpager);
    }


    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    public int initContentView() {
        return R.layout.activity_show_fayuan_contact;
    }

    class ViewPagerAdpater extends FragmentPagerAdapter {

        public ViewPagerAdpater(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return stringList.get(position);
        }
    }

    public void onViewClicked(View view) {
        // Any id other than these two falls through and does nothing.
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;

            case R.id.ll_search:
                startActivity(new Intent(mContext, SearchActivity.class));
                break;
        }
    }
}
