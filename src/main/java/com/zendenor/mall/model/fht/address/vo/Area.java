package com.zendenor.mall.model.fht.address.vo;

/**
 * 区域（区/县），由 area 表读出：id、所属城市 pid、名称。
 * The ids stay strings as read from the cursor; "-1" marks the "不限区域" placeholder.
 */
public class Area {
    private String id;//区域ID
    private String pid;//所属城市ID
    private String name;//区域名称
    /**
     * UI state of the drop-down list only; it is not stored in the database.
     */
    private boolean isSelected;

    public Area() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
