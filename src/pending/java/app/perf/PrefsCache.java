/*
 * Holds a lazily loaded SharedPreferences and writes float, long and string values into it.
 * Loading is handed to the executor as a PrefsTask, which assigns the volatile prefs field. The
 * first put call can therefore find prefs still null, queue the load and return false. It succeeds
 * only if the executor has already run the task by the time initPrefs returns. Writes use apply,
 * so they reach storage asynchronously.
 */
package app.perf;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.ExecutorService;

/**
 * SharedPreferences-backed cache for performance settings.
 */
public class PrefsCache {

    public static PrefsCache instance;
    /** Volatile: initPrefs writes on a background thread, the put methods read on the caller thread. */
    public volatile SharedPreferences prefs;
    public static final ra.a_2 logger = ra.a_2.b();
    public final ExecutorService executor;

    public PrefsCache(ExecutorService executor) {
        this.executor = executor;
    }

    /**
     * Returns the application context, or null if the app instance is not initialized.
     */
    public final Context getContext() {
        // This first b() call only probes whether the app instance exists; the
        // IllegalStateException it throws when it is absent becomes a null return, and a null
        // context makes initPrefs do nothing.
        try {
            u8.c_2.b();
        } catch (IllegalStateException e) {
            return null;
        }
        u8.c_2 app = u8.c_2.b();
        app.a();
        Context context = app.a;
        return context;
    }

    /**
     * The null check only prevents queuing once prefs is set; several calls before the task runs
     * can each queue a load, and PrefsTask checks for null again before assigning.
     */
    public synchronized void initPrefs(Context context) {
        if (prefs == null && context != null) {
            executor.execute(new PrefsTask(this, context));
        }
    }

    public boolean putFloat2(String key, float value) {
        boolean initialized = true;
        if (this.prefs == null) {
            initPrefs(getContext());
            // prefs is read again after initPrefs because the load runs on the executor; a false
            // result means the value is dropped, not kept for later.
            if (this.prefs == null) {
                initialized = false;
            }
        }
        if (!initialized) {
            return false;
        }
        this.prefs.edit().putFloat(key, value).apply();
        return true;
    }

    public boolean putLong2(String key, long value) {
        boolean initialized = true;
        if (this.prefs == null) {
            initPrefs(getContext());
            if (this.prefs == null) {
                initialized = false;
            }
        }
        if (!initialized) {
            return false;
        }
        this.prefs.edit().putLong(key, value).apply();
        return true;
    }

    public boolean putString2(String str, String str2) {
        boolean initialized = true;
        if (this.prefs == null) {
            initPrefs(getContext());
            if (this.prefs == null) {
                initialized = false;
            }
        }
        if (!initialized) {
            return false;
        }
        // A null value removes the key instead of storing null, so a later read sees the key as
        // absent.
        if (str2 != null) {
            this.prefs.edit().putString(str, str2).apply();
        } else {
            this.prefs.edit().remove(str).apply();
        }
        return true;
    }

}
