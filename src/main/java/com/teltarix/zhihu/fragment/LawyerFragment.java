/*
 * Shows a paged case list filtered by search text, an optional type and the moduleId argument.
 * Each resume calls autoRefresh, whose refresh handler clears the list and asks for page 1.
 * Load-more asks for the next page, and each response appends to data. onFinish ends both the
 * refresh and load-more animations, redraws the list and shows the empty image when data is empty.
 * Tapping a row opens one of two detail screens, depending on the case type.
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
import com.teltarix.zhihu.adapter.LawyerAdapter;
import com.teltarix.zhihu.base.BaseNetFragment;
import com.teltarix.zhihu.http.BaseCallModel;
import com.teltarix.zhihu.http.HttpCallBack;
import com.teltarix.zhihu.http.bean.CaseBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class LawyerFragment extends BaseNetFragment {
    /**
     * Page number sent to the server, starting at 1. Refresh and search reset it, and load-more
     * raises it by one; a failed load-more takes it back.
     */
    private int NUMPAGE = 1;
    ListView lvContent;
    ImageView ivNodata;
    SmartRefreshLayout refreshLayout;

    private LawyerAdapter lawyerAdapter = null;
    /**
     * The same list object the adapter was built on, so clearing or appending here changes what it
     * shows.
     */
    private List<CaseBean.DataBean> data = null;
    /**
     * searchContent stays null until getSearchData sets it, and it is sent unchanged.
     */
    private String searchContent, moduleId;
    /**
     * -1 means no type filter and is sent as an empty string.
     */
    private int type = -1;

    public LawyerFragment() {

    }

    /**
     * Android recreates fragments through the no-argument constructor, which leaves type at -1.
     */
    public LawyerFragment(int type) {
        this.type = type;
    }

    @Override
    protected void initAll() {
        data = new ArrayList<>();
        lawyerAdapter = new LawyerAdapter(mContext, data);
        lvContent.setAdapter(lawyerAdapter);

        // Requires an arguments bundle, since getArguments() is dereferenced directly.
        moduleId = getArguments().getString("moduleId");
    }

    private void getData() {
        // Page and type go out as strings, for example NUMPAGE 3 and type 2 become "3" and "2".
        Call call = getApiService().casedata(searchContent, String.valueOf(NUMPAGE), type == -1 ? "" : String.valueOf(type), moduleId);

        RequestWithEnqueue(call, new HttpCallBack<BaseCallModel<CaseBean>>(mContext) {
            @Override
            public void onSuccess(BaseCallModel<CaseBean> t) {
                if (t.getBody().getData() != null) {
                    // Appends rather than replaces. Refresh and search empty the list before
                    // asking for page 1.
                    data.addAll(t.getBody().getData());
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                super.onFailure(errorMsg);
                // A failed page is asked for again by the next load more.
                if (NUMPAGE > 1) {
                    // For example, load-more raises the page from 2 to 3, and a failure brings it
                    // back to 2. Page 1 is never lowered.
                    NUMPAGE--;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Both are finished because one callback serves refresh, load-more and search
                // requests.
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

    public void getSearchData(String searchContent) {
        this.searchContent = searchContent;
        if (data != null) {
            data.clear();
            // Redraws at once so the list does not keep showing rows that were just removed.
            lawyerAdapter.notifyDataSetChanged();
        }
        NUMPAGE = 1;

        getData();
    }


    public void autoRefresh() {
        refreshLayout.autoRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page 1 through the refresh listener.
        refreshLayout.autoRefresh();
    }

    @Override
    public void initListener() {
        super.initListener();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raised before the request, so getData asks for the next page.
                NUMPAGE++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (data != null) {
                    data.clear();
                    lawyerAdapter.notifyDataSetChanged();
                }
                NUMPAGE = 1;

                getData();
            }
        });

        lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Type "0" opens CooperateDetailActivity, and any other value, null included,
                // opens CooperateDetailActivity1.
                if ("0".equals(data.get(position).getType())) {
                    Intent intent = new Intent(mContext, CooperateDetailActivity.class);
                    intent.putExtra("detialId", data.get(position).getId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, CooperateDetailActivity1.class);
                    intent.putExtra("detialId", data.get(position).getId());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getContentViewId() {
        // This layout must hold the three ids bound by the injector.
        return R.layout.fragment_lawyer;
    }
}
