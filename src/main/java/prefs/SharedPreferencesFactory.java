package prefs;

import android.content.SharedPreferences;

import com.vv51.mvbox.VVApplication;

/**
 * Opens the application's SharedPreferences. VVApplication and MainActivity route their
 * getSharedPreferences through here, so it reads the framework store of the base context.
 */
public final class SharedPreferencesFactory {

    private SharedPreferencesFactory() {
    }

    public static SharedPreferences get(String name, int mode) {
        return VVApplication.getApplicationLike().getBaseContext().getSharedPreferences(name, mode);
    }
}
