/*
 * Extends Rsp with a list of works under spaceAvs; each entry is a DataListBean that adds nothing
 * to FindWorkBean.
 */
package com.vv51.mvbox.repository.entities.http;

import java.util.List;

public class FindTalentRsp extends Rsp {
    private List<DataListBean> spaceAvs;

    public List<DataListBean> getSpaceAvs() {
        return spaceAvs;
    }

    public void setSpaceAvs(List<DataListBean> spaceAvs) {
        this.spaceAvs = spaceAvs;
    }

    /** A work of the list with its singer. */
    public static class DataListBean extends FindWorkBean {
    }
}
