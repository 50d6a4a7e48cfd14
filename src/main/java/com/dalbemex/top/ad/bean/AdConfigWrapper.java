/*
 * Wraps an AdConfig as its single result property, for an enclosing JSON object.
 */
package com.dalbemex.top.ad.bean;

public class AdConfigWrapper {
    private AdConfig result;

    public AdConfig getResult() {
        return result;
    }

    public void setResult(AdConfig result) {
        this.result = result;
    }
}
