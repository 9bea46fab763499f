/*
 * Shows the stored user's home page. A header with avatar, name, job, verification badge and
 * follower counts comes from the server, and below it sits a three-tab pager of PersonInfoFragment
 * lists inside a custom scroll view with load-more. setData builds the tabs and fragments and
 * starts the first header fetch. initListener wires load-more, scroll tracking, page changes and a
 * receiver that fetches the header again on "EditPersonInfoSuccess". The scroll and page-change
 * listeners share currentPosition and pagePosition: they remember a scroll offset per tab and move
 * the tab indicator between the inline layout and a pinned bar. onDestroy unregisters the
 * receiver.
 */
package com.teltarix.zhihu.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.base.BaseNetActivity;
import com.teltarix.zhihu.fragment.PersonInfoFragment;
import com.teltarix.zhihu.http.BaseCallModel;
import com.teltarix.zhihu.http.HttpCallBack;
import com.teltarix.zhihu.http.bean.PersonInfoBean;
import com.teltarix.zhihu.util.ImageLoaderUtil;
import com.teltarix.zhihu.views.CircularImage;
import com.teltarix.zhihu.views.ViewPagerIndicator;
import com.teltarix.zhihu.views.scrollviewandviewpager.CustomViewPager;
import com.teltarix.zhihu.views.scrollviewandviewpager.MyScrollview;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonHomeActivity extends BaseNetActivity {
    LinearLayout llPersonInfo;
    LinearLayout backLayout;
    TextView titleText;
    CircularImage ivHead;
    TextView tvName;
    TextView tvPost;
    ImageView ivVerifi;
    TextView tvAttention;
    TextView tvReply;
    ViewPagerIndicator indicator;
    CustomViewPager viewpager;
    LinearLayout llAttention;
    LinearLayout llReply;
    MyScrollview scroll;
    SmartRefreshLayout refreshLayout;
    LinearLayout rlLayout;
    RelativeLayout mainContent;
    LinearLayout llHead;
    LinearLayout layout;

    /**
     * Tab titles, indexed by pager position. They must keep the same order and length as
     * fragmentList, because the adapter reads both lists by the same index.
     */
    private List<String> stringList;
    private List<PersonInfoFragment> fragmentList;
    /**
     * The numbers 1, 2 and 3 passed to these fragments follow tab order, one number per title in
     * stringList.
     */
    private PersonInfoFragment recomendFragment1, recomendFragment2, recomendFragment3;
    /**
     * Index of the selected page. onPageSelected sets it; load-more and the scroll listener read
     * it to pick which fragment to call or which offset to save.
     */
    private int currentPosition = 0;
    /**
     * Maps tab index to the last vertical scroll offset saved for that tab. It is read back when a
     * tab is selected.
     */
    private Map<Integer, Integer> pagePosition;

    @Override
    public int initContentView() {
        return R.layout.activity_person_home;
    }


    @Override
    public void setData() {
        titleText.setText("个人主页");
        fragmentList = new ArrayList<>();
        stringList = new ArrayList<>();
        stringList.add("动态");
        stringList.add("回帖");
        stringList.add("发帖");
        pagePosition = new HashMap<>();
        // Every index gets a starting 0 because onPageSelected unboxes pagePosition.get(position)
        // to an int. A missing key would give null there and throw.
        for (int i = 0; i < stringList.size(); i++) {
            pagePosition.put(i, 0);
        }

        // Each fragment receives the pager, its tab number and the user ID read from shared
        // storage.
        recomendFragment1 = new PersonInfoFragment(viewpager, 1,
                getSharedToolInstance().readUserID());
        recomendFragment2 = new PersonInfoFragment(viewpager, 2,
                getSharedToolInstance().readUserID());
        recomendFragment3 = new PersonInfoFragment(viewpager, 3,
                getSharedToolInstance().readUserID());
        fragmentList.add(recomendFragment1);
        fragmentList.add(recomendFragment2);
        fragmentList.add(recomendFragment3);
        viewpager.setAdapter(new ViewPagerAdpater(getSupportFragmentManager()));
        // A limit of 3 (the list size) keeps every page alive on either side of the current one.
        // Switching tabs therefore does not destroy a fragment's loaded list.
        viewpager.setOffscreenPageLimit(fragmentList.size());
        indicator.setViewPager(viewpager);
        getInfoData();
    }


    private void getInfoData() {
        // Asks homePage for the stored user ID. onSuccess fills the header only when the body
        // carries data; any other outcome is left to HttpCallBack.
        RequestWithEnqueue(getApiService().homePage(getSharedToolInstance().readUserID()),
                new HttpCallBack<BaseCallModel<PersonInfoBean>>(mContext) {
            @Override
            public void onSuccess(BaseCallModel<PersonInfoBean> model) {
                if (model.getBody().getData() != null) {
                    ImageLoaderUtil.loadImage(mContext, model.getBody().getData().getImg(), ivHead, R.mipmap.person);
                    // An approve value of "0" hides the badge; any other value shows it.
                    if (model.getBody().getData().getApprove().equals("0")) {
                        ivVerifi.setVisibility(View.GONE);
                    } else
                        ivVerifi.setVisibility(View.VISIBLE);
                    tvName.setText(model.getBody().getData().getShowName());
                    tvPost.setText(model.getBody().getData().getJob());
                    // The count is placed before the label, so an attention value of 12 displays
                    // as "12关注我的人".
                    tvAttention.setText(model.getBody().getData().getAttention() + "关注我的人");
                    tvReply.setText(model.getBody().getData().getMyAttention() + "我关注的人");
                }
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // This runs on every focus change, by which time layout has measured backLayout. Its
        // height is handed to the pager before the superclass handles the event.
        this.viewpager.setTitleHeight(backLayout.getMeasuredHeight());
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * The injector routes clicks from four views here, and the switch picks the action by view ID.
     * Any other ID falls through and nothing happens.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_person_info:
                startActivity(new Intent(mContext, PersonInfoActivity.class));
                break;
            case R.id.back_layout:
                finish();
                break;
            case R.id.ll_attention:
                startActivity(new Intent(mContext, WhoAttentionActivity.class));
                break;
            case R.id.ll_reply:
                startActivity(new Intent(mContext, AttentionActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // Pull-to-refresh is switched off, so the empty onRefresh never runs and only load-more is
        // active.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more goes to the fragment of the selected tab. Both finish calls run as
                // soon as loadMoreData returns, without waiting for anything the fragment fetches
                // later.
                fragmentList.get(currentPosition).loadMoreData();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }

        });
        scroll.setScrollViewListener(new MyScrollview.ScrollViewListener() {
            @Override
            public void onScrollChanged(MyScrollview scrollView, int x, int y,
                                        int oldx, int oldy) {
                // 请注意,y增加,则滚动条向下移动
                // 滚过头部后把指示器移到顶部悬停栏,滚回时再放回原位
                if (y > llHead.getHeight() && indicator.getParent() == layout) {
                    layout.removeView(indicator);
                    rlLayout.addView(indicator);
                    // Whenever the indicator moves in either direction, every tab's saved offset
                    // becomes the current y. For example, with a 300 px header, scrolling to y=310
                    // pins the indicator and stores 310 for all three tabs, so a tab switch right
                    // after keeps the same spot.
                    for (Map.Entry<Integer, Integer> entry : pagePosition.entrySet()) {
                        pagePosition.put(entry.getKey(), y);
                    }
                } else if (y < llHead.getHeight() && indicator.getParent() == rlLayout) {
                    rlLayout.removeView(indicator);
                    layout.addView(indicator);
                    for (Map.Entry<Integer, Integer> entry : pagePosition.entrySet()) {
                        pagePosition.put(entry.getKey(), y);
                    }
                }
                // While the header is still partly visible, all tabs share one offset. Past it,
                // only the selected tab's offset is saved. Example: with a 300 px header, tab 0
                // scrolled to 800 keeps 800, while tab 1 keeps 310 and is restored to 310 when
                // selected. At y exactly equal to the header height the indicator stays where it
                // is, because both comparisons above are strict.
                if (y < llHead.getHeight()) {
                    for (Map.Entry<Integer, Integer> entry : pagePosition.entrySet()) {
                        pagePosition.put(entry.getKey(), y);
                    }
                } else {
                    pagePosition.put(currentPosition, y);
                }

            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                viewpager.resetHeight(position);
                // currentPosition is updated before the lookup, so scrollTo restores the offset
                // saved for the newly selected tab.
                currentPosition = position;
                scroll.scrollTo(0, pagePosition.get(currentPosition));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        IntentFilter filter = new IntentFilter();
        filter.addAction("EditPersonInfoSuccess");
        // With the highest priority, this receiver comes first when the action is sent as an
        // ordered broadcast.
        filter.setPriority(Integer.MAX_VALUE);
        registerReceiver(myReceiver, filter);

    }

    /**
     * Fetches the header again so edits made elsewhere show up without leaving the page.
     */
    private BroadcastReceiver myReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            getInfoData();
        }
    };

    /**
     * Serves pages from fragmentList and titles from stringList by the same position. The page
     * count comes from fragmentList alone.
     */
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

    @Override
    protected void onDestroy() {
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered.
        // That case is recognised by its message and silenced; any other exception is printed.
        try {
            this.unregisterReceiver(this.myReceiver);
        } catch (Exception e) {
            if (!e.getMessage().contains("Receiver not registered")) {
                e.printStackTrace();
            }
        }
        // The receiver is removed before the superclass tears the activity down.
        super.onDestroy();
    }
}
