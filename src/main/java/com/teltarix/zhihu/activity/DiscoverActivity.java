/*
 * Shows a paged, searchable list of posts of one type, with the type id and title taken from the
 * launching intent. setData builds one list that the adapter shares. onResume, pull-to-refresh,
 * the search key and the clear button each empty that list, set the page to 1 and call
 * getContentData; load-more raises the page and appends. getContentData sends the user id, type
 * id, page and current search text, and its callback fills the list and shows or hides the no-data
 * image. The post button opens a form for a result; when it succeeds, the list refreshes and the
 * new post's detail opens.
 */
package com.teltarix.zhihu.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.adapter.DiscoverAdapter;
import com.teltarix.zhihu.base.BaseNetActivity;
import com.teltarix.zhihu.http.BaseCallModel;
import com.teltarix.zhihu.http.HttpCallBack;
import com.teltarix.zhihu.http.bean.DiscoverDetailBean;
import com.teltarix.zhihu.util.SoftKeyBoardListenerUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

//某类型的帖子列表界面
public class DiscoverActivity extends BaseNetActivity {
    /**
     * These ten views are assigned by id by the view injector. None of them is assigned in this
     * class.
     */
    LinearLayout backLayout;//返回按钮
    TextView titleText;//title
    ImageView ivSearch;//搜索图标
    EditText edInput;//输入框
    ImageView ivDelete;//输入框x号
    LinearLayout llSearch;
    ListView lvContent;//内容
    ImageView ivNodata;//无数据
    SmartRefreshLayout refreshLayout;//刷新
    TextView tetleTvOk;

    /**
     * Page number for the next request. Every reset path sets it back to 1 before fetching, and
     * load-more increments it first; a failed load-more steps it back.
     */
    private int NUMPAGE = 1;//页码
    private String typeId;//类型id
    /**
     * The adapter holds this same list, so each change to it is followed by notifyDataSetChanged.
     * Item clicks index into it by position.
     */
    private List<DiscoverDetailBean.DataBean> data = null;//帖子
    private DiscoverAdapter discoverAdapter = null;//适配器


    @Override
    public int initContentView() {
        return R.layout.activity_discover;
    }


    @Override
    public void setData() {
        //初始化界面
        titleText.setText(getIntent().getStringExtra("title"));
        tetleTvOk.setText("发帖");
        typeId = getIntent().getStringExtra("typeId");
        // The list and adapter are created once and never replaced. onResume and the listeners
        // call discoverAdapter without a null check, so they depend on this having run.
        data = new ArrayList<>();
        discoverAdapter = new DiscoverAdapter(mContext, data);
        lvContent.setAdapter(discoverAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list reloads from page 1 on every return to this screen. Clearing first empties it
        // until page 1 comes back.
        if (data != null) data.clear();
        discoverAdapter.notifyDataSetChanged();
        NUMPAGE = 1;
        getContentData();
    }

    /**
     * 获取发现列表数据
     */
    private void getContentData() {
        // The page is captured when the request is sent, so the callbacks can tell whether NUMPAGE
        // has since moved. For example, load-more sends page 3, then a refresh sets NUMPAGE to 1,
        // and the late page-3 reply is ignored.
        final int page = NUMPAGE;
        // The search box text is read again for every page, so paging continues the same search
        // only while the text is left unchanged.
        RequestWithEnqueue(getApiService().findQuestionByType(getSharedToolInstance().readUserID(),
                typeId, String.valueOf(NUMPAGE), edInput.getText().toString()), new HttpCallBack<BaseCallModel<DiscoverDetailBean>>(mContext) {
            @Override
            public void onSuccess(BaseCallModel<DiscoverDetailBean> model) {
                // Results are appended, and page 1 replaces the list. A reply for a page no longer
                // asked for is dropped. A null data list leaves the list unchanged.
                if (page != NUMPAGE) return;
                if (model.getBody().getData() != null) {
                    if (page == 1) data.clear();
                    data.addAll(model.getBody().getData());
                    discoverAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFailure(String errorMsg) {
                super.onFailure(errorMsg);
                // A failed page is asked for again by the next load more.
                if (page > 1 && page == NUMPAGE) NUMPAGE--;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Both spinners are stopped whatever the outcome. The no-data image then shows
                // only when the list is empty, for example when page 1 failed after the list had
                // been cleared.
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

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            // Empties the box and reloads page 1 with an empty search term.
            case R.id.iv_delete:
                edInput.setText("");
                if (data != null) data.clear();
                discoverAdapter.notifyDataSetChanged();
                NUMPAGE = 1;
                getContentData();
                break;
            case R.id.ll_search:
                startActivity(new Intent(mContext, SearchActivity.class));
                break;
            case R.id.tetle_tv_ok:
                Intent intent = new Intent(mContext, FabuActivity.class);
                intent.putExtra("title",titleText.getText().toString());
                intent.putExtra("typeId",typeId);
                // Request code 3000 is matched in onActivityResult to refresh the list after a
                // post.
                startActivityForResult(intent,3000);
                break;
        }
    }

    @Override
    public void initListener() {
        //点击搜索
        edInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    showOrDisShowSoftKeyboard(edInput);
                    if (data != null) data.clear();
                    discoverAdapter.notifyDataSetChanged();
                    NUMPAGE = 1;
                    getContentData();
                    // Returning true consumes the search action. Any other editor action returns
                    // false and gets the default handling.
                    return true;
                }
                return false;
            }
        });

        //监听键盘是否弹出和消失、隐藏的时候取消输入框的焦点
        SoftKeyBoardListenerUtil.setListener(DiscoverActivity.this, new SoftKeyBoardListenerUtil.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                // Clearing focus when the keyboard hides keeps the input box from staying active
                // with no keyboard shown.
                edInput.clearFocus();
            }
        });

        // 刷新
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is raised before the request goes out. For example, with pages 1 and 2
                // shown, NUMPAGE becomes 3 and page 3 is appended when it succeeds.
                NUMPAGE++;
                getContentData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (data != null) data.clear();
                discoverAdapter.notifyDataSetChanged();
                NUMPAGE = 1;
                getContentData();
            }
        });


        //查看帖子详情
        lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, TieziDetailActivity.class);
                // The position indexes data directly, which lines up with the rows because the
                // adapter draws from the same list.
                intent.putExtra("questionid", data.get(position).getId());
                intent.putExtra("title", data.get(position).getTitle());
                startActivity(intent);

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK && requestCode == 3000){
            // autoRefresh triggers onRefresh, which reloads from page 1 so the new post appears.
            // The detail screen opens with the dataId that the form returned.
            if(refreshLayout != null) refreshLayout.autoRefresh();
            Intent intent = new Intent(mContext, TieziDetailActivity.class);
            intent.putExtra("questionid", data.getStringExtra("dataId"));
            startActivity(intent);
        }
    }
}
