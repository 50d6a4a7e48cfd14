/*
 * Response with a visitor list and a separate totalCount. Nothing here keeps the count equal to
 * the list's size, so the list's own size tells what arrived.
 */
package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.repository.entities.WorkVisitor;
import java.util.List;

public class WorkVisitorsRsp extends Rsp {
    private int totalCount;
    private List<WorkVisitor> visitorList;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<WorkVisitor> getVisitorList() {
        return visitorList;
    }

    public void setVisitorList(List<WorkVisitor> visitorList) {
        this.visitorList = visitorList;
    }
}
