/*
 * Lazily creates one shared ConfigHolder through double-checked locking. Its constructor takes the
 * shared PrefsStore, creating it with argument 0 on first use under a lock on the PrefsStore
 * class. checkKey and checkValue act only when strictMode is set.
 */
package support.utils;

import java.util.Objects;

public class ConfigHolder {

    /**
     * volatile is needed for double-checked locking, so that another thread cannot see a partly
     * constructed instance.
     */
    public static volatile ConfigHolder instance;
    public final PrefsStore prefs;
    public boolean strictMode = false;


    public ConfigHolder() {
        PrefsStore store;
        synchronized (PrefsStore.class) {
            if (PrefsStore.instance == null) {
                PrefsStore.instance = new PrefsStore(0);
            }
            store = PrefsStore.instance;
        }
        prefs = store;
    }

    public static ConfigHolder getInstance() {
        if (instance == null) {
            synchronized (ConfigHolder.class) {
                if (instance == null) {
                    instance = new ConfigHolder();
                }
            }
        }
        return instance;
    }


    public void checkKey(String key) {
        // With strictMode off, the default, this has no effect; with it on, it throws
        // NullPointerException when prefs is null.
        if (strictMode) {
            Objects.requireNonNull(prefs);
        }
    }

    public void checkValue(String value) {
        if (strictMode) {
            Objects.requireNonNull(prefs);
        }
    }

}
