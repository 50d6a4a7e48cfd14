package com.vv51.mvbox.repository.entities.http;

public class SearchAssossRsp extends Rsp {

    public static class ResultBean {
    }
}
