package com.vv51.mvbox.open_api.info;

/**
 * For shares the server does not count: reports nothing.
 */
public class NoneReportServer implements IReportServer {

    @Override
    public void doAction() {
    }
}
