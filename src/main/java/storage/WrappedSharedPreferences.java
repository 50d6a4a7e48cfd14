package storage;

import android.content.SharedPreferences;

/**
 * SharedPreferences handed on to another store. WelcomeActivity reports when the application's
 * preferences come back wrapped.
 */
public abstract class WrappedSharedPreferences implements SharedPreferences {
}
