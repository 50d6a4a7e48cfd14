package com.vv51.mvbox.repository.entities;

public class WorkVisitor {
    private String sortNo;

    public String getSortNo() {
        return sortNo;
    }

    public void setSortNo(String sortNo) {
        this.sortNo = sortNo;
    }
}
