/*
 * Passes the program's analytics events and user properties straight to the Firebase Analytics
 * instance for the context given to init. init has to run before logEvent or setUserProperty,
 * since only init sets the instance they use.
 */
package com.vv51.mvbox.stat.module;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Hands the program's events and user properties to Firebase Analytics.
 */
@Route(path = "/firebase/analytics")
public class FirebaseAnalyticsProvider implements IFirebaseAnalytics {

    /**
     * Set once by init and used by every later call.
     */
    private FirebaseAnalytics analytics;

    @Override
    public void init(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
    }

    @Override
    public void logEvent(@NonNull String key, @Nullable Bundle bundle) {
        analytics.logEvent(key, bundle);
    }

    @Override
    public void setUserProperty(@NonNull String key, @Nullable String value) {
        analytics.setUserProperty(key, value);
    }

    @Override
    public void logTiming(@NonNull ContactTable contactTable, long time) {
    }
}
