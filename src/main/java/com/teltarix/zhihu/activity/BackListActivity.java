/*
 * Shows three fragments as swipeable pages under a ViewPagerIndicator. setData builds the fragment
 * list and a parallel title list and hands them to the inner adapter through the pager. It then
 * attaches the indicator. The back button only finishes the activity.
 */
package com.teltarix.zhihu.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.base.BaseNetActivity;
import com.teltarix.zhihu.fragment.ReplyBackListFragment;
import com.teltarix.zhihu.fragment.TieziBackListFragment;
import com.teltarix.zhihu.fragment.UserBackListFragment;
import com.teltarix.zhihu.views.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class BackListActivity extends BaseNetActivity {


    LinearLayout backLayout;
    TextView titleText;
    ViewPagerIndicator indicator;
    ViewPager viewpager;
    private List<Fragment> fragmentList;
    private List<String> stringList;
    private UserBackListFragment userBackListFragment;
    private TieziBackListFragment tieziBackListFragment;
    private ReplyBackListFragment replyBackListFragment;


    @Override
    public int initContentView() {
        return R.layout.activity_backlist;
    }

    @Override
    public void setData() {

        titleText.setText("黑名单");

        // fragmentList and stringList are parallel: index 0 pairs the user fragment with the first
        // title, and indexes 1 and 2 follow. The adapter reads both lists by the same position, so
        // an entry added to one list needs one added to the other.
        fragmentList = new ArrayList<Fragment>();
        stringList = new ArrayList<>();
        stringList.add("用户");
        stringList.add("帖子");
        stringList.add("回帖");

        userBackListFragment = new UserBackListFragment();
        tieziBackListFragment = new TieziBackListFragment();
        replyBackListFragment = new ReplyBackListFragment();

        fragmentList.add(userBackListFragment);
        fragmentList.add(tieziBackListFragment);
        fragmentList.add(replyBackListFragment);
        viewpager.setAdapter(new ViewPagerAdpater(getSupportFragmentManager()));

        // With three pages and a limit of three, every page stays created while swiping, so no
        // fragment is torn down and rebuilt.
        viewpager.setOffscreenPageLimit(fragmentList.size());//设置预加载次数
        // The indicator is attached after the adapter is set, so the pager it receives already has
        // its pages and titles.
        indicator.setViewPager(viewpager);

    }

    public void onViewClicked() {
        finish();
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

            // A position with a fragment but no matching title would throw here, which is why the
            // two lists must stay the same length.
            return stringList.get(position);

        }

    }
}
