// Stand-in for the Hyphenate IM SDK (com.hyphenate.chat): a group made by EMGroupManager.
package com.hyphenate.chat;

public class EMGroup {
    private final String groupId;

    EMGroup(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }
}
