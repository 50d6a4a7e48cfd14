package com.vv51.mvbox.repository.entities.http;

public class GroupInviteRsp extends Rsp {

    public static class GroupInviteInfo {
    }
}
