// Stand-in for the Hyphenate IM SDK (com.hyphenate.chat): creates groups (owner: the logged-in user)
// with a generated id and keeps them in memory.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.LinkedHashMap;
import java.util.Map;

public class EMGroupManager {
    public static final int ERROR_NOT_LOGGED_IN = 201;
    public static final int ERROR_TOO_MANY_MEMBERS = 602;

    public enum EMGroupStyle {
        EMGroupStylePrivateOnlyOwnerInvite, EMGroupStylePrivateMemberCanInvite,
        EMGroupStylePublicJoinNeedApproval, EMGroupStylePublicOpenJoin
    }

    private final Map<String, EMGroup> groups = new LinkedHashMap<>();
    private long lastId = System.currentTimeMillis();

    public synchronized EMGroup createGroup(String groupName, String desc, String[] allMembers, String reason,
                                            EMGroupOptions option) throws HyphenateException {
        String owner = EMClient.getInstance().getCurrentUser();
        if (owner == null) {
            throw new HyphenateException(ERROR_NOT_LOGGED_IN, "未登录");
        }
        if (allMembers.length + 1 > option.maxUsers) {
            throw new HyphenateException(ERROR_TOO_MANY_MEMBERS, "群成员超过上限" + option.maxUsers);
        }
        EMGroup group = new EMGroup(String.valueOf(++lastId), groupName, desc, owner, allMembers, option);
        groups.put(group.getGroupId(), group);
        return group;
    }

    public synchronized EMGroup getGroup(String groupId) {
        return groups.get(groupId);
    }
}
