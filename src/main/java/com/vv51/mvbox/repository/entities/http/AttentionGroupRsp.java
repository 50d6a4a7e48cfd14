package com.vv51.mvbox.repository.entities.http;

import java.util.List;

/** queryGroup's answer: the user's attention groups (JSON name guessed). */
public class AttentionGroupRsp extends Rsp {

    private List<AttentionGroupInfo> groups;

    public List<AttentionGroupInfo> getGroups() {
        return groups;
    }

    public void setGroups(List<AttentionGroupInfo> groups) {
        this.groups = groups;
    }
}
