package com.vv51.mvbox.repository.entities.http;

public class AttentionPersonBelongedGroup {
    private int groupID;
    private int inGroup;
    private String title;

    public int getGroupID() {
        return groupID;
    }

    public void setGroupID(int groupID) {
        this.groupID = groupID;
    }

    public int getInGroup() {
        return inGroup;
    }

    public void setInGroup(int inGroup) {
        this.inGroup = inGroup;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
