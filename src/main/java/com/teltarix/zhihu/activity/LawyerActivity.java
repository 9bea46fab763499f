/*
 * Lawyer cooperation screen with two modes: a three-tab pager of LawyerFragment pages, and a
 * search result list that replaces the pager when a query is submitted. setData builds the tabs
 * and binds an empty list, data, to LawyerAdapter. initListener wires search submission,
 * pull-to-refresh, load-more and item taps. Each of these calls getData, which fetches one page of
 * cases for searchContent and moduleId and appends it to data. data and NUMPAGE are shared state:
 * a new search or a refresh clears data and resets NUMPAGE to 1, while load-more only increments
 * it.
 */
package com.teltarix.zhihu.activity;

import android.content.Intent;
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
import com.teltarix.zhihu.adapter.LawyerAdapter;
import com.teltarix.zhihu.base.BaseNetActivity;
import com.teltarix.zhihu.fragment.LawyerFragment;
import com.teltarix.zhihu.http.BaseCallModel;
import com.teltarix.zhihu.http.HttpCallBack;
import com.teltarix.zhihu.http.bean.CaseBean;
import com.teltarix.zhihu.util.SoftKeyBoardListenerUtil;
import com.teltarix.zhihu.views.ViewPagerIndicator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class LawyerActivity extends BaseNetActivity {
    LinearLayout backLayout;
    TextView titleText;
    TextView tetleTvOk;
    ImageView ivSearch;
    EditText edInput;
    ImageView ivDelete;
    ViewPagerIndicator indicator;
    ViewPager viewpager;
    LinearLayout llContent;
    ListView lvContent;
    ImageView ivNodata;
    SmartRefreshLayout refreshLayout;
    LinearLayout llSearchContent;
    /**
     * This is the same list object held by lawyerAdapter, so it is changed in place and never
     * reassigned. Otherwise the adapter would keep showing the old list.
     */
    private List<CaseBean.DataBean> data;
    private LawyerAdapter lawyerAdapter;
    private List<LawyerFragment> fragmentList;
    private LawyerFragment lawyerFragment1, lawyerFragment2, lawyerFragment3;
    private List<String> stringList;
    private String searchContent;
    /**
     * One-based page number sent to the server. For example, after a search loads page 1, one
     * load-more requests page 2 and appends its rows after the existing ones.
     */
    private int NUMPAGE = 1;
    /**
     * Read from the launching intent. It is sent with every case query and passed on to
     * MyOrderActivity and CooperateActivity.
     */
    private String moduleId;

    @Override
    public int initContentView() {
        return R.layout.activity_lawyer;
    }

    @Override
    public void setData() {
        titleText.setText("律师合作");
        tetleTvOk.setText("我的订单");
        fragmentList = new ArrayList<>();
        stringList = new ArrayList<>();
        stringList.add("所有");
        stringList.add("征集中");
        stringList.add("已关闭");
        // The three fragments line up by index with the three titles in stringList. The first uses
        // the no-argument constructor and the other two are given 0 and 1.
        lawyerFragment1 = new LawyerFragment();
        lawyerFragment2 = new LawyerFragment(0);
        lawyerFragment3 = new LawyerFragment(1);
        // Each fragment receives the activity's launch extras as its arguments.
        lawyerFragment1.setArguments(getIntent().getExtras());
        lawyerFragment2.setArguments(getIntent().getExtras());
        lawyerFragment3.setArguments(getIntent().getExtras());
        fragmentList.add(lawyerFragment1);
        fragmentList.add(lawyerFragment2);
        fragmentList.add(lawyerFragment3);
        // The adapter reads fragmentList and stringList, so both must be filled before it is set.
        viewpager.setAdapter(new ViewPagerAdpater(getSupportFragmentManager()));
        // With a limit equal to the page count (3), all three fragments stay alive while the user
        // switches tabs.
        viewpager.setOffscreenPageLimit(fragmentList.size());
        indicator.setViewPager(viewpager);
        data = new ArrayList<>();
        lawyerAdapter = new LawyerAdapter(mContext, data);
        lvContent.setAdapter(lawyerAdapter);
        moduleId = getIntent().getStringExtra("moduleId");
    }

    /**
     * getItem and getPageTitle index two separate lists, so fragmentList and stringList must stay
     * the same length.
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
    public void initListener() {
        edInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed by returning true. Any other
                // action returns false and keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    showOrDisShowSoftKeyboard(edInput);
                    // Blank input shows a toast and sends no request.
                    if (TextUtils.isEmpty(edInput.getText().toString())) {
                        showToast("搜索内容不能为空");
                    } else {
                        // A new query switches to the result panel, drops the old results and
                        // restarts at page 1, so results from different queries never mix.
                        searchContent = edInput.getText().toString();
                        llSearchContent.setVisibility(View.VISIBLE);
                        llContent.setVisibility(View.GONE);
                        if (data != null) {
                            data.clear();
                        }
                        NUMPAGE = 1;
                        getData();
                    }
                    return true;
                }
                return false;
            }
        });
        SoftKeyBoardListenerUtil.setListener(this, new SoftKeyBoardListenerUtil.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                // Dropping focus when the keyboard hides keeps the cursor from staying in the
                // search box.
                edInput.clearFocus();
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more keeps the current rows and asks for the next page.
                NUMPAGE++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh repeats the current searchContent from page 1, after clearing the rows
                // so that they are not duplicated.
                if (data != null) {
                    data.clear();
                }
                NUMPAGE = 1;
                getData();
            }
        });
        lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A type of "0" opens CooperateDetailActivity and any other type opens
                // CooperateDetailActivity1. The receiving screens read the id under the key
                // "detialId".
                if ("0".equals(data.get(position).getType())){
                    Intent intent = new Intent(mContext, CooperateDetailActivity.class);
                    intent.putExtra("detialId", data.get(position).getId());
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(mContext, CooperateDetailActivity1.class);
                    intent.putExtra("detialId", data.get(position).getId());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Sends the search text, the page number as a string, an empty string and moduleId. Any rows
     * that come back are appended to data.
     */
    private void getData() {
        RequestWithEnqueue(getApiService().casedata(searchContent
                , String.valueOf(NUMPAGE), "", moduleId), new HttpCallBack<BaseCallModel<CaseBean>>(mContext) {
            @Override
            public void onSuccess(BaseCallModel<CaseBean> model) {
                // A response whose data is null leaves the list unchanged, so an empty page adds
                // nothing.
                if (model.getBody().getData() != null) {
                    data.addAll(model.getBody().getData());
                }
            }

            // Both indicators are stopped, because the same callback serves refresh and load-more.
            // The adapter is then notified, and the no-data image is shown only when the list is
            // empty.
            @Override
            public void onFinish() {
                super.onFinish();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                lawyerAdapter.notifyDataSetChanged();
                if (data != null && data.size() > 0) {
                    ivNodata.setVisibility(View.GONE);
                } else {
                    ivNodata.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.iv_delete:
                // Clearing the search empties the box and the results, then returns from the
                // result panel to the tabbed content.
                edInput.setText("");
                data.clear();
                lawyerAdapter.notifyDataSetChanged();
                llSearchContent.setVisibility(View.GONE);
                llContent.setVisibility(View.VISIBLE);
                break;
            case R.id.tetle_tv_ok:
                //我的订单
                Intent intent = new Intent(mContext, MyOrderActivity.class);
                // Passes moduleId so the order screen works on the same module.
                intent.putExtra("moduleId",moduleId);
                startActivity(intent);
                break;
            case R.id.ll_search:
                startActivity(new Intent(mContext, SearchActivity.class));
                break;
            case R.id.tv_fabu:
                //发布
                Intent fabu = new Intent(mContext, CooperateActivity.class);
                fabu.putExtra("moduleId", moduleId);
                // Request code 3000 is the one onActivityResult checks to open the newly published
                // entry.
                startActivityForResult(fabu, 3000);
                break;
        }
    }

    //发布成功后打开新的订单
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to the publish request opens a detail screen. Inside this method,
        // the parameter data is the result intent and shadows the list field.
        if (resultCode == RESULT_OK && requestCode == 3000) {
            // The detail screen is chosen by the same "0" type rule as a list tap, using the type
            // and dataId extras of the result.
            Intent intent = new Intent(mContext, "0".equals(data.getStringExtra("type")) ? CooperateDetailActivity.class : CooperateDetailActivity1.class);
            intent.putExtra("detialId", data.getStringExtra("dataId"));
            startActivity(intent);
        }
    }
}
