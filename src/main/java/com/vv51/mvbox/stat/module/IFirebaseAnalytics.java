/*
 * Declares an analytics provider contract: log a named event with an optional Bundle, set a user
 * property within annotated length bounds, and record a timing value against a ContactTable.
 */
package com.vv51.mvbox.stat.module;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IFirebaseAnalytics extends IProvider {
    
    void logEvent(@NonNull @Size(max = 40, min = 1) String key, @Nullable Bundle bundle);

    void setUserProperty(@NonNull @Size(max = 24, min = 1) String key, @Nullable @Size(max = 36) String value);

    void logTiming(@NonNull ContactTable contactTable, long time);

}
