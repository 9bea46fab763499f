package com.teltarix.zhihu.huanxin;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's side of the IM: the chat login, the current user's profile and the known contacts.
 */
public class DemoHelper {
    private static DemoHelper instance;
    private final UserProfileManager userProfileManager = new UserProfileManager();
    private final DemoModel model = new DemoModel();
    private final Map<String, EaseUser> contacts = new HashMap<>();
    private String currentUserName;

    public static synchronized DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    /** Logs the chat in under the user's IM name, unless it is already logged in as that name. */
    public void login(String huanxinName) {
        if (huanxinName == null || huanxinName.isEmpty() || huanxinName.equals(EMClient.getInstance().getCurrentUser())) {
            return;
        }
        currentUserName = huanxinName;
        EMClient.getInstance().login(huanxinName, huanxinName, new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    public boolean isLoggedIn() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    public UserProfileManager getUserProfileManager() {
        return userProfileManager;
    }

    public DemoModel getModel() {
        return model;
    }

    public void setCurrentUserName(String name) {
        currentUserName = name;
    }

    public synchronized void saveContact(EaseUser user) {
        contacts.put(user.getUsername(), user);
    }

    public void notifyContactsSyncListener(boolean success) {
        model.contactSynced = success;
    }

    /** The current user's nickname and avatar as the chat shows them. */
    public static class UserProfileManager {
        private String nickName;
        private String avatar;

        public void updateCurrentUserNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setCurrentUserAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getCurrentUserNickName() {
            return nickName;
        }
    }

    /** Whether the contacts are in sync with the server. */
    public static class DemoModel {
        boolean contactSynced;

        public void setContactSynced(boolean synced) {
            contactSynced = synced;
        }
    }
}
