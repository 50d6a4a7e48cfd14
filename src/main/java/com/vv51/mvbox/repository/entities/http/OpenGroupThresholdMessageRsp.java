package com.vv51.mvbox.repository.entities.http;

public class OpenGroupThresholdMessageRsp<T> extends Rsp {
}
