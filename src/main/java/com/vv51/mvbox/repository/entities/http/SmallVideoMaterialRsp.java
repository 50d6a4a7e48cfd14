package com.vv51.mvbox.repository.entities.http;

public class SmallVideoMaterialRsp extends Rsp {

    public static class SmartVideoMaterialListBean {
    }
}
