package com.vv51.mvbox.repository.entities.http;

public class RecommendUserRsp extends Rsp {

    public static class RecommendUserInfo {
    }
}
