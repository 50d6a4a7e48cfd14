package com.vv51.mvbox.repository.entities.http;

public class GroupRedPackageReceiveRecordRsp extends Rsp {
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result {
    }
}
