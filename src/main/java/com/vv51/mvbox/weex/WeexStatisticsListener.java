package com.vv51.mvbox.weex;

import com.taobao.weex.IWXStatisticsListener;

/** The Weex engine's statistics of one page instance (the engine reports none on this host). */
public class WeexStatisticsListener implements IWXStatisticsListener {

    private final String instanceId;
    private final boolean fromWeb;
    private final String url;

    public WeexStatisticsListener(String instanceId, boolean fromWeb, String url) {
        this.instanceId = instanceId;
        this.fromWeb = fromWeb;
        this.url = url;
    }
}
