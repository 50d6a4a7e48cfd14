/*
 * Extends Rsp with discovers, a list of HomeHotDiscoverBean. The list is passed by reference
 * through its getter and setter and is null unless set.
 */
package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.repository.entities.HomeHotDiscoverBean;
import java.util.List;

public class HomeHotPageRsp extends Rsp {
    private List<HomeHotDiscoverBean> discovers;

    public List<HomeHotDiscoverBean> getDiscovers() {
        return discovers;
    }

    public void setDiscovers(List<HomeHotDiscoverBean> discovers) {
        this.discovers = discovers;
    }
}
