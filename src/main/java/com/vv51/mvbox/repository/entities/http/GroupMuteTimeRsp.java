package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.groupchat.groupmanager.GroupMuteTimeBean;

import java.util.List;

public class GroupMuteTimeRsp extends Rsp {
    /** The mute durations offered (field name as the other group list answers'). */
    public List<GroupMuteTimeBean> result;
}
