/*
 * Holds one chat-group member record: who the member is, how they are shown, their place in the
 * group, and their mute and registration times. Four of those values (registerTime, muteEndTime,
 * muteLeftTime, muteLeftText) are also packed into the JSON string kept in external.
 * buildExternalJson writes them into that string. Their getters read them back lazily and only
 * fill a field that is still zero or empty. isSame compares two records field by field to tell
 * whether a stored member differs from a new one.
 */
package com.vv51.mvbox.db2.module;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.db2.DbBaseInfo;
import com.vv51.mvbox.util.StringUtils;

import logging.Logger;

public class ChatGroupMemberInfo extends DbBaseInfo {
    /**
     * 正常状态
     */
    public static final int STATE_NORMAL = 0;
    /**
     * 被删除
     */
    public static final int STATE_DELETED = 1;

    /**
     * Created per instance and used only to log failures when parsing external.
     */
    private final Logger mLogger = Logger.create(getClass());
    private String userId;
    private long userVersion;
    private String nickname;
    private String photo1;
    private String photo2;
    private String photo3;
    private String gradeUrl;
    private long registerTime;
    private int authType;
    private String remarkName;
    private String groupNickname;
    private String external;
    private int isDelete;
    private long groupId;
    private int role;
    private long joinTime;
    private long muteEndTime;
    private long muteLeftTime;
    private String muteLeftText;
    private long roleManagerTime;

    /**
     * Null and the empty string count as equal: null vs "" gives true, "a" vs null gives false,
     * and "a" vs "a" falls through to equals and gives true.
     */
    private boolean assertIsEquals(String first, String second) {
        if (TextUtils.isEmpty(first) && TextUtils.isEmpty(second)) {
            return true;
        }
        if (TextUtils.isEmpty(first) || TextUtils.isEmpty(second)) {
            return false;
        }
        return first.equals(second);
    }

    /**
     * Fills each of the four extension fields from external only while that field still holds its
     * default (0 or empty), so a value set directly always wins over the JSON. Because
     * getLongValue yields 0 for a missing key, a JSON without muteEndTime leaves muteEndTime at 0,
     * and every later getter call parses the string again.
     */
    private void parserExternalJson() {
        if (TextUtils.isEmpty(external)) {
            return;
        }
        try {
            JSONObject jsonObject = JSON.parseObject(external);
            // With registerTime = 0 and external = {"registerTime":5}, the field becomes 5; had
            // registerTime been 7 already, it would stay 7.
            if (registerTime == 0) {
                registerTime = jsonObject.getLongValue("registerTime");
            }
            if (muteEndTime == 0) {
                muteEndTime = jsonObject.getLongValue("muteEndTime");
            }
            if (muteLeftTime == 0) {
                muteLeftTime = jsonObject.getLongValue("muteLeftTime");
            }
            if (StringUtils.isEmpty(muteLeftText)) {
                muteLeftText = jsonObject.getString("muteLeftText");
            }

        } catch (Exception e) {
            // A malformed external string is logged and swallowed, so the getters then return
            // whatever the fields already held.
            mLogger.error(Logger.getStackTraceString(e));
        }
    }

    /**
     * Overwrites external with the current values of the four fields, replacing any other keys the
     * old string had. A null muteLeftText is passed to put as null.
     */
    public void buildExternalJson() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("registerTime", registerTime);
        jsonObject.put("muteEndTime", muteEndTime);
        jsonObject.put("muteLeftTime", muteLeftTime);
        jsonObject.put("muteLeftText", muteLeftText);
        external = jsonObject.toJSONString();
    }

    public int getAuthType() {
        return authType;
    }

    public String getExternal() {
        return external;
    }

    public String getGradeUrl() {
        return gradeUrl;
    }

    public long getGroupId() {
        return groupId;
    }

    public String getGroupNickname() {
        return groupNickname;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public long getJoinTime() {
        return joinTime;
    }

    /**
     * Like the other extension getters, this parses external on every call until the field is
     * non-zero.
     */
    public long getMuteEndTime() {
        parserExternalJson();
        return muteEndTime;
    }

    public String getMuteLeftText() {
        parserExternalJson();
        return muteLeftText;
    }

    public long getMuteLeftTime() {
        parserExternalJson();
        return muteLeftTime;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhoto1() {
        return photo1;
    }

    public String getPhoto2() {
        return photo2;
    }

    public String getPhoto3() {
        return photo3;
    }

    public long getRegisterTime() {
        parserExternalJson();
        return registerTime;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public int getRole() {
        return role;
    }

    public long getRoleManagerTime() {
        return roleManagerTime;
    }

    public String getUserId() {
        return userId;
    }

    public long getUserVersion() {
        return userVersion;
    }

    /**
     * Stops at the first differing field. userVersion, gradeUrl, registerTime, authType and
     * external are not compared. The mute getters it calls can fill fields from external on both
     * objects as a side effect.
     */
    public boolean isSame(ChatGroupMemberInfo info) {
        boolean b = true;
        if (info == null) {
            b = false;
        } else if (!assertIsEquals(info.getUserId(), this.getUserId())) {
            b = false;
        } else if (!assertIsEquals(info.getNickname(), this.getNickname())) {
            b = false;
        } else if (!assertIsEquals(info.getPhoto1(), this.getPhoto1())) {
            b = false;
        } else if (!assertIsEquals(info.getPhoto2(), this.getPhoto2())) {
            b = false;
        } else if (!assertIsEquals(info.getPhoto3(), this.getPhoto3())) {
            b = false;
        } else if (!assertIsEquals(info.getRemarkName(), this.getRemarkName())) {
            b = false;
        } else if (!assertIsEquals(info.getGroupNickname(), this.getGroupNickname())) {
            b = false;
        } else if (info.getIsDelete() != this.getIsDelete()) {
            b = false;
        } else if (info.getGroupId() != this.getGroupId()) {
            b = false;
        } else if (info.getRole() != this.getRole()) {
            b = false;
        } else if (info.getJoinTime() != this.getJoinTime()) {
            b = false;
        } else if (info.getMuteEndTime() != this.getMuteEndTime()) {
            b = false;
        } else if (info.getMuteLeftTime() != this.getMuteLeftTime()) {
            b = false;
        } else if (info.getRoleManagerTime() != this.getRoleManagerTime()) {
            b = false;
        }
        return b;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    /**
     * Setting a new external does not replace extension fields that already hold non-zero values.
     * Only fields still at their default pick up the new JSON.
     */
    public void setExternal(String external) {
        this.external = external;
    }

    public void setGradeUrl(String gradeUrl) {
        this.gradeUrl = gradeUrl;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setGroupNickname(String groupNickname) {
        this.groupNickname = groupNickname;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }

    /**
     * Setting 0 here lets the next getMuteEndTime call refill the value from external.
     */
    public void setMuteEndTime(long muteEndTime) {
        this.muteEndTime = muteEndTime;
    }

    public void setMuteLeftText(String muteLeftText) {
        this.muteLeftText = muteLeftText;
    }

    public void setMuteLeftTime(long muteLeftTime) {
        this.muteLeftTime = muteLeftTime;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhoto1(String photo1) {
        this.photo1 = photo1;
    }

    public void setPhoto2(String photo2) {
        this.photo2 = photo2;
    }

    public void setPhoto3(String photo3) {
        this.photo3 = photo3;
    }

    public void setRegisterTime(long registerTime) {
        this.registerTime = registerTime;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setRoleManagerTime(long roleManagerTime) {
        this.roleManagerTime = roleManagerTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserVersion(long userVersion) {
        this.userVersion = userVersion;
    }
}
