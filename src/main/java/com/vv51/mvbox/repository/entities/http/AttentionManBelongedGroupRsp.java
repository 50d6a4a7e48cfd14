/*
 * Extends Rsp with one list of AttentionPersonBelongedGroup entries, which stays null until
 * setList stores one.
 */
package com.vv51.mvbox.repository.entities.http;

import java.util.List;

public class AttentionManBelongedGroupRsp extends Rsp {
    private List<AttentionPersonBelongedGroup> list;

    public List<AttentionPersonBelongedGroup> getList() {
        return list;
    }

    public void setList(List<AttentionPersonBelongedGroup> list) {
        this.list = list;
    }
}
