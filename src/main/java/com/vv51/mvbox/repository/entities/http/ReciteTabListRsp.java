package com.vv51.mvbox.repository.entities.http;

public class ReciteTabListRsp extends Rsp {

    public static class Result {
    }
}
