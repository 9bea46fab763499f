/*
 * Shows a paged feed whose source is picked by type. Types 1 and 2 read two feeds that take the
 * search text and show them through a RecomendAdapter; type 3 reads a dynamic feed through an
 * AttentionAdapter. Pull to refresh, a new search and becoming visible all restart from page 1 on
 * an emptied list, while load more raises the page and appends. Each request's callbacks append
 * rows on success and step the page back on failure. On finish they stop both refresh animations,
 * redraw the adapter and toggle the no-data image. Tapping a row opens a reply or post screen
 * according to the row's model.
 */
package com.teltarix.zhihu.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.activity.ReplyDetailActivity;
import com.teltarix.zhihu.activity.TieziDetailActivity;
import com.teltarix.zhihu.adapter.AttentionAdapter;
import com.teltarix.zhihu.adapter.RecomendAdapter;
import com.teltarix.zhihu.base.BaseNetFragment;
import com.teltarix.zhihu.http.BaseCallModel;
import com.teltarix.zhihu.http.HttpCallBack;
import com.teltarix.zhihu.http.bean.NewDataBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class RecomendFragment extends BaseNetFragment {

    ListView lvContent;
    ImageView ivNodata;
    SmartRefreshLayout refreshLayout;
    private int NUMPAGE = 1;
    private RecomendAdapter recomendAdapter = null;
    private AttentionAdapter attentionAdapter = null;
    /**
     * Shared by all three request paths and by whichever adapter was built. It is cleared in place
     * on refresh and on search, and every successful page is appended to it.
     */
    private List<NewDataBean.DataBean> data = null;
    private int type;
    /**
     * Null until getSearchData is first called, and passed unchanged to the type 1 and type 2
     * queries. Type 3 does not use it.
     */
    private String searchContent;

    public RecomendFragment(int type) {
        this.type = type;
    }

    @Override
    protected void initAll() {
        data = new ArrayList<>();
        // Only one adapter is created; the other stays null, and later code picks the one that
        // matches type. A type outside 1 to 3 gets no adapter here and sends no request in
        // getData.
        if (type == 1 || type == 2) {
            recomendAdapter = new RecomendAdapter(mContext, data);
            lvContent.setAdapter(recomendAdapter);
        } else if (type == 3) {
            attentionAdapter = new AttentionAdapter(mContext, data);
            lvContent.setAdapter(attentionAdapter);
        }

        getData();
    }

    private void getData() {
        if (type == 1) {
            // Every branch builds its request from the current NUMPAGE, so callers set or change
            // the page before calling getData.
            RequestWithEnqueue(getApiService().queryNewData(String.valueOf(NUMPAGE), getSharedToolInstance().readUserID(), searchContent),
                    new HttpCallBack<BaseCallModel<NewDataBean>>(mContext) {
                                @Override
                                public void onSuccess(BaseCallModel<NewDataBean> result) {
                                    // Rows are only appended here. The adapter is redrawn in
                                    // onFinish, so the list updates once the call has ended.
                                    if (result.getBody().getData() != null) {
                                        RecomendFragment.this.data.addAll(result.getBody().getData());
                                    }
                                }

                                @Override
                                public void onFailure(String errorMsg) {
                                    super.onFailure(errorMsg);
                                    // A failed page is asked for again by the next load more.
                                    if (NUMPAGE > 1) {
                                        // Example: if page 3 fails, NUMPAGE drops back to 2. A
                                        // failed page-1 load leaves it at 1, so it never goes
                                        // below 1.
                                        NUMPAGE--;
                                    }
                                }

                                @Override
                                public void onFinish() {
                                    super.onFinish();
                                    // Both finish calls run whichever gesture started the request,
                                    // so neither the pull-down spinner nor the load-more spinner
                                    // is left running.
                                    refreshLayout.finishRefresh();
                                    refreshLayout.finishLoadMore();
                                    recomendAdapter.notifyDataSetChanged();
                                    // Judged on the whole list, so the image shows only when no
                                    // page so far has produced rows.
                                    if (RecomendFragment.this.data != null && RecomendFragment.this.data.size() > 0) {
                                        ivNodata.setVisibility(View.GONE);
                                    } else {
                                        ivNodata.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
            );
        } else if (type == 2) {
            // Same flow as type 1, but against queryTuiJianData; only the order of the redraw and
            // the image toggle differs.
            RequestWithEnqueue(getApiService().queryTuiJianData(String.valueOf(NUMPAGE), getSharedToolInstance().readUserID(), searchContent),
                    new HttpCallBack<BaseCallModel<NewDataBean>>(mContext) {
                                @Override
                                public void onSuccess(BaseCallModel<NewDataBean> result) {
                                    if (result.getBody().getData() != null) {
                                        RecomendFragment.this.data.addAll(result.getBody().getData());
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
                                    refreshLayout.finishRefresh();
                                    refreshLayout.finishLoadMore();
                                    if (RecomendFragment.this.data != null && RecomendFragment.this.data.size() > 0) {
                                        ivNodata.setVisibility(View.GONE);
                                    } else {
                                        ivNodata.setVisibility(View.VISIBLE);
                                    }
                                    recomendAdapter.notifyDataSetChanged();
                                }
                            }
            );
        } else if (type == 3) {
            // Type 3 sends no search text and redraws attentionAdapter, the only adapter built for
            // it.
            RequestWithEnqueue(getApiService().findDynamic(String.valueOf(NUMPAGE), getSharedToolInstance().readUserID()),
                    new HttpCallBack<BaseCallModel<NewDataBean>>(mContext) {
                                @Override
                                public void onSuccess(BaseCallModel<NewDataBean> result) {
                                    if (result.getBody().getData() != null) {
                                        RecomendFragment.this.data.addAll(result.getBody().getData());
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
                                    refreshLayout.finishRefresh();
                                    refreshLayout.finishLoadMore();
                                    attentionAdapter.notifyDataSetChanged();
                                    if (RecomendFragment.this.data != null && RecomendFragment.this.data.size() > 0) {
                                        ivNodata.setVisibility(View.GONE);
                                    } else {
                                        ivNodata.setVisibility(View.VISIBLE);
                                    }
                                }

                            }
            );
        }
    }

    public void getSearchData(String searchContent) {
        this.searchContent = searchContent;
        // Empties the rows and redraws the adapter chosen by type, then restarts from page 1, so
        // results for the old text are not mixed with the new. Clearing is skipped while data is
        // still null, before initAll has run.
        if (data != null) {
            data.clear();
            (type == 3 ? attentionAdapter : recomendAdapter).notifyDataSetChanged();
        }
        NUMPAGE = 1;
        getData();
    }

    /**
     * The null check lets callers ask for a refresh before the views are bound; in that case
     * nothing happens.
     */
    public void autoRefresh() {
        if (refreshLayout != null)
            refreshLayout.autoRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible with the layout bound, this starts the layout's
        // refresh, which reaches onRefresh below and reloads page 1.
        if (refreshLayout != null && isVisibleToUser)
            refreshLayout.autoRefresh();
    }

    @Override
    public void initListener() {
        super.initListener();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request, so the next load-more asks for the following page;
                // a failed page steps it back.
                NUMPAGE++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is cleared before the page is reset, so the reloaded page 1 replaces
                // the rows instead of being appended after them.
                if (data != null) {
                    data.clear();
                    (type == 3 ? attentionAdapter : recomendAdapter).notifyDataSetChanged();
                }
                NUMPAGE = 1;
                getData();
            }
        });
        lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only type 3 checks permission. A value of "1" blocks the row with a toast
                // sending the user to identity verification, while other types open every row.
                if(type == 3 && "1".equals( data.get(position).getPermission())){
                    showToast("您无权限浏览该版块帖子，请前往「我的-身份认证」界面进行认证");
                    return;
                }

                // The models answer and approval open the reply screen by id. The models question,
                // attention and questionApproval open the post screen with id and title. Any other
                // model does nothing.
                if (data.get(position).getModel().equals("answer")
                        || data.get(position).getModel().equals("approval")) { //回复
                    Intent intent = new Intent(mContext, ReplyDetailActivity.class);
                    intent.putExtra("detailId", data.get(position).getId());
                    startActivity(intent);
                } else if (data.get(position).getModel().equals("question")
                        || data.get(position).getModel().equals("attention")
                        || data.get(position).getModel().equals("questionApproval")) {  //帖子
                    Intent intent = new Intent(mContext, TieziDetailActivity.class);
                    intent.putExtra("questionid", data.get(position).getId());
                    intent.putExtra("title", data.get(position).getTitle());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_recomend;
    }
}
