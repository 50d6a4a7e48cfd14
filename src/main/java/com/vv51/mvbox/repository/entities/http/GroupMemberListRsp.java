/*
 * Carries a group's members as GroupMemberListBean entries, each with the member's id, names,
 * photo and several int flags, and adds two static rules for the name a member is shown under. The
 * ChatGroupMemberInfo overload tries the remark name first. The bean overload has no remark to
 * look at and starts at the group nickname. Both end at the plain nickname and give an empty
 * string rather than null, so the result can be shown without a check.
 */
package com.vv51.mvbox.repository.entities.http;

import android.text.TextUtils;

import com.vv51.mvbox.db2.module.ChatGroupMemberInfo;

import java.util.List;

public class GroupMemberListRsp extends Rsp {
    public List<GroupMemberListRsp.GroupMemberListBean> result;

    /** The name a member is shown under: the remark, else the group nickname, else the nickname. */
    public static String getShowName(ChatGroupMemberInfo info) {
        // The argument must not be null, since it is read without a check. TextUtils.isEmpty
        // treats null and "" alike, so an unset remark falls through, while a remark of only
        // spaces counts as present and wins. For example, remark null, group nickname "Ann" and
        // nickname "Bo" give "Ann".
        if (!TextUtils.isEmpty(info.getRemarkName())) {
            return info.getRemarkName();
        }
        if (!TextUtils.isEmpty(info.getGroupNickname())) {
            return info.getGroupNickname();
        }
        // This last step keeps the result non-null: with no remark, no group nickname and a null
        // nickname it returns "", and an empty nickname "" comes back as is.
        return info.getNickname() == null ? "" : info.getNickname();
    }

    /** The name a member of the server's list is shown under: the group nickname, else the nickname. */
    public static String getShowName(GroupMemberListBean bean) {
        // Same order as the overload above, minus the remark, which the bean does not carry. For
        // example, group nickname "" and nickname "Bo" give "Bo", and a null bean fails on this
        // line.
        if (!TextUtils.isEmpty(bean.getGroupNickname())) {
            return bean.getGroupNickname();
        }
        return bean.getNickname() == null ? "" : bean.getNickname();
    }

    public static class GroupMemberListBean {
        private int flag;
        private String userId;
        private int authType;
        private String gradeUrl;
        private int role;
        private int disturb;
        private int stick;
        private long stickTime;
        private String nickname;
        private String groupNickname;
        private String photo1;

        public int getRole() {
            return role;
        }

        public void setRole(int role) {
            this.role = role;
        }

        public int getDisturb() {
            return disturb;
        }

        public void setDisturb(int disturb) {
            this.disturb = disturb;
        }

        public int getStick() {
            return stick;
        }

        public void setStick(int stick) {
            this.stick = stick;
        }

        public long getStickTime() {
            return stickTime;
        }

        public void setStickTime(long stickTime) {
            this.stickTime = stickTime;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getGroupNickname() {
            return groupNickname;
        }

        public void setGroupNickname(String groupNickname) {
            this.groupNickname = groupNickname;
        }

        public String getPhoto1() {
            return photo1;
        }

        public void setPhoto1(String photo1) {
            this.photo1 = photo1;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public int getAuthType() {
            return authType;
        }

        public void setAuthType(int authType) {
            this.authType = authType;
        }

        public String getGradeUrl() {
            return gradeUrl;
        }

        public void setGradeUrl(String gradeUrl) {
            this.gradeUrl = gradeUrl;
        }

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }
    }
}
