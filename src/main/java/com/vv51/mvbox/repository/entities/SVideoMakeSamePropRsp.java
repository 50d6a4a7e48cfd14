package com.vv51.mvbox.repository.entities;

public class SVideoMakeSamePropRsp extends com.vv51.mvbox.repository.entities.http.Rsp {
}
