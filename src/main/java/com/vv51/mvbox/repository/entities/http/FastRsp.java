package com.vv51.mvbox.repository.entities.http;

public class FastRsp<T> extends Rsp {
}
