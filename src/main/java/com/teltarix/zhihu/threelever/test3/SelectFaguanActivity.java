/*
 * Lets the user pick a court, either by drilling down a nested list or by a paged text search, and
 * returns the chosen name to the caller as the result extra "depart". setData builds both adapters
 * and loads the top level; initListener wires paging, the search key, item clicks and a broadcast
 * receiver. Picks from this class and from SelectFayuanAdapter's nested rows are sent as a
 * package-scoped "SelectSuccess" broadcast. myReceiver turns it into setResult and finish, so the
 * adapter can end the screen while holding only a Context. NUMPAGE is shared by the search
 * request, the refresh and load-more handlers and the failure rollback.
 */
package com.teltarix.zhihu.threelever.test3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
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
import com.teltarix.zhihu.adapter.SearchCourtAdapter;
import com.teltarix.zhihu.base.BaseNetActivity;
import com.teltarix.zhihu.http.BaseCallModel;
import com.teltarix.zhihu.http.HttpCallBack;
import com.teltarix.zhihu.http.bean.FayuanBean;
import com.teltarix.zhihu.http.bean.SearchCourtBean;
import com.teltarix.zhihu.util.SoftKeyBoardListenerUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class SelectFaguanActivity extends BaseNetActivity {
    /**
     * View fields are package-private because the generated injector assigns them directly; they
     * are null until inject runs and again after reset.
     */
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
     * Top-level rows shown in lvContent; SelectFayuanAdapter stores this same list object, so
     * changes here show after notifyDataSetChanged.
     */
    private List<FayuanBean.DataBean> fayuanDatas = null;
    private SelectFayuanAdapter fayuanAdapter = null;
    /**
     * One-based number of the last search page requested; set back to 1 for every new search or
     * refresh.
     */
    private int NUMPAGE = 1;
    /**
     * Search results accumulated across pages, shared with searchCourtAdapter and read by position
     * in the lvSearch click handler.
     */
    private List<SearchCourtBean.DataBean> searchdata = null;
    private SearchCourtAdapter searchCourtAdapter;
    @Override
    public void setData() {
        //法院列表
        titleText.setText("法院列表");
        // The lists are created before the adapters because both adapters keep these same objects.
        // SelectFayuanAdapter also sizes its per-row arrays from the list, which is empty here, so
        // they start at length 0.
        searchdata = new ArrayList<>();
        fayuanDatas = new ArrayList<>();
        searchCourtAdapter = new SearchCourtAdapter(mContext,searchdata);
        lvSearch.setAdapter(searchCourtAdapter);
        fayuanAdapter = new SelectFayuanAdapter(mContext,fayuanDatas);
        lvContent.setAdapter(fayuanAdapter);
        getCourtData();
    }
    /**
     * Reloads lvContent from scratch. The list is cleared and the view notified before the
     * request, so a failed request leaves the list empty and onFinish shows the no-data image.
     */
    private void getCourtData() {
        fayuanDatas.clear();
        fayuanAdapter.notifyDataSetChanged();
        RequestWithEnqueue(getApiService().findListByParentName(""), new HttpCallBack<BaseCallModel<FayuanBean>>(mContext) {
            @Override
            public void onSuccess(BaseCallModel<FayuanBean> result) {
                if(result.getBody().getData()!=null){
                    fayuanDatas.addAll(result.getBody().getData());
                    // fayuanDatasChange must run before the notify because it regrows the
                    // adapter's per-row arrays to the new row count. Without it, once 5 rows
                    // arrive the arrays still have length 0 from construction, and getView(0)
                    // would index isPerson[0] out of bounds.
                    fayuanAdapter.fayuanDatasChange(fayuanDatas);
                    fayuanAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The no-data image is chosen from the list contents, not from the reply, so a
                // reply with null data also shows it.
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
        //搜索刷新
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more advances the page before the request so getSearchData sends the new
                // number; its results are appended to searchdata.
                NUMPAGE++;
                getSearchData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts the search at page 1 with an emptied list, using whatever text
                // edInput holds now.
                if(searchdata!=null){
                    searchdata.clear();
                    searchCourtAdapter.notifyDataSetChanged();
                }
                NUMPAGE = 1;
                getSearchData();
            }
        });
        //进入搜索模式
        edInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled and consumed by returning true; any
                // other action returns false and gets default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    showOrDisShowSoftKeyboard(edInput);
                    // Empty text leaves search mode and reloads the court list. Non-empty text
                    // shows the search panel and starts a fresh page-1 search, clearing earlier
                    // results first so pages from a previous query do not mix in.
                    if(TextUtils.isEmpty(edInput.getText().toString())){
                        ll_search.setVisibility(View.GONE);
                        flContent.setVisibility(View.VISIBLE);
                        getCourtData();
                    }else {
                        ll_search.setVisibility(View.VISIBLE);
                        flContent.setVisibility(View.GONE);
                        if(searchdata!=null){
                            searchdata.clear();
                            searchCourtAdapter.notifyDataSetChanged();
                        }
                        NUMPAGE = 1;
                        getSearchData();
                    }
                    return true;
                }
               return false;
            }
        });
        //软件盘显示或消失时的监听事件
        SoftKeyBoardListenerUtil.setListener(SelectFaguanActivity.this, new SoftKeyBoardListenerUtil.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
                // Focus is dropped whenever the keyboard hides, so the field shows as unfocused
                // until it is tapped again.
                edInput.clearFocus();
            }
        });
        lvSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A search pick is reported through the same broadcast as list picks; setPackage
                // limits delivery to this app, and myReceiver then closes the screen.
                sendBroadcast(new Intent("SelectSuccess").setPackage(getPackageName()).putExtra("depart",searchdata.get(position).getName()));
            }
        });
        lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                //如果点击的已经被选中，则折叠收起
                if (fayuanAdapter.getSelectPositon() == position && fayuanAdapter.isExpand()) {
                    fayuanAdapter.setExpand(false);
                    fayuanAdapter.setSelectPositonAndData(-1);
                } else {

                    fayuanAdapter.setExpand(true);
                    // When flag is "1", the row's name is sent to findListByParentName and the
                    // reply becomes this row's children. Any other flag makes the row a final
                    // choice, which is broadcast at once. For example, tapping row 2 with flag "1"
                    // loads its children under row 2 and makes it the selected row.
                    if (fayuanDatas.get(position).getFlag().equals("1")) {
                        Call call = getApiService().findListByParentName(fayuanDatas.get(position).getName());
                        RequestWithEnqueue(call, new HttpCallBack<BaseCallModel<FayuanBean>>(mContext) {
                            @Override
                            public void onSuccess(BaseCallModel<FayuanBean> result) {
                                if(result.getBody().getData()!=null){
                                    // setFayuanDatas discards every other row's children before
                                    // storing these, so opening one row closes any row opened
                                    // before.
                                    fayuanAdapter.setFayuanDatas(position,result.getBody().getData());
                                }
                            }

                            @Override
                            public void onStart() {

                            }
                        });
                    } else {
                        sendBroadcast(new Intent("SelectSuccess").setPackage(getPackageName()).putExtra("depart",fayuanDatas.get(position).getName()));
                    }
                }
            }
        });
        //动态注册广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("SelectSuccess");
        // RECEIVER_NOT_EXPORTED exists only from API 33 and stops other apps' broadcasts reaching
        // the receiver; earlier versions use the two-argument call. The priority only orders this
        // receiver among others for the same action.
        intentFilter.setPriority(Integer.MAX_VALUE);
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(myReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(myReceiver, intentFilter);
        }
    }
    /**
     * Ends the screen on each "SelectSuccess" broadcast: the name is added to the intent that
     * started this activity and returned with RESULT_OK. A broadcast without "depart" returns a
     * null extra.
     */
    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String depart = intent.getStringExtra("depart");
            SelectFaguanActivity.this.setResult(RESULT_OK, getIntent().putExtra("depart", depart));
            finish();
        }

    };
    /**
     * Sends edInput's current text with NUMPAGE as the page. Results are appended, so anything
     * that starts over must clear searchdata first, as refresh and the search key do.
     */
    private void getSearchData() {
        RequestWithEnqueue(getApiService().searchCourt(edInput.getText().toString(), String.valueOf(NUMPAGE)), new HttpCallBack<BaseCallModel<SearchCourtBean>>(mContext)
        {
            @Override
            public void onSuccess(BaseCallModel<SearchCourtBean> result) {
                if(result.getBody().getData()!=null){
                    searchdata.addAll(result.getBody().getData());
                    searchCourtAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                super.onFailure(errorMsg);
                // A failed page is asked for again by the next load-more.
                if (NUMPAGE > 1) {
                    // For example, a failure on page 3 sets NUMPAGE to 2, and the next load-more
                    // requests page 3 again; a failure on page 1 leaves it at 1.
                    NUMPAGE--;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Both spinners are stopped because the same request serves refresh and load-more,
                // and this callback does not know which one started it.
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
    /**
     * Receives clicks from the two listeners that the injector sets and tells them apart by id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.iv_delete:
                // Clearing the field and the results returns to the court list without reloading
                // it, so lvContent shows what it held before the search.
                edInput.setText("");
                searchdata.clear();
                searchCourtAdapter.notifyDataSetChanged();
                ll_search.setVisibility(View.GONE);
                flContent.setVisibility(View.VISIBLE);
                break;
        }
    }
    @Override
    protected void onDestroy() {
        try{
            // Unregistering throws if the receiver is not registered. An exception whose message
            // contains "Receiver not registered" is ignored and any other is printed, and
            // super.onDestroy runs in either case.
            unregisterReceiver(myReceiver);
        } catch (Exception e) {
        if(!e.getMessage().contains("Receiver not registered")){
            e.printStackTrace();
        }
    }

        super.onDestroy();
    }
    @Override
    public int initContentView() {
        return R.layout.activity_choose_fayuan;
    }
}
