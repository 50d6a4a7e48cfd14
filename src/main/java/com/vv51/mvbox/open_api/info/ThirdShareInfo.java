package com.vv51.mvbox.open_api.info;

import com.vv51.mvbox.open_api.thirdstrategy.ThirdShareBaseStrategy;

/**
 * The third-party side of a ShareInfo: the strategy that builds the share bean and the report
 * sent after sharing.
 */
public class ThirdShareInfo {

    private ThirdShareBaseStrategy thirdShareBaseStrategy;
    private IReportServer reportServer;

    public ThirdShareBaseStrategy getThirdShareBaseStrategy() {
        return thirdShareBaseStrategy;
    }

    public void setThirdShareBaseStrategy(ThirdShareBaseStrategy thirdShareBaseStrategy) {
        this.thirdShareBaseStrategy = thirdShareBaseStrategy;
    }

    public IReportServer getReportServer() {
        return reportServer;
    }

    public void setReportServer(IReportServer reportServer) {
        this.reportServer = reportServer;
    }
}
