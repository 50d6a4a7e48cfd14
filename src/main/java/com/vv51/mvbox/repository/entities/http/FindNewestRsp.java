package com.vv51.mvbox.repository.entities.http;

import java.util.List;

public class FindNewestRsp extends Rsp {
    private List<DataListBean> spaceAv;

    public List<DataListBean> getSpaceAv() {
        return spaceAv;
    }

    public void setSpaceAv(List<DataListBean> spaceAv) {
        this.spaceAv = spaceAv;
    }

    /** A work of the list with its singer. */
    public static class DataListBean extends FindWorkBean {
    }
}
