/*
 * Response carrying a list of OpenGroupStat rows, each made of three strings: an icon, a value and
 * an option. The outer class only holds the list. Each row is a plain bean with a getter and
 * setter per field, so callers read the list and then each row's three strings.
 */
package com.vv51.mvbox.repository.entities.http;

import java.util.List;

public class OpenGroupTotalRsp extends Rsp {
    /**
     * Null until set; an empty list and a missing list are different states for callers.
     */
    private List<OpenGroupStat> openGroupStat;

    public List<OpenGroupStat> getOpenGroupStat() {
        return openGroupStat;
    }

    public void setOpenGroupStat(List<OpenGroupStat> openGroupStat) {
        this.openGroupStat = openGroupStat;
    }

    /** One of the open group home's stats: its icon, its count and its label (field names guessed). */
    public static class OpenGroupStat {
        /**
         * Kept as a plain string, so the class does no checking or resolving of it.
         */
        private String icon;
        /**
         * Stored as text rather than a number, so callers show it as is or parse it themselves.
         */
        private String value;
        /**
         * A free string beside value; nothing here ties the two together.
         */
        private String option;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getOption() {
            return option;
        }

        public void setOption(String option) {
            this.option = option;
        }
    }
}
