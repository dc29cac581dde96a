/*
 * Holds one row of the organization list for a sectioned adapter. A header is built through the
 * constructor and carries only its label. Person rows get id, name and icon URL from JSON, and
 * their group name and icon id are set afterwards through the setters.
 */
package com.garnedor.unions.module.bean.main;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 组织列表项：分组头（new OrganizationBean(true, name)）或由JSON生成的人员行（isHeader为false）
 */
public class OrganizationBean extends SectionEntity<OrganizationBean> {

    /**
     * Id, name and iconUrl have no setters here; they are filled when a row is parsed from JSON.
     */
    private int id;
    private String name;
    private String iconUrl;
    private String groupName;
    private int groupIconId;

    public OrganizationBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public int getId() {
        return id;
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
