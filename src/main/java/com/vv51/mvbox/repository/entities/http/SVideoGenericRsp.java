package com.vv51.mvbox.repository.entities.http;

public class SVideoGenericRsp<T> extends Rsp {
}
