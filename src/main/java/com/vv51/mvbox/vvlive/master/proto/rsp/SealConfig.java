/*
 * Plain holder of a service display name and reward URL, reached through getters and setters; both
 * stay null until set.
 */
package com.vv51.mvbox.vvlive.master.proto.rsp;

public class SealConfig {
    private String serviceDisplayName;
    private String serviceRewardUrl;
    public String getServiceDisplayName() {
        return serviceDisplayName;
    }
    public String getServiceRewardUrl() {
        return serviceRewardUrl;
    }
    public void setServiceDisplayName(String serviceDisplayName) {
        this.serviceDisplayName = serviceDisplayName;
    }
    public void setServiceRewardUrl(String serviceRewardUrl) {
        this.serviceRewardUrl = serviceRewardUrl;
    }
    
}
