/*
 * Holds one entry of a social chat list: the other party's profile, a summary of the last message,
 * counters, pin and channel state, and a subclass link to DbBaseInfo. Many secondary fields are
 * packed into one JSON string, external, by formatToExternalJson. parseFromExternalJson unpacks
 * them again, and the getters for those fields call it whenever their value is still at its unset
 * sentinel. Checks on the kind of entry compare showType and toUserId or systemUserId against
 * fixed values. getCurObjState builds a snapshot map that callers keep with saveCurObjState and
 * later compare with isSame, and dataChange bumps a counter inside that snapshot.
 */
package com.vv51.mvbox.module;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obleria.base.model.AuthInfo;
import com.vv51.mvbox.db2.DbBaseInfo;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.util.ContentBufferHelper;
import com.vv51.mvbox.util.DateTimeUtil;
import com.vv51.mvbox.vvbase.IUnProguard;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import authinfo.AuthInfoFormatter;
import logging.Logger;
import codec.ContentDecoder;

/**
 * Equality and hash code depend only on toUserId, so two entries for the same other party collide
 * in sets and maps whatever else they hold.
 */
public class SocialChatOtherUserInfo extends DbBaseInfo implements Serializable, Cloneable, IUnProguard {
    /**
     * These key names are shared by formatToExternalJson and parseFromExternalJson; renaming one
     * makes the parser miss values written under the old name.
     */
    private static final String GOOD_NUMBER_TYPE = "goodNumberType";
    private static final String U_NAME = "uname";
    private static final String USERID_EXT = "userIDExt";
    private static final long serialVersionUID = -8076142342309261258L;
    /**
     * 频道在我的聊天列表中展示
     */
    public static final int CHANNEL_STATUS_SHOW = 0;
    /**
     * 频道不在我的聊天列表中展示
     */
    public static final int CHANNEL_STATUS_HIDE = 2;
    /**
     * 频道已退出
     */
    public static final int CHANNEL_STATUS_LEAVE = 1;
    /**
     * 无权限
     */
    public static final int CHANNEL_AUTH_BLACK = -2;
    /**
     * 不显示红点
     */
    public static final int ROOM_CALL_RED_POINT_HIDE = 0;
    /**
     * 显示红点
     */
    public static final int ROOM_CALL_RED_POINT_SHOW = 1;


    /**
     * Starts as "" rather than null, and fromSpaceUser resets it to "".
     */
    private String age = "";

    private String gender;
    private String lastContent;
    private long lastTime;
    private String nickName;
    private String photo;
    private String toUserId;
    private String userId;
    private int messageCount;
    /**
     * JSON text written by formatToExternalJson; parseFromExternalJson does nothing while it is
     * null or empty.
     */
    private String external;
    private int sessionStatus;
    private int externalStatus;
    private int showType;
    private int sessionType;
    private int disturb;
    private long placementTopTime;
    private AuthInfo authInfo = new AuthInfo();
    /**
     * Only written by update, which copies the other entry's send status into it; getSendOk reads
     * lastMessageStatus instead.
     */
    private ChatMessageInfo.SendOkTag mSendOkTag = new ChatMessageInfo.SendOkTag();
    /**
     * Backs getSendOk, setSendOk, setSendOkTag and getLastMessageStatus alike, so all four share
     * this one value.
     */
    private int lastMessageStatus;

    private String mObjectStateMark = "";

    private long lastMessageId;

    private short hideGenderFlag;
    private short hideBirthdayFlag;

    private String systemUserId;

    private SocialChatGroupSummaryInfo.GroupMSGCallCacheInfo callCacheInfo;
    private SocialChatGroupSummaryInfo.GroupChatMessageWithBLOBs lastMessage;
    /**
     * Starts as "", so getPayLoad treats it as unset and consults external until a non-empty value
     * appears.
     */
    private String payLoad = "";
    /**
     * Zero or negative means unset; getRealLastTime then tries external and falls back to
     * lastTime.
     */
    private long realLastTime;
    private String lastContentPrefix;

    private int lastMsgType;
    private String uname;
    private long userIDExt;
    private int goodNumberType;
    private int externalType;
    private String mSortNo;
    /**
     * Snapshot from getCurObjState kept by saveCurObjState and handed back by getObjectStateMark
     * for comparison with isSame.
     */
    private Map<String, Object> oldObjectState;
    /**
     * 频道id
     */
    private long channelId;
    /**
     * 频道介绍
     */
    private String channelMessage;
    /**
     * 频道权限
     */
    private int channelAuth;
    /**
     * 频道状态
     */
    private int channelStatus = -1;
    /**
     * Cycled through 0 to 99 by dataChange and included in getCurObjState, so a bump makes the
     * next snapshot differ from a saved one.
     */
    private int flagDataChange;
    private int placementTopPosition;
    private String videoPhoto;

    // 红点的单独缓存
    private int mHastRedPoint = -1;

    /**
     * Plain flag; it is neither written into external nor part of the snapshot.
     */
    private boolean inChatPageVisiable = false;
    /**
     * 头像挂件
     */
    private String headPendantUrl;
    /**
     * 挂件缩放比例
     */
    private int pendantScale;
    /**
     * Only stored and returned here.
     */
    private TempDataInfo mTempDataInfo;
    /**
     * Takes precedence over nickName in getShowName when non-empty.
     */
    private String remarkName;

    /**
     * Shared logger for printErrortrace and getCurObjState; parseFromExternalJson fetches its own
     * logger instead.
     */
    private static Logger sLog = Logger.getLogger(SocialChatOtherUserInfo.class);

    /**
     * True for any society chat type, and also when showType is 17.
     */
    public boolean isSocietyChatTypeAndChannel() {
        return isSocietyChatType() || getShowType() == 17;
    }

    /**
     * showType 2 counts only when toUserId is not one of the ids listed in isSocietySystemUser;
     * showType 7 counts whatever the id.
     */
    public boolean isSocietyChatType() {
        return (getShowType() == 2 && !isSocietySystemUser()) || getShowType() == 7;
    }

    /**
     * Checks systemUserId, not toUserId, against three ids; a null systemUserId yields false
     * because equals is called on the literal.
     */
    private boolean isRecommendOther() {
        return "10001".equals(getSystemUserId())
                || "10003".equals(getSystemUserId())
                || "10004".equals(getSystemUserId());
    }

    public boolean isSocietyGreetType() {
        return getShowType() == 1;
    }

    /**
     * Needs both showType 2 and toUserId "10002"; that id is in isSocietySystemUser, so such an
     * entry is excluded from isSocietyChatType.
     */
    public boolean isSocietySystemType() {
        return getShowType() == 2 && "10002".equals(getToUserId());
    }

    /**
     * getLastMessage may parse external first. Returns "" when there is still no last message, but
     * passes through whatever the message returns, null included.
     */
    private String getSrcNickName() {
        String result = "";
        if (getLastMessage() != null) {
            result = getLastMessage().getSrcNickName();
        }
        return result;
    }

    /**
     * Compares userId, not toUserId, ignoring case; getUserId never returns null, so no null check
     * is needed.
     */
    public boolean isSocieytGreetDelegate() {
        return getUserId().equalsIgnoreCase("10005");
    }

    /**
     * Matches toUserId against six fixed ids; getToUserId turns null into "", which matches none
     * of them.
     */
    public boolean isSocietySystemUser() {
        return getToUserId().equals("10000")
                || getToUserId().equals("10001")
                || getToUserId().equals("10002")
                || getToUserId().equals("10003")
                || getToUserId().equals("10004")
                || getToUserId().equals("10005");
    }

    /**
     * Same id set as isSocietySystemUser minus "10002" and "10005".
     */
    public boolean isRecommendUser() {
        return getToUserId().equals("10000") || getToUserId().equals("10001")
                || getToUserId().equals("10003")
                || getToUserId().equals("10004");
    }

    /**
     * When true, getLastContent returns the stored text as is; otherwise it is run through
     * ContentDecoder.decode. Example: showType 4 returns the raw text, while showType 3 with an id
     * outside the lists and no matching systemUserId is decoded.
     */
    private boolean notTranslateMsgType() {
        return isSocietyChatType()
                || getShowType() == 11
                || getShowType() == 13
                || getShowType() == 16
                || getShowType() == 5
                || getShowType() == 6
                || getShowType() == 4
                || isRecommendOther();
    }

    public final synchronized long getLastTime() {
        return lastTime;
    }

    public final synchronized void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    /**
     * Copies another entry's state into this one and skips copying onto itself. The copy is by
     * reference, so authInfo, lastMessage and callCacheInfo end up shared with other. Values come
     * through other's getters, which may parse other's external on the way; external itself is not
     * copied.
     */
    public synchronized void update(SocialChatOtherUserInfo other) {
        if (this == other) {
            return;
        }
        externalStatus = other.getExternalStatus();
        externalType = other.getExternalType();
        sessionStatus = other.getSessionStatus();
        userId = other.getUserId();
        nickName = other.getNickName();
        gender = other.getGender();
        photo = other.getPhoto();
        lastContent = other.getLastContent();
        lastTime = other.getLastTime();

        // For showType 7 the count, disturb and pin time replace this entry's values. For any
        // other type only the count changes, by adding: this holds 3, other holds 2 with showType
        // 1, and the result is 5.
        if (other.getShowType() == 7) {
            disturb = other.getDisturb();
            placementTopTime = other.getPlacementTopTime();
            messageCount = other.getMessageCount();
        } else {
            messageCount = messageCount + other.getMessageCount();
        }
        external = other.getExternal();
        showType = other.getShowType();
        age = other.getAge();
        authInfo = other.getAuthInfo();
        // Both the tag and lastMessageStatus receive other's send status, so getSendOk reflects
        // the copy.
        mSendOkTag.setSendOk(other.getSendOk());
        lastMessageStatus = other.getSendOk();
        lastMessageId = other.getLastMessageId();
        toUserId = other.getToUserId();
        lastMessage = other.getLastMessage();
        callCacheInfo = other.getCallCacheInfo();
        lastMsgType = other.getLastMsgType();
        uname = other.getUname();
        userIDExt = other.getUserIDExt();
        goodNumberType = other.getGoodNumberType();
        lastContentPrefix = other.getLastContentPrefix();
        hideGenderFlag = other.getHideGenderFlag();
        hideBirthdayFlag = other.getHideBirthdayFlag();
        channelId = other.getChannelId();
        // Sends this entry's toString together with a stack trace captured here to StatReporter4.
        StatReporter4.reportTrace(toString(), Log.getStackTraceString(new NullPointerException("")));
    }

    public synchronized int getSendOk() {
        return lastMessageStatus;
    }

    public synchronized void setSendOk(int sendOk) {
        lastMessageStatus = sendOk;
    }

    /**
     * Only the tag's status value is taken; the tag object is not kept and mSendOkTag stays as it
     * was.
     */
    public synchronized void setSendOkTag(ChatMessageInfo.SendOkTag tag) {
        lastMessageStatus = tag.getSendOk();
    }

    /**
     * Builds a new SpaceUser from toUserId, auth info, photo and nick name; getAuthInfo may parse
     * external first.
     */
    public synchronized SpaceUser toSpaceUser() {
        SpaceUser tSpaceUser = new SpaceUser();
        tSpaceUser.setUserID(getToUserId());
        tSpaceUser.setAuthInfo(getAuthInfo());
        tSpaceUser.setPhoto1(getPhoto());
        tSpaceUser.setNickName(getNickName());
        return tSpaceUser;
    }

    public final synchronized String getPhoto() {
        // Null becomes ""; an empty string passes through.
        return (photo == null) ? "" : photo;
    }

    public final synchronized void setPhoto(String photo) {
        this.photo = photo;
    }

    /**
     * Null yields "". Otherwise the text comes back raw or decoded depending on
     * notTranslateMsgType, which reads showType, toUserId and systemUserId, so the result follows
     * later changes to those fields.
     */
    public final synchronized String getLastContent() {
        return (lastContent != null) ? (notTranslateMsgType() ? lastContent : ContentDecoder.decode(lastContent)) : "";
    }

    public synchronized void setLastContent(String lastContent) {
        this.lastContent = lastContent;
    }

    public final synchronized int getMessageCount() {
        return messageCount;
    }

    public final synchronized void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    public final synchronized String getAge() {
        return age;
    }

    public final synchronized void setAge(String age) {
        this.age = age;
    }

    public final synchronized String getGender() {
        return gender;
    }

    public final synchronized void setGender(String gender) {
        this.gender = gender;
    }

    public void setExternal(String ext) {
        external = ext;
    }

    /**
     * Null and "" both come back as "", never null.
     */
    public String getExternal() {
        return TextUtils.isEmpty(external) ? "" : external;
    }

    /**
     * Serializes the companion fields into a new JSON object, stores the text in external and
     * returns it, replacing what external held. Optional fields are written only when set: the red
     * point only above zero, channelAuth from CHANNEL_AUTH_BLACK up, channelStatus from
     * CHANNEL_STATUS_SHOW up, and strings only when non-empty. It reads fields directly, so values
     * still waiting in the old external are carried over only if a getter or parseFromExternalJson
     * loaded them first.
     */
    public String formatToExternalJson() {
        JSONObject jsonObject = new JSONObject();
        if (callCacheInfo != null) {
            jsonObject.put("callCacheInfo", callCacheInfo);
        }
        if (lastMessage != null) {
            jsonObject.put("lastMessage", lastMessage);
        }
        if (authInfo != null && authInfo.isResolved()) {
            // The auth info goes in as the formatter's output, not as the AuthInfo object;
            // parseFromExternalJson reads this key back as a string.
            jsonObject.put("authInfo", AuthInfoFormatter.format(this));
        }
        if (!TextUtils.isEmpty(payLoad)) {
            jsonObject.put("payload", payLoad);
        }
        if (realLastTime > 0) {
            jsonObject.put("realLastTime", realLastTime);
        }
        if (lastContentPrefix != null) {
            jsonObject.put("lastContentPrefix", lastContentPrefix);
        }
        jsonObject.put("lastMsgType", lastMsgType);
        jsonObject.put(U_NAME, uname);
        jsonObject.put(USERID_EXT, userIDExt);
        jsonObject.put(GOOD_NUMBER_TYPE, goodNumberType);
        // The default -1 and an explicit 0 are both left out, so after a round trip either one
        // reads back as 0 through getIntValue.
        if (mHastRedPoint > 0) {
            jsonObject.put("hastRedPoint", mHastRedPoint);
        }
        if(channelAuth >= CHANNEL_AUTH_BLACK){
            jsonObject.put("channelAuth", channelAuth);
        }
        if(channelStatus >= CHANNEL_STATUS_SHOW){
            jsonObject.put("channelStatus", channelStatus);
        }
        if(!TextUtils.isEmpty(mSortNo)){
            jsonObject.put("sortNo", mSortNo);
        }
        if(!TextUtils.isEmpty(channelMessage)){
            jsonObject.put("channelMessage", channelMessage);
        }
        if(!TextUtils.isEmpty(videoPhoto)){
            jsonObject.put("videoPhoto", videoPhoto);
        }
        external = jsonObject.toJSONString();
        return external;
    }

    /**
     * A null value triggers a full parse of external, which also fills any other field still
     * unset.
     */
    public SocialChatGroupSummaryInfo.GroupMSGCallCacheInfo getCallCacheInfo() {
        if (callCacheInfo == null) {
            parseFromExternalJson();
        }
        return callCacheInfo;
    }

    public void setCallCacheInfo(SocialChatGroupSummaryInfo.GroupMSGCallCacheInfo callCacheInfo) {
        this.callCacheInfo = callCacheInfo;
    }

    /**
     * Zero or negative means unset; if external lacks the key the value stays 0, and every later
     * call parses again.
     */
    public int getLastMsgType() {
        if (lastMsgType <= 0) {
            parseFromExternalJson();
        }
        return lastMsgType;
    }

    public void setLastMsgType(int lastMsgType) {
        this.lastMsgType = lastMsgType;
    }

    public SocialChatGroupSummaryInfo.GroupChatMessageWithBLOBs getLastMessage() {
        if (lastMessage == null) {
            parseFromExternalJson();
        }
        return lastMessage;
    }

    public void setLastMessage(SocialChatGroupSummaryInfo.GroupChatMessageWithBLOBs lastMessage) {
        this.lastMessage = lastMessage;
    }

    public int getDisturb() {
        return disturb;
    }

    /**
     * Every call logs the new value with a stack trace through printErrortrace.
     */
    public void setDisturb(int disturb) {
        this.disturb = disturb;
        printErrortrace();
    }

    /**
     * Logs at info level with the trace of a fresh Throwable, so each call pays for a stack
     * capture.
     */
    private void printErrortrace(){
        sLog.info("errortrace disturb = " + disturb + " " + this + " trace = " + Logger.getStackTraceString(new Throwable()));
    }

    public long getPlacementTopTime() {
        return placementTopTime;
    }

    public void setPlacementTopTime(long placementTopTime) {
        this.placementTopTime = placementTopTime;
    }

    /**
     * The field is declared below its accessors; getSessionId turns null into "".
     */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return this.sessionId == null ? "" : this.sessionId;
    }

    private String sessionId;

    /**
     * Resets this entry from a SpaceUser: age, last content and count are cleared, showType
     * becomes 2, and the profile fields are taken from the user. Fields not listed, such as
     * lastTime and external, keep their values, and the setShowType call reports a trace here too.
     */
    public synchronized void fromSpaceUser(SpaceUser spaceUser) {
        setAge("");
        setGender(spaceUser.getGender());
        setLastContent("");
        setMessageCount(0);
        setNickName(spaceUser.getNickName());
        setPhoto(spaceUser.getPhoto1());
        setShowType(2);
        setToUserId(spaceUser.getUserID());
        setAuthInfo(spaceUser.getAuthInfo());
    }

    public final synchronized String getNickName() {
        return (nickName == null) ? "" : nickName;
    }

    /**
     * Stores "" for null, so values set this way never read back as null.
     */
    public final synchronized void setNickName(String nickName) {
        this.nickName = (nickName == null) ? "" : nickName;
    }

    public final synchronized int getShowType() {
        return showType;
    }

    /**
     * Every showType change reports toString and a captured stack trace to StatReporter4.
     */
    public final synchronized void setShowType(int showType) {
        this.showType = showType;
        StatReporter4.reportTrace(toString(), Log.getStackTraceString(new NullPointerException("")));
    }

    public void setSessionType(int sessionType) {
        this.sessionType = sessionType;
    }

    public int getSessionType() {
        return sessionType;
    }

    public synchronized void setSystemUserId(String systemUserId) {
        this.systemUserId = systemUserId;
    }

    public synchronized String getSystemUserId() {
        return systemUserId;
    }

    public int getSessionStatus() {
        return sessionStatus;
    }

    public void setSessionStatus(int sessionStatus) {
        this.sessionStatus = sessionStatus;
    }

    public int getExternalStatus() {
        return externalStatus;
    }

    /**
     * True only when externalStatus is exactly 1.
     */
    public boolean isExternalStatusRead() {
        return externalStatus == 1;
    }

    public void setExternalStatus(int externalStatus) {
        this.externalStatus = externalStatus;
    }

    public int getLastMessageStatus() {
        return lastMessageStatus;
    }

    public void setLastMessageStatus(int lastMessageStatus) {
        this.lastMessageStatus = lastMessageStatus;
    }

    public long getLastMessageId() {
        return lastMessageId;
    }

    public void setLastMessageId(long lastMsgId) {
        this.lastMessageId = lastMsgId;
    }

    public final synchronized String getToUserId() {
        return (toUserId == null) ? "" : toUserId;
    }

    public final synchronized void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    /**
     * Parses toUserId as a long and gives 0 when it is null or empty; a non-numeric id throws
     * NumberFormatException.
     */
    public final synchronized long getLongToUserId() {
        return (!TextUtils.isEmpty(toUserId)) ? Long.parseLong(toUserId) : 0;
    }

    public final synchronized String getUserId() {
        return (userId == null) ? "" : userId;
    }

    public final synchronized void setUserId(String rcvrId) {
        this.userId = rcvrId;
    }

    /**
     * Parses again while empty; a missing payload key can leave the field null, which still counts
     * as empty on the next call.
     */
    public synchronized String getPayLoad() {
        if (TextUtils.isEmpty(payLoad)) {
            parseFromExternalJson();
        }
        return payLoad;
    }

    public synchronized void setPayLoad(String payload) {
        this.payLoad = payload;
    }

    /**
     * First tries external, then falls back to lastTime and keeps it. Example: realLastTime 0, no
     * key in external, lastTime 1500, so 1500 is returned and later calls skip the parse; if
     * lastTime is also 0 the parse repeats every time.
     */
    public synchronized long getRealLastTime() {
        if (realLastTime <= 0) {
            parseFromExternalJson();
        }
        if (realLastTime <= 0) {
            realLastTime = lastTime;
        }
        return realLastTime;
    }

    /**
     * Parses again while null or empty.
     */
    public String getLastContentPrefix() {
        if (TextUtils.isEmpty(lastContentPrefix)) {
            parseFromExternalJson();
        }
        return lastContentPrefix;
    }

    public void setLastContentPrefix(String lastContentPrefix) {
        this.lastContentPrefix = lastContentPrefix;
    }

    /**
     * Identity by toUserId alone; TextUtils.equals treats two null ids as equal, which matches
     * hashCode giving 0 for null.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SocialChatOtherUserInfo)) {
            return false;
        }
        return TextUtils.equals(toUserId, ((SocialChatOtherUserInfo) other).toUserId);
    }

    @Override
    public int hashCode() {
        return (toUserId == null) ? 0 : toUserId.hashCode();
    }

    /**
     * Loads the entry from a JSON object in which rcvrID goes to userId and sndrID to toUserId.
     * Both lastTime and realLastTime come from msgLastTime; missing numbers read as 0 through
     * getIntValue and getShortValue, and missing strings as null. authInfo is updated in place, so
     * any holder of the same AuthInfo instance sees the change.
     */
    public final synchronized void initFromJson(JSONObject jSon) {
        userId = jSon.getString("rcvrID");
        toUserId = jSon.getString("sndrID");
        nickName = jSon.getString("sndrNickName");
        gender = jSon.getString("sndrGender");
        photo = jSon.getString("sndrPhoto");
        lastContent = jSon.getString("msgLastContent");
        lastTime = DateTimeUtil.parseDateTime(jSon.getString("msgLastTime"));
        realLastTime = DateTimeUtil.parseDateTime(jSon.getString("msgLastTime"));
        messageCount = jSon.getIntValue("msgCount");
        showType = jSon.getIntValue("msgShowType");
        age = jSon.getString("sndrAge");
        authInfo.fromChatJson(jSon);
        payLoad = jSon.getString("payload");
        hideGenderFlag = jSon.getShortValue("hideGenderFlag");
        hideBirthdayFlag = jSon.getShortValue("hideBirthdayFlag");
        // Like setShowType, reports toString with a stack trace after loading.
        StatReporter4.reportTrace(toString(), Log.getStackTraceString(new NullPointerException("")));
    }

    /**
     * An unresolved AuthInfo triggers a parse of external, which may fill it through
     * resolveAuthInfoExternal.
     */
    public synchronized AuthInfo getAuthInfo() {
        if (!authInfo.isResolved()) {
            parseFromExternalJson();
        }
        return authInfo;
    }

    public synchronized void setAuthInfo(AuthInfo authInfo) {
        this.authInfo = authInfo;
    }

    /**
     * Parses the auth string stored under "authInfo" and applies its "keyAuthInfo" object to the
     * existing authInfo in place; nothing happens when parsing yields null or that object is
     * missing or empty.
     */
    private void resolveAuthInfoExternal(String externalJson) {
        JSONObject json = ContentBufferHelper.getInstance(null).parseJson(externalJson);
        if (json == null) {
            return;
        }

        JSONObject authInfoJsonObject = json.getJSONObject("keyAuthInfo");
        if (authInfoJsonObject != null && authInfoJsonObject.size() > 0) {
            if (authInfo != null) {
                authInfo.fromJson(authInfoJsonObject);
            }
        }
    }

    /**
     * Fills each companion field from external only while that field is at its unset sentinel, so
     * values set directly win over stored ones. callCacheInfo, lastMessage and the auth info
     * differ: they are rebuilt from external whenever present there, replacing the current
     * objects. A failure part way is caught and logged, and fields filled before it keep their new
     * values.
     */
    public void parseFromExternalJson() {
        if (TextUtils.isEmpty(external)) {
            return;
        }
        try {
            JSONObject jsonObject = JSON.parseObject(external);
            JSON callCacheInfoObject = jsonObject.getJSONObject("callCacheInfo");
            JSON lastMessageObject = jsonObject.getJSONObject("lastMessage");
            String authInfoExternal = jsonObject.getString("authInfo");
            if (callCacheInfoObject != null) {
                callCacheInfo = JSON.parseObject(callCacheInfoObject.toJSONString(),
                        SocialChatGroupSummaryInfo.GroupMSGCallCacheInfo.class);
            }

            if (lastMessageObject != null) {
                lastMessage = JSON.parseObject(lastMessageObject.toJSONString(),
                        SocialChatGroupSummaryInfo.GroupChatMessageWithBLOBs.class);
            }

            if (authInfoExternal != null) {
                resolveAuthInfoExternal(authInfoExternal);
            }

            // Sentinels are empty strings, zero or negative numbers, mHastRedPoint below 0,
            // channelAuth below CHANNEL_AUTH_BLACK and channelStatus below CHANNEL_STATUS_SHOW.
            if (TextUtils.isEmpty(payLoad)) {
                payLoad = jsonObject.getString("payload");
            }
            if (realLastTime <= 0) {
                realLastTime = jsonObject.getLongValue("realLastTime");
            }
            if (TextUtils.isEmpty(lastContentPrefix)) {
                lastContentPrefix = jsonObject.getString("lastContentPrefix");
            }

            if (lastMsgType <= 0) {
                lastMsgType = jsonObject.getIntValue("lastMsgType");
            }

            if (TextUtils.isEmpty(uname)) {
                uname = jsonObject.getString(U_NAME);
            }

            if (userIDExt == 0) {
                userIDExt = jsonObject.getLongValue(USERID_EXT);
            }

            if (goodNumberType == 0) {
                goodNumberType = jsonObject.getIntValue(GOOD_NUMBER_TYPE);
            }

            if (mHastRedPoint < 0) {
                mHastRedPoint = jsonObject.getIntValue("hastRedPoint");
            }

            // channelAuth starts at 0, above CHANNEL_AUTH_BLACK, so this branch runs only after a
            // value below -2 was set.
            if (channelAuth < CHANNEL_AUTH_BLACK) {
                channelAuth = jsonObject.getIntValue("channelAuth");
            }

            // channelStatus starts at -1, so the first parse reads it; a missing key gives 0,
            // which equals CHANNEL_STATUS_SHOW.
            if (channelStatus < CHANNEL_STATUS_SHOW) {
                channelStatus = jsonObject.getIntValue("channelStatus");
            }

            if(TextUtils.isEmpty(mSortNo)){
                mSortNo = jsonObject.getString("sortNo");
            }
            if(TextUtils.isEmpty(channelMessage)){
                channelMessage = jsonObject.getString("channelMessage");
            }
            if(TextUtils.isEmpty(videoPhoto)){
                videoPhoto = jsonObject.getString("videoPhoto");
            }
        } catch (Exception e) {
            // Logs the stack trace array of the failure and returns normally.
            Logger.getLogger(SocialChatOtherUserInfo.class).error(e.getStackTrace());
        }
    }

    /**
     * Zero means unset; a missing key leaves 0 and the next call parses again. getGoodNumberType
     * works the same way.
     */
    public long getUserIDExt() {
        if (userIDExt == 0) {
            parseFromExternalJson();
        }
        return userIDExt;
    }

    public void setUserIDExt(long userIDExt) {
        this.userIDExt = userIDExt;
    }

    public int getGoodNumberType() {
        if (goodNumberType == 0) {
            parseFromExternalJson();
        }
        return goodNumberType;
    }

    public void setGoodNumberType(int goodNumberType) {
        this.goodNumberType = goodNumberType;
    }

    public String getUname() {
        if (TextUtils.isEmpty(uname)) {
            parseFromExternalJson();
        }
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public int getExternalType() {
        return externalType;
    }

    public void setExternalType(int externalType) {
        this.externalType = externalType;
    }

    /**
     * Snapshot of identity, display and status fields keyed by name and boxed as String, Integer
     * or Long so isSame can compare them. getLastContent and getSrcNickName may parse external
     * while it is built. An exception is logged and the partly filled map is still returned. A
     * null value, such as a missing sender nick name, never compares equal, so such a snapshot
     * never matches.
     */
    public Map<String, Object> getCurObjState() {
        Map<String, Object> curState = new HashMap();
        try {
            curState.put("sessionId", getSessionId());
            curState.put("userId", getUserId());
            curState.put("toUserId", getToUserId());
            curState.put("nickName", getNickName());
            curState.put("photo", getPhoto());
            curState.put("lastContent", getLastContent());
            curState.put("srcNickName", getSrcNickName());
            curState.put("sessionType", sessionType);
            curState.put("sessionStatus", sessionStatus);
            curState.put("lastMessageStatus", lastMessageStatus);
            curState.put("lastMessageId", lastMessageId);
            curState.put("placementTopTime", placementTopTime);
            curState.put("disturb", disturb);
            curState.put("externalType", externalType);
            curState.put("lastTime", lastTime);
            curState.put("showType", showType);
            curState.put("messageCount", messageCount);
            curState.put("externalStatus", externalStatus);
            curState.put("lastMsgType", lastMsgType);
            curState.put("hastRedPoint", mHastRedPoint);
            curState.put("flagDataChange", flagDataChange);
        } catch (Exception e) {
            sLog.error(e);
        }
        return curState;
    }

    public void saveCurObjState(Map<String, Object> oldObjectState) {
        this.oldObjectState = oldObjectState;
    }

    public Map<String, Object> getObjectStateMark() {
        return oldObjectState;
    }

    /**
     * Wraps at 100: 98 becomes 99, then 0, so a hundred bumps in a row bring the snapshot back to
     * an earlier value.
     */
    public void dataChange(){
        flagDataChange = (flagDataChange+1) % 100;
    }

    /**
     * -1 means unset; a parse turns it into the stored value or 0, after which no further parsing
     * happens.
     */
    public int getHastRedPoint() {
        if (mHastRedPoint < 0) {
            parseFromExternalJson();
        }
        return mHastRedPoint;
    }

    public void setHastRedPoint(int hastRedPoint) {
        mHastRedPoint = hastRedPoint;
    }

    public String getSortNo() {
        return mSortNo;
    }

    public void setSortNo(String sortNo) {
        mSortNo = sortNo;
    }

    /**
     * 比较对象状态的验证码，如果相等则首先认为对象没有改变
     *
     * @return 认为true, false
     */
    public static boolean isSame(Map<String, Object> obj1, Map<String, Object> obj2) {
        // Null maps never match. Only the keys of obj1 are visited, so a key present only in obj2
        // is ignored, while a key missing from obj2 yields null and fails. The loop stops at the
        // first mismatch.
        if (null == obj1 || null == obj2) return false;
        boolean isSame = true;
        for (String key : obj1.keySet()) {
            if (!isSame) break;
            if (isSame) {
                isSame = isValueSame(obj1.get(key), obj2.get(key));
            }
        }
        return isSame;
    }

    /**
     * 仅支持3中类型的对象的值比较，其他都认为不相等
     *
     * @return 认为true, false
     */
    private static boolean isValueSame(Object value1, Object value2) {
        // Null on either side counts as different. Only String, Integer and Long compare by value;
        // any other type, Boolean or Short included, always differs. An Integer or Long in value1
        // paired with another type in value2 throws ClassCastException from the cast, and isSame
        // does not catch it.
        if (null == value1 || null == value2) return false;
        if (value1 instanceof String) {
            return value1.equals(value2);
        } else if (value1 instanceof Integer) {
            return ((Integer) value1).intValue() == ((Integer) value2).intValue();
        } else if (value1 instanceof Long) {
            return ((Long) value1).longValue() == ((Long) value2).longValue();
        }

        return false;
    }

    public long getChannelId() {
        return channelId;
    }

    /**
     * An entry counts as a channel when channelId is positive.
     */
    public boolean isChannelInfo() {
        return channelId > 0;
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public String getChannelMessage() {
        return channelMessage;
    }

    public void setChannelMessage(String channelMessage) {
        this.channelMessage = channelMessage;
    }

    /**
     * Parses external only while the value is below CHANNEL_AUTH_BLACK.
     */
    public int getChannelAuth() {
        if (channelAuth < CHANNEL_AUTH_BLACK) {
            parseFromExternalJson();
        }
        return channelAuth;
    }

    public void setChannelAuth(int channelAuth) {
        this.channelAuth = channelAuth;
    }

    /**
     * Values below CHANNEL_STATUS_SHOW, such as the initial -1, trigger a parse first.
     */
    public int getChannelStatus() {
        if (channelStatus < CHANNEL_STATUS_SHOW) {
            parseFromExternalJson();
        }
        return channelStatus;
    }

    public void setChannelStatus(int channelStatus) {
        this.channelStatus = channelStatus;
    }

    /**
     * Goes through getChannelStatus so an unset status is loaded before it is compared.
     */
    public boolean isChannelLeave(){
        return getChannelStatus() == CHANNEL_STATUS_LEAVE;
    }

    public boolean isChannelHide(){
        return getChannelStatus() == CHANNEL_STATUS_HIDE;
    }


    public int getPlacementTopPosition() {
        return placementTopPosition;
    }

    public void setPlacementTopPosition(int placementTopPosition) {
        this.placementTopPosition = placementTopPosition;
    }

    public String getVideoPhoto() {
        return videoPhoto;
    }

    public void setVideoPhoto(String videoPhoto) {
        this.videoPhoto = videoPhoto;
    }

    public boolean isInChatPageVisiable() {
        return inChatPageVisiable;
    }

    public void setInChatPageVisiable(boolean inChatPageVisiable) {
        this.inChatPageVisiable = inChatPageVisiable;
    }

    public String getHeadPendantUrl() {
        return headPendantUrl;
    }

    public void setHeadPendantUrl(String headPendantUrl) {
        this.headPendantUrl = headPendantUrl;
    }

    public int getPendantScale() {
        return pendantScale;
    }

    public void setPendantScale(int pendantScale) {
        this.pendantScale = pendantScale;
    }

    public TempDataInfo getTempInfo() {
        return mTempDataInfo;
    }

    public void setTempInfo(TempDataInfo info) {
        mTempDataInfo = info;
    }

    public short getHideGenderFlag() {
        return hideGenderFlag;
    }

    public void setHideGenderFlag(short hideGenderFlag) {
        this.hideGenderFlag = hideGenderFlag;
    }

    public short getHideBirthdayFlag() {
        return hideBirthdayFlag;
    }

    public void setHideBirthdayFlag(short hideBirthdayFlag) {
        this.hideBirthdayFlag = hideBirthdayFlag;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    /**
     * Falls back to the raw nickName field, which can be null when it was never set or
     * initFromJson found no nick name; unlike getNickName it does not turn null into "".
     */
    public String getShowName() {
        if (TextUtils.isEmpty(remarkName)) {
            return nickName;
        } else {
            return remarkName;
        }
    }


}
