/*
 * Plain holder for one call record in a message conversation: who started it, when, how long it
 * lasted, and how it ended, as one of the response codes below. It has only getters and setters
 * and does no checks on the values.
 */
package com.vv51.mvbox.module;

import com.vv51.mvbox.vvbase.IUnProguard;

public class MessageConversationBean implements IUnProguard{
    /**
     * The codes are public static but not final, so responseType is compared against them by
     * value, and any code can reassign them.
     */
    public static int RESPONSE_TYPE_CANCEL = 1;//主动取消
    public static int RESPONSE_TYPE_REFUSE = 2;//拒绝接听
    public static int RESPONSE_TYPE_HUGH_UP = 3;//主动挂断
    public static int RESPONSE_TYPE_TIME_OUT = 4;//超时未接，未接
    public static int RESPONSE_TYPE_BUSY = 5;//占线
    /**
     * 0 is also the int field default, so a bean whose responseType was never set reads as no
     * response.
     */
    public static int RESPONSE_TYPE_NO_RESPONSE = 0;

    private long callDuration;
    private long createTimeSecond;
    private long createVoiceCallUserId;
    private int mediaId;
    private int responseType;
    private int sessionId;
    private int sessionState;
    private int sessionType;

    public long getCallDuration() {
        return callDuration;
    }

    public long getCreateTimeSecond() {
        return createTimeSecond;
    }

    public long getCreateVoiceCallUserId() {
        return createVoiceCallUserId;
    }

    public int getMediaId() {
        return mediaId;
    }

    public int getResponseType() {
        return responseType;
    }

    public int getSessionId() {
        return sessionId;
    }

    public int getSessionState() {
        return sessionState;
    }

    public int getSessionType() {
        return sessionType;
    }

    public void setCallDuration(long callDuration) {
        this.callDuration = callDuration;
    }

    public void setCreateTimeSecond(long createTimeSecond) {
        this.createTimeSecond = createTimeSecond;
    }

    public void setCreateVoiceCallUserId(long createVoiceCallUserId) {
        this.createVoiceCallUserId = createVoiceCallUserId;
    }

    public void setMediaId(int mediaId) {
        this.mediaId = mediaId;
    }

    public void setResponseType(int responseType) {
        this.responseType = responseType;
    }

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    public void setSessionState(int sessionState) {
        this.sessionState = sessionState;
    }

    public void setSessionType(int sessionType) {
        this.sessionType = sessionType;
    }
}
