/*
 * String keys shared by the chat code, extending the UI kit constants so both sets are reachable
 * through one class. The values fall into three groups: account states, fixed item identifiers and
 * broadcast action strings.
 */
package com.teltarix.zhihu.huanxin.fromzlj;

import com.hyphenate.easeui.EaseConstant;

public class Constant extends EaseConstant {
    public static final String ACCOUNT_REMOVED = "account_removed";
    public static final String ACCOUNT_CONFLICT = "conflict";
    public static final String ACCOUNT_FORBIDDEN = "user_forbidden";
    public static final String ACCOUNT_KICKED_BY_CHANGE_PASSWORD="kicked_by_change_password";
    public static final String ACCOUNT_KICKED_BY_OTHER_DEVICE="kicked_by_another_device";


    public static final String CHAT_ROBOT = "item_robots";
    public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
    public static final String GROUP_USERNAME = "item_groups";
    public static final String CHAT_ROOM = "item_chatroom";
    public static final String ACTION_GROUP_CHANAGED = "action_group_changed";
    public static final String ACTION_CONTACT_CHANAGED = "action_contact_changed";

    /**
     * Attribute key, valued msgtype, under which a message carries its robot message type.
     */
    public static final String MESSAGE_ATTR_ROBOT_MSGTYPE="msgtype";


}
