/*
 * Holds one stored chat message: sender and recipient ids, type, the content as seen by the other
 * side and by the local user, send and read flags, retract status, a share flag, an @-mention
 * prefix and an extension string. Ordering data is kept in two separate values, CreateTime and
 * msgOrder. All members are plain accessors with no checks or derived values.
 */
package com.vv51.mvbox.db2.module;

import com.vv51.mvbox.db2.DbBaseInfo;

public class ChatMessageInfo extends DbBaseInfo {

    /**
     * Starts at -1 until setM_lMsgId is called, so -1 marks a message that has no message id yet.
     */
    private long MsgId = -1;
    private int Id;
    private long msgOrder;
    private String UserId;
    private String ToUserId;
    private long CreateTime;
    private int MessageType;
    private String OtherContent;
    private String SelfContent;
    private int SendOk;
    private int NotRead;
    private String External;
    private int WhoSend;
    private int retractStatus;
    private boolean mIsShare;
    private String contentPrefix;    //@消息前缀

    /**
     * Replaces the base class id accessor with this class's own Id field, separate from MsgId.
     */
    @Override
    public int getId() {
        return Id;
    }

    /**
     * Reads and writes MsgId despite the differing accessor name.
     */
    public long getM_lMsgId() {
        return MsgId;
    }

    public int getMessageType() {
        return MessageType;
    }

    public int getNotRead() {
        return NotRead;
    }

    public String getOtherContent() {
        return OtherContent;
    }

    public int getRetractStatus() {
        return retractStatus;
    }

    public String getSelfContent() {
        return SelfContent;
    }

    public int getSendOk() {
        return SendOk;
    }

    public String getToUserId() {
        return ToUserId;
    }

    public String getUserId() {
        return UserId;
    }

    public int getWhoSend() {
        return WhoSend;
    }

    public boolean ismIsShare() {
        return mIsShare;
    }

    @Override
    public void setId(int id) {
        Id = id;
    }

    public void setM_lMsgId(long m_lMsgId) {
        MsgId = m_lMsgId;
    }

    public void setMessageType(int messageType) {
        MessageType = messageType;
    }

    public void setNotRead(int notRead) {
        NotRead = notRead;
    }

    public void setOtherContent(String otherContent) {
        OtherContent = otherContent;
    }

    public void setRetractStatus(int retractStatus) {
        this.retractStatus = retractStatus;
    }

    public void setSelfContent(String selfContent) {
        SelfContent = selfContent;
    }

    public void setSendOk(int sendOk) {
        SendOk = sendOk;
    }

    public void setToUserId(String toUserId) {
        ToUserId = toUserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public void setWhoSend(int whoSend) {
        WhoSend = whoSend;
    }

    public void setmIsShare(boolean mIsShare) {
        this.mIsShare = mIsShare;
    }

    public String getContentPrefix() {
        return contentPrefix;
    }

    public void setContentPrefix(String contentPrefix) {
        this.contentPrefix = contentPrefix;
    }

    public String getExternal() {
        return External;
    }

    public void setExternal(String external) {
        External = external;
    }

    public long getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(long createTime) {
        CreateTime = createTime;
    }

    /**
     * Stored apart from CreateTime. Nothing here keeps the two consistent.
     */
    public long getMsgOrder() {
        return msgOrder;
    }

    public void setMsgOrder(long msgOrder) {
        this.msgOrder = msgOrder;
    }
}
