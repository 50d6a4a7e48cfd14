/*
 * Holds the call report result: session id, type and state, media config, timing values, service
 * flags and the per-user list. The bean only stores values, with two exceptions. isVideo is worked
 * out from sessionType. setUserList logs the list it receives, with one line for the whole list
 * and one per entry, so each assignment of users leaves a log trace marked with each entry's
 * hashCode.
 */
package com.vv51.mvbox.repository.entities;

import com.vv51.mvbox.repository.entities.http.Rsp;
import logging.Logger;

import java.util.List;

public class VoiceCallReportRsp extends Rsp {

    /**
     * One static logger is shared by every report bean, and setUserList is its only user.
     */
    private final static Logger vvLog = Logger.getLogger(VoiceCallReportRsp.class.getCanonicalName());

    private VoiceCallReportBean result;

    public VoiceCallReportBean getResult() {
        return result;
    }

    public void setResult(VoiceCallReportBean result) {
        this.result = result;
    }

    public static class VoiceCallReportBean {

        private boolean isServiceError;
        private long heartBeatInterval;
        private int sessionState;
        private MediaConfig mediaConfig;
        private long mediaId;
        private int responseType;
        private int sessionType;
        private long sessionId;
        private List<VoiceCallUserList> userList;
        private boolean isServiceChanged;
        private int retCode;
        private int callInterval;
        private boolean isNeedNotifySelf;

        public int getCallInterval() {
            return callInterval;
        }

        public boolean isNeedNotifySelf() {
            return isNeedNotifySelf;
        }

        public boolean isServiceError() {
            return isServiceError;
        }

        public long getHeartBeatInterval() {
            return heartBeatInterval;
        }

        public int getSessionState() {
            return sessionState;
        }

        public MediaConfig getMediaConfig() {
            return mediaConfig;
        }

        public long getMediaId() {
            return mediaId;
        }


        public int getResponseType() {
            return responseType;
        }

        public int getSessionType() {
            return sessionType;
        }

        public long getSessionId() {
            return sessionId;
        }

        public List<VoiceCallUserList> getUserList() {
            return userList;
        }

        public boolean isServiceChanged() {
            return isServiceChanged;
        }

        public int getRetCode() {
            return retCode;
        }

        //语音房 isVideo值为false
        //视频房 isVideo值为true
        public boolean isVideo() {
            // Only sessionType 2 counts as video; 1, 0 and any other value return false, so a bean
            // left at the default type reports voice.
            return sessionType == 2;
        }

        public void setCallInterval(int callInterval) {
            this.callInterval = callInterval;
        }

        public void setHeartBeatInterval(long heartBeatInterval) {
            this.heartBeatInterval = heartBeatInterval;
        }

        public void setMediaConfig(MediaConfig mediaConfig) {
            this.mediaConfig = mediaConfig;
        }

        public void setMediaId(long mediaId) {
            this.mediaId = mediaId;
        }

        /**
         * The boolean setters drop the is prefix, so setNeedNotifySelf, setServiceChanged and
         * setServiceError write the is-prefixed fields that the matching is getters read.
         */
        public void setNeedNotifySelf(boolean needNotifySelf) {
            isNeedNotifySelf = needNotifySelf;
        }

        public void setResponseType(int responseType) {
            this.responseType = responseType;
        }

        public void setRetCode(int retCode) {
            this.retCode = retCode;
        }

        public void setServiceChanged(boolean serviceChanged) {
            isServiceChanged = serviceChanged;
        }

        public void setServiceError(boolean serviceError) {
            isServiceError = serviceError;
        }

        public void setSessionId(long sessionId) {
            this.sessionId = sessionId;
        }

        public void setSessionState(int sessionState) {
            this.sessionState = sessionState;
        }

        public void setSessionType(int sessionType) {
            this.sessionType = sessionType;
        }

        /**
         * The list is stored by reference before logging, so later changes by the caller show
         * through getUserList. Each entry must be non-null because it is dereferenced. Each
         * getVideoFlag call here also writes its own log line from VoiceCallUserList, so a
         * two-entry list produces five log lines in all. A null or empty list is still stored, and
         * only the first line is logged.
         */
        public void setUserList(List<VoiceCallUserList> userList){
            this.userList = userList;
            vvLog.info("voiceCall setUserList userList = " + userList);
            if (userList != null && userList.size() > 0) {
                for (VoiceCallUserList voiceCallUserList : userList) {
                    vvLog.info("voiceCall voiceCallUserList userId = " + voiceCallUserList.getUserId() + "; videoFlag = " + voiceCallUserList.getVideoFlag() + "; hash = " + voiceCallUserList.hashCode());
                }
            }
        }

    }
}
