package com.vv51.mvbox.repository.entities.http;

import java.util.List;

public class OpenGroupTotalRsp extends Rsp {
    private List openGroupStat;

    public List getOpenGroupStat() {
        return openGroupStat;
    }

    public void setOpenGroupStat(List openGroupStat) {
        this.openGroupStat = openGroupStat;
    }
}
