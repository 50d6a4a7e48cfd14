/*
 * Holds a list of space users and a total count, settable only; the total is stored apart from the
 * list.
 */
package com.vv51.mvbox.repository.entities;

import com.vv51.mvbox.module.SpaceUser;
import java.util.List;

public class RelationDTOBean {
    private List<SpaceUser> resultList;
    private int totalCount;

    public void setResultList(List<SpaceUser> resultList) {
        this.resultList = resultList;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
