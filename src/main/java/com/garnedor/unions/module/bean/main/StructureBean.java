/*
 * Holds one row of the structure list for a sectioned adapter. Headers carry only the label given
 * to the constructor, while group rows take their id from JSON and get their group name and icon
 * id through the setters.
 */
package com.garnedor.unions.module.bean.main;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 组织架构列表项：分组头（new StructureBean(true, name)）或由JSON生成的群行（isHeader为false）
 */
public class StructureBean extends SectionEntity<StructureBean> {

    private int id;
    private String groupName;
    private int groupIconId;

    public StructureBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public int getId() {
        return id;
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
