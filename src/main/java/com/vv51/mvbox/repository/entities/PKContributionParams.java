/*
 * Collects a PK contribution's time, PK id and two users' data through setters only, then turns
 * them into a JSON string in toString. Each UserInfo is turned into a nested JSON object by its
 * own toJson, and a user that was never set becomes a null value.
 */
package com.vv51.mvbox.repository.entities;

import com.alibaba.fastjson.JSONObject;

public class PKContributionParams {
    private long time;
    private long pkId;
    private UserInfo myself;
    private UserInfo opposite;

    public void setTime(long time) {
        this.time = time;
    }

    public void setPkId(long pkId) {
        this.pkId = pkId;
    }

    public void setMyself(UserInfo myself) {
        this.myself = myself;
    }

    public void setOpposite(UserInfo opposite) {
        this.opposite = opposite;
    }

    /** The parameters as JSON, as the PK contribution page's address takes them (key names as the fields'). */
    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        json.put("time", time);
        json.put("pkId", pkId);
        // The null checks avoid calling toJson on a missing user; with time 30 and pkId 9 and no
        // users set, the object holds time 30, pkId 9 and null for both users.
        json.put("myself", myself == null ? null : myself.toJson());
        json.put("opposite", opposite == null ? null : opposite.toJson());
        return json.toJSONString();
    }

    public static class UserInfo {
        private String photo;
        private long userId;
        /**
         * Boxed, so it may be null; toJson puts it in as is.
         */
        private Long note;

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public void setNote(Long note) {
            this.note = note;
        }

        /**
         * Builds a new JSONObject on each call with the keys photo, userId and note.
         */
        JSONObject toJson() {
            JSONObject json = new JSONObject();
            json.put("photo", photo);
            json.put("userId", userId);
            json.put("note", note);
            return json;
        }
    }
}
