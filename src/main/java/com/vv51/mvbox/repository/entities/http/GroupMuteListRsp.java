package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.groupchat.groupmanager.GroupMuteMemberBean;

import java.util.List;

public class GroupMuteListRsp extends Rsp {
    // One page of a group's muted members (the field name is a guess: the server's answer is not in the tree).
    public List<GroupMuteMemberBean> result;
}
