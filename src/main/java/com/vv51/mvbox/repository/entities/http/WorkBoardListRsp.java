package com.vv51.mvbox.repository.entities.http;

import java.util.List;

public class WorkBoardListRsp extends Rsp {
    /** A page of the user's board entries (the field's name is a guess). */
    private List<WorkBoardRecord> records;

    public List<WorkBoardRecord> getRecords() {
        return records;
    }

    public void setRecords(List<WorkBoardRecord> records) {
        this.records = records;
    }
}
