/*
 * Lists the entries returned by shieldData for the id from readUserID, page by page, and opens a
 * reply detail screen for a tapped row. initAll only builds the list and its adapter. The first
 * request comes from onResume, which empties the rows and reloads page 1 every time the fragment
 * resumes. Pull to refresh does the same reset, load more raises the page and appends, and a
 * failed page steps the page back.
 */
package com.teltarix.zhihu.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.activity.ReplyDetailActivity;
import com.teltarix.zhihu.adapter.ReplyBackListAdapter;
import com.teltarix.zhihu.base.BaseNetFragment;
import com.teltarix.zhihu.http.BaseCallModel;
import com.teltarix.zhihu.http.HttpCallBack;
import com.teltarix.zhihu.http.bean.BackListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class ReplyBackListFragment extends BaseNetFragment {

    ListView lvContent;
    ImageView ivNodata;
    SmartRefreshLayout refreshLayout;
    private int NUMPAGE = 1;
    private ReplyBackListAdapter replyBackListAdapter = null;
    private List<BackListBean.DataBean> data = null;

    @Override
    protected void initAll() {
        // No request is sent here, so the list fills only after onResume runs.
        data = new ArrayList<>();
        replyBackListAdapter = new ReplyBackListAdapter(mContext, data);
        lvContent.setAdapter(replyBackListAdapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is emptied and reset to page 1 on every resume, so coming back from the detail
        // screen shows a fresh list rather than page 1 appended again. Clearing is skipped while
        // data is null.
        if (data != null) {
            data.clear();
            replyBackListAdapter.notifyDataSetChanged();
        }
        NUMPAGE = 1;
        getData();
    }

    private void getData() {
        // Sends the id from readUserID, the current page and the fixed value "2". NUMPAGE must
        // already be set before this call.
        RequestWithEnqueue(getApiService().shieldData(getSharedToolInstance().readUserID(), String.valueOf(NUMPAGE), "2"),
                new HttpCallBack<BaseCallModel<BackListBean>>(mContext) {
                            @Override
                            public void onSuccess(BaseCallModel<BackListBean> result) {
                                // Success redraws the adapter directly here; a null data list
                                // leaves the rows unchanged.
                                if (result.getBody().getData() != null) {
                                    ReplyBackListFragment.this.data.addAll(result.getBody().getData());
                                    replyBackListAdapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onFailure(String errorMsg) {
                                super.onFailure(errorMsg);
                                // A failed page is asked for again by the next load more.
                                if (NUMPAGE > 1) {
                                    // Example: if page 4 fails, NUMPAGE becomes 3. A failed page 1
                                    // stays at 1.
                                    NUMPAGE--;
                                }
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                // Stops both spinners whatever started the request, then shows the
                                // no-data image only if the whole list is empty.
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                                if (ReplyBackListFragment.this.data != null && ReplyBackListFragment.this.data.size() > 0) {
                                    ivNodata.setVisibility(View.GONE);
                                } else {
                                    ivNodata.setVisibility(View.VISIBLE);
                                }
                            }
                        }
        );
    }

    @Override
    public void initListener() {
        super.initListener();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request, so the first load more after page 1 asks
                // for page 2.
                NUMPAGE++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (data != null) {
                    data.clear();
                    replyBackListAdapter.notifyDataSetChanged();
                }
                NUMPAGE = 1;
                getData();
            }
        });
        lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every row opens the same reply detail screen, with no model or permission check,
                // passing the row's id together with isBackList set to true.
                Intent intent = new Intent(mContext, ReplyDetailActivity.class);
                intent.putExtra("detailId", data.get(position).getId());
                intent.putExtra("isBackList", true);
                startActivity(intent);
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_replybacklist;
    }
}
