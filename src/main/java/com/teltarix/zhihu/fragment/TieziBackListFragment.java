/*
 * Shows a paged list of entries fetched with shieldData for the stored user, passing "1" as the
 * last argument. Entries build up in one list that the adapter also reads. A refresh or each
 * resume clears that list and loads page 1, a load more appends the next page, and a failed page
 * rolls the counter back. When a request finishes, both refresh indicators stop, and an image
 * replaces the list if nothing is loaded. Tapping a row opens TieziDetailActivity with that
 * entry's id.
 */
package com.teltarix.zhihu.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.activity.TieziDetailActivity;
import com.teltarix.zhihu.adapter.TieziBackListAdapter;
import com.teltarix.zhihu.base.BaseNetFragment;
import com.teltarix.zhihu.http.BaseCallModel;
import com.teltarix.zhihu.http.HttpCallBack;
import com.teltarix.zhihu.http.bean.BackListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class TieziBackListFragment extends BaseNetFragment {

    /**
     * The view injector fills these in, so they stay package-visible and are null until injection
     * runs.
     */
    ListView lvContent;
    ImageView ivNodata;
    SmartRefreshLayout refreshLayout;


    /**
     * 1-based page number sent to the server. It changes only when it is reset to 1, raised by
     * load more, or rolled back after a failure.
     */
    private int NUMPAGE = 1;


    private TieziBackListAdapter tieziBackListAdapter = null;//帖子信息适配器
    /**
     * The same list object is given to the adapter, so changing it and calling
     * notifyDataSetChanged redraws the ListView.
     */
    private List<BackListBean.DataBean> data = null;


    @Override
    protected void initAll() {
        data = new ArrayList<>();
        tieziBackListAdapter = new TieziBackListAdapter(mContext, data);
        lvContent.setAdapter(tieziBackListAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume, such as coming back from the detail screen, drops the loaded pages and
        // starts again from page 1.
        if (data != null) {
            data.clear();
            tieziBackListAdapter.notifyDataSetChanged();
        }
        NUMPAGE = 1;
        getData();
    }

    //获取数据
    private void getData() {

        RequestWithEnqueue(getApiService().shieldData(
                getSharedToolInstance().readUserID(),
                String.valueOf(NUMPAGE),
                "1"), new HttpCallBack<BaseCallModel<BackListBean>>(mContext) {
            @Override
            public void onSuccess(BaseCallModel<BackListBean> backListBeanBaseCallModel) {
                if (backListBeanBaseCallModel.getBody().getData() != null) {
                    data.addAll(backListBeanBaseCallModel.getBody().getData());
                    tieziBackListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                super.onFailure(errorMsg);
                // A failed page is asked for again by the next load more.
                if (NUMPAGE > 1) {
                    // For example, if loading page 3 fails, NUMPAGE returns to 2 and the next load
                    // more requests 3 again.
                    NUMPAGE--;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();

                // This runs after success or failure, so a failed first page leaves the empty
                // image showing.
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
                NUMPAGE++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (data != null) {
                    data.clear();
                    tieziBackListAdapter.notifyDataSetChanged();
                }
                NUMPAGE = 1;
                getData();
            }
        });


        lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, TieziDetailActivity.class);
                // position indexes data directly, the same list the adapter shows.
                intent.putExtra("questionid", data.get(position).getId());
                intent.putExtra("isBackList", true);
                startActivity(intent);
            }
        });

    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_tiezibacklist;
    }


}
