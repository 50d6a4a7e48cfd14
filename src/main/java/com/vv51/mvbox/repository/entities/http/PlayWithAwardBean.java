/*
 * Holds five values (two int codes, a long count, a description string and a user ID string) with
 * a plain getter and setter each. It is Serializable, and desc carries the @Localized annotation.
 */
package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.vvbase.IUnProguard;

import java.io.Serializable;

import localization.Localized;

public class PlayWithAwardBean implements IUnProguard, Serializable {
    /**
     * Fixed at 1 so that serialized instances keep the same stream ID across edits to the class;
     * changing it makes previously serialized objects fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private int actionType;
    private int alerType;
    private long count;
    @Localized
    private String desc;
    private String newUserID;

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public int getAlerType() {
        return alerType;
    }

    public void setAlerType(int alerType) {
        this.alerType = alerType;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getNewUserID() {
        return newUserID;
    }

    public void setNewUserID(String newUserID) {
        this.newUserID = newUserID;
    }
}
