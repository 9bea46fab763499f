/*
 * Shows one reply to a question and lets the user act on it. setData reads the "detailId" extra
 * and calls getReplyDetail, whose success callback stores the returned DataBean and fills the
 * views. Every click goes through onViewClicked, which ignores all but back until that bean is
 * set. The top-right image opens a bottom menu whose items depend on whether the current user
 * wrote the reply and whether it is shielded. Delete, shield, unshield and report each send a
 * "TieChangeSuccess" broadcast and finish; the receiver registered in initListener reloads the
 * detail on that broadcast, and onDestroy unregisters it.
 */
package com.teltarix.zhihu.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.teltarix.zhihu.R;
import com.teltarix.zhihu.base.BaseActivity;
import com.teltarix.zhihu.base.BaseNetActivity;
import com.teltarix.zhihu.http.BaseCallModel;
import com.teltarix.zhihu.http.HttpCallBack;
import com.teltarix.zhihu.http.bean.AnswerDetailBean;
import com.teltarix.zhihu.util.ImageLoaderUtil;
import com.teltarix.zhihu.util.SelectPicPopupWindowUtil;
import com.teltarix.zhihu.views.CircularImage;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

import retrofit2.Call;

public class ReplyDetailActivity extends BaseNetActivity {

    /**
     * Null until the first load returns data; onViewClicked and showPopupWindow read it without
     * further checks beyond the guard at the top of onViewClicked.
     */
    private AnswerDetailBean.DataBean dataBean = null;
    LinearLayout backLayout;
    TextView titleText;
    ImageView rightImage;
    TextView tvTitle;
    TextView tvContent;
    TextView tvVisit;
    LinearLayout llAttention;
    TextView tvReply;
    LinearLayout llReply;
    CircularImage ivHead;
    TextView tvName;
    TextView tvDate;
    TextView tvAttention;
    HtmlTextView htvContent;
    TextView tvZanNum;
    LinearLayout main;
    /**
     * Taken from the "detailId" extra once in setData and reused by every reload the receiver
     * triggers.
     */
    private String replyId;
    /**
     * Kept in a field so each item listener can dismiss the very window it belongs to; replaced
     * with a new window every time the menu opens.
     */
    private SelectPicPopupWindowUtil menuWindow;
    /**
     * Recomputed on every load from isShield, and read only by showPopupWindow to pick between the
     * shield and unshield menus.
     */
    private boolean isBackList;//回帖是否已被屏蔽，用于切换菜单

    @Override
    public int initContentView() {
        // The layout must contain every id the view injector looks up, or binding fails.
        return R.layout.activity_reply_detail;
    }

    @Override
    public void setData() {
        rightImage.setImageResource(R.mipmap.more);
        // The reply id must be in the launching intent under "detailId", since getReplyDetail
        // sends it unchanged.
        replyId = getIntent().getStringExtra("detailId");
        getReplyDetail();
    }

    private void getReplyDetail() {
        // Fetches the reply for the current user id and replyId; the same call runs again on each
        // TieChangeSuccess broadcast and overwrites the views.
        RequestWithEnqueue(getApiService().answerDetail(getSharedToolInstance().readUserID(), replyId),
                new HttpCallBack<BaseCallModel<AnswerDetailBean>>(mContext) {
                    @Override
                    public void onSuccess(BaseCallModel<AnswerDetailBean> data) {
                        // When the body carries no data, nothing is touched, so on a first load
                        // dataBean stays null and clicks other than back keep being ignored.
                        if (data.getBody().getData() != null) {
                            dataBean = data.getBody().getData();
                            titleText.setText(dataBean.getShowName() + "的回帖");
                            tvTitle.setText(dataBean.getTitle());
                            // The count is spliced into the link text, so a count of 5 shows
                            // "查看全部5个回帖".
                            tvContent.setText("查看全部" + dataBean.getCount() + "个回帖");
                            tvName.setText(dataBean.getShowName());
                            ImageLoaderUtil.loadImage(mContext, dataBean.getImg(), ivHead, R.mipmap.person);
                            // The follow button is hidden for the user's own reply; otherwise flag
                            // "1" starts it selected. The tv_attention click reads that selected
                            // state to choose follow or unfollow.
                            if (getSharedToolInstance().readUserID().equals(dataBean.getUserId())) {
                                tvAttention.setVisibility(View.GONE);
                            } else {
                                if (dataBean.getFlag().equals("1")) {
                                    tvAttention.setSelected(true);
                                    tvAttention.setText("已关注");
                                } else {
                                    tvAttention.setSelected(false);
                                    tvAttention.setText("关注");
                                }
                            }
                            isBackList = data.getBody().getData().getIsShield().equals("1");
                            // HtmlHttpImageGetter loads the img sources in the HTML over HTTP and
                            // draws them into htvContent.
                            htvContent.setHtml(dataBean.getContent(),
                                    new HtmlHttpImageGetter(htvContent));;
                            tvZanNum.setText("赞同" + dataBean.getApproval());
                            tvDate.setText(dataBean.getCreateDate());
                        }
                    }
                }
        );
    }

    /**
     * Single click handler for every view the injector wires up; the view id picks the action.
     */
    public void onViewClicked(View view) {
        // Until the answer has loaded, only back has what it needs.
        if (dataBean == null && view.getId() != R.id.back_layout) {
            return;
        }
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            //回帖详情显示
            case R.id.tv_content:
                // This screen reads the question id under "questionid" in lower case, while
                // VisitFriendActivity and AnserActivity get "questionId"; each key must match what
                // its target reads.
                Intent intent = new Intent(mContext, TieziDetailActivity.class);
                intent.putExtra("questionid", dataBean.getQuestionId());
                intent.putExtra("title", dataBean.getTitle());
                startActivity(intent);
                break;
            //访问友邻页面
            case R.id.tv_visit:
                Intent itFriend = new Intent(mContext, VisitFriendActivity.class);
                itFriend.putExtra("questionId", dataBean.getQuestionId());
                startActivity(itFriend);
                break;

            //回答他（编辑文本进行回答）
            case R.id.tv_reply_who:
                if (dataBean != null) {
                    // Author id and name travel with the question so AnserActivity knows whose
                    // reply is being answered; it starts for a result with request code 1000
                    // through mContext cast to BaseActivity.
                    Intent intentReply = new Intent(mContext, AnserActivity.class);
                    intentReply.putExtra("title", dataBean.getTitle());
                    intentReply.putExtra("questionId", dataBean.getQuestionId());
                    intentReply.putExtra("userId", dataBean.getUserId());//作者id
                    intentReply.putExtra("userName", dataBean.getShowName());//作者名
                    ((BaseActivity) mContext).startActivityForResult(intentReply,1000);
                }
                break;
            //直接回答（传递对象）
            case R.id.tv_reply:
                Intent intentReplyData = new Intent(mContext, AnserActivity.class);
                // A copy with content and answer id cleared hands AnserActivity the question data
                // without this reply's text or id; the screen keeps its own. The edit menu item
                // passes the bean with both kept.
                AnswerDetailBean.DataBean reply = new Gson().fromJson(new Gson().toJson(dataBean), AnswerDetailBean.DataBean.class);
                reply.setContent(null);
                reply.setAnswerId(null);
                intentReplyData.putExtra("replyData", reply);
                startActivity(intentReplyData);
                break;

            //顶
            case R.id.tv_zan_num:
                // answerFlag "0" means the user has not yet approved, so the request sends "0" to
                // approve; otherwise it sends "1" to withdraw. Approval must be a decimal string,
                // since Integer.valueOf parses it: "12" becomes "13" after approving, shown as
                // "赞同13".
                if (dataBean.getAnswerFlag().equals("0")) {
                    //请求 赞同
                    Call call = getApiService().approval(getSharedToolInstance().readUserID(), dataBean.getAnswerId(), "0");
                    RequestWithEnqueue(call, new HttpCallBack<BaseCallModel>(mContext) {
                        @Override
                        public void onStart() {
                            super.onStart();
                        }

                        @Override
                        public void onSuccess(BaseCallModel data) {
                            // Flag and count change only in onSuccess, so a failed request leaves
                            // both as they were and the next tap repeats the same request.
                            dataBean.setAnswerFlag("1");
                            dataBean.setApproval((Integer.valueOf(dataBean.getApproval()) + 1) + "");
                            tvZanNum.setText("赞同" + dataBean.getApproval());
                        }
                    });
                } else {
                    //请求 取消赞同
                    Call call = getApiService().approval(getSharedToolInstance().readUserID(), dataBean.getAnswerId(), "1");
                    RequestWithEnqueue(call, new HttpCallBack<BaseCallModel>(mContext) {
                        @Override
                        public void onStart() {
                            super.onStart();
                        }

                        @Override
                        public void onSuccess(BaseCallModel data) {
                            dataBean.setAnswerFlag("0");
                            dataBean.setApproval((Integer.valueOf(dataBean.getApproval()) - 1) + "");

                            tvZanNum.setText("赞同" + dataBean.getApproval());
                        }
                    });
                }

                break;
//个人页面
            case R.id.ll_person:
                // The own profile opens with no extras; any other user's profile gets that user's
                // id under "userId".
                if (getSharedToolInstance().readUserID().equals(dataBean.getUserId())) {
                    startActivity(new Intent(mContext, PersonHomeActivity.class));
                } else {
                    Intent intent1 = new Intent(mContext, OtherPersonHomeActivity.class);
                    intent1.putExtra("userId", dataBean.getUserId());
                    mContext.startActivity(intent1);
                }
                break;
            case R.id.right_image:
                showPopupWindow();
                break;
                //关注
            case R.id.tv_attention:
                // The button's selected state, not dataBean's flag, decides the request: selected
                // sends "1" to unfollow, unselected sends "0" to follow. The bean's flag is not
                // updated, so only a reload syncs it with the server.
                if (tvAttention.isSelected()) {
                    RequestWithEnqueue(getApiService().attentionUser(getSharedToolInstance().readUserID(), dataBean.getUserId(), "1"), new HttpCallBack<BaseCallModel>(mContext) {
                        @Override
                        public void onSuccess(BaseCallModel data) {
                            showToast("取消关注成功");
                            tvAttention.setSelected(false);
                            tvAttention.setText("关注");
                        }
                    });
                } else {
                    RequestWithEnqueue(getApiService().attentionUser(getSharedToolInstance().readUserID(), dataBean.getUserId(), "0"), new HttpCallBack<BaseCallModel>(mContext) {
                        @Override
                        public void onSuccess(BaseCallModel data) {
                            showToast("关注成功");
                            tvAttention.setSelected(true);
                            tvAttention.setText("已关注");
                        }
                    });
                }
                break;
        }
    }
    //显示弹窗
    private void showPopupWindow() {

        // Builds one of three menus: edit or delete for the author, and for anyone else shield or
        // unshield (by isBackList) plus report. In each menu the third item only closes it.
        if (getSharedToolInstance().readUserID().equals(dataBean.getUserId())) {
            //发帖用户id 与自己对比
            String[] items = {"编辑回帖", "删除回帖", "取消"};
            menuWindow = new SelectPicPopupWindowUtil(mContext, items, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    switch (position) {
                        case 0:
                            // Each item dismisses the window first, so the menu is gone before any
                            // screen opens or request starts.
                            menuWindow.dismiss();
                            //编辑文章
                            Intent intentEdit = new Intent(mContext, AnserActivity.class);
                            // Unlike the tv_reply path, the bean goes as it is, with content and
                            // answer id kept, so AnserActivity has what it needs to edit this
                            // reply.
                            intentEdit.putExtra("replyData", dataBean);
                            startActivity(intentEdit);
                            break;
                        case 1:
                            menuWindow.dismiss();
                            //删除文章
                            Call call = getApiService().delAnswer(dataBean.getAnswerId());
                            RequestWithEnqueue(call, new HttpCallBack<BaseCallModel>(mContext) {
                                @Override
                                public void onSuccess(BaseCallModel data) {
                                    showToast("删除成功");
                                    //回帖改变
                                    sendBroadcast(new Intent("TieChangeSuccess"));
                                    finish();
                                }
                            });
                            break;
                        case 2:
                            menuWindow.dismiss();
                            break;
                    }
                }
            });

        } else {
            if (isBackList) {
                String[] items = {"取消屏蔽回帖", "举报回帖", "取消"};
                menuWindow = new SelectPicPopupWindowUtil(mContext, items, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0:
                                menuWindow.dismiss();
                                //取消屏蔽回帖
                                Call call = getApiService().shieldAnswer(getSharedToolInstance().readUserID(), dataBean.getAnswerId(), "1");
                                RequestWithEnqueue(call, new HttpCallBack<BaseCallModel>(mContext) {
                                    @Override
                                    public void onSuccess(BaseCallModel data) {
                                        showToast("取消屏蔽成功");
                                        //回帖改变
                                        sendBroadcast(new Intent("TieChangeSuccess"));
                                        finish();
                                    }


                                });
                                break;
                            case 1:
                                menuWindow.dismiss();
                                //举报回帖
                                Call call1 = getApiService().report(getSharedToolInstance().readUserID(), dataBean.getAnswerId(), "2");
                                RequestWithEnqueue(call1, new HttpCallBack<BaseCallModel>(mContext) {
                                    @Override
                                    public void onSuccess(BaseCallModel data) {
                                        showToast("举报成功，平台将会在24小时之内给出回复");
                                        //回帖改变
                                        sendBroadcast(new Intent("TieChangeSuccess"));
                                        finish();
                                    }
                                });
                                break;
                            case 2:
                                menuWindow.dismiss();
                                break;
                        }
                    }
                });
            } else {
                String[] items = {"屏蔽回帖", "举报回帖", "取消"};
                menuWindow = new SelectPicPopupWindowUtil(mContext, items, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0:
                                menuWindow.dismiss();
                                //屏蔽回帖
                                Call call = getApiService().shieldAnswer(getSharedToolInstance().readUserID(), dataBean.getAnswerId(), "0");
                                RequestWithEnqueue(call, new HttpCallBack<BaseCallModel>(mContext) {
                                    @Override
                                    public void onSuccess(BaseCallModel data) {
                                        showToast("屏蔽成功，您以后将不再接收关于回贴的一切信息");
                                        //回帖改变
                                        sendBroadcast(new Intent("TieChangeSuccess"));
                                        finish();
                                    }
                                });
                                break;
                            case 1:
                                menuWindow.dismiss();
                                //举报回帖
                                Call call1 = getApiService().report(getSharedToolInstance().readUserID(), dataBean.getAnswerId(), "2");
                                RequestWithEnqueue(call1, new HttpCallBack<BaseCallModel>(mContext) {
                                    @Override
                                    public void onSuccess(BaseCallModel data) {
                                        showToast("举报成功，平台将会在24小时之内给出回复");
                                        //回帖改变
                                        sendBroadcast(new Intent("TieChangeSuccess"));
                                        finish();
                                    }
                                });
                                break;
                            case 2:
                                menuWindow.dismiss();
                                break;
                        }
                    }
                });
            }

        }
        // One of the three branches above has always assigned menuWindow by this point; it is
        // shown at the bottom centre over the R.id.main view.
        menuWindow.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER, 0, 0);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Listens for the same action string the menu actions send, so any change to one string
        // must be made in both.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("TieChangeSuccess");
        //将优先级设定为int的最大值
        intentFilter.setPriority(Integer.MAX_VALUE);
        // Registered on mContext; every TieChangeSuccess broadcast received afterwards triggers a
        // full reload of the detail.
        mContext.registerReceiver(myReceiver, intentFilter);
    }

    /**
     * Ignores the intent's contents and just refetches with the stored replyId.
     */
    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getReplyDetail();
        }
    };

    @Override
    protected void onDestroy() {
        // Unregistering a receiver that was never registered throws with a "Receiver not
        // registered" message; that case is silently ignored and any other failure is printed.
        try {
            unregisterReceiver(myReceiver);
        } catch (Exception e) {
            if (!e.getMessage().contains("Receiver not registered"))
                e.printStackTrace();
        }
        // The receiver is dropped before the base teardown so no reload can start on a destroyed
        // screen.
        super.onDestroy();
    }
}
