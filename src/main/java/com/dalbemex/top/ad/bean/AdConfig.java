/*
 * Data model for ad settings read from JSON by either fastjson or Gson. It holds a "configInfos"
 * list of page entries. Each entry holds "adUnits", and each unit has a position and a "platforms"
 * list of name, unit id and rate. The JSONField and SerializedName annotations map these JSON keys
 * to the list fields for both libraries. All other fields use their own names as keys.
 */
package com.dalbemex.top.ad.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdConfig {
    @JSONField(name = "configInfos")
    @SerializedName("configInfos")
    private List<ConfigInfo> configInfoList;

    /**
     * No list is set, so getConfigInfoList returns null on this object until setConfigInfoList is
     * called.
     */
    public static AdConfig getDefaultAdConfig(){
        AdConfig config = new AdConfig();
        return config;
    }


    @JSONField(name = "configInfos")
    public List<ConfigInfo> getConfigInfoList() {
        return configInfoList;
    }

    public void setConfigInfoList(List<ConfigInfo> configInfoList) {
        this.configInfoList = configInfoList;
    }

    @Override
    public String toString() {
        return "AdConfig{" +
                "configInfoList=" + configInfoList +
                '}';
    }

    public static class ConfigInfo {
        /**
         * Page name that these ad units belong to.
         */
        private String page;
        @JSONField(name = "adUnits")
        @SerializedName("adUnits")
        public List<AdUnit> adUnitList;

        @JSONField(name = "adUnits")
        public List<AdUnit> getAdUnitList() {
            return adUnitList;
        }

        public void setAdUnitList(List<AdUnit> adUnitList) {
            this.adUnitList = adUnitList;
        }

        public String getPage() {
            return page;
        }

        public void setPage(String page) {
            this.page = page;
        }
    }

    public static class AdUnit {
        /**
         * An int, so it is 0 when the JSON leaves it out.
         */
        private int position;
        @JSONField(name = "platforms")
        @SerializedName("platforms")
        private List<Platform> platformList;

        @JSONField(name = "platforms")
        public List<Platform> getPlatformList() {
            return platformList;
        }

        public void setPlatformList(List<Platform> platformList) {
            this.platformList = platformList;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }

    public static class Platform {
        private String name;
        private String unitId;
        /**
         * An int that stays 0 when no rate is given.
         */
        private int rate;

        /**
         * Declaring Platform(String) removes Java's implicit no-argument constructor, so it is
         * written out here for code that calls new Platform().
         */
        public Platform(){

        }

        /**
         * Only the name is set; unitId stays null and rate stays 0.
         */
        public Platform(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getRate() {
            return rate;
        }

        public void setRate(int rate) {
            this.rate = rate;
        }

        public String getUnitId() {
            return unitId;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }
    }
}
