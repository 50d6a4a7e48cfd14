package com.vv51.mvbox.module;

public class SpaceActivityInfo {
    private int activityId;

    public int getActivityId() {
        return activityId;
    }
}
