/*
 * Holds one ranking region: its id, a localized name and a hot marker, which isRegionHot turns
 * into a boolean.
 */
package com.vv51.mvbox.repository.entities;

import localization.Localized;

public class HomeRankRegionBean {
    private int hot;

    private int regionId;
    @Localized
    private String regionName;

    public int getHot() {
        return hot;
    }

    public int getRegionId() {
        return regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    /**
     * True only when hot equals 1; 0 or any other value, such as 2, gives false.
     */
    public boolean isRegionHot() {
        return hot == 1;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }
}
