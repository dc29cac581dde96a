/*
 * Holds group details parsed from the server reply, with no setters: name, introduction and the
 * NetEase group id that ties the group to its IM team.
 */
package com.garnedor.unions.module.bean.structure;

/**
 * 群信息：名称、简介、云信群id
 */
public class GroupInfoBean {

    private String groupName;
    private String groupIntroduction;
    private String neteaseGroupId;

    public String getGroupName() {
        return groupName;
    }

    public String getGroupIntroduction() {
        return groupIntroduction;
    }

    public String getNeteaseGroupId() {
        return neteaseGroupId;
    }
}
