package com.vv51.mvbox.repository.entities.http;

public class RecommendUserRsp extends Rsp {

    /** A user recommended in another user's space: who, and the signed-in user's follow state to them. */
    public static class RecommendUserInfo {
        private long userID;
        private String nickName;
        private int foucs;

        public long getUserID() {
            return userID;
        }

        public void setUserID(long userID) {
            this.userID = userID;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        /** The follow state (0 none, 1 following, 2 mutual, 3 followed by them). */
        public int getFoucs() {
            return foucs;
        }

        public void setFoucs(int foucs) {
            this.foucs = foucs;
        }
    }
}
