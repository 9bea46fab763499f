// Stand-in for the Hyphenate IM SDK (com.hyphenate.chat): a small in-memory IM client. It keeps the
// logged-in user (connected while logged in), and owns the group and chat managers.
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.EMCallBack;

public class EMClient {
    public static final int ERROR_INVALID_LOGIN = 101;

    private static final EMClient INSTANCE = new EMClient();

    private volatile String currentUser;
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMChatManager chatManager = new EMChatManager();

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void login(String username, String password, EMCallBack callback) {
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            callback.onError(ERROR_INVALID_LOGIN, "用户名或密码为空");
            return;
        }
        currentUser = username;
        callback.onSuccess();
    }

    /** Ends the session and drops this device's conversations. */
    public void logout(boolean unbindToken, EMCallBack callback) {
        currentUser = null;
        chatManager.clear();
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public boolean isConnected() {
        return currentUser != null;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }
}
