/*
 * Static entry point, kept from shrinking, that hands out the manager's MMKV-backed
 * SharedPreferences for a given name.
 */
package com.vv51.mvbox.util.vvsp;

import android.content.SharedPreferences;

import androidx.annotation.Keep;

@Keep
public class ISpInstanceProviderImpl {

    private ISpInstanceProviderImpl() {
    }

    @Keep
    public static SharedPreferences getSharedPreferences(String name, int mode) {
        return VVSharedPreferencesManager.getSharedPreferences(name);
    }
}
