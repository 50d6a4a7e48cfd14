package com.vv51.mvbox.repository.entities.http;

import java.util.List;

public class GroupMemberListRsp extends Rsp {
    public List<GroupMemberListRsp.GroupMemberListBean> result;

    public static class GroupMemberListBean {
    }
}
