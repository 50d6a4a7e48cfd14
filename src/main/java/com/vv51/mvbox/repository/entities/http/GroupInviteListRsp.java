package com.vv51.mvbox.repository.entities.http;

public class GroupInviteListRsp extends Rsp {

    public static class GroupInviteListBean {
    }
}
