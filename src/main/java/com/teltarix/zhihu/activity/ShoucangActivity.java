/*
 * Shows the user's favorites as a paged list with pull to refresh and load more. setData creates
 * the list backing the adapter and requests page 1, and each response appends its items to that
 * same list. onFinish stops the refresh spinners, redraws the list and shows the empty image when
 * nothing is loaded. NUMPAGE is the page counter shared by the request callback and the refresh
 * listener, and tapping an entry opens its detail screen.
 */
package com.teltarix.zhihu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.adapter.ShouCangAdapter;
import com.teltarix.zhihu.base.BaseNetActivity;
import com.teltarix.zhihu.http.BaseCallModel;
import com.teltarix.zhihu.http.HttpCallBack;
import com.teltarix.zhihu.http.bean.NewDataBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class ShoucangActivity extends BaseNetActivity {
    LinearLayout backLayout;
    TextView titleText;
    ListView lvContent;
    ImageView ivNodata;
    SmartRefreshLayout refreshLayout;
    /**
     * The page number starts at 1 and is sent as a string together with the user ID.
     */
    private int NUMPAGE = 1;
    private List<NewDataBean.DataBean> data = null;
    private ShouCangAdapter shouCangAdapter;

    @Override
    public int initContentView() {
        return R.layout.activity_shoucang;
    }

    @Override
    public void setData() {
        titleText.setText("我的收藏");
        data = new ArrayList<>();
        // The adapter is given data here. The code only changes this list in place and never
        // reassigns it, so notifyDataSetChanged is enough to redraw.
        shouCangAdapter = new ShouCangAdapter(mContext, data);
        lvContent.setAdapter(shouCangAdapter);
        getData();
    }

    /**
     * 请求数据
     */
    public void getData() {
        RequestWithEnqueue(getApiService().findAttentionDataByUser(String.valueOf(NUMPAGE),getSharedToolInstance().readUserID()), new HttpCallBack<BaseCallModel<NewDataBean>>(mContext) {
            @Override
            public void onSuccess(BaseCallModel<NewDataBean> response) {
                // Items are appended, so pages accumulate in load order; a null page adds nothing.
                if (response.getBody().getData() != null) {
                    data.addAll(response.getBody().getData());
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                super.onFailure(errorMsg);
                // A failed page is asked for again by the next load more.
                if (NUMPAGE > 1) {
                    // Example: if page 3 fails, the counter drops to 2. It never goes below 1, so
                    // a failed first page stays at 1.
                    NUMPAGE--;
                }
            }


            @Override
            public void onFinish() {
                super.onFinish();
                // Both finish calls are made because the same callback ends either a refresh or a
                // load more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                shouCangAdapter.notifyDataSetChanged();
                // The empty image shows only when the list holds nothing after this request, for
                // example when a refresh returned no items.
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
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter moves before the request, so the first load more asks for page 2. A
                // failed page steps it back.
                NUMPAGE += 1;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (data != null) {
                    // Clearing and redrawing before the request empties the list on screen while
                    // page 1 loads.
                    data.clear();
                    shouCangAdapter.notifyDataSetChanged();
                }
                NUMPAGE = 1;
                getData();
            }
        });
        lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, TieziDetailActivity.class);
                // The list position indexes data directly; the entry's id and title go to the
                // detail screen as extras.
                intent.putExtra("questionid", data.get(position).getId());
                intent.putExtra("title", data.get(position).getTitle());
                startActivity(intent);
            }
        });
    }

    public void onViewClicked(View view) {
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
