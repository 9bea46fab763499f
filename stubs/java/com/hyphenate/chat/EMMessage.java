// Stand-in for the Hyphenate IM SDK (com.hyphenate.chat): a text message and who sent it to whom.
package com.hyphenate.chat;

public class EMMessage {
    public enum ChatType { Chat, GroupChat }

    private final String from, to;
    private final EMTextMessageBody body;
    private ChatType chatType = ChatType.Chat;

    private EMMessage(String from, String to, EMTextMessageBody body) {
        this.from = from;
        this.to = to;
        this.body = body;
    }

    /** A text message from the logged-in user to a user or (with setChatType(GroupChat)) a group. */
    public static EMMessage createTxtSendMessage(String content, String toChatUsername) {
        return new EMMessage(EMClient.getInstance().getCurrentUser(), toChatUsername, new EMTextMessageBody(content));
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public EMTextMessageBody getBody() {
        return body;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }
}
