/*
 * Response carrying a list of ReportTypeInfo entries under reportType, besides the common Rsp
 * head.
 */
package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.repository.entities.ReportTypeInfo;
import java.util.List;

public class ReportTypeRsp extends Rsp {
    private List<ReportTypeInfo> reportType;

    public List<ReportTypeInfo> getReportType() {
        return reportType;
    }

    public void setReportType(List<ReportTypeInfo> reportType) {
        this.reportType = reportType;
    }
}
