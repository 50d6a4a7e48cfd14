package com.vv51.mvbox.repository.entities.vvsing;

public class FashionUserListRsp extends com.vv51.mvbox.repository.entities.http.Rsp {
}
