package com.teltarix.zhihu.huanxin.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.teltarix.zhihu.R;
import com.teltarix.zhihu.activity.OtherPersonHomeActivity;
import com.teltarix.zhihu.base.BaseActivity;
import com.teltarix.zhihu.huanxin.DemoHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天：userId为对方的聊天账号或群id，chatType为2时是群聊。显示会话中的消息，发送文字消息。
 */
public class ChatActivity extends BaseActivity {
    private TextView titleText;
    private ListView lvMessage;
    private EditText edMessage;
    private String toChatId;
    private boolean isGroup;
    private String personInfoId;
    private EMConversation conversation;
    private final List<EMMessage> messages = new ArrayList<>();
    private final List<String> lines = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    public int initContentView() {
        return R.layout.activity_chat;
    }

    @Override
    public void setData() {
        titleText = (TextView) findViewById(R.id.title_text);
        lvMessage = (ListView) findViewById(R.id.lv_message);
        edMessage = (EditText) findViewById(R.id.ed_message);
        toChatId = getIntent().getStringExtra("userId");
        isGroup = getIntent().getIntExtra("chatType", 1) == 2;
        personInfoId = getIntent().getStringExtra("personInfoId");

        String title = getIntent().getStringExtra("huanxinName");
        if (TextUtils.isEmpty(title) && isGroup) {
            EMGroup group = EMClient.getInstance().groupManager().getGroup(toChatId);
            title = group != null ? group.getGroupName() : "群聊";
        }
        titleText.setText(title);

        if (!EMClient.getInstance().isLoggedInBefore()) {
            DemoHelper.getInstance().login(getSharedToolInstance().readHuanxinName());
        }
        conversation = EMClient.getInstance().chatManager().getConversation(toChatId,
                isGroup ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat, true);
        adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, lines);
        lvMessage.setAdapter(adapter);
        for (EMMessage message : conversation.getAllMessages()) {
            addMessage(message);
        }
    }

    private void addMessage(EMMessage message) {
        messages.add(message);
        String from = message.getFrom() != null && message.getFrom().equals(EMClient.getInstance().getCurrentUser())
                ? "我" : message.getFrom();
        lines.add(from + "：" + message.getBody().getMessage());
        adapter.notifyDataSetChanged();
        lvMessage.setSelection(lines.size() - 1);
    }

    @Override
    public void initListener() {
        findViewById(R.id.back_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = edMessage.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    showToast("请输入消息内容");
                    return;
                }
                if (!EMClient.getInstance().isLoggedInBefore()) {
                    showToast("聊天未登录");
                    return;
                }
                EMMessage message = EMMessage.createTxtSendMessage(content, toChatId);
                if (isGroup) {
                    message.setChatType(EMMessage.ChatType.GroupChat);
                }
                EMClient.getInstance().chatManager().sendMessage(message);
                edMessage.setText("");
                addMessage(message);
            }
        });
        // A message from the peer of a single chat opens the peer's home page.
        lvMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!isGroup && !TextUtils.isEmpty(personInfoId)
                        && toChatId != null && toChatId.equals(messages.get(position).getFrom())) {
                    Intent intent = new Intent(mContext, OtherPersonHomeActivity.class);
                    intent.putExtra("userId", personInfoId);
                    startActivity(intent);
                }
            }
        });
    }
}
