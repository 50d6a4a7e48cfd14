/*
 * Carries two separate SpaceVpianInfo lists, topList and info, each set and read on its own.
 * Either list is null until it is set, so readers check both.
 */
package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.repository.entities.SpaceVpianInfo;
import java.util.List;

public class SpaceVpianInfosRsp extends Rsp {
    private List<SpaceVpianInfo> topList;
    private List<SpaceVpianInfo> info;

    public List<SpaceVpianInfo> getTopList() {
        return topList;
    }

    public void setTopList(List<SpaceVpianInfo> topList) {
        this.topList = topList;
    }

    public List<SpaceVpianInfo> getInfo() {
        return info;
    }

    public void setInfo(List<SpaceVpianInfo> info) {
        this.info = info;
    }
}
