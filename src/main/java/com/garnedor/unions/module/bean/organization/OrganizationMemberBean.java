/*
 * Holds one member of the full member list as read from JSON: id, display name and avatar URL,
 * with no setters.
 */
package com.garnedor.unions.module.bean.organization;

/**
 * 全部成员列表中的一人
 */
public class OrganizationMemberBean {

    private int id;
    private String name;
    private String iconUrl;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
