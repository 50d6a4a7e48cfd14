package com.vv51.mvbox.open_api.info;

/**
 * Tells the server about a finished share.
 */
public interface IReportServer {

    void doAction();
}
