/*
 * Lists users who can be invited for a question, paged and filtered by the text in the search box.
 * getContentData asks the server for page NUMPAGE and appends the rows to data, the list the
 * adapter also holds. A search action or a pull-to-refresh clears data and returns to page 1,
 * while load-more moves on to the next page. The question id comes from the intent extra
 * "questionId" and is passed to the adapter.
 */
package com.teltarix.zhihu.activity;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.adapter.VisitFriendAdapter;
import com.teltarix.zhihu.base.BaseNetActivity;
import com.teltarix.zhihu.http.BaseCallModel;
import com.teltarix.zhihu.http.HttpCallBack;
import com.teltarix.zhihu.http.bean.VisitUserBean;
import com.teltarix.zhihu.util.SoftKeyBoardListenerUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class VisitFriendActivity extends BaseNetActivity {

    ImageView ivSearch;
    EditText edInput;
    ImageView ivDelete;
    LinearLayout llSearch;
    TextView tvCancle;
    ListView lvContent;
    ImageView ivNodata;
    SmartRefreshLayout refreshLayout;
    private String questionId;
    /**
     * The page number is 1-based and sent as a string. For example, it is 3 after two load-mores.
     */
    private int NUMPAGE = 1;
    /**
     * This is the same list instance the adapter was built with, so changes to it appear after
     * notifyDataSetChanged.
     */
    private List<VisitUserBean.DataBean> data = null;
    private VisitFriendAdapter visitFriendAdapter = null;
    /**
     * Counts the requests made so far; only the answer whose number matches it is shown.
     */
    private int asked;

    @Override
    public void setData() {
        // Null if the extra is absent, and passed to the adapter as it is.
        questionId = getIntent().getStringExtra("questionId");
        data = new ArrayList<>();
        visitFriendAdapter = new VisitFriendAdapter(mContext, data, questionId);
        lvContent.setAdapter(visitFriendAdapter);
        getContentData();
    }

    public void getContentData() {
        // Each request reads the current text of edInput, so empty input sends "". Only the
        // latest request's answer is shown, so a search doesn't get an earlier one's rows.
        final int asked = ++this.asked;
        RequestWithEnqueue(getApiService().findInviteUser(getSharedToolInstance().readUserID(), String.valueOf(NUMPAGE), edInput.getText().toString()), new HttpCallBack<BaseCallModel<VisitUserBean>>(mContext) {
            @Override
            public void onSuccess(BaseCallModel<VisitUserBean> model) {
                // A null data list appends nothing, and onFinish still runs.
                if (asked == VisitFriendActivity.this.asked && model.getBody().getData() != null) {//返回的网络数据
                    data.addAll(model.getBody().getData());
                    // Appends the rows to the shared list first, then passes the count of new rows
                    // to the adapter.
                    visitFriendAdapter.addData(model.getBody().getData().size());
                    visitFriendAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Both indicators are stopped, because the same request serves refresh and
                // load-more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void initListener() {
        edInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a new search and consumes the event;
                // any other action returns false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    showOrDisShowSoftKeyboard(edInput);//收起键盘
                    if (data != null) {
                        // Rows are cleared before the request, so old results disappear even if
                        // the new search returns none.
                        data.clear();
                        visitFriendAdapter.notifyDataSetChanged();
                    }
                    NUMPAGE = 1;
                    getContentData();
                    return true;
                }
                return false;
            }
        });

        SoftKeyBoardListenerUtil.setListener(this, new SoftKeyBoardListenerUtil.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {//键盘开启

            }

            @Override
            public void keyBoardHide(int height) {//键盘关闭
                edInput.clearFocus();
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request; for example, page 2 becomes 3 for this
                // call.
                NUMPAGE = NUMPAGE + 1;
                getContentData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (data != null) {
                    data.clear();
                    visitFriendAdapter.notifyDataSetChanged();
                }
                NUMPAGE = 1;
                getContentData();
            }
        });
    }

    @Override
    public int initContentView() {
        return R.layout.activity_visit_friend;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                // Clearing the text leaves the list as it is until the next search or refresh.
                edInput.setText("");
                break;
            case R.id.tv_cancle:
                finish();
                break;
        }
    }
}
