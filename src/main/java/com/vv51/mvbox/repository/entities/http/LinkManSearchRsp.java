package com.vv51.mvbox.repository.entities.http;

public class LinkManSearchRsp extends Rsp {

    public static class LinkManSearchResult {
    }
}
