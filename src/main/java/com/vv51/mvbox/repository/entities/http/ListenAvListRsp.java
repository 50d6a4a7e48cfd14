/*
 * Carries a list of UserWorkBean under avList on top of the Rsp fields. The getter returns the
 * stored reference, which is null until it is set.
 */
package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.repository.entities.UserWorkBean;

import java.util.List;

/** The works of the just-listen page. */
public class ListenAvListRsp extends Rsp {

    private List<UserWorkBean> avList;

    public List<UserWorkBean> getAvList() {
        return avList;
    }

    public void setAvList(List<UserWorkBean> avList) {
        this.avList = avList;
    }
}
