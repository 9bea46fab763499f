/*
 * Lists the user's orders for one module a page at a time, with an optional keyword search, and
 * opens a cooperation detail screen for a tapped row. setData reads moduleId from the launching
 * intent and fetches page 1. getContentData sends the current edInput text, NUMPAGE, the user ID
 * and moduleId, and appends the result to data. When it finishes it notifies the adapter, stops
 * the refresh animations and toggles the empty image. The search action, the delete icon and
 * pull-to-refresh each clear data, reset NUMPAGE to 1 and fetch again, while load-more raises
 * NUMPAGE.
 */
package com.teltarix.zhihu.activity;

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
import com.teltarix.zhihu.adapter.LawyerAdapter;
import com.teltarix.zhihu.base.BaseNetActivity;
import com.teltarix.zhihu.http.BaseCallModel;
import com.teltarix.zhihu.http.HttpCallBack;
import com.teltarix.zhihu.http.bean.CaseBean;
import com.teltarix.zhihu.util.SoftKeyBoardListenerUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MyOrderActivity extends BaseNetActivity {
    LinearLayout backLayout;
    TextView titleText;
    ImageView ivSearch;
    EditText edInput;
    ImageView ivDelete;
    LinearLayout llSearch;
    ListView lvContent;
    ImageView ivNodata;
    SmartRefreshLayout refreshLayout;
    private LawyerAdapter lawyerAdapter;
    private List<CaseBean.DataBean> data;
    private int NUMPAGE = 1;
    private String moduleId;

    @Override
    public void setData() {
        titleText.setText("我的订单");
        data = new ArrayList<>();
        lawyerAdapter = new LawyerAdapter(mContext, data);
        lvContent.setAdapter(lawyerAdapter);
        // moduleId must be read before the first fetch, since getContentData sends it with every
        // request.
        moduleId = getIntent().getStringExtra("moduleId");
        getContentData();
    }
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.iv_delete:
                // Emptying the text first means the reload sends an empty keyword instead of the
                // old one.
                edInput.setText("");
                if (data != null) {
                    // The list is cleared here without notifying the adapter; the adapter is
                    // notified in onFinish when the reload completes.
                    data.clear();
                }
                NUMPAGE = 1;
                getContentData();
                break;
            case R.id.ll_search:
                edInput.setVisibility(View.VISIBLE);
                showOrDisShowSoftKeyboard(edInput);
                edInput.setFocusable(true);
                edInput.setFocusableInTouchMode(true);
                edInput.requestFocus();
                break;
        }
    }
    private void getContentData() {
        Call call = getApiService().dataForUser(edInput.getText().toString(), String.valueOf(NUMPAGE), getSharedToolInstance().readUserID(), moduleId);
        RequestWithEnqueue(call, new HttpCallBack<BaseCallModel<CaseBean>>(mContext) {
            @Override
            public void onSuccess(BaseCallModel<CaseBean> baseCallModel) {
                // Each page is added after the rows already shown, e.g. page 2 after page 1; the
                // adapter hears of the change in onFinish, not here.
                data.addAll(baseCallModel.getBody().getData());
            }
            @Override
            public void onFinish() {
                super.onFinish();
                lawyerAdapter.notifyDataSetChanged();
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

    @Override
    public void initListener() {

        edInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search, and it returns true to
                // consume the action; other actions return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //搜索功能
                    showOrDisShowSoftKeyboard(edInput);
                    if (data != null) {
                        data.clear();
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
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {

                // Clearing focus when the keyboard hides means edInput no longer holds the cursor
                // after the keyboard is dismissed.
                edInput.clearFocus();
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the next page with the same keyword and moduleId.
                NUMPAGE++;
                getContentData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (data != null) {
                    data.clear();
                }
                NUMPAGE = 1;
                getContentData();
            }
        });

        lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row type "0" opens CooperateDetailActivity and any other type opens
                // CooperateDetailActivity1; both get the row's id under "detialId".
                if("0".equals(data.get(position).getType())){
                    Intent intent = new Intent(mContext, CooperateDetailActivity.class);
                    intent.putExtra("detialId", data.get(position).getId());
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(mContext, CooperateDetailActivity1.class);
                    intent.putExtra("detialId", data.get(position).getId());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public int initContentView() {
        return R.layout.activity_myorder;
    }


}
