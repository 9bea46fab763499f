/*
 * Shows a paged list of users fetched from the API for the stored user id, with a no-data image
 * when the list is empty. setData builds the list and adapter and then requests page 1. Each
 * response appends to that list. Pull-to-refresh clears the list and starts again at page 1, while
 * load-more asks for the next page. NUMPAGE is the state shared between the gestures and the
 * callbacks. Tapping a row opens that user's home screen.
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
import com.teltarix.zhihu.adapter.WhoAttentionAdapter;
import com.teltarix.zhihu.base.BaseNetActivity;
import com.teltarix.zhihu.http.BaseCallModel;
import com.teltarix.zhihu.http.HttpCallBack;
import com.teltarix.zhihu.http.bean.WhoAttentionBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class WhoAttentionActivity extends BaseNetActivity {
    LinearLayout backLayout;
    TextView titleText;
    ListView lvContent;
    ImageView ivNodata;
    SmartRefreshLayout refreshLayout;

    /**
     * One-based page number. Load-more raises it before the request, refresh resets it to 1, and a
     * failed request lowers it again.
     */
    private int NUMPAGE = 1;
    /**
     * The adapter is built over this list and notified after every change to it, so rows are only
     * ever added or removed here.
     */
    private List<WhoAttentionBean.DataBean> data = null;
    private WhoAttentionAdapter whoAttentionAdapter = null;

    @Override
    public void setData() {
        titleText.setText("关注我的人");
        data = new ArrayList<>();
        whoAttentionAdapter = new WhoAttentionAdapter(mContext, data);
        lvContent.setAdapter(whoAttentionAdapter);
        getData();
    }

    void getData() {
        // The page goes to the API as a string, so page 3 is sent as "3".
        RequestWithEnqueue(getApiService().findWhoAttentionMe(getSharedToolInstance().readUserID(), String.valueOf(NUMPAGE)),
                new HttpCallBack<BaseCallModel<WhoAttentionBean>>(mContext) {
                    @Override
                    public void onSuccess(BaseCallModel<WhoAttentionBean> model) {

                        // A body with null data leaves the list and adapter untouched, but
                        // onFinish still stops the indicators and updates the empty image.
                        if (model.getBody().getData() != null) {

                            data.addAll(model.getBody().getData());
                            whoAttentionAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        super.onFailure(errorMsg);
                        // A failed page is asked for again by the next load more.
                        if (NUMPAGE > 1) {
                            // Page 1 is never lowered, so a failed first page or refresh still
                            // leaves NUMPAGE at 1.
                            NUMPAGE--;
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Both indicators are stopped because the same callback serves refresh and
                        // load-more, and this callback does not track which gesture started the
                        // request.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // For example, if a refresh empties the list and page 1 then fails, the
                        // list stays empty and the no-data image is shown.
                        if (data != null && data.size() > 0) {
                            ivNodata.setVisibility(View.GONE);
                        } else {
                            ivNodata.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Called by the injector's listener on the back row; it closes the screen.
     */
    public void onViewClicked() {
        finish();
    }

    @Override
    public int initContentView() {
        return R.layout.activity_attention;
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
                // The list is cleared before the request, so stale rows disappear at once, even if
                // page 1 then fails.
                if (data != null) {
                    data.clear();
                    whoAttentionAdapter.notifyDataSetChanged();
                }
                NUMPAGE = 1;
                getData();
            }
        });

        lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, OtherPersonHomeActivity.class);
                // The position indexes the list directly, since no header rows are added here; the
                // chosen user's id goes under the "userId" extra.
                intent.putExtra("userId", data.get(position).getId());
                startActivity(intent);
            }
        });
    }
}
