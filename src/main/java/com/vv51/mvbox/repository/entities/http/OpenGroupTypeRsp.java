package com.vv51.mvbox.repository.entities.http;

import java.util.List;

public class OpenGroupTypeRsp extends Rsp {
    private List<OpenGroupTypeRsp.OpenGroupTypeList> categorys;

    public List<OpenGroupTypeRsp.OpenGroupTypeList> getCategorys() {
        return categorys;
    }

    public void setCategorys(List<OpenGroupTypeRsp.OpenGroupTypeList> categorys) {
        this.categorys = categorys;
    }

    public static class OpenGroupTypeList {
    }
}
