/*
 * Wraps a persisted GroupChatMessageInfo record as a typed chat message for list display. Most
 * getters and setters delegate straight to the record, and the setters return this so calls can be
 * chained. A typed body is cached in messageBody, which subclasses fill from the external-content
 * JSON. That JSON also carries an "ext" entry held as a JSON string: getRichContentExt reads it,
 * and updateRichContentExt writes it back through setMessageExternalContent, which re-parses the
 * content to copy the care-about value into the record. The showTime, multi-delete and resend
 * fields live only on this wrapper.
 */
package com.vv51.mvbox.society.groupchat.message;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.db2.module.GroupChatMessageInfo;
import com.vv51.mvbox.repository.entities.http.SendGroupMessageRsp;
import com.vv51.mvbox.society.chat.ChatMessageConverter;
import com.vv51.mvbox.vvbase.IUnProguard;

import logging.Logger;

import adapter.ItemTypeProvider;

import handler.HandlerCallback;

import listener.MessageStatusListener;

public abstract class BaseChatMessage<T> implements ItemTypeProvider, IUnProguard {

    protected Logger mLog = Logger.getLogger("BaseChatMessage");
    /**
     * Every record-backed accessor reads and writes this object, so replacing it swaps all of
     * those values at once.
     */
    protected GroupChatMessageInfo groupChatMessageInfo;
    /**
     * Cached typed body; null means it has not been set or parsed yet.
     */
    protected T messageBody;
    protected MessageStatusListener messageStatusListener;
    /**
     * 是否显示时间，App里面展示的
     */
    protected boolean showTime;
    /**
     * 多选删除
     */
    protected boolean isMultiDelete;
    /**
     * 是否是重发
     */
    private boolean isResend;
    /**
     * 撤回的消息的实际ID
     */
    protected long retractMessageId;

    /**
     * Creates an empty record so setters work right away; the other constructor keeps the caller's
     * record as given, and a null one would break every delegating accessor.
     */
    public BaseChatMessage() {
        groupChatMessageInfo = new GroupChatMessageInfo();
    }

    public BaseChatMessage(GroupChatMessageInfo groupChatMessageInfo) {
        this.groupChatMessageInfo = groupChatMessageInfo;
    }

    /**
     * Does nothing here; an overridable hook that receives whether the message was created for
     * sending.
     */
    public void afterCreateMessage(boolean isSendMessage) {

    }

    public GroupChatMessageInfo getGroupChatMessageInfo() {
        return groupChatMessageInfo;
    }

    @Override
    public int getItemType() {
        // A record that HandlerCallback reports as retracted gets its view type from
        // getRetractItemType; any other record uses its raw message type.
        if (HandlerCallback.getInstance().isRetracted(groupChatMessageInfo)) {
            return getRetractItemType();
        }
        return groupChatMessageInfo.getMessageType();
    }

    private int getMessageAttachedType() {
        return ChatMessageConverter.getAttachedType(groupChatMessageInfo.getMessageExternalContent());
    }

    public String getMessageAttachedContent() {
        return ChatMessageConverter.getAttachedContent(groupChatMessageInfo.getMessageExternalContent());
    }

    public T getMessageBody() {
        return messageBody;
    }

    public int getMessageCareAbout() {
        return groupChatMessageInfo.getMessageCareAbout();
    }

    public long getMessageClientId() {
        return groupChatMessageInfo.getMessageClientId();
    }

    public String getMessageContent() {
        return groupChatMessageInfo.getMessageContent();
    }

    public String getMessageContentPrefix() {
        return groupChatMessageInfo.getContentPrefix();
    }

    public long getMessageCreateTime() {
        return groupChatMessageInfo.getMessageCreateTime();
    }

    public long getMessageCustomClientId() {
        return groupChatMessageInfo.getMessageCustomClientId();
    }

    public String getMessageExternalContent() {
        return groupChatMessageInfo.getMessageExternalContent();
    }

    /**
     * Same as getMessageExternalContent here; subclasses may override it to supply a different
     * payload.
     */
    public String getMessageExternalContentToSend() {
        return getMessageExternalContent();
    }

    public long getMessageGroupId() {
        return groupChatMessageInfo.getMessageGroupId();
    }

    public int getMessageOrientation() {
        return groupChatMessageInfo.getMessageOrientation();
    }

    public int getMessagePrivateStatus() {
        return groupChatMessageInfo.getMessagePrivateStatus();
    }

    public int getMessageReadStatus() {
        return groupChatMessageInfo.getMessageReadStatus();
    }

    public long getMessageRemoteId() {
        return groupChatMessageInfo.getMessageRemoteId();
    }

    public int getMessageStatus() {
        return groupChatMessageInfo.getMessageStatus();
    }

    public MessageStatusListener getMessageStatusListener() {
        return messageStatusListener;
    }

    public int getMessageSubType() {
        return groupChatMessageInfo.getMessageSubType();
    }

    public int getMessageType() {
        return groupChatMessageInfo.getMessageType();
    }

    /**
     * Retract status 2 maps to -100 and status 3 maps to -101. Any other status falls back to the
     * message type, so such a message keeps its normal row type.
     */
    protected int getRetractItemType() {
        if (groupChatMessageInfo.getRetractStatus() == 2) {
            return -100;
        }
        if (groupChatMessageInfo.getRetractStatus() == 3) {
            return -101;
        }
        return groupChatMessageInfo.getMessageType();
    }

    public long getRetractMessageId() {
        return retractMessageId;
    }

    public int getRetractStatus() {
        return groupChatMessageInfo.getRetractStatus();
    }

    /**
     * Parses in two steps: first the whole external content, then its "ext" value, which is itself
     * a JSON string. A parse error, null content or a missing key at either step is logged and
     * replaced by an empty object, so the result is never null and callers can put into it
     * directly. Example: {"ext":"{\"isResend\":true}"} yields {isResend:true}, while "abc" yields
     * {}.
     */
    public JSONObject getRichContentExt() {
        JSONObject jsonObject = null;
        try {
            mLog.info("getRichContentExt:" + getMessageExternalContent());
            jsonObject = JSON.parseObject(getMessageExternalContent());
        } catch (Exception e) {
            mLog.error("getRichContentExt:" + Log.getStackTraceString(e));
        }
        if (jsonObject == null) {
            mLog.info("getRichContentExt jsonObject == null");
            jsonObject = new JSONObject();
        }
        JSONObject extJONObject = null;
        try {
            extJONObject = JSON.parseObject(jsonObject.getString("ext"));
        } catch (Exception e) {
            mLog.error(Log.getStackTraceString(e));
        }
        return extJONObject == null ? new JSONObject() : extJONObject;
    }

    public String getToUserId() {
        return groupChatMessageInfo.getToUserId();
    }

    public String getUserId() {
        return groupChatMessageInfo.getUserId();
    }

    public long getUserVersion() {
        return groupChatMessageInfo.getUserVersion();
    }

    public boolean isMultiDelete() {
        return isMultiDelete;
    }

    /**
     * Reflects only setResend, not the "isResend" flag that setMessageExtResend writes into the
     * ext JSON.
     */
    public boolean isResend() {
        return isResend;
    }

    public boolean isShowTime() {
        return showTime;
    }

    /**
     * True only when the retract status is 0, the attached type parsed from the external content
     * is 129 and the attached content is not empty.
     */
    public boolean needShowAttachedContent() {
        return isNormalMessage() && getMessageAttachedType() ==
                129 &&
                !TextUtils.isEmpty(getMessageAttachedContent());
    }

    private boolean isNormalMessage() {
        return getRetractStatus() == 0;
    }

    /**
     * Reads "ext" the same way as getRichContentExt, but returns early on empty input or any parse
     * failure instead of falling back. Only a positive "messageCareAbout" is copied into the
     * record. getIntValue gives 0 when the key is absent, so a missing, zero or negative value
     * leaves the record untouched. Example: ext {"messageCareAbout":2} sets 2, while {} changes
     * nothing.
     */
    protected void parseExternalContent(String externalContent) {
        mLog.info("parseExternalContent:" + externalContent);
        if (TextUtils.isEmpty(externalContent)) {
            return;
        }
        JSONObject contentJSONObject = null;
        try {
            contentJSONObject = JSON.parseObject(externalContent);
        } catch (Exception e) {
            mLog.error(Log.getStackTraceString(e));
        }
        if (contentJSONObject == null) {
            return;
        }
        JSONObject extJONObject = null;
        try {
            extJONObject = JSON.parseObject(contentJSONObject.getString("ext"));
        } catch (Exception e) {
            mLog.error(Log.getStackTraceString(e));
        }
        if (extJONObject == null) {
            return;
        }
        int messageCareAbout = extJONObject.getIntValue("messageCareAbout");
        if (messageCareAbout > 0) {
            setMessageCareAbout(messageCareAbout);
        }
    }

    /**
     * Swaps the record without re-parsing it and without clearing messageBody, so a body cached
     * from the old record survives.
     */
    public BaseChatMessage setGroupChatMessageInfo(GroupChatMessageInfo groupChatMessageInfo) {
        mLog.info("setGroupChatMessageInfo");
        this.groupChatMessageInfo = groupChatMessageInfo;
        return this;
    }

    /**
     * Stores the body only; subclasses override this to also write the body into the record.
     */
    public BaseChatMessage<T> setMessageBody(T messageBody) {
        this.messageBody = messageBody;
        return this;
    }

    public BaseChatMessage setMessageCareAbout(int messageCareAbout) {
        groupChatMessageInfo.setMessageCareAbout(messageCareAbout);
        return this;
    }

    /**
     * Writes the value into the ext JSON and into the record field. The re-parse inside
     * updateRichContentExt copies only positive values, so the direct setMessageCareAbout call is
     * what lets zero or negative values reach the record.
     */
    public BaseChatMessage setMessageCareAboutType(int messageCareAbout) {
        JSONObject jsonObject = getRichContentExt();
        jsonObject.put("messageCareAbout", messageCareAbout);
        updateRichContentExt(jsonObject);
        setMessageCareAbout(messageCareAbout);
        return this;
    }

    public BaseChatMessage setMessageClientId(long messageClientId) {
        groupChatMessageInfo.setMessageClientId(messageClientId);
        return this;
    }

    public BaseChatMessage setMessageContent(String messageContent) {
        groupChatMessageInfo.setMessageContent(messageContent);
        return this;
    }

    public BaseChatMessage setMessageContentPrefix(String contentPrefix) {
        groupChatMessageInfo.setContentPrefix(contentPrefix);
        return this;
    }

    public BaseChatMessage setMessageCreateTime(long messageCreateTime) {
        groupChatMessageInfo.setMessageCreateTime(messageCreateTime);
        return this;
    }

    public BaseChatMessage setMessageCustomClientId(long messageCustomClientId) {
        groupChatMessageInfo.setMessageCustomClientId((messageCustomClientId));
        return this;
    }

    /**
     * Changes only the "isResend" key of the ext JSON; the wrapper's isResend field is set
     * separately through setResend.
     */
    public BaseChatMessage setMessageExtResend(boolean isResend) {
        JSONObject jsonObject = getRichContentExt();
        jsonObject.put("isResend", isResend);
        updateRichContentExt(jsonObject);
        return this;
    }

    /**
     * Each call re-parses the new content, so a positive care-about value in its ext overrides the
     * record's current field.
     */
    public BaseChatMessage setMessageExternalContent(String externalContent) {
        groupChatMessageInfo.setMessageExternalContent(externalContent);
        parseExternalContent(externalContent);
        return this;
    }

    public BaseChatMessage setMessageGroupId(long messageGroupId) {
        groupChatMessageInfo.setMessageGroupId(messageGroupId);
        return this;
    }

    public BaseChatMessage setMessageOrientation(int messageOrientation) {
        groupChatMessageInfo.setMessageOrientation(messageOrientation);
        return this;
    }

    public BaseChatMessage setMessagePrivateStatus(int messagePrivateStatus) {
        groupChatMessageInfo.setMessagePrivateStatus(messagePrivateStatus);
        return this;
    }

    public BaseChatMessage setMessageReadStatus(int messageReadStatus) {
        groupChatMessageInfo.setMessageReadStatus(messageReadStatus);
        return this;
    }

    public BaseChatMessage setMessageRemoteId(long messageRemoteId) {
        groupChatMessageInfo.setMessageRemoteId(messageRemoteId);
        return this;
    }

    public BaseChatMessage setMessageStatus(int messageStatus) {
        groupChatMessageInfo.setMessageStatus(messageStatus);
        return this;
    }

    public BaseChatMessage setMessageStatusListener(MessageStatusListener messageStatusListener) {
        this.messageStatusListener = messageStatusListener;
        return this;
    }

    public BaseChatMessage setMessageSubType(int messageSubType) {
        groupChatMessageInfo.setMessageSubType(messageSubType);
        return this;
    }

    public BaseChatMessage setMessageType(int messageType) {
        groupChatMessageInfo.setMessageType(messageType);
        return this;
    }

    public void setMultiDelete(boolean multiDelete) {
        isMultiDelete = multiDelete;
    }

    public void setResend(boolean resend) {
        isResend = resend;
    }

    /**
     * Keeps the id both on the wrapper and in the record's send-remote-message id.
     */
    public void setRetractMessageId(long retractMessageId) {
        this.retractMessageId = retractMessageId;
        this.groupChatMessageInfo.setSendRemoteMessageId(retractMessageId);
    }

    public BaseChatMessage setRetractStatus(int status) {
        groupChatMessageInfo.setRetractStatus(status);
        // Status 0 is only logged; no status value is checked or rejected.
        if (status == 0) {
            mLog.info("setRetractStatus");
        }
        return this;
    }

    public BaseChatMessage<T> setServerMessageClientId(long clientId) {
        groupChatMessageInfo.setServerMessageClientId(clientId);
        return this;
    }

    /**
     * 设置是否显示时间
     * @param showTime {@code true}: 显示<br> {@code false}: 不显示
     */
    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }

    public BaseChatMessage setToUserId(String toUserId) {
        groupChatMessageInfo.setToUserId(toUserId);
        return this;
    }

    public BaseChatMessage setUserId(String userId) {
        groupChatMessageInfo.setUserId(userId);
        return this;
    }

    public BaseChatMessage setUserVersion(long userVersion) {
        groupChatMessageInfo.setUserVersion(userVersion);
        return this;
    }

    /**
     * Does nothing here; an overridable hook for when sending succeeds.
     */
    public void updateMessageOnSendSuccess(SendGroupMessageRsp sendGroupMessageRsp) {

    }

    /**
     * Replaces the whole "ext" entry with the given object serialized as a string and keeps every
     * other top-level key. Missing or unparseable content starts from an empty object, so any
     * non-JSON content is dropped. Writing through setMessageExternalContent re-parses the result.
     * Example: content {"a":1} with ext {isResend:true} becomes
     * {"a":1,"ext":"{\"isResend\":true}"}.
     */
    public void updateRichContentExt(JSONObject jsonObject) {
        JSONObject contentJSONObject = null;
        try {
            contentJSONObject = JSON.parseObject(getMessageExternalContent());
        } catch (Exception e) {
            mLog.error(e);
        }
        if (contentJSONObject == null) {
            contentJSONObject = new JSONObject();
        }
        contentJSONObject.put("ext", jsonObject.toJSONString());
        setMessageExternalContent(contentJSONObject.toJSONString());
    }
}
