package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.repository.entities.OpenGroupInfo;

import java.util.List;

/** A user's open groups shown on their page (the list's JSON name "groups" is a guess). */
public class MyOpenGroupsRsp extends Rsp {
    private List<OpenGroupInfo> groups;

    public List<OpenGroupInfo> getGroups() {
        return groups;
    }

    public void setGroups(List<OpenGroupInfo> groups) {
        this.groups = groups;
    }
}
