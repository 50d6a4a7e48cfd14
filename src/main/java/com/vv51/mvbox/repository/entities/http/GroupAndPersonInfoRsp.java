package com.vv51.mvbox.repository.entities.http;

import java.util.List;

/** The persons found by a face-to-face code, and how many seconds to wait before asking again. */
public class GroupAndPersonInfoRsp extends Rsp {
    private List<GroupAndPersonList> allGroup;
    private int interval;

    public List<GroupAndPersonList> getAllGroup() {
        return allGroup;
    }

    public void setAllGroup(List<GroupAndPersonList> allGroup) {
        this.allGroup = allGroup;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }
}
