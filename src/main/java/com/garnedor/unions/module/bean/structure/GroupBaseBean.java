/*
 * Payload of HttpHelper.getGroupInfo, pairing a group's details with its members grouped under
 * string keys.
 */
package com.garnedor.unions.module.bean.structure;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class GroupBaseBean {
    /**
     * LinkedHashMap keeps keys in insertion order, so iterating the member lists follows the order
     * in which they were added.
     */
    private LinkedHashMap<String, ArrayList<GroupMemberBean>> groupMember;
    private GroupInfoBean groupInfo;

    public LinkedHashMap<String, ArrayList<GroupMemberBean>> getGroupMember() {
        return groupMember;
    }

    public void setGroupMember(LinkedHashMap<String, ArrayList<GroupMemberBean>> groupMember) {
        this.groupMember = groupMember;
    }

    public GroupInfoBean getGroupInfo() {
        return groupInfo;
    }

    public void setGroupInfo(GroupInfoBean groupInfo) {
        this.groupInfo = groupInfo;
    }
}
