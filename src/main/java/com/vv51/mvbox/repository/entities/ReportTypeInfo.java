/*
 * Holds a report type's id and name; the id has a setter but no getter.
 */
package com.vv51.mvbox.repository.entities;

public class ReportTypeInfo {
    private int reportTypeId;
    private String reportTypeName;

    public void setReportTypeId(int reportTypeId) {
        this.reportTypeId = reportTypeId;
    }

    public String getReportTypeName() {
        return reportTypeName;
    }

    public void setReportTypeName(String reportTypeName) {
        this.reportTypeName = reportTypeName;
    }
}
