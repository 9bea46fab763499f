/*
 * Shows one chat conversation and sends text into it. onCreateView reads the peer id and chat type
 * from the arguments and asks DemoHelper to log in with the name stored in SharedPreferenceUtil.
 * It then gets the conversation from the chat manager and binds a MessageList adapter to the list
 * view. A send builds a text message, marks it as a group message when needed, hands it to the
 * chat manager, clears the input and refreshes the list. onResume refreshes too, and each refresh
 * reloads the conversation's messages and scrolls to the last one.
 */
package com.teltarix.zhihu.huanxin.fromzlj;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.teltarix.zhihu.R;
import com.teltarix.zhihu.huanxin.DemoHelper;
import com.teltarix.zhihu.util.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天: the messages of one conversation and an input to send text. Arguments: "userId" (the chat
 * user or group id) and "chatType" (2 = group chat).
 */
public class ChatsFragment extends Fragment {
    EMConversation conversation;
    MessageList messageList;
    /**
     * EChatActivity sets it after a clear. The whole conversation is shown at once, so no paging
     * reads it.
     */
    boolean haveMoreData = true;
    private String toChatUsername;
    private boolean isGroup;
    private EditText etContent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chats, container, false);
        // getArguments() must be non-null; a fragment created without arguments throws here.
        toChatUsername = getArguments().getString("userId");
        // Any chatType other than 2 opens a one-to-one chat. A missing chatType falls back to 1
        // and is treated the same way.
        isGroup = getArguments().getInt("chatType", 1) == 2;
        // DemoHelper.login returns at once when the stored name is null, empty or already the
        // current user. Otherwise it starts an EMClient login and returns without waiting for it
        // to finish.
        DemoHelper.getInstance().login(SharedPreferenceUtil.getInstance(getActivity()).readHuanxinName());
        // The final true lets the chat manager create the conversation when none exists yet, so a
        // first chat still gets a conversation object.
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername,
                isGroup ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat, true);
        messageList = new MessageList((ListView) view.findViewById(R.id.lv_content));
        etContent = (EditText) view.findViewById(R.id.et_content);
        view.findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so input made only of spaces counts as empty and sends
                // nothing.
                String content = etContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
                // createTxtSendMessage builds a one-to-one message. Without this switch, a message
                // in a group conversation would keep that default chat type.
                if (isGroup) {
                    message.setChatType(EMMessage.ChatType.GroupChat);
                }
                EMClient.getInstance().chatManager().sendMessage(message);
                etContent.setText("");
                // Reloads the list and scrolls to the end after the send, so the list catches up
                // with the conversation.
                messageList.refresh();
            }
        });
        // First fill of the list, done before the view is returned.
        messageList.refresh();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the fragment, so messages added while another screen was
        // shown appear.
        messageList.refresh();
    }

    /**
     * The list of the conversation's messages; refresh() reads them again. Own messages sit on the
     * right.
     */
    class MessageList extends BaseAdapter {
        private ListView listView;
        /**
         * Starts empty so getCount works before the first refresh. refresh later swaps in a
         * different list object rather than copying into this one.
         */
        private List<EMMessage> messages = new ArrayList<>();

        MessageList(ListView listView) {
            this.listView = listView;
            listView.setAdapter(this);
        }

        void refresh() {
            // Uses the conversation's message list directly as the adapter's data.
            messages = conversation.getAllMessages();
            notifyDataSetChanged();
            // Selects the last index: with 5 messages it is index 4, the newest, at the bottom.
            // With no messages the argument becomes -1.
            listView.setSelection(messages.size() - 1);
        }

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
            }
            EMMessage message = messages.get(position);
            // A message counts as mine when its sender equals the logged-in user. TextUtils.equals
            // also treats two nulls as equal.
            boolean mine = TextUtils.equals(message.getFrom(), EMClient.getInstance().getCurrentUser());
            TextView from = (TextView) convertView.findViewById(android.R.id.text1);
            TextView text = (TextView) convertView.findViewById(android.R.id.text2);
            from.setText(mine ? "我" : message.getFrom());
            text.setText(message.getBody().getMessage());
            // Gravity is set on every bind, right for own messages and left for others. Recycled
            // rows would otherwise keep the alignment of the message they showed before.
            from.setGravity(mine ? Gravity.RIGHT : Gravity.LEFT);
            text.setGravity(mine ? Gravity.RIGHT : Gravity.LEFT);
            return convertView;
        }
    }
}
