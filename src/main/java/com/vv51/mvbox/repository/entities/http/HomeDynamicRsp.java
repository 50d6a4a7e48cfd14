package com.vv51.mvbox.repository.entities.http;

public class HomeDynamicRsp extends Rsp {
    private boolean support;

    public boolean isSupport() {
        return support;
    }

    public void setSupport(boolean support) {
        this.support = support;
    }
}
