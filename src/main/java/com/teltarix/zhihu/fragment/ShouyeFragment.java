/*
 * Home screen with two modes: a three-tab pager of RecomendFragment feeds, and an inline keyword
 * search whose paged results replace the pager when the user submits from the input box.
 * Submitting text or pulling to refresh clears the result list and requests page 1. Pulling up
 * requests the next page, and a failed page request steps the count back. The delete icon clears
 * the input and the results and switches back to the tabs. A broadcast sent after publishing makes
 * the tab on screen refresh; its receiver is registered in initListener and removed in
 * onDestroyView.
 */
package com.teltarix.zhihu.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.activity.ReplyDetailActivity;
import com.teltarix.zhihu.activity.SearchActivity;
import com.teltarix.zhihu.activity.TieziDetailActivity;
import com.teltarix.zhihu.adapter.RecomendAdapter;
import com.teltarix.zhihu.base.BaseNetFragment;
import com.teltarix.zhihu.http.BaseCallModel;
import com.teltarix.zhihu.http.HttpCallBack;
import com.teltarix.zhihu.http.bean.NewDataBean;
import com.teltarix.zhihu.util.SoftKeyBoardListenerUtil;
import com.teltarix.zhihu.views.ViewPagerIndicator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ShouyeFragment extends BaseNetFragment {


    LinearLayout backLayout;
    LinearLayout ll_search;
    LinearLayout ll_content;
    TextView titleText;
    ImageView ivSearch;
    EditText edInput;
    ImageView ivDelete;
    LinearLayout llSearch;
    ViewPagerIndicator indicator;
    ViewPager viewpager;
    SmartRefreshLayout refreshLayout;
    ListView lv_content;
    ImageView ivNodata;

    /**
     * Tab pages and their titles are kept in parallel lists. The pager adapter reads a page from
     * fragmentList and its title from stringList at the same index, so both lists must keep the
     * same length and order.
     */
    private List<RecomendFragment> fragmentList;
    private List<String> stringList;
    private RecomendFragment recomendFragment1;
    private RecomendFragment recomendFragment2;
    private RecomendFragment recomendFragment3;
    /**
     * Search results. The same list instance backs RecomendAdapter, so changes made here appear
     * after notifyDataSetChanged.
     */
    private List<NewDataBean.DataBean> data;
    private int NUMPAGE = 1;
    private RecomendAdapter recomendAdapter;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_shouye;
    }

    @Override
    protected void initAll() {
        backLayout.setVisibility(View.GONE);
        titleText.setText("首页");
        fragmentList = new ArrayList<>();
        stringList = new ArrayList<>();
        stringList.add("最新");
        stringList.add("推荐");
        stringList.add("关注");
        // Each tab gets its own RecomendFragment, built with the number 1, 2 or 3 in the same
        // order as the titles above.
        recomendFragment1 = new RecomendFragment(1);
        recomendFragment2 = new RecomendFragment(2);
        recomendFragment3 = new RecomendFragment(3);
        fragmentList.add(recomendFragment1);
        fragmentList.add(recomendFragment2);
        fragmentList.add(recomendFragment3);
        viewpager.setAdapter(new ViewPagerAdpater(getChildFragmentManager()));
        // Setting the offscreen limit to the page count keeps all three tab fragments alive while
        // the user switches tabs.
        viewpager.setOffscreenPageLimit(fragmentList.size());
        indicator.setViewPager(viewpager);
        data = new ArrayList<>();
        recomendAdapter = new RecomendAdapter(mContext, data);
        lv_content.setAdapter(recomendAdapter);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Clearing the input and the results and swapping the two containers returns the
            // screen from search mode to the tab pager.
            case R.id.iv_delete:
                edInput.setText("");
                data.clear();
                recomendAdapter.notifyDataSetChanged();
                ll_search.setVisibility(View.GONE);
                ll_content.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_search:
                // This case is the llSearch view, not the ll_search results container, and it
                // opens the separate search screen.
                startActivity(new Intent(mContext, SearchActivity.class));
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    private String searchContent;

    @Override
    public void initListener() {
        edInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // showOrDisShowSoftKeyboard receives the input box before the text is checked,
                    // so it runs for empty and non-empty submissions alike.
                    showOrDisShowSoftKeyboard(edInput);
                    if (TextUtils.isEmpty(edInput.getText().toString())) {
                        showToast("搜索内容不能为空");
                    } else {
                        // The text is saved as searchContent because getData reads that field on
                        // later load-more requests, not the current text in the box.
                        searchContent = edInput.getText().toString();
                        ll_search.setVisibility(View.VISIBLE);
                        ll_content.setVisibility(View.GONE);
                        if (data != null) {
                            data.clear();
                            recomendAdapter.notifyDataSetChanged();
                        }
                        NUMPAGE = 1;
                        getData();
                    }
                    // Returning true consumes the search action. Any other editor action returns
                    // false so its default handling still applies.
                    return true;
                }
                return false;
            }
        });
        SoftKeyBoardListenerUtil.setListener(getActivity(), new SoftKeyBoardListenerUtil.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
                edInput.clearFocus();
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                NUMPAGE++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list must be cleared first because onSuccess appends, so the refreshed page
                // 1 starts from an empty list.
                if (data != null) {
                    data.clear();
                    recomendAdapter.notifyDataSetChanged();
                }
                NUMPAGE = 1;
                getData();
            }
        });
        lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row whose permission is "1" is blocked with a toast, and no screen opens.
                if ("1".equals(data.get(position).getPermission())) {
                    showToast("您无权限浏览该版块帖子，请前往「我的-身份认证」界面进行认证");
                    return;
                }
                // Answer and approval rows open the reply detail screen. Question and attention
                // rows open the question detail screen with its title. Any other model opens
                // nothing.
                if (data.get(position).getModel().equals("answer") || data.get(position).getModel().equals("approval")) {
                    Intent intent = new Intent(mContext, ReplyDetailActivity.class);
                    intent.putExtra("detailId", data.get(position).getId());
                    startActivity(intent);
                } else if (data.get(position).getModel().equals("question") ||
                        data.get(position).getModel().equals("attention")) {
                    Intent intent = new Intent(mContext, TieziDetailActivity.class);
                    intent.putExtra("questionid", data.get(position).getId());
                    intent.putExtra("title", data.get(position).getTitle());
                    startActivity(intent);
                }
            }
        });
        IntentFilter filter = new IntentFilter();
        filter.addAction("FabuTieAndCooperateSuccess");
        // The highest priority makes this receiver run before lower-priority receivers of an
        // ordered broadcast with this action.
        filter.setPriority(Integer.MAX_VALUE);
        mContext.registerReceiver(myReceiver, filter);
    }

    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the tab currently on screen is refreshed; the other tabs keep their loaded
            // content.
            fragmentList.get(viewpager.getCurrentItem()).autoRefresh();
        }
    };

    @Override
    public void onDestroyView() {
        // Unregistering a receiver that is not registered throws an exception whose message says
        // "Receiver not registered". That case is ignored here, and any other exception is
        // printed.
        try {
            mContext.unregisterReceiver(myReceiver);
        } catch (Exception e) {
            if (!e.getMessage().contains("Receiver not registered")) {
                e.printStackTrace();
            }
        }
        super.onDestroyView();
    }


    private void getData() {
        // Unlike SearchFragment's request, this one sends no type: only the user id, the page as a
        // string and the saved searchContent.
        Call call = getApiService().search(getSharedToolInstance().readUserID(), String.valueOf(NUMPAGE), searchContent);
        RequestWithEnqueue(call, new HttpCallBack<BaseCallModel<NewDataBean>>(mContext) {
            @Override
            public void onSuccess(BaseCallModel<NewDataBean> newDataBeanBaseCallModel) {
                if (newDataBeanBaseCallModel.getBody().getData() != null) {
                    data.addAll(newDataBeanBaseCallModel.getBody().getData());
                    recomendAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                super.onFailure(errorMsg);
                // A failed page is asked for again by the next load more.
                if (NUMPAGE > 1) {
                    NUMPAGE--;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Both spinners are stopped because getData serves refresh and load-more alike.
                // The no-data image then follows whether the result list is empty.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (data == null || data.size() <= 0) {
                    ivNodata.setVisibility(View.VISIBLE);
                } else {
                    ivNodata.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Pages come from fragmentList and titles from stringList. The page count is fragmentList's
     * size, so adding a tab means adding to both lists.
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


}
