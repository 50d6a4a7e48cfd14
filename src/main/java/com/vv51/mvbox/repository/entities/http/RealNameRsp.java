/*
 * Response holding one UserChannelInfo. That object keeps an int state plus a nickname and an
 * image string, so callers go through getUserChannelInfo and then read the three fields.
 */
package com.vv51.mvbox.repository.entities.http;

/** The user's real-name state and the WeChat account bound for receiving profit. */
public class RealNameRsp extends Rsp {
    /**
     * Null until set, so the nested getters are only reachable after a null check.
     */
    private UserChannelInfo userChannelInfo;

    public UserChannelInfo getUserChannelInfo() {
        return userChannelInfo;
    }

    public void setUserChannelInfo(UserChannelInfo userChannelInfo) {
        this.userChannelInfo = userChannelInfo;
    }

    /**
     * Plain bean with a getter and setter per field and no logic.
     */
    public static class UserChannelInfo {
        /** 1: the real name is verified */
        private int realNameAuthState;
        /**
         * A string that stays null until set; nothing here ties it to the auth state.
         */
        private String wxNickName;
        /**
         * Kept as a plain string; nothing here loads or checks it.
         */
        private String userWxImg;

        public int getRealNameAuthState() {
            return realNameAuthState;
        }

        public void setRealNameAuthState(int realNameAuthState) {
            this.realNameAuthState = realNameAuthState;
        }

        public String getWxNickName() {
            return wxNickName;
        }

        public void setWxNickName(String wxNickName) {
            this.wxNickName = wxNickName;
        }

        public String getUserWxImg() {
            return userWxImg;
        }

        public void setUserWxImg(String userWxImg) {
            this.userWxImg = userWxImg;
        }
    }
}
