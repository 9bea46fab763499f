// Stand-in for the Hyphenate IM SDK (com.hyphenate.chat): a group, its owner and members.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EMGroup {
    private final String groupId, groupName, description, owner;
    private final List<String> members;
    private final EMGroupOptions options;

    EMGroup(String groupId, String groupName, String description, String owner, String[] members, EMGroupOptions options) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.description = description;
        this.owner = owner;
        this.members = new ArrayList<>(Arrays.asList(members));
        this.options = options;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getDescription() {
        return description;
    }

    public String getOwner() {
        return owner;
    }

    public List<String> getMembers() {
        return new ArrayList<>(members);
    }

    public EMGroupManager.EMGroupStyle getStyle() {
        return options.style;
    }
}
