/*
 * Reads the device's maker, model and system version from android.os.Build into a small value
 * holder; its toString gives the maker and model joined by one space.
 */
package com.vv51.mvbox.util.os;

import android.os.Build;

/** The phone's system, as the repair tools' phone-info dialog shows it. */
public final class OSUtils {
    private OSUtils() {
    }

    public static OsInfo getOsInfo() {
        return new OsInfo(Build.MANUFACTURER + " " + Build.MODEL, Build.VERSION.RELEASE);
    }

    public static final class OsInfo {
        private final String name;
        private final String version;

        OsInfo(String name, String version) {
            this.name = name;
            this.version = version;
        }

        public String getVersion() {
            return version;
        }

        @Override
        public String toString() {
            // String concatenation and any display that calls toString shows only the maker and
            // model; the version is read only through getVersion.
            return name;
        }
    }
}
