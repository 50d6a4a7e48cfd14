/*
 * Two mutable references, both null until their setters run: the circle share strategy, which
 * callers read back through its getter, and the IReportServer for the share, which is only
 * assigned here.
 */
package com.vv51.mvbox.open_api.info;

import com.vv51.mvbox.open_api.vvcirclestrategy.VVCircleShareBaseStrategy;

/**
 * The in-app circle side of a ShareInfo: its share strategy and report.
 */
public class VVCircleShareInfo {

    private VVCircleShareBaseStrategy vvCircleShareBaseStrategy;
    private IReportServer reportServer;

    public VVCircleShareBaseStrategy getVvCircleShareBaseStrategy() {
        return vvCircleShareBaseStrategy;
    }

    public void setVvCircleShareBaseStrategy(VVCircleShareBaseStrategy vvCircleShareBaseStrategy) {
        this.vvCircleShareBaseStrategy = vvCircleShareBaseStrategy;
    }

    public void setReportServer(IReportServer reportServer) {
        this.reportServer = reportServer;
    }
}
