/*
 * Wraps the result of creating a voice call and converts it into a
 * VoiceCallReportRsp.VoiceCallReportBean. transCreateRspToReportBean copies the media config,
 * session type and session id, fixes the session state at 1, and builds the user list through
 * addCreateCallUserInfoToUserList. That helper compares the invited user with the current user id
 * from HttpResponseChecker. When they differ, the list holds one entry for the invited user with
 * role 2. Otherwise a role-1 entry for the current user comes first and the result's own entry
 * follows.
 */
package com.vv51.mvbox.repository.entities;

import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class VoiceCallCreateRsp extends Rsp {

    private VoiceCallCreateBean result;

    /**
     * Example with current user 100: invited userID 200 gives [{userId 200, role 2}]. Invited
     * userID 100 gives [{role 1, userId 100}, {userId 100, role left at 0}]. A null userInfo gives
     * [{role 1, userId 100}, {userId 0, userInfo null}]. Every entry carries the result's
     * sessionId, and the result's entry is always added last.
     */
    private static List<VoiceCallUserList> addCreateCallUserInfoToUserList(VoiceCallCreateBean result) {
        List<VoiceCallUserList> voiceCallUserLists = new ArrayList<>();
        VoiceCallUserList voiceCallUserList = new VoiceCallUserList();
        VoiceCallUserInfo voiceCallUserInfo = result.getUserInfo();
        voiceCallUserList.setUserInfo(voiceCallUserInfo);
        if (result.getUserInfo() != null) {
            long userId = result.getUserInfo().getUserID();
            voiceCallUserList.setUserId(userId);
            if (isNotSelf(userId)) {
                // 被邀请人为别人
                voiceCallUserList.setUserRole(2);
            } else {
                // 被邀请人为自己
                VoiceCallUserList selfUserInfo = buildSelfUserInfo(result);
                voiceCallUserLists.add(selfUserInfo);
            }
        } else {
            // 被邀请人为自己
            VoiceCallUserList selfUserInfo = buildSelfUserInfo(result);
            voiceCallUserLists.add(selfUserInfo);
        }
        voiceCallUserList.setSessionId(result.getSessionId());
        voiceCallUserLists.add(voiceCallUserList);
        return voiceCallUserLists;
    }

    /**
     * Builds a fresh entry for the current user with role 1 and a new VoiceCallUserInfo that holds
     * only the id. The id is parsed with Long.parseLong, so getCurrentUserId must return decimal
     * digits here or NumberFormatException is thrown. videoFlag becomes 0 for sessionType 1 and 1
     * for any other type, including 0.
     */
    private static VoiceCallUserList buildSelfUserInfo(VoiceCallCreateBean result) {
        VoiceCallUserList userList = new VoiceCallUserList();
        userList.setUserRole(1);
        userList.setUserId(Long.parseLong(HttpResponseChecker.getCurrentUserId()));
        userList.setSessionId(result.getSessionId());
        userList.setVideoFlag(result.getSessionType() == 1 ? 0 : 1);
        VoiceCallUserInfo voiceCallUserInfo = new VoiceCallUserInfo();
        voiceCallUserInfo.setUserID(Long.parseLong(HttpResponseChecker.getCurrentUserId()));
        userList.setUserInfo(voiceCallUserInfo);
        return userList;
    }

    /**
     * 被邀请方是否不是自己
     */
    private static boolean isNotSelf(long userId) {
        // Returns false, which means the invitee is treated as self, when the current id is empty
        // or equals the decimal text of userId. For example, current id "100" and userId 100
        // compare equal as "100".
        return !(StringUtils.isEmpty(HttpResponseChecker.getCurrentUserId())
                || HttpResponseChecker.getCurrentUserId().equals(userId + ""));
    }

    // 初次创建语聊房，需要将接口返回内容转化成VoiceCallReportRsp的内容
    public static VoiceCallReportRsp.VoiceCallReportBean transCreateRspToReportBean(VoiceCallCreateBean result) {
        // A null result yields an empty bean whose userList is null and whose sessionState is 0,
        // not the 1 set on the normal path.
        if (result == null) {
            return new VoiceCallReportRsp.VoiceCallReportBean();
        }
        VoiceCallReportRsp.VoiceCallReportBean voiceCallReportBean = new VoiceCallReportRsp.VoiceCallReportBean();
        voiceCallReportBean.setMediaConfig(result.getMediaConfig());
        voiceCallReportBean.setUserList(addCreateCallUserInfoToUserList(result));
        voiceCallReportBean.setSessionType(result.getSessionType());
        voiceCallReportBean.setSessionState(1);
        voiceCallReportBean.setSessionId(result.getSessionId());
        return voiceCallReportBean;
    }

    public VoiceCallCreateBean getResult() {
        return result;
    }

    public void setResult(VoiceCallCreateBean result) {
        this.result = result;
    }

    public static class VoiceCallCreateBean {

        /**
         * needProxy is true only when proxyFlag is exactly 1; 0, 2 or any other value gives false.
         */
        private static final int FLAG_OK = 1;

        private VoiceCallUserInfo userInfo;
        private long callTimeSecond;
        private int sessionType;
        private long sessionId;
        private int proxyFlag;
        private MediaConfig mediaConfig;
        private long tipTimeSecond;

        public long getCallTimeSecond() {
            return callTimeSecond;
        }

        public int getSessionType() {
            return sessionType;
        }

        public long getSessionId() {
            return sessionId;
        }

        public int getProxyFlag() {
            return proxyFlag;
        }

        public MediaConfig getMediaConfig() {
            return mediaConfig;
        }

        public long getTipTimeSecond() {
            return tipTimeSecond;
        }

        public VoiceCallUserInfo getUserInfo() {
            return userInfo;
        }

        public boolean needProxy() {
            return proxyFlag == FLAG_OK;
        }

        public void setCallTimeSecond(long callTimeSecond) {
            this.callTimeSecond = callTimeSecond;
        }

        public void setMediaConfig(MediaConfig mediaConfig) {
            this.mediaConfig = mediaConfig;
        }

        public void setProxyFlag(int proxyFlag) {
            this.proxyFlag = proxyFlag;
        }

        public void setSessionId(long sessionId) {
            this.sessionId = sessionId;
        }

        public void setSessionType(int sessionType) {
            this.sessionType = sessionType;
        }

        public void setTipTimeSecond(long tipTimeSecond) {
            this.tipTimeSecond = tipTimeSecond;
        }

        public void setUserInfo(VoiceCallUserInfo userInfo) {
            this.userInfo = userInfo;
        }

    }
}
