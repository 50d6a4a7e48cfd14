/*
 * Holds the result of answering a call: media config, media id, session id, a type value and a
 * proxy flag, each stored as given with no checks.
 */
package com.vv51.mvbox.repository.entities;

import com.vv51.mvbox.repository.entities.http.Rsp;

public class VoiceCallResponseRsp extends Rsp {

    private VoiceCallResponseBean result;

    public VoiceCallResponseBean getResult() {
        return result;
    }

    public void setResult(VoiceCallResponseBean result) {
        this.result = result;
    }

    public static class VoiceCallResponseBean {

        private static final int FLAG_OK = 1;

        private MediaConfig mediaConfig;
        private long mediaId;
        private long sessionId;
        private int proxyFlag;
        /**
         * type is kept as a raw int, with no mapping or range check here.
         */
        private int type;

        public MediaConfig getMediaConfig() {
            return mediaConfig;
        }

        public long getMediaId() {
            return mediaId;
        }

        public long getSessionId() {
            return sessionId;
        }

        public int getProxyFlag() {
            return proxyFlag;
        }

        public int getType() {
            return type;
        }

        /**
         * True only for proxyFlag 1, the same rule as the create result; an unset flag stays 0 and
         * means no proxy.
         */
        public boolean needProxy() {
            return proxyFlag == FLAG_OK;
        }

        public void setMediaConfig(MediaConfig mediaConfig) {
            this.mediaConfig = mediaConfig;
        }

        public void setMediaId(long mediaId) {
            this.mediaId = mediaId;
        }

        public void setProxyFlag(int proxyFlag) {
            this.proxyFlag = proxyFlag;
        }

        public void setSessionId(long sessionId) {
            this.sessionId = sessionId;
        }

        public void setType(int type) {
            this.type = type;
        }

    }
}
