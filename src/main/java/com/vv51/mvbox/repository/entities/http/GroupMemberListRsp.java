package com.vv51.mvbox.repository.entities.http;

import android.text.TextUtils;

import com.vv51.mvbox.db2.module.ChatGroupMemberInfo;

import java.util.List;

public class GroupMemberListRsp extends Rsp {
    public List<GroupMemberListRsp.GroupMemberListBean> result;

    /** The name a member is shown under: the remark, else the group nickname, else the nickname. */
    public static String getShowName(ChatGroupMemberInfo info) {
        if (!TextUtils.isEmpty(info.getRemarkName())) {
            return info.getRemarkName();
        }
        if (!TextUtils.isEmpty(info.getGroupNickname())) {
            return info.getGroupNickname();
        }
        return info.getNickname() == null ? "" : info.getNickname();
    }

    public static class GroupMemberListBean {
        private int flag;
        private String userId;
        private int authType;
        private String gradeUrl;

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
