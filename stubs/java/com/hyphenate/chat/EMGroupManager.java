// Stand-in for the Hyphenate IM SDK (com.hyphenate.chat): creates groups of the logged-in user with a
// generated id, within the member limit.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

public class EMGroupManager {
    public enum EMGroupStyle {
        EMGroupStylePrivateOnlyOwnerInvite, EMGroupStylePrivateMemberCanInvite,
        EMGroupStylePublicJoinNeedApproval, EMGroupStylePublicOpenJoin
    }

    private long lastId = System.currentTimeMillis();

    public synchronized EMGroup createGroup(String groupName, String desc, String[] allMembers, String reason,
                                            EMGroupOptions option) throws HyphenateException {
        if (EMClient.getInstance().getCurrentUser() == null) {
            throw new HyphenateException("未登录");
        }
        if (allMembers.length + 1 > option.maxUsers) {
            throw new HyphenateException("群成员超过上限" + option.maxUsers);
        }
        return new EMGroup(String.valueOf(++lastId));
    }
}
