/*
 * Broadcast receiver that reads a foreground flag and a timestamp from the intent extras and
 * forwards them to SubProcessStat.onForegroundChanged. A null intent is ignored.
 */
package com.vv51.mvbox.stat.module.subprocess;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import logging.Logger;

import statistics.SubProcessStat;

public class StatisticsSubProcessReceiver extends BroadcastReceiver {
    private static final Logger log = Logger.forName("StatisticsSubProcessReceiver");

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent != null){
            boolean isForeground = intent.getBooleanExtra("key_isAppOnForeground", false);
            // A missing key_time becomes -1 and a missing foreground flag becomes false, so a
            // broadcast with no extras reports background at time -1.
            long timeMillis = intent.getLongExtra("key_time", -1);
            SubProcessStat.printLog(log,"onReceive");
            SubProcessStat.onForegroundChanged(isForeground,timeMillis);
        }
    }
}
