/*
 * Base screen that applies the saved locale on create and reports page "enter" and "leave" events
 * with its class name.
 */
package com.valviza.unblock.free.accelerator.top;

import android.os.Bundle;

import app.network.LocaleHelper;
import tracking.PageTracker;

import com.thinkkers.official;
import com.valviza.unblock.free.accelerator.top.firebase.analytics.AnalyticsActivity;

public class BaseFragmentActivity extends AnalyticsActivity {
    public long resumeTimestamp = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        official.Mod(this);
        super.onCreate(savedInstanceState);
        LocaleHelper.INSTANCE.applyLocale(getResources());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Time since the last onResume; e.g. resume at 1000 ms and pause at 4500 ms reports 3500,
        // while "enter" always reports 0.
        long totalTime = System.currentTimeMillis() - resumeTimestamp;
        PageTracker.trackPage("leave", this.getClass().getName(), totalTime);
    }

    @Override
    public void onResume() {
        super.onResume();
        long totalTime = 0;
        PageTracker.trackPage("enter", this.getClass().getName(), totalTime);
        resumeTimestamp = System.currentTimeMillis();
    }

    public void initServices(){}
}
