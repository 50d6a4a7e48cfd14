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

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }
    }
}
