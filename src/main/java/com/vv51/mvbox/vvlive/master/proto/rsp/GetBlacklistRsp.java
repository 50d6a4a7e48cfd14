package com.vv51.mvbox.vvlive.master.proto.rsp;

import java.util.List;

/**
 * Carries blacklisted users in a VVProtoRsp; the list is null until it is set.
 */
public class GetBlacklistRsp extends VVProtoRsp {

    public List<LiveUser> blackUserList;

    /**
     * Reads the public blackUserList field, which code can also read directly.
     */
    public List<LiveUser> getBlacklistsList() {
        return blackUserList;
    }

    public void setBlacklistsList(List<LiveUser> blackUserList) {
        this.blackUserList = blackUserList;
    }
}
