package com.vv51.mvbox.repository.entities.http;

/**
 * Adds an int showProvinceState and a nested Location of province and city names to the Rsp
 * fields. Location is a static nested class, so it can be created without an outer instance.
 */
public class LocationByIpRsp extends Rsp {
    private int showProvinceState;
    /**
     * Null until it is set, so callers must check it before reading getProvinceName or
     * getCityName.
     */
    private Location location;

    public int getShowProvinceState() {
        return showProvinceState;
    }

    public void setShowProvinceState(int showProvinceState) {
        this.showProvinceState = showProvinceState;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    /** The place the position lies in: its province and city names (field names guessed). */
    public static class Location {
        private String provinceName;
        private String cityName;

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }
    }
}
