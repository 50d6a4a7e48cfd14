/*
 * Carries a list of live-room relation records as the reply, and extends VVProtoRsp. Each
 * LiveRelationsBean is a flat mutable record with one getter and one setter per field and no
 * logic, and unset fields keep the Java defaults.
 */
package com.vv51.mvbox.vvlive.master.proto.rsp;

import java.util.List;

/**
 * 直播间列表
 */

public class LiveRelationsRsp extends VVProtoRsp {

    /**
     * Null until setLiveRelations runs. The getter returns this same list object, not a copy.
     */
    private List<LiveRelationsBean> liveRelations;

    public List<LiveRelationsBean> getLiveRelations() {
        return liveRelations;
    }

    public void setLiveRelations(List<LiveRelationsBean> liveRelations) {
        this.liveRelations = liveRelations;
    }

    /**
     * Shares the liveID, userID, gradeUrl, vvmusicAuth and relationType fields with
     * InviteLiveAuthorUserListRsp.UsersBean, and like it stores the IDs as int.
     */
    public static class LiveRelationsBean  {

        private int liveID;
        private int userID;
        private String gradeUrl;
        private int state;
        private int onlineCount;
        /**
         * A long kept as given, with no unit conversion here.
         */
        private long startTime;
        private int vvmusicAuthType;
        private String vvmusicAuthInfo;
        private int relationType;

        public int getLiveID() {
            return liveID;
        }

        public void setLiveID(int liveID) {
            this.liveID = liveID;
        }

        public int getUserID() {
            return userID;
        }

        public void setUserID(int userID) {
            this.userID = userID;
        }

        public String getGradeUrl() {
            return gradeUrl;
        }

        public void setGradeUrl(String gradeUrl) {
            this.gradeUrl = gradeUrl;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getOnlineCount() {
            return onlineCount;
        }

        public void setOnlineCount(int onlineCount) {
            this.onlineCount = onlineCount;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public int getVvmusicAuthType() {
            return vvmusicAuthType;
        }

        public void setVvmusicAuthType(int vvmusicAuthType) {
            this.vvmusicAuthType = vvmusicAuthType;
        }

        public String getVvmusicAuthInfo() {
            return vvmusicAuthInfo;
        }

        public void setVvmusicAuthInfo(String vvmusicAuthInfo) {
            this.vvmusicAuthInfo = vvmusicAuthInfo;
        }

        public int getRelationType() {
            return relationType;
        }

        public void setRelationType(int relationType) {
            this.relationType = relationType;
        }
    }
}
