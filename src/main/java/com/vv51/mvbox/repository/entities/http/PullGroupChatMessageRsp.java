package com.vv51.mvbox.repository.entities.http;

public class PullGroupChatMessageRsp extends Rsp {

    public static class ResultBean {
    }
}
