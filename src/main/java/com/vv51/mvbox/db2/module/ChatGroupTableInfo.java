/*
 * Holds one chat-group row for a user: name, announcement, counts, owner and creator, pin,
 * phone-book and do-not-disturb settings, and the group's room data. Three values are read from
 * JSON strings instead of plain fields. The mute flag is parsed once from external and cached in
 * mMute. The room auth type is parsed from external on every call. The room flag is parsed from
 * groupRoomInfo on every call.
 */
package com.vv51.mvbox.db2.module;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.db2.DbBaseInfo;

import logging.Logger;

public class ChatGroupTableInfo extends DbBaseInfo {

    /**
     * Named values for disturb. setDisturb stores whatever it receives and does not check it
     * against these.
     */
    public static final int DISTURB_IDLE = -1;
    public static final int DISTURB_CLOSE = 0;
    public static final int DISTURB_OPEN = 1;
    private static final Logger slog = Logger.create(ChatGroupTableInfo.class);
    private long sysVersion;
    private String userId;
    private long groupId;
    private String groupName;
    private String groupTableName;
    private String announcement;
    private int groupSatus;
    private String groupHeadPhoto;
    private int memberCount;
    private String external;
    private String ownerUserId;
    private String createrUserId;
    private String groupMangers;
    private long createTime;
    private int managermentCout;
    private int stick;// 是否置顶
    private long stickTime;// 置顶时间
    private int saveToPhoneBook;// 是否保存到通讯录
    private int disturb;// 免打扰
    private long saveToPhoneBookTime;// 保存到通讯录的时间
    private long groupRoomId;// 群聊房间ID
    private String groupRoomInfo;
    private int roomAuthType;
    private int roomFlag;
    /**
     * -1 marks "not yet read"; getMute parses external only while the value is negative.
     */
    private int mMute = -1;

    /**
     * If external is empty or fails to parse, mMute stays -1, so the next getMute tries again. A
     * successful parse always leaves a value of at least 0 for JSON without a "mute" key, so the
     * cache then sticks.
     */
    private void parserMute() {
        if (!TextUtils.isEmpty(external)) {
            try {
                JSONObject jsonObject = JSON.parseObject(external);
                if (jsonObject != null) {
                    // getIntValue returns 0 when "mute" is absent, so {} caches 0.
                    mMute = jsonObject.getIntValue("mute");
                }
            } catch (Exception e) {
                slog.error(Logger.getStackTraceString(e));
            }
        }
    }

    public String getAnnouncement() {
        return announcement;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCreaterUserId() {
        return createrUserId;
    }

    public int getDisturb() {
        return disturb;
    }

    public String getExternal() {
        return external;
    }

    public String getGroupHeadPhoto() {
        return groupHeadPhoto;
    }

    public long getGroupId() {
        return groupId;
    }

    public String getGroupMangers() {
        return groupMangers;
    }

    public String getGroupName() {
        return groupName;
    }

    public long getGroupRoomId() {
        return groupRoomId;
    }

    public String getGroupRoomInfo() {
        return groupRoomInfo;
    }

    public int getGroupSatus() {
        return groupSatus;
    }

    public String getGroupTableName() {
        return groupTableName;
    }

    public int getManagermentCout() {
        return managermentCout;
    }

    public int getMemberCount() {
        return memberCount;
    }

    /**
     * After the first successful parse, later changes to external are not seen here unless setMute
     * resets the cached value.
     */
    public int getMute() {
        if (mMute < 0) {
            parserMute();
        }
        return mMute;
    }

    public String getOwnerUserId() {
        return ownerUserId;
    }


    /**
     * Reads "roomAuthType" straight from external on each call. A missing key makes the Integer
     * cast null, and unboxing it throws inside the try, so the method returns 0. The same 0 comes
     * back for an empty or unparsable external.
     */
    public int getRoomAuthType() {
        if (!TextUtils.isEmpty(this.external)) {
            try {
                JSONObject jsonObject = JSON.parseObject(external);
                if (jsonObject != null) {
                    return (Integer) jsonObject.get("roomAuthType");
                }

            } catch (Exception e) {
            }

        }
        return 0;
    }

    /**
     * Same pattern as getRoomAuthType, but reads "roomFlag" from groupRoomInfo. An empty string,
     * bad JSON or an absent key all give 0.
     */
    public int getRoomFlag() {
        if (!TextUtils.isEmpty(this.groupRoomInfo)) {
            try {
                JSONObject jsonObject = JSON.parseObject(groupRoomInfo);
                if (jsonObject != null) {
                    return (Integer) jsonObject.get("roomFlag");
                }

            } catch (Exception e) {
            }
        }
        return 0;
    }

    public int getSaveToPhoneBook() {
        return saveToPhoneBook;
    }

    public long getSaveToPhoneBookTime() {
        return saveToPhoneBookTime;
    }

    public int getStick() {
        return stick;
    }

    public long getStickTime() {
        return stickTime;
    }

    public long getSysVersion() {
        return sysVersion;
    }

    public String getUserId() {
        return userId;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreaterUserId(String createrUserId) {
        this.createrUserId = createrUserId;
    }

    public void setDisturb(int disturb) {
        this.disturb = disturb;
    }

    /**
     * Does not touch mMute, so a mute value already cached from the previous string is kept.
     */
    public void setExternal(String external) {
        this.external = external;
    }

    public void setGroupHeadPhoto(String groupHeadPhoto) {
        this.groupHeadPhoto = groupHeadPhoto;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setGroupMangers(String groupMangers) {
        this.groupMangers = groupMangers;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupRoomId(long groupRoomId) {
        this.groupRoomId = groupRoomId;
    }

    public void setGroupRoomInfo(String groupRoomInfo) {
        this.groupRoomInfo = groupRoomInfo;
    }

    public void setGroupSatus(int groupSatus) {
        this.groupSatus = groupSatus;
    }

    public void setGroupTableName(String groupTableName) {
        this.groupTableName = groupTableName;
    }

    public void setManagermentCout(int managermentCout) {
        this.managermentCout = managermentCout;
    }


    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    /**
     * Bypasses parsing. Passing a negative value makes the next getMute read external again.
     */
    public void setMute(int mute) {
        mMute = mute;
    }

    public void setOwnerUserId(String ownerUserId) {
        this.ownerUserId = ownerUserId;
    }

    public void setRoomAuthType(int roomAuthType) {
        this.roomAuthType = roomAuthType;
    }

    public void setSaveToPhoneBook(int saveToPhoneBook) {
        this.saveToPhoneBook = saveToPhoneBook;
    }

    public void setSaveToPhoneBookTime(long saveToPhoneBookTime) {
        this.saveToPhoneBookTime = saveToPhoneBookTime;
    }

    public void setStick(int stick) {
        this.stick = stick;
    }

    public void setStickTime(long stickTime) {
        this.stickTime = stickTime;
    }

    public void setSysVersion(long sysVersion) {
        this.sysVersion = sysVersion;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
