package com.vv51.mvbox.repository.entities.http;

public class WorksByColletionIdRsp extends Rsp {

    public static class BlacklistStatus {
    }

    public static class PrivateStatus {
    }

    public static class SpaceAvListBean {
    }

    public static class Status {
    }
}
