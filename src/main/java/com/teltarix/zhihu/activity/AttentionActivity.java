/*
 * Lists the people the current user follows, one server page at a time, in a pull-to-refresh list.
 * setData creates the shared data list and the adapter that reads it, then fetches page 1, and
 * initListener hooks refresh, load more and row taps. getData appends each reply to data and
 * notifies the adapter. Its onFinish stops both refresh animations and shows the empty image when
 * data is empty. NUMPAGE is the shared page cursor: refresh resets it and load more advances it.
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
import com.teltarix.zhihu.adapter.MyAttentionAdapter;
import com.teltarix.zhihu.base.BaseNetActivity;
import com.teltarix.zhihu.http.BaseCallModel;
import com.teltarix.zhihu.http.HttpCallBack;
import com.teltarix.zhihu.http.bean.MyAttentionBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class AttentionActivity extends BaseNetActivity {


    LinearLayout backLayout;
    TextView titleText;
    ListView lvContent;
    ImageView ivNodata;
    SmartRefreshLayout refreshLayout;
    /**
     * The adapter reads this list live, so it is changed in place and is only ever assigned once,
     * in setData.
     */
    private List<MyAttentionBean.DataBean> data;

    @Override
    public int initContentView() {
        return R.layout.activity_attention;
    }

    private int NUMPAGE = 1;

    @Override
    public void setData() {
        titleText.setText("我关注的人");

        data = new ArrayList<>();

        myAttentionAdapter = new MyAttentionAdapter(mContext, data);
        lvContent.setAdapter(myAttentionAdapter);

        getData();
    }

    private MyAttentionAdapter myAttentionAdapter = null;

    void getData() {
        // NUMPAGE is sent as a decimal string, so page 3 goes out as "3".
        RequestWithEnqueue(getApiService().findMyAttention(getSharedToolInstance().readUserID(), String.valueOf(NUMPAGE)), new HttpCallBack<BaseCallModel<MyAttentionBean>>(mContext) {
            @Override
            public void onSuccess(BaseCallModel<MyAttentionBean> model) {
                if (model.getBody().getData() != null) {
                    // Each page's rows are appended after the rows already shown, in the order the
                    // server returned them.
                    data.addAll(model.getBody().getData());
                    myAttentionAdapter.notifyDataSetChanged();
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
                // Both finish calls run whichever gesture started the request, so the spinner
                // stops on success and on failure alike.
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

    public void onViewClicked() {
        finish();
    }


    @Override
    public void initListener() {
        super.initListener();

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                // The page is advanced before the request. A page that returns no data still
                // leaves NUMPAGE one higher; a failed one steps it back.
                NUMPAGE++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (data != null) {
                    data.clear();
                    myAttentionAdapter.notifyDataSetChanged();
                }
                // Example: after pages 1 to 3 have loaded, NUMPAGE is 3. Refresh empties the list
                // and the adapter at once and sets NUMPAGE to 1, so the next load more asks for
                // page 2.
                NUMPAGE = 1;

                getData();
            }
        });
        lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(mContext, OtherPersonHomeActivity.class);
                // position indexes data directly, which works because the adapter was built over
                // this same list.
                intent.putExtra("userId", data.get(position).getId());
                startActivity(intent);
            }
        });
    }
}
