/*
 * Holds one category record. It has an id, a parent id, a name, a module code, two priority
 * values, two state values and a creation time, each reached through a plain getter and setter. No
 * setter checks its value or relates one field to another.
 */
package com.vv51.mvbox.vvlive.master.proto.rsp;

public class CategoryListInfo {

    private int categoryID;
    /**
     * Only an int is stored here; nothing in this class checks that it matches another record's
     * categoryID.
     */
    private int parentID;
    private String name;
    private String moduleCode;
    private int priority;
    /**
     * The two priority fields, and likewise the two state fields, are stored and set
     * independently, and nothing keeps them in sync.
     */
    private int priority2;
    private int state;
    private int state2;
    /**
     * Kept as a long and returned unchanged; this class does no conversion.
     */
    private long createTime;

    public int getCategoryID() {
        return categoryID;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getModuleCode() {
        return moduleCode;
    }

    public String getName() {
        return name;
    }

    public int getParentID() {
        return parentID;
    }

    public int getPriority() {
        return priority;
    }

    public int getPriority2() {
        return priority2;
    }

    public int getState() {
        return state;
    }

    public int getState2() {
        return state2;
    }

    public void setCategoryID(int categoryID) {
        this.categoryID = categoryID;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentID(int parentID) {
        this.parentID = parentID;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setPriority2(int priority2) {
        this.priority2 = priority2;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setState2(int state2) {
        this.state2 = state2;
    }
}
