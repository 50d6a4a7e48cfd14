/*
 * Holds one report value string, null until set.
 */
package com.vv51.mvbox.repository.entities;

public class ReportGroupChat {
    private String reportValue;

    public String getReportValue() {
        return reportValue;
    }

    public void setReportValue(String reportValue) {
        this.reportValue = reportValue;
    }
}
