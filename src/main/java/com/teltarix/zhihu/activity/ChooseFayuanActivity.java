/*
 * Shows a court directory list with expandable entries and a paged search over courts, and
 * switches between the two by toggling the visibility of flContent and ll_search. setData builds
 * both lists and their adapters, then loads the directory through getCourtData. initListener wires
 * the keyboard search action, pull-to-refresh and load-more, and the item clicks. Tapping an entry
 * fetches either child FayuanBean entries or CourtsBean data and hands the result to the adapter
 * at that position. NUMPAGE and searchdata are shared by the search action, the refresh listener
 * and getSearchData, which appends page after page to searchdata.
 */
package com.teltarix.zhihu.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.adapter.FayuanAdapter;
import com.teltarix.zhihu.adapter.SearchCourtPersonAdapter;
import com.teltarix.zhihu.base.BaseNetActivity;
import com.teltarix.zhihu.http.BaseCallModel;
import com.teltarix.zhihu.http.HttpCallBack;
import com.teltarix.zhihu.http.bean.CourtsBean;
import com.teltarix.zhihu.http.bean.FayuanBean;
import com.teltarix.zhihu.http.bean.SearchCourtBean;
import com.teltarix.zhihu.util.SoftKeyBoardListenerUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ChooseFayuanActivity extends BaseNetActivity {


    LinearLayout backLayout;
    TextView titleText;
    ImageView ivSearch;
    EditText edInput;
    ImageView ivDelete;
    LinearLayout llSearch;
    ListView lvContent;
    ImageView ivNodata;
    FrameLayout flContent;
    ListView lvSearch;
    ImageView ivNodataSearch;
    SmartRefreshLayout refreshLayout;
    LinearLayout ll_search;

    /**
     * Rows of the directory list. The same list instance is given to FayuanAdapter and refilled by
     * getCourtData.
     */
    private List<FayuanBean.DataBean> fayuanDatas = null;
    private FayuanAdapter fayuanAdapter = null;
    /**
     * Page number of the next search request, starting at 1. onLoadMore raises it before the
     * request, and a failed request lowers it again.
     */
    private int NUMPAGE = 1;

    @Override
    public int initContentView() {
        return R.layout.activity_choose_fayuan;
    }

    /**
     * Both lists and adapters are created before getCourtData runs, because its callbacks and the
     * listeners write to them.
     */
    @Override
    public void setData() {
        titleText.setText("法院通讯录");
        fayuanDatas = new ArrayList<>();
        // searchdata and searchCourtAdapter are declared further down in the class.
        searchdata = new ArrayList<>();
        searchCourtAdapter = new SearchCourtPersonAdapter(mContext, searchdata);
        lvSearch.setAdapter(searchCourtAdapter);
        fayuanAdapter = new FayuanAdapter(mContext, fayuanDatas);
        lvContent.setAdapter(fayuanAdapter);
        getCourtData();
    }

    /**
     * Reloads the directory by calling findListByParentName with an empty name. A flag "1" entry
     * makes the same call with its own name.
     */
    private void getCourtData() {
        // Clearing and notifying first empties the visible list while the request is pending, so
        // new rows never appear next to stale ones.
        fayuanDatas.clear();
        fayuanAdapter.notifyDataSetChanged();
        RequestWithEnqueue(getApiService().findListByParentName(""), new HttpCallBack<BaseCallModel<FayuanBean>>(mContext) {
            @Override
            public void onSuccess(BaseCallModel<FayuanBean> model) {
                // When the data is null the list stays empty, and onFinish then shows ivNodata.
                if (model.getBody().getData() != null) {
                    fayuanDatas.addAll(model.getBody().getData());
                    fayuanAdapter.fayuanDatasChange(fayuanDatas);
                    fayuanAdapter.notifyDataSetChanged();
                }

            }

            // Ends any refresh or load-more animation and shows ivNodata only when the directory
            // has no rows.
            @Override
            public void onFinish() {
                super.onFinish();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (fayuanDatas != null && fayuanDatas.size() > 0) {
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
        // Pull-to-refresh and load-more both drive the search list. Refresh clears the results and
        // restarts at page 1, while load more asks for the next page and appends it.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // For example, once pages 1 and 2 have loaded, NUMPAGE is 2. Load more sets it to
                // 3 and requests page 3 for the current text of edInput.
                NUMPAGE += 1;
                getSearchData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (searchdata != null) searchdata.clear();
                searchCourtAdapter.notifyDataSetChanged();
                NUMPAGE = 1;
                getSearchData();
            }
        });
        // Only the keyboard's search action is consumed. Returning false for any other action
        // leaves it to the default handling.
        edInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    showOrDisShowSoftKeyboard(edInput);
                    // An empty query returns to the directory view and reloads it. Otherwise the
                    // search view is shown and a fresh search starts at page 1 with the old
                    // results cleared.
                    if (TextUtils.isEmpty(edInput.getText().toString())) {
                        ll_search.setVisibility(View.GONE);
                        flContent.setVisibility(View.VISIBLE);
                        getCourtData();
                    } else {
                        ll_search.setVisibility(View.VISIBLE);
                        flContent.setVisibility(View.GONE);
                        if (searchdata != null) searchdata.clear();
                        searchCourtAdapter.notifyDataSetChanged();
                        NUMPAGE = 1;
                        getSearchData();
                    }
                    return true;
                }
                return false;
            }
        });
        // When the soft keyboard hides, edInput loses focus. Nothing is done when the keyboard
        // shows.
        SoftKeyBoardListenerUtil.setListener(this, new SoftKeyBoardListenerUtil.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                edInput.clearFocus();
            }
        });
        lvSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Tapping the row that is already expanded collapses it and resets the selection
                // to -1. Tapping any other row expands it and loads that court's CourtsBean data
                // into the adapter at the tapped position.
                if (searchCourtAdapter.getSelectPositon() == position && searchCourtAdapter.isExpand()) {
                    searchCourtAdapter.setExpand(false);
                    searchCourtAdapter.setSelectPositonAndData(-1);
                } else {
                    searchCourtAdapter.setExpand(true);
                    Call call = getApiService().findCourtLink(getSharedToolInstance().readUserID(), searchdata.get(position).getName());
                    RequestWithEnqueue(call, new HttpCallBack<BaseCallModel<CourtsBean>>(mContext) {
                        // This empty override replaces HttpCallBack's own onStart for these expand
                        // requests.
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(BaseCallModel<CourtsBean> model) {
                            if (model.getBody().getData() != null) {
                                searchCourtAdapter.setCourtDatas(position, model.getBody().getData());
                            }

                        }
                    });
                }
            }
        });
        lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                if (fayuanAdapter.getSelectPositon() == position && fayuanAdapter.isExpand()) {
                    fayuanAdapter.setExpand(false);
                    fayuanAdapter.setSelectPositonAndData(-1);
                } else {
                    fayuanAdapter.setExpand(true);
                    // With flag "1", the expansion is filled with FayuanBean entries from
                    // findListByParentName, using this entry's name. Any other flag fills it with
                    // CourtsBean data from findCourtLink.
                    if (fayuanDatas.get(position).getFlag().equals("1")) {
                        Call call = getApiService().findListByParentName(fayuanDatas.get(position).getName());
                        RequestWithEnqueue(call, new HttpCallBack<BaseCallModel<FayuanBean>>(mContext) {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(BaseCallModel<FayuanBean> model) {
                                if (model.getBody().getData() != null) {
                                    fayuanAdapter.setFayuanDatas(position, model.getBody().getData());
                                }

                            }
                        });
                    } else {
                        Call call = getApiService().findCourtLink(getSharedToolInstance().readUserID(), fayuanDatas.get(position).getName());
                        RequestWithEnqueue(call, new HttpCallBack<BaseCallModel<CourtsBean>>(mContext) {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(BaseCallModel<CourtsBean> model) {
                                if (model.getBody().getData() != null) {
                                    fayuanAdapter.setCourtDatas(position, model.getBody().getData());
                                }

                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Back closes the activity. Delete empties the query and the search results and switches back
     * to the directory view, without reloading the directory.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.iv_delete:
                edInput.setText("");
                searchdata.clear();
                searchCourtAdapter.notifyDataSetChanged();
                ll_search.setVisibility(View.GONE);
                flContent.setVisibility(View.VISIBLE);
                break;
        }
    }

    private List<SearchCourtBean.DataBean> searchdata = null;
    private SearchCourtPersonAdapter searchCourtAdapter;

    /**
     * Requests one page of results for the current text of edInput at page NUMPAGE. Callers clear
     * searchdata before a new search, while load more keeps it so pages accumulate.
     */
    private void getSearchData() {
        RequestWithEnqueue(getApiService().searchCourt(edInput.getText().toString(), String.valueOf(NUMPAGE)), new HttpCallBack<BaseCallModel<SearchCourtBean>>(mContext) {
            @Override
            public void onSuccess(BaseCallModel<SearchCourtBean> model) {
                if (model.getBody().getData() != null) {
                    // searchdata gathers every page, and the adapter is handed all of them.
                    searchdata.addAll(model.getBody().getData());
                    searchCourtAdapter.fayuanDatasChange(searchdata);
                    searchCourtAdapter.notifyDataSetChanged();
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

            // Runs for refresh and load more alike. When there are no results, ivNodataSearch is
            // shown in place of lvSearch.
            @Override
            public void onFinish() {
                super.onFinish();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (searchdata != null && searchdata.size() > 0) {
                    ivNodataSearch.setVisibility(View.GONE);
                    lvSearch.setVisibility(View.VISIBLE);
                } else {
                    ivNodataSearch.setVisibility(View.VISIBLE);
                    lvSearch.setVisibility(View.GONE);
                }
            }
        });
    }
}
