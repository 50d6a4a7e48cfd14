/*
 * Holds one group chat message as a mutable bean that can be passed between Android components as
 * a Parcel, copied with clone, and compared with another message by isSame. The F_ constants give
 * the text keys for the stored fields. The private fields carry the message's ids, state flags,
 * content and reserved strings. Content is kept raw and is passed through ContentDecoder only when
 * it is read through getMessageContent for a message whose serverMessageClientId is negative.
 * writeToParcel and the Parcel constructor must write and read the same fields in the same order,
 * because a Parcel carries no field names.
 */
package com.vv51.mvbox.db2.module;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.vv51.mvbox.db2.DbBaseInfo;
import com.vv51.mvbox.vvbase.IUnProguard;

import codec.ContentDecoder;
import logging.Logger;

/**
 * 群聊消息类
 */
public class GroupChatMessageInfo extends DbBaseInfo implements Cloneable, Parcelable, IUnProguard {
    /**
     * Shared by all instances and used only by isSame, to record an exception's stack trace before
     * it returns false.
     */
    private final static Logger logger = Logger.create(GroupChatMessageInfo.class);
    /**
     * 用户Id字段名
     */
    public static final String F_USERID = "userId";

    /**
     * 目标用户Id字段名
     */
    public static final String F_TOUSERID = "toUserId";

    /**
     * 消息标识Id字段名
     */
    public static final String F_ID = "_ID";

    /**
     * 讯息型态字段名
     */
    public static final String F_MESSAGETYPE = "messageType";

    /**
     * 讯息状态字段名
     */
    public static final String F_MESSAGESTATUS = "messageStatus";

    /**
     * 讯息读取状态字段名
     */
    public static final String F_MESSAGEREADSTATUS = "messageReadStatus";

    /**
     * 讯息内容字段名
     */
    public static final String F_MESSAGECONTENT = "messageContent";

    /**
     * 讯息扩展内容字段名
     */
    public static final String F_MESSAGEEXTERNALCONTENT = "messageExternalContent";

    /**
     * 讯息建立时间字段名
     */
    public static final String F_MESSAGECREATETIME = "messageCreateTime";

    /**
     * 讯息Client端编号字段名
     */
    public static final String F_MESSAGECLIENTID = "messageClientId";

    public static final String F_PULL_MESSAGEREMOTEID = "pullMessageRemoteId";

    /**
     * 服务器消息Id字段名
     */
    public static final String F_MESSAGEREMOTEID = "messageRemoteId";

    /**
     * 聊天会话Id
     */
    public static final String F_MESSAGEGROUPID = "messageGroupId";

    /**
     * 留存栏位一字段名
     */
    public static final String F_MESSAGERETAINFIELDONE = "messageRetainFieldOne";

    /**
     * 留存栏位二字段名
     */
    public static final String F_MESSAGERETAINFIELDTWO = "messageRetainFieldTwo";

    /**
     * 留存栏位三字段名
     */
    public static final String F_MESSAGERETAINFIELDTHREE = "messageRetainFieldThree";

    /**
     * 消息删除标记字段名
     */
    public static final String F_MESSAGECAREABOUT = "messageCareAbout";

    /**
     * 讯息私密状态字段名
     */
    public static final String F_MESSAGEPRIVATESTATUS = "messagePrivateStatus";

    public static final String F_MESSAGESUBTYPE = "messageSubType";

    public static final String F_RETRACT_STATUS = "retractStatus";



    /**
     * Required by Parcelable to rebuild instances: createFromParcel hands the Parcel to the
     * private constructor, which reads the values back in the order writeToParcel wrote them.
     */
    public static final Creator<GroupChatMessageInfo> CREATOR = new Creator<GroupChatMessageInfo>() {
        @Override
        public GroupChatMessageInfo createFromParcel(Parcel source)
        {
            return new GroupChatMessageInfo(source);
        }

        @Override
        public GroupChatMessageInfo[] newArray(int size)
        {
            return new GroupChatMessageInfo[size];
        }
    };
    //发送者id
    private String userId;
    //接受者id
    private String toUserId;


    //消息方向（是自己发的还是别人发的）
    private int messageOrientation;
    //消息类型
    private int messageType;
    //消息发送状态
    private int messageStatus;
    //消息的阅读状态
    private int messageReadStatus;

    //消息时间戳
    private long messageCreateTime;
    //消息内容
    private String messageContent;

    //扩展内容
    private String messageExternalContent;
    //小于0表示服务器下发的消息
    private long serverMessageClientId;

    //消息的序列号
    private long messageClientId;
    //上层自定义的客户端id
    private long messageCustomClientId;
    //消息存入服务器后的序列号
    private long messageRemoteId;


    //会话表id
    private long messageGroupId;
    //消息的显示状态
    private int messagePrivateStatus;
    //消息子类型
    private int messageSubType;
    //消息是否删除
    private int messageCareAbout;
    //预留字段 1
    private String messageRetainFieldOne;
    //预留字段 2
    private String messageRetainFieldTwo;
    //预留字段 3
    private String messageRetainFieldThree;
    //未读计数
    private int unReadCount;

    /**
     * Carried through the Parcel and shown by toString but left out of isSame, so two messages
     * that differ only here count as the same.
     */
    private String contentPrefix;

    //撤回状态
    private int retractStatus;

    //拉取消息时的服务器消息id
    private long pullMessageRemoteId;

    //本地发送成功后返回的remoteId，messageRemoteId缺失时使用
    protected long sendRemoteMessageId;

    /**
     * Compared by isSame and carried through the Parcel, but not shown by toString.
     */
    private long userVersion;


    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Object.clone copies each field value into a new instance, so the copy shares the same String
     * objects. Strings cannot change, so changing one copy through its setters leaves the other as
     * it was.
     */
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }

    /**
     * Reads values in exactly the order writeToParcel writes them. messagePrivateStatus comes
     * before messageGroupId here, unlike the declaration order. A new field must be added at the
     * same position in both methods, or every later value is read from the wrong slot.
     */
    private GroupChatMessageInfo(Parcel in)
    {
        userId = in.readString();
        toUserId = in.readString();
        messageOrientation = in.readInt();
        messageType = in.readInt();
        messageStatus = in.readInt();
        messageReadStatus = in.readInt();
        messageCreateTime = in.readLong();
        messageContent = in.readString();
        messageExternalContent = in.readString();
        serverMessageClientId = in.readLong();
        messageClientId = in.readLong();
        messageCustomClientId = in.readLong();
        messageRemoteId = in.readLong();
        messagePrivateStatus = in.readInt();
        messageGroupId = in.readLong();
        messageSubType = in.readInt();
        messageCareAbout = in.readInt();
        messageRetainFieldOne = in.readString();
        messageRetainFieldTwo = in.readString();
        messageRetainFieldThree = in.readString();
        unReadCount = in.readInt();
        contentPrefix = in.readString();
        retractStatus = in.readInt();
        pullMessageRemoteId = in.readLong();
        sendRemoteMessageId = in.readLong();
        userVersion = in.readLong();
    }

    public GroupChatMessageInfo()
    {

    }

    /**
     * Writes 26 values in a fixed order. Writing a long where the constructor reads an int, or the
     * reverse, shifts every following read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(userId);
        dest.writeString(toUserId);
        dest.writeInt(messageOrientation);
        dest.writeInt(messageType);
        dest.writeInt(messageStatus);
        dest.writeInt(messageReadStatus);
        dest.writeLong(messageCreateTime);
        dest.writeString(messageContent);
        dest.writeString(messageExternalContent);
        dest.writeLong(serverMessageClientId);
        dest.writeLong(messageClientId);
        dest.writeLong(messageCustomClientId);
        dest.writeLong(messageRemoteId);
        dest.writeInt(messagePrivateStatus);
        dest.writeLong(messageGroupId);
        dest.writeInt(messageSubType);
        dest.writeInt(messageCareAbout);
        dest.writeString(messageRetainFieldOne);
        dest.writeString(messageRetainFieldTwo);
        dest.writeString(messageRetainFieldThree);
        dest.writeInt(unReadCount);
        dest.writeString(contentPrefix);
        dest.writeInt(retractStatus);
        dest.writeLong(pullMessageRemoteId);
        dest.writeLong(sendRemoteMessageId);
        dest.writeLong(userVersion);
    }

    public int getMessageType()
    {
        return messageType;
    }

    /**
     * Joins the two ids as text with no separator: userId "12" and toUserId "345" give "12345". A
     * null id contributes the four letters null.
     */
    public String getSessionID()
    {
        return userId + toUserId;
    }

    /**
     * Returns the same userId field as getUserId.
     */
    public String getSrcUserId()
    {
        return userId;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    public String getToUserId()
    {
        return toUserId;
    }

    public void setToUserId(String toUserId)
    {
        this.toUserId = toUserId;
    }

    public void setMessageType(int messageType)
    {
        this.messageType = messageType;
    }

    public int getMessageOrientation()
    {
        return messageOrientation;
    }

    public void setMessageOrientation(int messageOrientation)
    {
        this.messageOrientation = messageOrientation;
    }

    public int getMessageStatus()
    {
        return messageStatus;
    }

    public void setMessageStatus(int messageStatus)
    {
        this.messageStatus = messageStatus;
    }

    public int getMessageReadStatus()
    {
        return messageReadStatus;
    }

    public void setMessageReadStatus(int messageReadStatus)
    {
        this.messageReadStatus = messageReadStatus;
    }

    public long getMessageCreateTime()
    {
        return messageCreateTime;
    }

    public void setMessageCreateTime(long messageCreateTime)
    {
        this.messageCreateTime = messageCreateTime;
    }

    /**
     * For a message whose serverMessageClientId is negative, the stored text is passed through
     * ContentDecoder.decode on every call; otherwise it is returned as stored. setMessageContent,
     * toString and isSame all work on the stored, undecoded value.
     */
    public String getMessageContent()
    {
        if (isServerSendMsg()) {
            return ContentDecoder.decode(messageContent);
        } else {
            return messageContent;
        }
    }

    public void setMessageContent(String messageContent)
    {
        this.messageContent = messageContent;
    }

    public String getMessageExternalContent()
    {
        return messageExternalContent;
    }

    public void setMessageExternalContent(String messageExternalContent)
    {
        this.messageExternalContent = messageExternalContent;
    }

    public long getServerMessageClientId()
    {
        return serverMessageClientId;
    }

    public void setServerMessageClientId(long serverMessageClientId)
    {
        this.serverMessageClientId = serverMessageClientId;
    }

    public long getMessageClientId()
    {
        return messageClientId;
    }

    public void setMessageClientId(long messageClientId)
    {
        this.messageClientId = messageClientId;
    }

    public long getMessageCustomClientId()
    {
        return messageCustomClientId;
    }

    public void setMessageCustomClientId(long messageCustomClientId)
    {
        this.messageCustomClientId = messageCustomClientId;
    }

    public void setMessageRemoteId(long messageRemoteId)
    {
        this.messageRemoteId = messageRemoteId;
    }

    public long getMessageRemoteId()
    {
        return messageRemoteId;
    }

    public int getMessagePrivateStatus()
    {
        return messagePrivateStatus;
    }

    public void setMessagePrivateStatus(int messagePrivateStatus)
    {
        this.messagePrivateStatus = messagePrivateStatus;
    }

    public int getMessageSubType() {
        return messageSubType;
    }

    public void setMessageSubType(int messageSubType) {
        this.messageSubType = messageSubType;
    }

    public String getUserId()
    {
        return userId;
    }

    public int getMessageCareAbout()
    {
        return messageCareAbout;
    }

    public void setMessageCareAbout(int messageCareAbout)
    {
        this.messageCareAbout = messageCareAbout;
    }

    public void setMessageRetainFieldOne(String messageRetainFieldOne)
    {
        this.messageRetainFieldOne = messageRetainFieldOne;
    }

    public String getMessageRetainFieldOne()
    {
        return messageRetainFieldOne;
    }

    public String getMessageRetainFieldTwo()
    {
        return messageRetainFieldTwo;
    }

    public void setMessageRetainFieldTwo(String messageRetainFieldTwo)
    {
        this.messageRetainFieldTwo = messageRetainFieldTwo;
    }

    public String getMessageRetainFieldThree()
    {
        return messageRetainFieldThree;
    }

    public void setMessageRetainFieldThree(String messageRetainFieldThree)
    {
        this.messageRetainFieldThree = messageRetainFieldThree;
    }

    public void setMessageGroupId(long groupId) {
        this.messageGroupId = groupId;
    }

    public long getMessageGroupId() {
        return messageGroupId;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public void setContentPrefix(String contentPrefix) {
        this.contentPrefix = contentPrefix;
    }

    public String getContentPrefix() {
        return contentPrefix;
    }

    public int getRetractStatus() {
        return retractStatus;
    }

    public void setRetractStatus(int retractStatus) {
        this.retractStatus = retractStatus;
    }

    public long getPullMessageRemoteId() {
        return pullMessageRemoteId;
    }

    public void setPullMessageRemoteId(long pullMessageRemoteId) {
        this.pullMessageRemoteId = pullMessageRemoteId;
    }

    public long getSendRemoteMessageId() {
        return sendRemoteMessageId;
    }

    public void setSendRemoteMessageId(long sendRemoteMessageId) {
        this.sendRemoteMessageId = sendRemoteMessageId;
    }

    /**
     * 返回真实的RemoteId,若未存储过服务器id，则返回sendRemoteMessageId
     */
    public long getRealMessageRemoteID() {
        // Uses messageRemoteId only when it is positive. With messageRemoteId 12 it returns 12.
        // With messageRemoteId 0 or negative and sendRemoteMessageId 57 it returns 57.
        return messageRemoteId > 0 ? messageRemoteId : sendRemoteMessageId;
    }

    public long getUserVersion() {
        return userVersion;
    }

    public void setUserVersion(long userVersion) {
        this.userVersion = userVersion;
    }

    public boolean isDeleted(){
        // True only when messageCareAbout is exactly 100; any other value, including the default
        // 0, reads as not deleted.
        return getMessageCareAbout() == 100;
    }

    public boolean isServerSendMsg() {
        // Decided by the sign of serverMessageClientId: -5 gives true, while 0 (the default for a
        // new instance) or any positive value gives false. The same test decides whether
        // getMessageContent decodes.
        return serverMessageClientId < 0;
    }

    @Override
    public String toString()
    {
        // Shows the raw messageContent rather than the decoded text. It labels
        // serverMessageClientId as serverClientMessageId. It leaves out readStatus, privateStatus,
        // the reserved fields, unReadCount, retractStatus, pullMessageRemoteId,
        // sendRemoteMessageId and userVersion.
        return "GroupChatMessageInfo{" +
                "userId='" + userId + '\'' +
                ", toUserId='" + toUserId + '\'' +
                ", messageOrientation=" + messageOrientation +
                ", messageType=" + messageType +
                ", messageStatus=" + messageStatus +
                ", messageCreateTime=" + messageCreateTime +
                ", messageContent='" + messageContent + '\'' +
                ", messageExternalContent='" + messageExternalContent + '\'' +
                ", serverClientMessageId=" + serverMessageClientId +
                ", messageClientId=" + messageClientId +
                ", messageCustomClientId=" + messageCustomClientId +
                ", messageRemoteId=" + messageRemoteId +
                ", messageGroupId=" + messageGroupId +
                ", messageSubType=" + messageSubType +
                ", contentPrefix=" + contentPrefix +
                ", messageCareAbout=" + messageCareAbout + '}';
    }
    /**
     * 与对象比较消息体内容的关键字段
     */
    public boolean isSame(GroupChatMessageInfo gpmsgInfo) {
        // Any exception raised while comparing is logged with its stack trace and turned into
        // false.
        try {
            if(gpmsgInfo == null){
                return false;
            }
            // Every listed primitive field must match, and the two text fields are compared with
            // TextUtils.equals, which counts two nulls as equal. userId, toUserId, messageGroupId,
            // contentPrefix and the three reserved strings are not compared. Content is compared
            // in its stored form, not through getMessageContent.
            boolean isSome =
                    (this.messageOrientation == gpmsgInfo.messageOrientation) &&
                            (this.messageType == gpmsgInfo.messageType) &&
                            (this.messageStatus == gpmsgInfo.messageStatus) &&
                            (this.messageReadStatus == gpmsgInfo.messageReadStatus) &&
                            (this.messageCreateTime == gpmsgInfo.messageCreateTime) &&
                            (this.serverMessageClientId == gpmsgInfo.serverMessageClientId) &&
                            (this.messageClientId == gpmsgInfo.messageClientId) &&
                            (this.messageCustomClientId == gpmsgInfo.messageCustomClientId) &&
                            (this.messageRemoteId == gpmsgInfo.messageRemoteId) &&
                            (this.messagePrivateStatus == gpmsgInfo.messagePrivateStatus) &&
                            (this.messageSubType == gpmsgInfo.messageSubType) &&
                            (this.messageCareAbout == gpmsgInfo.messageCareAbout) &&
                            (this.unReadCount == gpmsgInfo.unReadCount) &&
                            (this.retractStatus == gpmsgInfo.retractStatus) &&
                            (this.pullMessageRemoteId == gpmsgInfo.pullMessageRemoteId) &&
                            (this.sendRemoteMessageId == gpmsgInfo.sendRemoteMessageId) &&
                            (this.userVersion == gpmsgInfo.userVersion) &&
                            (TextUtils.equals(this.messageContent, gpmsgInfo.messageContent)) &&
                            (TextUtils.equals(this.messageExternalContent, gpmsgInfo.messageExternalContent));

            return isSome;
        } catch (Exception e) {
            logger.logError(Log.getStackTraceString(e));
            return false;
        }
    }
}
