/*
 * Holds one row of a group's member list for a sectioned adapter. Headers carry only the label
 * given to the constructor. Member rows carry account id, name and avatar URL from JSON, and the
 * group name and icon id are attached later through the setters.
 */
package com.garnedor.unions.module.bean.structure;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 群成员列表项：分组头（new GroupMemberBean(true, name)）或由JSON生成的成员行（isHeader为false）
 */
public class GroupMemberBean extends SectionEntity<GroupMemberBean> {

    /**
     * Member rows are keyed by account id, while organization and structure rows use a plain id.
     */
    private int accountId;
    private String name;
    private String iconUrl;
    private String groupName;
    private int groupIconId;

    public GroupMemberBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public int getAccountId() {
        return accountId;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getGroupIconId() {
        return groupIconId;
    }

    public void setGroupIconId(int groupIconId) {
        this.groupIconId = groupIconId;
    }
}
