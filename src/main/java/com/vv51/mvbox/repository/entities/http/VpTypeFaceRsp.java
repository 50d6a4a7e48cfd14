package com.vv51.mvbox.repository.entities.http;

public class VpTypeFaceRsp extends Rsp {

    public static class VpTypeItemRsp {
    }
}
