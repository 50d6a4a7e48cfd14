package com.vv51.mvbox.repository.entities.http;

import java.util.List;

public class FindNewestRsp extends Rsp {
    private List spaceAv;

    public List getSpaceAv() {
        return spaceAv;
    }

    public void setSpaceAv(List spaceAv) {
        this.spaceAv = spaceAv;
    }

    public static class DataListBean {
    }
}
