/*
 * Response with a total and a page of visitors as SpaceUser2 entries. The total is kept apart from
 * the list's size and is not checked against it.
 */
package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.module.SpaceUser2;
import java.util.List;

public class ZoneVisitorsRsp extends Rsp {
    private int total;
    private List<SpaceUser2> spaceUser;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<SpaceUser2> getSpaceUser() {
        return spaceUser;
    }

    public void setSpaceUser(List<SpaceUser2> spaceUser) {
        this.spaceUser = spaceUser;
    }
}
