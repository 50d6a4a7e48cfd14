/*
 * Broadcast receiver that logs each broadcast it receives and then calls SubProcessStat.init with
 * the receiving context. It does not read the intent's action or extras.
 */
package com.vv51.mvbox.stat.module.subprocess;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import logging.Logger;

import statistics.SubProcessStat;

public class StatisticsSubProcessInitReceiver extends BroadcastReceiver {
    private static final Logger log = Logger.forName("StatisticsSubProcessInitReceiver");

    @Override
    public void onReceive(Context context, Intent intent) {
        SubProcessStat.printLog(log,"onReceive");
        SubProcessStat.init(context);
    }
}
