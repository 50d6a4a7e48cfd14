package com.vv51.mvbox.repository.entities.http;

public class DynamicSearchRsp extends Rsp {
    /** the raw "dynamicList" of the body */
    private String dynamic;

    public String getDynamic() {
        return dynamic;
    }

    public void setDynamic(String dynamic) {
        this.dynamic = dynamic;
    }
}
