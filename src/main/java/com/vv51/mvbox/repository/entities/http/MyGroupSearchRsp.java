package com.vv51.mvbox.repository.entities.http;

public class MyGroupSearchRsp extends Rsp {

    public static class MyGroupSearchResult {
    }
}
