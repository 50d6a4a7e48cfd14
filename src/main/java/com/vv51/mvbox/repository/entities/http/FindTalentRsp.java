package com.vv51.mvbox.repository.entities.http;

import java.util.List;

public class FindTalentRsp extends Rsp {
    private List spaceAvs;

    public List getSpaceAvs() {
        return spaceAvs;
    }

    public void setSpaceAvs(List spaceAvs) {
        this.spaceAvs = spaceAvs;
    }

    public static class DataListBean {
    }
}
