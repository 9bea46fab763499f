/*
 * Shows one category of search results as a paged, pull-to-refresh list and opens the matching
 * detail screen when a row is tapped. The fragment's type and the current query string are sent to
 * the search endpoint together with the page number. A refresh clears the list and restarts at
 * page 1, while a pull-up appends the next page. When a request finishes, both spinners stop and
 * the no-data image is shown or hidden depending on whether the list is empty. Tapping a court row
 * does not open a screen; it expands the row inline and fetches that court's links into the
 * adapter.
 */
package com.teltarix.zhihu.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.activity.CooperateDetailActivity;
import com.teltarix.zhihu.activity.CooperateDetailActivity1;
import com.teltarix.zhihu.activity.OtherPersonHomeActivity;
import com.teltarix.zhihu.activity.ReplyDetailActivity;
import com.teltarix.zhihu.activity.TieziDetailActivity;
import com.teltarix.zhihu.adapter.AllSearchdapter;
import com.teltarix.zhihu.base.BaseNetFragment;
import com.teltarix.zhihu.http.BaseCallModel;
import com.teltarix.zhihu.http.HttpCallBack;
import com.teltarix.zhihu.http.bean.CourtsBean;
import com.teltarix.zhihu.http.bean.SearchTypeBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class SearchFragment extends BaseNetFragment {


    ListView lvContent;
    ImageView ivNodata;
    SmartRefreshLayout refreshLayout;
    private boolean isRefresh = false;
    /**
     * Page number sent with the search call. Refresh resets it to 1 and each load-more adds one;
     * a failed load-more takes it back.
     */
    private int NUMPAGE = 1;
    /**
     * Rows shown by the list view. This same list instance is handed to AllSearchdapter in
     * initAll, so clearing or appending here and then notifying the adapter is how the screen
     * changes.
     */
    private List<SearchTypeBean.DataBean> data;
    private AllSearchdapter allSearchdapter = null;
    /**
     * type is passed unchanged to the search call with every page request.
     */
    private String type, value;


    @Override
    public int getContentViewId() {
        return R.layout.fragment_search;
    }

    public SearchFragment(String type, String value) {
        this.type = type;
        this.value = value;
    }

    @Override
    protected void initAll() {
        data = new ArrayList<>();

        allSearchdapter = new AllSearchdapter(mContext, data);
        lvContent.setAdapter(allSearchdapter);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Turns off SmartRefreshLayout's automatic load-more at the end of the list, so a new page
        // is requested only when the user pulls up.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after a refresh at page 1, two pull-ups request pages 2 and 3. If page
                // 3 fails, the failure handler in getData sets the count back to 2, so the next
                // pull-up asks for page 3 again.
                NUMPAGE++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list must be emptied before the fetch because onSuccess only appends. The
                // old results vanish at once and page 1 starts from an empty list.
                if (data != null) {
                    data.clear();
                    allSearchdapter.notifyDataSetChanged();
                }
                NUMPAGE = 1;
                getData();
            }
        });
        lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent;
                // Maps the row's genre string to a branch index. A genre not listed here leaves
                // -1, which matches no case below, so the tap does nothing.
                int model = -1;
                String genre = data.get(position).getGenre();
                switch (genre) {
                    case "question":
                        model = 0;
                        break;
                    case "answer":
                        model = 1;
                        break;
                    case "user":
                        model = 2;
                        break;
                    case "court":
                        model = 3;
                        break;
                    case "case":
                        model = 4;
                        break;
                    case "attention":
                        model = 5;
                        break;
                }

                switch (model) {
                    case 0:
                        intent = new Intent(mContext, TieziDetailActivity.class);
                        intent.putExtra("questionid", data.get(position).getId());
                        intent.putExtra("title", data.get(position).getTitle());
                        startActivity(intent);
                        break;
                    case 1:
                        intent = new Intent(mContext, ReplyDetailActivity.class);
                        intent.putExtra("detailId", data.get(position).getId());
                        startActivity(intent);
                        break;
                    case 2:
                        intent = new Intent(mContext, OtherPersonHomeActivity.class);
                        intent.putExtra("userId", data.get(position).getId());
                        mContext.startActivity(intent);
                        break;
                    case 3:
                        // tapping the already expanded court collapses it
                        if (allSearchdapter.getSelectPositon() == position && allSearchdapter.isExpand()) {
                            allSearchdapter.setExpand(false);
                            allSearchdapter.setSelectPositonAndData(-1);
                            return;
                        }
                        allSearchdapter.setExpand(true);
                        // The court's links are looked up by its name and the stored user id. The
                        // adapter is marked expanded before the reply arrives.
                        Call call = getApiService().findCourtLink(getSharedToolInstance().readUserID(), data.get(position).getName());
                        RequestWithEnqueue(call, new HttpCallBack<BaseCallModel<CourtsBean>>(mContext) {
                            @Override
                            public void onSuccess(BaseCallModel<CourtsBean> courtsBeanBaseCallModel) {
                                if (courtsBeanBaseCallModel.getBody().getData() != null) {
                                    // The links are attached at this row's position. A reply with
                                    // null data leaves the adapter marked expanded with no new
                                    // link data.
                                    allSearchdapter.setCourtDatas(position, courtsBeanBaseCallModel.getBody().getData());
                                }
                            }

                            @Override
                            public void onStart() {

                            }
                        });
                        break;
                    case 4:
                        // Case rows choose their detail screen by the type field. "0" opens
                        // CooperateDetailActivity, and any other value, including null, opens
                        // CooperateDetailActivity1. Both screens receive the id under the key
                        // "detialId".
                        if ("0".equals(data.get(position).getType())) {
                            intent = new Intent(mContext, CooperateDetailActivity.class);
                            intent.putExtra("detialId", data.get(position).getId());
                            startActivity(intent);
                        } else {
                            intent = new Intent(mContext, CooperateDetailActivity1.class);
                            intent.putExtra("detialId", data.get(position).getId());
                            startActivity(intent);
                        }
                        break;
                    // Attention rows open the same question detail screen as question rows, with
                    // the same two extras.
                    case 5:
                        intent = new Intent(mContext, TieziDetailActivity.class);
                        intent.putExtra("questionid", data.get(position).getId());
                        intent.putExtra("title", data.get(position).getTitle());
                        startActivity(intent);
                        break;
                }
            }

        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // refreshLayout is null until the views are injected, so a visibility hint that arrives
        // earlier is ignored. Once the views are bound, becoming visible starts a refresh, which
        // runs onRefresh and reloads page 1.
        if (refreshLayout != null) {
            if (isVisibleToUser) {
                refreshLayout.autoRefresh();
            }
        }

    }

    private String queryString;

    /**
     * Only stores the query. Nothing is fetched until the next refresh or load-more calls getData.
     */
    public void updateQuery(String searchString){
        queryString = searchString;
    }

    /**
     * Stores the flag and the query without requesting anything.
     */
    public void preRefresh(boolean isRefresh, String searchString) {
        this.isRefresh = isRefresh;
        queryString = searchString;
    }

    /**
     * Sets the query and starts a refresh, which clears the list and reloads page 1 through the
     * refresh listener. refreshLayout must already be injected when this is called.
     */
    public void refresh(String searchString) {
        queryString = searchString;
        refreshLayout.autoRefresh();
    }

    public void getData() {
        // Each request carries the user id, the fragment's type, the current page as a string and
        // the latest query. The query used is whichever one was set last before this call.
        Call call = getApiService().search(getSharedToolInstance().readUserID(),
                type, String.valueOf(NUMPAGE), queryString);
        RequestWithEnqueue(call, new HttpCallBack<BaseCallModel<SearchTypeBean>>(mContext) {
            @Override
            public void onSuccess(BaseCallModel<SearchTypeBean> searchTypeBeanBaseCallModel) {
                if (searchTypeBeanBaseCallModel.getBody().getData() != null) {
                    // Results are appended, not replaced, so a fresh search depends on onRefresh
                    // having cleared the list first.
                    data.addAll(searchTypeBeanBaseCallModel.getBody().getData());
                    allSearchdapter.fayuanDatasChange(data);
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
                // Both finish calls are made because getData serves refresh and load-more alike
                // and does not track which gesture started it.
                super.onFinish();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // The no-data image appears only when the list is still empty, for example after a
                // refresh whose page 1 returned nothing.
                if (data == null || data.size() <= 0) {
                    ivNodata.setVisibility(View.VISIBLE);
                } else {
                    ivNodata.setVisibility(View.GONE);
                }

                allSearchdapter.notifyDataSetChanged();
            }
        });
    }
}
