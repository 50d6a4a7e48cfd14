/*
 * An immutable holder for one install referrer answer. Every field is final and set once by the
 * constructor, and toString prints all seven fields.
 */
package com.vv51.mvbox.installreferrer;

/** The install referrer details that Google Play gives (InstallReferrerManager keeps them as JSON). */
public class InstallReferrerInfo {

    /**
     * May be null; the getter and toString pass it on unchanged, and toString prints a null as the
     * word null.
     */
    private final String referrerUrl;
    private final long referrerClickTime;
    private final long appInstallTime;
    private final boolean instantExperienceLaunched;
    private final String installVersion;
    /**
     * The two server-side values are the ones whose names mark their unit as seconds. The other
     * two times carry no unit in this class.
     */
    private final long installBeginTimestampServerSeconds;
    private final long referrerClickTimestampServerSeconds;

    /**
     * The arguments must come in this order. Four of them are long, so swapping two of those still
     * compiles but stores the wrong time in each field.
     */
    public InstallReferrerInfo(String referrerUrl, long referrerClickTime, long appInstallTime,
                               boolean instantExperienceLaunched, String installVersion,
                               long installBeginTimestampServerSeconds, long referrerClickTimestampServerSeconds) {
        this.referrerUrl = referrerUrl;
        this.referrerClickTime = referrerClickTime;
        this.appInstallTime = appInstallTime;
        this.instantExperienceLaunched = instantExperienceLaunched;
        this.installVersion = installVersion;
        this.installBeginTimestampServerSeconds = installBeginTimestampServerSeconds;
        this.referrerClickTimestampServerSeconds = referrerClickTimestampServerSeconds;
    }

    public String getReferrerUrl() {
        return referrerUrl;
    }

    public long getReferrerClickTime() {
        return referrerClickTime;
    }

    public long getAppInstallTime() {
        return appInstallTime;
    }

    public boolean isInstantExperienceLaunched() {
        return instantExperienceLaunched;
    }

    public String getInstallVersion() {
        return installVersion;
    }

    public long getInstallBeginTimestampServerSeconds() {
        return installBeginTimestampServerSeconds;
    }

    public long getReferrerClickTimestampServerSeconds() {
        return referrerClickTimestampServerSeconds;
    }

    @Override
    public String toString() {
        // The two strings are wrapped in single quotes and the rest are printed bare. The referrer
        // URL is printed in full.
        return "InstallReferrerInfo{referrerUrl='" + referrerUrl + "', referrerClickTime=" + referrerClickTime
                + ", appInstallTime=" + appInstallTime + ", instantExperienceLaunched=" + instantExperienceLaunched
                + ", installVersion='" + installVersion + "', installBeginTimestampServerSeconds="
                + installBeginTimestampServerSeconds + ", referrerClickTimestampServerSeconds="
                + referrerClickTimestampServerSeconds + "}";
    }
}
