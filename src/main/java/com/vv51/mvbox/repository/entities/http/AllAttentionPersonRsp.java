/*
 * Extends Rsp with a list of SpaceUser entries and two ints, total and num, each with a getter and
 * setter; the list starts as null and the ints as 0, so callers must null-check the list.
 */
package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.module.SpaceUser;
import java.util.List;

public class AllAttentionPersonRsp extends Rsp {
    private List<SpaceUser> spaceUser;
    private int total;
    private int num;

    public List<SpaceUser> getSpaceUser() {
        return spaceUser;
    }

    public void setSpaceUser(List<SpaceUser> spaceUser) {
        this.spaceUser = spaceUser;
    }

    public int getTotal() {
        return total;
    }

    public int getNum() {
        return num;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
