/*
 * Holds a response that carries a list of Location entries and a message string, on top of what
 * Rsp already holds. Location is a plain value holder. Its equals and hashCode compare all four
 * fields, so two entries with the same homeId, name, picUrl and value count as the same element in
 * sets, maps and list comparisons.
 */
package com.vv51.mvbox.repository.entities.http;

import localization.Localized;

import java.util.List;
import java.util.Objects;

public class SelectHomePageRsp extends Rsp {
    /**
     * May be null if it was never set; getLocation hands back this same list object, so a caller
     * who changes it changes the response.
     */
    private List<Location> location;
    private String msg;

    public List<Location> getLocation() {
        return location;
    }

    public void setLocation(List<Location> location) {
        this.location = location;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class Location{
        private int homeId;
        /**
         * name is the only field of the four that carries the Localized marker.
         */
        @Localized
        private String name;
        private String picUrl;
        private String value;

        /**
         * Equal only when the other object is exactly a Location, not a subclass, and all four
         * fields match. Null fields are allowed on either side; a null matches only another null.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Location location = (Location) o;
            return homeId == location.homeId &&
                    Objects.equals(name, location.name) &&
                    Objects.equals(picUrl, location.picUrl) &&
                    Objects.equals(value, location.value);
        }

        @Override
        public int hashCode() {
            // Hashes the same four fields that equals compares, so equal Locations always give
            // equal hash codes; changing a field after the object is put in a hash set or map
            // changes its hash there.
            return Objects.hash(homeId, name, picUrl, value);
        }

        public int getHomeId() {
            return homeId;
        }

        public void setHomeId(int homeId) {
            this.homeId = homeId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
