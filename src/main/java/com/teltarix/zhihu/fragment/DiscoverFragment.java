/*
 * Shows the discover board list. initAll hides the back button, sets the title, attaches an
 * adapter that shares the data list, and fetches once. getHomeData appends the server's items to
 * that list and, in onFinish, stops both refresh indicators and shows the empty image when the
 * list is empty. Tapping a row opens LawyerActivity for type "1" or DiscoverActivity for any other
 * type, but only when the row's viewing flag is "0"; otherwise a permission toast is shown.
 * Pull-to-refresh clears the list before fetching again.
 */
package com.teltarix.zhihu.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.activity.DiscoverActivity;
import com.teltarix.zhihu.activity.LawyerActivity;
import com.teltarix.zhihu.adapter.HomeDiscoverAdapter;
import com.teltarix.zhihu.base.BaseNetFragment;
import com.teltarix.zhihu.http.BaseCallModel;
import com.teltarix.zhihu.http.HttpCallBack;
import com.teltarix.zhihu.http.bean.DiscoverListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class DiscoverFragment extends BaseNetFragment {
    LinearLayout backLayout;
    TextView titleText;
    ListView lvContent;
    ImageView ivNodata;
    SmartRefreshLayout refreshLayout;

    /**
     * Shared by reference with the adapter, so it must be changed in place and never reassigned,
     * or the list view stops reflecting it.
     */
    private List<DiscoverListBean.DataBean> data;
    private HomeDiscoverAdapter homeDiscoverAdapter = null;

    private int NUMPAGE = 1;


    @Override
    protected void initAll() {
        backLayout.setVisibility(View.GONE);
        titleText.setText("发现");

        data = new ArrayList<>();
        homeDiscoverAdapter = new HomeDiscoverAdapter(mContext, data);
        lvContent.setAdapter(homeDiscoverAdapter);

        getHomeData();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Only appends and never clears. A caller that wants fresh data must empty the list first, as
     * onRefresh does.
     */
    private void getHomeData() {
        RequestWithEnqueue(getApiService().findListDiscover(getSharedToolInstance().readUserID()),
                new HttpCallBack<BaseCallModel<DiscoverListBean>>(mContext) {
                    @Override
                    public void onSuccess(BaseCallModel<DiscoverListBean> result) {
                        // A null data list leaves the current items unchanged.
                        if (result.getBody().getData() != null) {
                            data.addAll(result.getBody().getData());
                            homeDiscoverAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (data != null && data.size() > 0) {
                            ivNodata.setVisibility(View.GONE);
                        } else {
                            ivNodata.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }


    @Override
    public int getContentViewId() {
        return R.layout.fragment_discover;
    }

    @Override
    public void initListener() {
        super.initListener();
        lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Both branches require a viewing flag of "0". Type "1" opens LawyerActivity with
                // the board id as "moduleId", and any other type opens DiscoverActivity with that
                // id as "typeId" and the board name as "title".
                if ("1".equals(data.get(position).getType())) {
                    if ("0".equals(data.get(position).getLiulanFlag())) {
                        startActivity(new Intent(mContext, LawyerActivity.class)
                                .putExtra("moduleId", data.get(position).getId()));
                    } else {
                        showToast("您无权限浏览该板块帖子，请前往「我的 – 身份认证」进行认证");
                    }
                } else {
                    if ("0".equals(data.get(position).getLiulanFlag())) {
                        startActivity(new Intent(mContext, DiscoverActivity.class)
                                .putExtra("typeId", data.get(position).getId())
                                .putExtra("title", data.get(position).getName()));
                    } else {
                        showToast("您无权限浏览该板块帖子，请前往「我的 – 身份认证」进行认证");
                    }

                }
            }
        });
        // With load-more disabled, pull-to-refresh is the user gesture that triggers a new request
        // here.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                NUMPAGE++;
                getHomeData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing and notifying before the request matters because getHomeData appends.
                // Without this, each refresh would duplicate every board.
                if (data != null) {
                    data.clear();
                    homeDiscoverAdapter.notifyDataSetChanged();
                }
                NUMPAGE = 1;
                getHomeData();
            }
        });
    }
}
