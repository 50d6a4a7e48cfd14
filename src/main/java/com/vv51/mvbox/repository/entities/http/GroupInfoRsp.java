/*
 * Carries a chat group's details from the server and converts them to and from the local
 * ChatGroupTableInfo row. The forward conversion copies plain fields into columns and packs the
 * extra ones into two JSON strings, groupRoomInfo and external. The reverse conversion unpacks
 * those strings back into a GroupInfoBean. Both directions must agree on the JSON keys and on the
 * string form of user ids and create time. GroupInfoBean also answers simple status questions:
 * whether the group is disbanded, open, muted or full.
 */
package com.vv51.mvbox.repository.entities.http;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.db2.module.ChatGroupTableInfo;
import com.vv51.mvbox.util.DateTimeUtil;
import com.vv51.mvbox.util.HttpResponseChecker;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import logging.Logger;

public class GroupInfoRsp extends Rsp {
    private static Logger sLog = Logger.forClass(GroupInfoRsp.class);
    /**
     * Status codes for GroupInfoBean.flag; isDisband compares flag against GROUP_CLOSED.
     */
    public static int GROUP_NORMAL = 0; // 群正常状态
    public static int GROUP_CLOSED = 1; // 群解散状态
    public static int GROUP_FENGJIN = 2; //群封禁状态


    /**
     * Serializable so the bean can be passed or stored whole. The explicit serialVersionUID keeps
     * the stream id stable when fields change.
     */
    public static class GroupInfoBean implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * Both markers are 1: isOpen() compares isOpen against the first, and isMute() compares
         * mute against the second.
         */
        public static final int GROUP_IS_OPEN = 1;
        public static final int GROUP_IS_MUTE = 1;
        public long groupId;
        public long ownerUserId;
        public long createrUserId;
        public String name;

        public int verifyFlag;
        public String createTime;
        public int memberCount;
        public String announcement;
        public String groupHeadPhoto;
        /**
         * Starts at 500 on a new bean and is the limit isOverMaxMemberCount checks against.
         */
        public int maxMemberCount = 500;

        public long announcementUserId;
        public String announcementNickName;
        public String announcementPhotoUrl;
        public String announcementTime;

        public int roomFlag;
        public long roomId;

        public GroupMemberListRsp.GroupMemberListBean groupMember;
        public int managerCount;
        public int maxManagerCount;
        public long sysVersion;
        public int flag; //0：正常，1：团队解散

        /**
         * When the group is open, the forward conversion stores photo as the row's head photo
         * instead of groupHeadPhoto.
         */
        private int isOpen; //1：公开，公开时使用photo作为群头像
        private String photo; //群公开头像

        private int roomAuthType;
        private int followCondition;
        private int activeCondition;
        private int fansClubCondition;

        private int inviteToGroup;
        private int upgrade; //1：允许升级为公会
        private int autoShareLive;
        private int autoShareWork;

        private int welcomeType;
        private String customWelcome; //自定义欢迎语

        private long roleManagerTime;

        private long groupIdExt;

        private int mute;

        public int getActiveCondition() {
            return activeCondition;
        }

        public int getAutoShareLive() {
            return autoShareLive;
        }

        public int getAutoShareWork() {
            return autoShareWork;
        }

        public String getCustomWelcome() {
            return customWelcome;
        }

        public int getFansClubCondition() {
            return fansClubCondition;
        }

        public int getFollowCondition() {
            return followCondition;
        }

        public int getMute() {
            return mute;
        }

        public boolean isMute() {
            return mute == GROUP_IS_MUTE;
        }

        public String getGroupHeadPhoto() {
            return groupHeadPhoto;
        }

        public long getGroupIdExt() {
            return groupIdExt;
        }

        public int getInviteToGroup() {
            return inviteToGroup;
        }

        public int getIsOpen() {
            return isOpen;
        }

        public boolean isOpen(){
            return isOpen == GROUP_IS_OPEN;
        }

        public String getPhoto() {
            return photo;
        }

        public long getRoleManagerTime() {
            return roleManagerTime;
        }

        public int getRoomAuthType() {
            return roomAuthType;
        }

        public int getUpgrade() {
            return upgrade;
        }

        public int getWelcomeType() {
            return welcomeType;
        }

        public boolean isUpgrade() {
            return upgrade == 1;
        }

        public void setActiveCondition(int activeCondition) {
            this.activeCondition = activeCondition;
        }

        public void setAutoShareLive(int autoShareLive) {
            this.autoShareLive = autoShareLive;
        }

        public void setAutoShareWork(int autoShareWork) {
            this.autoShareWork = autoShareWork;
        }

        public void setCustomWelcome(String customWelcome) {
            this.customWelcome = customWelcome;
        }

        public void setFansClubCondition(int fansClubCondition) {
            this.fansClubCondition = fansClubCondition;
        }

        public void setFollowCondition(int followCondition) {
            this.followCondition = followCondition;
        }

        public void setGroupIdExt(long groupIdExt) {
            this.groupIdExt = groupIdExt;
        }

        public void setInviteToGroup(int inviteToGroup) {
            this.inviteToGroup = inviteToGroup;
        }

        public void setIsOpen(int isOpen) {
            this.isOpen = isOpen;
        }

        public void setMute(int mute) {
            this.mute = mute;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public void setRoleManagerTime(long roleManagerTime) {
            this.roleManagerTime = roleManagerTime;
        }

        public void setRoomAuthType(int roomAuthType) {
            this.roomAuthType = roomAuthType;
        }

        public void setUpgrade(int upgrade) {
            this.upgrade = upgrade;
        }

        public void setWelcomeType(int welcomeType) {
            this.welcomeType = welcomeType;
        }

        public long getOwnerUserId() {
            return ownerUserId;
        }

        /**
         * Compares flag with the outer GROUP_CLOSED (1), so a flag of GROUP_FENGJIN (2) is not
         * reported as disbanded.
         */
        public boolean isDisband() {
            return this.flag == GROUP_CLOSED;
        }

        /**
         * Uses >=, so a full group counts as over the limit: with the default limit, 500 members
         * returns true and 499 returns false.
         */
        public boolean isOverMaxMemberCount() {
            return memberCount >= maxMemberCount;
        }

        /**
         * Lists only the public fields; private settings such as isOpen, photo and mute are left
         * out.
         */
        @Override
        public String toString() {
            return "GroupInfoBean{" +
                    "groupId=" + groupId +
                    ", ownerUserId=" + ownerUserId +
                    ", createrUserId=" + createrUserId +
                    ", name='" + name + '\'' +
                    ", verifyFlag=" + verifyFlag +
                    ", createTime='" + createTime + '\'' +
                    ", memberCount=" + memberCount +
                    ", announcement='" + announcement + '\'' +
                    ", groupHeadPhoto='" + groupHeadPhoto + '\'' +
                    ", maxMemberCount=" + maxMemberCount +
                    ", announcementUserId=" + announcementUserId +
                    ", announcementNickName='" + announcementNickName + '\'' +
                    ", announcementPhotoUrl='" + announcementPhotoUrl + '\'' +
                    ", announcementTime='" + announcementTime + '\'' +
                    ", roomFlag=" + roomFlag +
                    ", roomId=" + roomId +
                    ", groupMember=" + groupMember +
                    ", managerCount=" + managerCount +
                    ", maxManagerCount=" + maxManagerCount +
                    ", sysVersion=" + sysVersion +
                    ", flag=" + flag +
                    '}';
        }
    }

    public GroupInfoBean result;


    /**
     * Returns null when either the response or its bean is missing; otherwise returns a new row
     * filled from the bean.
     */
    public static ChatGroupTableInfo transGroupInfoResponseToTableInfo(GroupInfoRsp groupInfoRsp, boolean needUpdateVersion) {
        if (groupInfoRsp == null || groupInfoRsp.result == null) {
            return null;
        }

        ChatGroupTableInfo chatGroupTableInfo = new ChatGroupTableInfo();
        chatGroupTableInfo.setGroupId(groupInfoRsp.result.groupId); // 群id
        // Only roomFlag goes into groupRoomInfo, as JSON such as {"roomFlag":1}; the reverse
        // method reads it back by that key.
        Map<String, Object> jsonObject0 = new HashMap<>();
        jsonObject0.put("roomFlag", groupInfoRsp.result.roomFlag);
        chatGroupTableInfo.setGroupRoomInfo(JSON.toJSONString(jsonObject0));

        // Fields with no column of their own are packed into external under fixed keys. The
        // reverse method reads most of the same keys, so renaming one here stops it from being
        // restored.
        Map<String, Object> jsonObject1 = new HashMap<>(); // 补充添加的属性
        jsonObject1.put("roomAuthType", groupInfoRsp.result.roomAuthType);
        jsonObject1.put("announcementPhotoUrl", groupInfoRsp.result.announcementPhotoUrl);
        jsonObject1.put("announcementNickName", groupInfoRsp.result.announcementNickName);
        jsonObject1.put("announcementUserId", groupInfoRsp.result.announcementUserId);
        jsonObject1.put("announcementTime", groupInfoRsp.result.announcementTime);
        jsonObject1.put("announcement", groupInfoRsp.result.announcement);
        jsonObject1.put("mute", groupInfoRsp.result.mute);
        chatGroupTableInfo.setExternal(JSON.toJSONString(jsonObject1));

        // User ids are stored as decimal strings. The owner is written only when positive, so an
        // owner of 0 leaves that column as the new row holds it.
        chatGroupTableInfo.setCreaterUserId("" + groupInfoRsp.result.createrUserId);
        if (groupInfoRsp.result.ownerUserId > 0) {
            chatGroupTableInfo.setOwnerUserId("" + groupInfoRsp.result.ownerUserId);
        }
        chatGroupTableInfo.setGroupName(groupInfoRsp.result.name);
        chatGroupTableInfo.setGroupSatus(groupInfoRsp.result.flag);
        // When needUpdateVersion is false, the row keeps its default sysVersion rather than the
        // server's value.
        if (needUpdateVersion) {
            chatGroupTableInfo.setSysVersion(groupInfoRsp.result.sysVersion);
        }
        // createTime is first parsed as a formatted time. If that throws NumberFormatException, a
        // non-empty string is read as a plain number (for example, "1700000000000" becomes that
        // long), and the first exception is logged.
        try {
            long createTime = DateTimeUtil.parseTime(groupInfoRsp.result.createTime);
            chatGroupTableInfo.setCreateTime(createTime);
        } catch (NumberFormatException e) {
            // fall back to a plain numeric timestamp
            if (!TextUtils.isEmpty(groupInfoRsp.result.createTime)) {
                chatGroupTableInfo.setCreateTime(Long.parseLong(groupInfoRsp.result.createTime));
            }

            sLog.logThrowable(e);
        }

        chatGroupTableInfo.setMemberCount(groupInfoRsp.result.memberCount);
        chatGroupTableInfo.setAnnouncement(groupInfoRsp.result.announcement);
        chatGroupTableInfo.setGroupRoomId(groupInfoRsp.result.roomId);

        // Open groups show their public photo; all others use groupHeadPhoto.
        if (groupInfoRsp.result.isOpen()) {
            chatGroupTableInfo.setGroupHeadPhoto(groupInfoRsp.result.getPhoto());
        } else {
            chatGroupTableInfo.setGroupHeadPhoto(groupInfoRsp.result.groupHeadPhoto);
        }
        // The row is tied to the logged-in user, and the group name fills both the name column and
        // the table-name column.
        chatGroupTableInfo.setUserId(HttpResponseChecker.getLoginUserId()); // 用户id
        chatGroupTableInfo.setGroupTableName(groupInfoRsp.result.name);

        // Disturb and stick time come only from the member bean; without it, those columns keep
        // their defaults.
        if (groupInfoRsp.result.groupMember != null) {
            chatGroupTableInfo.setDisturb(groupInfoRsp.result.groupMember.getDisturb());
            chatGroupTableInfo.setStickTime(groupInfoRsp.result.groupMember.getStickTime());
        }

        chatGroupTableInfo.setManagermentCout(groupInfoRsp.result.managerCount);

        return chatGroupTableInfo;
    }

    @Override
    public String toString() {
        if (result == null) {
            return "GroupInfoRsp = null";
        } else {
            return "GroupInfoRsp{" +
                    "result=" + result.toString() +
                    '}';
        }
    }

    /**
     * Rebuilds a response from a stored row, reversing the method above; a null row returns null.
     */
    public static GroupInfoRsp transGroupInfoResponseToTableInfo(ChatGroupTableInfo chatGroupTableInfo) {
        if (chatGroupTableInfo == null) {
            return null;
        }

        GroupInfoRsp groupInfoRsp = new GroupInfoRsp();
        GroupInfoBean result = new GroupInfoBean();

        result.groupId = chatGroupTableInfo.getGroupId();
        // Set from the column first, then replaced below if groupRoomInfo holds a roomFlag.
        result.roomFlag = chatGroupTableInfo.getRoomFlag();

        // Parses the decimal id strings that the forward method wrote.
        result.createrUserId = Long.parseLong(chatGroupTableInfo.getCreaterUserId());
        result.ownerUserId = Long.parseLong(chatGroupTableInfo.getOwnerUserId());
        result.name = chatGroupTableInfo.getGroupName();
        result.sysVersion = chatGroupTableInfo.getSysVersion();
        result.mute = chatGroupTableInfo.getMute();
        result.flag = chatGroupTableInfo.getGroupSatus();
        // getCreateTime returns a long, so createTime becomes that number's decimal string rather
        // than the formatted text the server sent.
        try {
            long create = chatGroupTableInfo.getCreateTime();
            result.createTime = "" + create;
        } catch (NumberFormatException e) {
            sLog.logThrowable(e);
        }
        // Any failure while decoding the two JSON strings, including a cast of an unexpected value
        // type, is caught and logged. Fields assigned before the failure keep their values, and
        // the rest stay at their defaults.
        try {
            String roomInfo = chatGroupTableInfo.getGroupRoomInfo();
            if (!TextUtils.isEmpty(roomInfo)) {
                JSONObject jsonObject0 = JSON.parseObject(roomInfo);
                if (jsonObject0 != null) {
                    // The cast unboxes the parsed value, so it expects an Integer under roomFlag.
                    result.roomFlag = (int) jsonObject0.get("roomFlag");
                }
            }

            String external = chatGroupTableInfo.getExternal();
            if (!TextUtils.isEmpty(external)) {
                JSONObject jsonObject1 = JSON.parseObject(external);
                if (jsonObject1 != null) {
                    // Restores the keys the forward method wrote into external. mute was also
                    // written there, but here it is taken from getMute() above instead.
                    result.roomAuthType = (int) jsonObject1.get("roomAuthType");
                    result.announcementPhotoUrl = (String) jsonObject1.get("announcementPhotoUrl");
                    result.announcementNickName = (String) jsonObject1.get("announcementNickName");
                    result.announcementUserId = jsonObject1.getLongValue("announcementUserId");
                    result.announcementTime = (String) jsonObject1.get("announcementTime");
                    result.announcement = (String) jsonObject1.get("announcement");
                }
            }
        } catch (Exception e) {
            sLog.logThrowable(e);
        }
        // These run after the JSON block, so the announcement column overrides the announcement
        // read from external.
        result.memberCount = chatGroupTableInfo.getMemberCount();
        result.announcement = chatGroupTableInfo.getAnnouncement();
        result.roomId = chatGroupTableInfo.getGroupRoomId();

        groupInfoRsp.result = result;

        // A new member bean always takes disturb and stick from the row, so groupMember is never
        // null on a restored response.
        GroupMemberListRsp.GroupMemberListBean groupMember = new GroupMemberListRsp.GroupMemberListBean();
        groupMember.setDisturb(chatGroupTableInfo.getDisturb());
        groupMember.setStick(chatGroupTableInfo.getStick());

        result.groupMember = groupMember;
        // managerCount is restored from the same column the forward method filled from it.
        result.managerCount = chatGroupTableInfo.getManagermentCout();

        return groupInfoRsp;
    }
}
