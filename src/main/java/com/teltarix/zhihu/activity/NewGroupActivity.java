/*
 * Lets the user pick contacts from a paged, searchable server list and turn them into a new group
 * chat. setData builds an adapter over the shared data list and loads page one; load-more, a
 * search action and the clear icon all reload through getContentData, which appends rows and
 * toggles the empty image. The adapter keeps the selection, and the done button reads it, asks for
 * a group name and calls creatGroup. creatGroup creates the group with the Hyphenate SDK on a
 * worker thread, records it on the server, saves the members as local contacts and opens the group
 * chat.
 */
package com.teltarix.zhihu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMGroupManager;
import com.hyphenate.chat.EMGroupOptions;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.exceptions.HyphenateException;
import com.teltarix.zhihu.R;
import com.teltarix.zhihu.adapter.GroupMemberAdapter;
import com.teltarix.zhihu.base.BaseNetActivity;
import com.teltarix.zhihu.http.BaseCallModel;
import com.teltarix.zhihu.http.HttpCallBack;
import com.teltarix.zhihu.http.bean.GroupUserBean;
import com.teltarix.zhihu.huanxin.DemoHelper;
import com.teltarix.zhihu.huanxin.ui.ChatActivity;
import com.teltarix.zhihu.util.AlertUtil;
import com.teltarix.zhihu.util.SoftKeyBoardListenerUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class NewGroupActivity extends BaseNetActivity {

    @InjectView(R.id.ed_input)
    EditText edInput;
    @InjectView(R.id.iv_delete)
    ImageView ivDelete;
    @InjectView(R.id.lv_content)
    ListView lvContent;
    @InjectView(R.id.iv_search)
    ImageView ivSearch;
    @InjectView(R.id.ll_search)
    LinearLayout llSearch;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.iv_nodata)
    ImageView ivNodata;
    @InjectView(R.id.back_layout)
    LinearLayout backLayout;
    @InjectView(R.id.title_text)
    TextView titleText;
    @InjectView(R.id.tetle_tv_ok)
    TextView tetleTvOk;
    /**
     * Page number sent with each list request. It starts at 1, grows by one per load-more, and
     * goes back to 1 whenever the list is cleared for a new query.
     */
    private int NUMPAGE = 1;
    /**
     * Backing list shared with groupMemberAdapter, so edits show up after notifyDataSetChanged.
     * New pages are appended to it, and every restart clears it first so old rows don't mix with
     * the new query.
     */
    private List<GroupUserBean.DataBean> data = null;
    private GroupMemberAdapter groupMemberAdapter = null;

    @Override
    public int initContentView() {
        return R.layout.activity_new_group;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the annotated view fields through the generated injector and hooks up
        // onViewClicked.
        ButterKnife.inject(this);
    }

    @Override
    public void setData() {
        tetleTvOk.setText("完成");
        titleText.setText("选择联系人");
        data = new ArrayList<>();
        groupMemberAdapter = new GroupMemberAdapter(this.mContext, data);
        lvContent.setAdapter(groupMemberAdapter);
        getContentData();
    }

    private void getContentData() {
        // Sends the stored user ID, the current page as text and whatever is in the search box.
        // For example, after two load-mores with an empty box it asks for page "3" with an empty
        // query.
        final Call call = getApiService().chatRoomUserData(getSharedToolInstance().readUserID(), String.valueOf(NUMPAGE), edInput.getText().toString());
        RequestWithEnqueue(call, new HttpCallBack<BaseCallModel<GroupUserBean>>(mContext) {
            @Override
            public void onSuccess(BaseCallModel<GroupUserBean> groupUserBeanBaseCallModel) {
                // A null data list in the body adds nothing and leaves the current rows as they
                // are.
                if (groupUserBeanBaseCallModel.getBody().getData() != null) {
                    data.addAll(groupUserBeanBaseCallModel.getBody().getData());
                    groupMemberAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFinish() {
                // Stops both indicators, since either gesture may have started this request. The
                // empty image then shows only when the list has no rows.
                super.onFinish();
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
        // Pull-down refresh is switched off, so from gestures only load-more reaches the listener
        // below.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Moves to the next page and appends it. The current search text is sent again, so
                // paging stays within the active query.
                NUMPAGE++;
                getContentData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //暂时无用
                if (data != null) {
                    data.clear();
                }
                NUMPAGE = 1;
                getContentData();
            }
        });
        edInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled, and it is consumed by returning
                // true. Any other action returns false and keeps its normal behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    showOrDisShowSoftKeyboard(edInput);
                    // An empty box shows a toast and sends nothing. Otherwise the list is cleared
                    // and reloaded from page 1 with the new text.
                    if (TextUtils.isEmpty(edInput.getText().toString())) {
                        showToast("搜索内容不能为空");
                    } else {
                        if (data != null) {
                            data.clear();
                        }
                        NUMPAGE = 1;
                        getContentData();
                    }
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
                edInput.clearFocus();
            }
        });
        lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The selection lives inside the adapter, and the done button reads it back with
                // getSelect.
                groupMemberAdapter.selectPosition(position);
            }
        });
    }

    @OnClick({R.id.back_layout, R.id.iv_delete, R.id.tetle_tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout: //返回键
                finish();
                break;
            case R.id.iv_delete: //清楚搜索数据
                // The text is cleared before the request, so the reload starts at page 1 with no
                // search term and brings back the unfiltered list.
                edInput.setText("");
                if (data != null) {
                    data.clear();
                }
                NUMPAGE = 1;
                getContentData();
                break;
            case R.id.tetle_tv_ok: //完成
                final GroupUserBean.DataBean[] select = groupMemberAdapter.getSelect();
                // With nothing selected, this stops at a toast. Otherwise a dialog with a text
                // field asks for the group name.
                if (select == null || select.length == 0) {
                    showToast("请选择群聊成员");
                } else {
                    AlertUtil.build(mContext).setTitle("提示").setEditTextVisible(View.VISIBLE)
                            .setEditTextHint("请输入群名称")
                            .setMessageContentVisible(View.GONE).
                            setOkOnclickListener(new AlertUtil.AlertOnclickListener() {
                                @Override
                                public void onclick(String content) {
                                    // An empty name only shows a toast. A non-empty one creates
                                    // the group with an empty description.
                                    if (TextUtils.isEmpty(content)) {
                                        showToast("请输入群名称");
                                    }else{
                                        creatGroup(content, "", select);
                                    }
                                }
                            }).show();
                }
                break;
        }
    }


    private void creatGroup(final String groupName, final String desc, final GroupUserBean.DataBean[] select) {
        final StringBuilder stringBuilder = new StringBuilder("");
        // Collects each selected member's Huanxin name twice: as an array for the SDK call and as
        // a comma-joined string for the server. The string keeps a trailing comma, so members a
        // and b give "a,b,".
        final String[] membersID = new String[select.length];
        for (int i = 0; i < select.length; i++) {
            membersID[i] = select[i].getHuanxinName();
            stringBuilder.append(select[i].getHuanxinName()+",");
        }

        // createGroup is a blocking SDK call that reports failure by throwing HyphenateException,
        // so creation runs on a new thread. The server request and the error toast are posted back
        // with runOnUiThread.
        new Thread(new Runnable() {
            public void run() {
                try {
                    //创建群组
                    EMGroupOptions option = new EMGroupOptions();
                    // The group allows at most 200 members, and an invitation must be confirmed by
                    // the invitee. The private style lets ordinary members invite others.
                    option.maxUsers = 200;
                    option.inviteNeedConfirm = true;
                    String reason = getString(R.string.invite_join_group);
                    reason = EMClient.getInstance().getCurrentUser() + reason + groupName;
                    option.style = EMGroupManager.EMGroupStyle.EMGroupStylePrivateMemberCanInvite;
                    final EMGroup emGroup = EMClient.getInstance().groupManager().createGroup(groupName, desc, membersID, reason, option);
                    if (emGroup!=null) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                // Records the new group on the server with its SDK group ID, its
                                // name, the empty description, the creator's Huanxin name and the
                                // member string. The callbacks ignore the result.
                                Call call = getApiService().chatroomSave(emGroup.getGroupId(), groupName, desc, getSharedToolInstance().readHuanxinName(), stringBuilder.toString());
                                RequestWithEnqueue(call, new HttpCallBack<BaseCallModel>(mContext) {
                                    @Override
                                    public void onSuccess(BaseCallModel baseCallModel) {
                                    }

                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onFinish() {

                                    }
                                });
                            }
                        });
                        // Saves each member as a local contact with avatar and nickname, then
                        // marks contacts as synced and notifies the sync listeners.
                        for (int i = 0; i < select.length; i++) {
                            EaseUser contact = new EaseUser(select[i].getHuanxinName());
                            contact.setAvatar(select[i].getImg());
                            contact.setNickname(select[i].getNickName());
                            DemoHelper.getInstance().saveContact(contact);
                        }
                        DemoHelper.getInstance().getModel().setContactSynced(true);
                        DemoHelper.getInstance().notifyContactsSyncListener(true);
                        // Opens ChatActivity with chatType 2 and the new group ID as userId, then
                        // finishes this picker so Back does not return to it.
                        Intent intent = new Intent(mContext, ChatActivity.class);
                        intent.putExtra("chatType", 2);
                        intent.putExtra("userId", emGroup.getGroupId());
                        startActivity(intent);
                        finish();
                    } else {
                        showToast("创建失败");
                    }
                } catch (final HyphenateException e) {
                    // Shows the SDK error as a long toast on the UI thread: the failure string
                    // resource followed by the exception's localized message.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            String failedHint = getResources().getString(R.string.Failed_to_create_groups);
                            Toast.makeText(NewGroupActivity.this, failedHint + e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        }).start();
    }

}
