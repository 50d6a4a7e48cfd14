package com.vv51.mvbox.repository.entities.http;

public class GroupMemberRsp extends Rsp {
    public GroupMemberListRsp.GroupMemberListBean result;
}
