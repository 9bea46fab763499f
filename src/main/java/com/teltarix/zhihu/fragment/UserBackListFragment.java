/*
 * Lists entries returned by shieldData for the stored user, page by page, with "0" as the last
 * argument. Loaded entries pile up in one list that the adapter also reads. Pull-to-refresh and
 * every resume empty that list and fetch page 1, load more fetches the next page and appends it,
 * and a failed request steps the page back. When a call ends, the refresh layout stops both its
 * animations, and the empty image shows only while the list has no entries. Tapping a row opens
 * OtherPersonHomeActivity for that entry's id.
 */
package com.teltarix.zhihu.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.activity.OtherPersonHomeActivity;
import com.teltarix.zhihu.adapter.UserBackListAdapter;
import com.teltarix.zhihu.base.BaseNetFragment;
import com.teltarix.zhihu.http.BaseCallModel;
import com.teltarix.zhihu.http.HttpCallBack;
import com.teltarix.zhihu.http.bean.BackListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class UserBackListFragment extends BaseNetFragment {

    /**
     * Assigned by the view injector; package access lets it write them.
     */
    ListView lvContent;
    ImageView ivNodata;
    SmartRefreshLayout refreshLayout;


    /**
     * Page counter that starts at 1 and is sent as text. Only resume, refresh, load more and
     * failure change it.
     */
    private int NUMPAGE = 1;


    private UserBackListAdapter userBackListAdapter = null;//用户信息适配器
    /**
     * Shared with the adapter by reference, so a change here followed by notifyDataSetChanged is
     * all the list needs to redraw.
     */
    private List<BackListBean.DataBean> data = null;


    @Override
    protected void initAll() {
        data = new ArrayList<>();
        userBackListAdapter = new UserBackListAdapter(mContext, data);
        lvContent.setAdapter(userBackListAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (data != null) {
            data.clear();
            userBackListAdapter.notifyDataSetChanged();
        }
        NUMPAGE = 1;
        getData();
    }

    //获取数据
    private void getData() {

        // Same call as the post list except for the third argument, "0".
        RequestWithEnqueue(getApiService().shieldData(
                getSharedToolInstance().readUserID(),
                String.valueOf(NUMPAGE),
                "0"), new HttpCallBack<BaseCallModel<BackListBean>>(mContext) {
            @Override
            public void onSuccess(BaseCallModel<BackListBean> backListBeanBaseCallModel) {
                if (backListBeanBaseCallModel.getBody().getData() != null) {
                    data.addAll(backListBeanBaseCallModel.getBody().getData());
                    userBackListAdapter.notifyDataSetChanged();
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
                // Both are stopped because this callback cannot tell whether a refresh or a load
                // more started the call.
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
    public void initListener() {
        super.initListener();

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The counter rises before the request, for example from 1 to 2 for the second
                // page, and onFailure lowers it again if that call fails.
                NUMPAGE++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (data != null) {
                    data.clear();
                    userBackListAdapter.notifyDataSetChanged();
                }
                NUMPAGE = 1;
                getData();
            }
        });


        lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, OtherPersonHomeActivity.class);
                intent.putExtra("userId", data.get(position).getId());
                intent.putExtra("isBackList", true);
                startActivity(intent);
            }
        });

    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_uesrbacklist;
    }


}
