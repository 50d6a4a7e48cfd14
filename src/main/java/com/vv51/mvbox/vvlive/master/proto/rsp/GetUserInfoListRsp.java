/*
 * Holds a single LiveUser list behind plain accessors; it is null until set, and the getter
 * returns the stored list itself.
 */
package com.vv51.mvbox.vvlive.master.proto.rsp;

import java.util.List;

public class GetUserInfoListRsp extends VVProtoRsp{


    private List<LiveUser> userList;

    public List<LiveUser> getUserList() {
        return userList;
    }

    public void setUserList(List<LiveUser> userList) {
        this.userList = userList;
    }
}
