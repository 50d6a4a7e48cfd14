/*
 * One group as it relates to a followed person: an int group id, a title, an owner string, an
 * inGroup int and two long times, each with a getter and setter.
 */
package com.vv51.mvbox.repository.entities.http;

public class AttentionPersonBelongedGroup {
    private String owner;
    /**
     * Both times are plain longs whose unit is not fixed by this class; each stays 0 until its
     * setter runs.
     */
    private long createtime;
    private long updatetime;
    private int groupID;
    /**
     * An int rather than a boolean, and this class gives its values no meaning, so callers decide
     * how to read it.
     */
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

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public long getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(long updatetime) {
        this.updatetime = updatetime;
    }
}
