/*
 * Shows the user's messages a page at a time, marks them as read, and opens the screen each
 * message points to. setData builds the list and adapter and fetches page 1. getData appends the
 * page held in NUMPAGE and, once the request finishes, stops the refresh and load-more animations
 * and shows ivNodata when the list is empty. Pull-to-refresh and read-all clear the list and go
 * back to page 1, and load-more moves to the next page. A tapped row may first be reported as
 * read, then its type picks the next activity.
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
import com.teltarix.zhihu.adapter.MessageAdapter;
import com.teltarix.zhihu.base.BaseNetActivity;
import com.teltarix.zhihu.http.BaseCallModel;
import com.teltarix.zhihu.http.HttpCallBack;
import com.teltarix.zhihu.http.bean.MessageBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MessageActivity extends BaseNetActivity{
    LinearLayout backLayout;
    TextView titleText;

    TextView tvReadAll;
    ListView lvContent;
    ImageView ivNodata;
    SmartRefreshLayout refreshLayout;
    /**
     * Page number sent to the server; it starts at 1, goes up by one per load-more, and goes back
     * to 1 on refresh or read-all.
     */
    private int NUMPAGE = 1;
    private MessageAdapter messageAdapter = null;
    /**
     * The same list instance is handed to messageAdapter, so clearing or appending here changes
     * the list view once the adapter is notified.
     */
    private List<MessageBean.DataBean> data;




    @Override
    public void setData(){
        titleText.setText("消息中心");
        data = new ArrayList<>();
        messageAdapter = new MessageAdapter(mContext, data);
        lvContent.setAdapter(messageAdapter);
        // The adapter and list must exist before this call, since the callback appends into data
        // and notifies messageAdapter.
        getData();
    }

    private void getData() {
        // Asks for the page held in NUMPAGE for the user ID read from shared storage, with the
        // page number sent as a string.
        Call call = getApiService().findMessageByUserId(getSharedToolInstance().readUserID(), String.valueOf(NUMPAGE));
        RequestWithEnqueue(call, new HttpCallBack<BaseCallModel<MessageBean>>(mContext) {
            @Override
            public void onSuccess(BaseCallModel<MessageBean> baseCallModel) {
                // With a null page the list keeps its rows. A non-null page is added after the
                // rows already shown, so pages build up in order, e.g. page 2 after page 1.
                if(baseCallModel.getBody().getData()!=null){
                    data.addAll(baseCallModel.getBody().getData());

                    messageAdapter.notifyDataSetChanged();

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
                // Both finish calls run whichever gesture started the request, so one callback
                // serves both refresh and load-more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // The empty image follows the whole list, not the last page: an empty page 3 after
                // two full pages keeps it hidden.
                if (data != null && data.size() > 0) {
                    ivNodata.setVisibility(View.GONE);
                } else {
                    ivNodata.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void initListener(){
        super.initListener();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request; if the request fails, onFailure lowers it
                // again, e.g. from 2 back to 1.
                NUMPAGE++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing and notifying at once empties the visible list before page 1 arrives.
                if (data != null) {
                    data.clear();
                    messageAdapter.notifyDataSetChanged();
                }
                NUMPAGE = 1;
                getData();
            }
        });
        lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Only unread rows, with readFlag "0", send the read request. The flag turns to
                // "1" locally only after that call succeeds, and the navigation below goes ahead
                // without waiting for it.
                if(data.get(position).getReadFlag().equals("0")){
                    Call call = getApiService().readMessage(data.get(position).getId());
                    RequestWithEnqueue(call, new HttpCallBack<BaseCallModel>(mContext) {
                        @Override
                        public void onSuccess(BaseCallModel baseCallModel) {
                            data.get(position).setReadFlag("1");
                            messageAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onStart() {

                        }
                    });
                }

                // The message type picks the target screen. Most types pass the row's dataId under
                // the key their target reads, and a type with no case opens nothing.
                switch (data.get(position).getType()) {
                    case "0"://个人信息
                        Intent intent = new Intent(mContext, PersonHomeActivity.class);
                        startActivity(intent);
                        break;
                    case "1"://身份认证
                        intent = new Intent(mContext, IdentityActivity.class);
                        startActivity(intent);
                        break;
                    case "2"://我回复的
                        intent = new Intent(mContext, ReplyDetailActivity.class);
                        intent.putExtra("detailId", data.get(position).getDataId());
                        startActivity(intent);
                        break;
                    case "3"://回复我的
                        intent = new Intent(mContext, ReplyDetailActivity.class);
                        intent.putExtra("detailId", data.get(position).getDataId());
                        startActivity(intent);
                        break;
                    case "4"://点赞给自己的一级回复
                        intent = new Intent(mContext, TieziDetailActivity.class);
                        intent.putExtra("questionid", data.get(position).getDataId());
                        startActivity(intent);
                        break;
                    case "5"://关注了自己
                        intent = new Intent(mContext, OtherPersonHomeActivity.class);
                        intent.putExtra("userId", data.get(position).getDataId());
                        startActivity(intent);
                        break;
                    case "6"://通过帖子点赞
                        intent = new Intent(mContext, TieziDetailActivity.class);
                        intent.putExtra("questionid", data.get(position).getDataId());
                        startActivity(intent);
                        break;
                    case "7"://合作单推送
                        // For type 7 the model field picks between the two cooperation detail
                        // screens; both get the row's dataId under "detialId".
                        if("0".equals(data.get(position).getModel()))//律师推送给证券师
                        {
                            intent = new Intent(mContext, CooperateDetailActivity.class);
                            intent.putExtra("detialId", data.get(position).getDataId());
                            startActivity(intent);
                        }else//证券师推送给律师
                        {
                            intent = new Intent(mContext, CooperateDetailActivity1.class);
                            intent.putExtra("detialId", data.get(position).getDataId());
                            startActivity(intent);
                        }
                        break;
                    case "8"://意见反馈回复推送
                        intent = new Intent(mContext, AdviceActivity1.class);
                        startActivity(intent);
                        break;
                }


            }
        });
    }
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.tv_read_all:
                // Marks all of the user's messages as read on the server. On success the list is
                // cleared and reloaded from page 1, so the read flags shown come from the server.
                Call call = getApiService().readAll(getSharedToolInstance().readUserID());
                RequestWithEnqueue(call, new HttpCallBack<BaseCallModel>(mContext) {
                    @Override
                    public void onSuccess(BaseCallModel baseCallModel) {
                        if (data != null) {
                            data.clear();
                            messageAdapter.notifyDataSetChanged();
                        }
                        NUMPAGE = 1;
                        getData();
                    }
                });
                break;
        }
    }

    @Override
    public int initContentView() {
        return R.layout.activity_message;
    }


}
