/*
 * Supplies the flavour's HTTP user-agent name and the full user-agent string.
 */
package com.vv51.mvbox;

import com.vv51.mvbox.util.HttpResponseChecker;

import http.HttpDifference;

/** The Mvbox flavour's user agent: "mvbox/version". */
public class MvboxHttpDifference implements HttpDifference {

    @Override
    public String getUserAgent() {
        // Joins name and version with a slash: version 1.2 gives mvbox/1.2.
        return getUserAgentName() + "/" + HttpResponseChecker.getAppVersion();
    }

    @Override
    public String getUserAgentName() {
        return "mvbox";
    }
}
