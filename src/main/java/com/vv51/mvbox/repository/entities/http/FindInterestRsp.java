package com.vv51.mvbox.repository.entities.http;

public class FindInterestRsp extends Rsp {

    public static class ResultBean {
    }
}
