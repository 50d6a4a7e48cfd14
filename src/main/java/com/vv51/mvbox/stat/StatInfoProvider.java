/*
 * Reads the channel once, when the first getInstance builds the single instance, and keeps it with
 * the stored first-start channel for the life of the process. The original channel is written to
 * private SharedPreferences only while the key is missing, so every later start, even one with a
 * different manifest channel, reads back the first value. get and of are plain aliases of
 * getInstance, and getChannelId, getCode and getStatInfo all return the same channel.
 */
package com.vv51.mvbox.stat;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The distribution channel the statistics name the program by: the manifest's meta-data
 * "CHANNEL" (none when the build sets none), and the channel of the first start, kept as the
 * original channel when an update comes through another one.
 */
public class StatInfoProvider {

    private static final String META_CHANNEL = "CHANNEL";
    private static final String PREFS = "stat_info";
    private static final String KEY_ORIGINAL_CHANNEL = "original_channel";

    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built instance.
     */
    private static volatile StatInfoProvider sInstance;

    private final String channel;
    private final String originalChannel;

    private StatInfoProvider(Context context) {
        channel = readChannel(context);
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Only the first run writes, so an update built for another channel leaves the stored
        // original as it was.
        if (!prefs.contains(KEY_ORIGINAL_CHANNEL)) {
            prefs.edit().putString(KEY_ORIGINAL_CHANNEL, channel).apply();
        }
        // apply writes to disk later, but SharedPreferences reads back the value in memory, so
        // this returns the channel just put.
        originalChannel = prefs.getString(KEY_ORIGINAL_CHANNEL, channel);
    }

    public static StatInfoProvider getInstance(Context context) {
        if (sInstance == null) {
            synchronized (StatInfoProvider.class) {
                if (sInstance == null) {
                    // The application context keeps the singleton from holding an activity;
                    // whichever caller comes first fixes both values.
                    sInstance = new StatInfoProvider(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    public static StatInfoProvider get(Context context) {
        return getInstance(context);
    }

    public static StatInfoProvider of(Context context) {
        return getInstance(context);
    }

    private static String readChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object value = metaData == null ? null : metaData.get(META_CHANNEL);
            // No meta-data block, no CHANNEL entry or an unknown package all give ""; a numeric
            // manifest value such as 1001 becomes "1001".
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public String getChannel() {
        return channel;
    }

    public String getChannelId() {
        return channel;
    }

    public String getCode() {
        return channel;
    }

    public String getOriginalChannel() {
        return originalChannel;
    }

    /** The statistics parameter of the config request: the channel. */
    public String getStatInfo() {
        return channel;
    }
}
