/*
 * Holds one recommended user: a space user string, a numeric user id, a relation value, a
 * recommendation reason and a new flag. Each field is exposed by a getter only.
 */
package com.vv51.mvbox.module;

public class RecommendUser {
    private String spaceUser;
    private long userId;
    private int relation2;
    private String recommendReason;
    private int isNew;

    public String getSpaceUser() {
        return spaceUser;
    }

    public long getUserId() {
        return userId;
    }

    public int getRelation2() {
        return relation2;
    }

    public String getRecommendReason() {
        return recommendReason;
    }

    public int getIsNew() {
        return isNew;
    }
}
