/*
 * Holds one activity's id, name and URL. It is built from JSON by fastjson, or set through plain
 * accessors.
 */
package com.vv51.mvbox.module;

import com.alibaba.fastjson.JSONObject;

public class SpaceActivityInfo {
    private int activityId;

    /**
     * Returns null for a null JSON. Otherwise fastjson fills activityId, activityName and
     * activityUrl from the keys that match those property names.
     */
    public static SpaceActivityInfo parseSpaceActivityInfo(JSONObject json) {
        return json == null ? null : json.toJavaObject(SpaceActivityInfo.class);
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    private String activityName;

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    private String activityUrl;

    public String getActivityUrl() {
        return activityUrl;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }
}
