/*
 * Hands out MMKV-backed preference wrappers and holds one process-wide SpCore that routes named
 * reads and writes to a configured SpReader and SpWriter. Until init supplies both, every call
 * falls through to NoOpCore, so reads return defaults or empty data and writes report false. Each
 * SpCore operation returns its fallback for an empty name or key before consulting the reader or
 * writer. init may be called repeatedly, but after the first success only a MainCore config takes
 * over.
 */
package com.vv51.mvbox.util.vvsp;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.vv51.mvbox.rx.fast.FastRx;
import com.vv51.mvbox.rx.fast.FastSubscriber;

import rx.Observable;

public final class VVSharedPreferencesManager {

    private static final SpCore core = new SpCore();

    static SpCore getCore() {
        return core;
    }

    /**
     * Each call creates a new wrapper over the name plus a fixed suffix; for example, "settings"
     * becomes "settings_mmkv_separator_", and getMmkv uses the same suffixed name.
     */
    public static SharedPreferences getSharedPreferences(String name) {
        return new MmkvSharedPreferences(name + "_mmkv_separator_");
    }

    public static SharedPrefs getMmkv(String name) {
        return new MmkvSharedPrefs(name + "_mmkv_separator_");
    }

    public static void init(SpConfig config) {
        core.configure(config);
    }

    /**
     * Process-wide dispatcher shared through the static manager; its reader and writer change only
     * through configure.
     */
    static final class SpCore {

        /**
         * Stays None until configure succeeds, then records which kind of core supplied the reader
         * and writer.
         */
        private CoreType coreType = CoreType.None;
        /**
         * Written after reader and writer, so a thread that sees this volatile flag as true also
         * sees both of them.
         */
        private volatile boolean initialized = false;
        private volatile SpReader reader;
        private volatile SpWriter writer;
        private final NoOpCore noOpCore = new NoOpCore();

        /**
         * Returns the NoOpCore instead of null, so callers get defaults before configuration.
         */
        private SpReader getReader() {
            if (reader == null) {
                return noOpCore;
            }
            return reader;
        }

        private SpWriter getWriter() {
            if (writer == null) {
                return noOpCore;
            }
            return writer;
        }

        /**
         * Both reader and writer must be present or VvSpNotInitException is thrown, even on a
         * repeat call. Example: a first IPCCore config installs, a later IPCCore config is
         * ignored, and a MainCore config replaces it.
         */
        private void configure(SpConfig config) {
            if (config.getReader() == null || config.getWriter() == null) {
                throw new VvSpNotInitException("VVSharedPreferencesCore#init reader or writer is a null object");
            } else if (initialized && config.getCoreType() != CoreType.MainCore) {
                // once initialized, only a main core may replace the current one
                return;
            }
            this.reader = config.getReader();
            this.writer = config.getWriter();
            this.coreType = config.getCoreType();
            this.initialized = true;
        }

        /**
         * Fire-and-forget: the removal result is subscribed to and discarded, so callers cannot
         * learn whether it succeeded.
         */
        public void removeAsync(String name) {
            if (TextUtils.isEmpty(name)) {
                return;
            }
            SpWriter w = getWriter();
            if (w == null) {
                return;
            }
            w.removeInfo(name).subscribe(new FastSubscriber<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {

                }
            });
        }

        /**
         * An empty name or key answers false at once; otherwise the reader's observable is
         * returned without subscribing, for the caller to run.
         */
        public Observable<Boolean> containsAsync(String name, String key) {
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(key)) {
                return FastRx.just(false);
            }
            SpReader r = getReader();
            if (r == null) {
                return FastRx.just(false);
            }
            return r.containsEntry(name, key);
        }

        public boolean containsSync(String name, String key) {
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(key)) {
                return false;
            }
            SpReader r = getReader();
            if (r == null) {
                return false;
            }
            return r.isSet(name, key);
        }

        /**
         * An empty name yields an empty VSPDataInfo instead of querying the reader.
         */
        public Observable<VSPDataInfo> getInfo(String name) {
            if (TextUtils.isEmpty(name)) {
                return FastRx.just(new VSPDataInfo());
            }
            SpReader r = getReader();
            if (r == null) {
                return FastRx.just(new VSPDataInfo());
            }
            return r.loadInfo(name);
        }

        public VSPDataInfo getInfoSync(String name) {
            if (TextUtils.isEmpty(name)) {
                return new VSPDataInfo();
            }
            SpReader r = getReader();
            if (r == null) {
                return new VSPDataInfo();
            }
            return r.loadInfoSync(name);
        }

        public CoreType getCoreType() {
            return coreType;
        }

        /**
         * The default is emitted for an empty name or key, and also by NoOpCore before
         * configuration.
         */
        public Observable<String> getStringAsync(String name, String key, String defaultValue) {
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(key)) {
                return FastRx.just(defaultValue);
            }
            SpReader r = getReader();
            if (r == null) {
                return FastRx.just(defaultValue);
            }
            return r.getStringAsync(name, key, defaultValue);
        }

        public String getString(String name, String key, String defaultValue) {
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(key)) {
                return defaultValue;
            }
            SpReader r = getReader();
            if (r == null) {
                return defaultValue;
            }
            return r.getStringSync(name, key, defaultValue);
        }

        /**
         * The writer receives a new VSPDataInfo built from info, and the save result is discarded.
         */
        public void saveInfo(String name, VSPDataInfo info) {
            if (TextUtils.isEmpty(name)) {
                return;
            }
            SpWriter w = getWriter();
            if (w == null) {
                return;
            }
            w.saveInfo(name, new VSPDataInfo(info)).subscribe(new FastSubscriber<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {

                }
            });
        }
    }


    // fallback used until a reader and writer are configured
    private static final class NoOpCore implements SpReader, SpWriter {

        @Override
        public Observable<VSPDataInfo> loadInfo(String name) {
            return FastRx.just(new VSPDataInfo());
        }

        /**
         * Writes, removals and lookups all report false, so callers see no stored data.
         */
        @Override
        public Observable<Boolean> saveInfo(String name, VSPDataInfo info) {
            return FastRx.just(false);
        }

        @Override
        public Observable<Boolean> removeInfo(String name) {
            return FastRx.just(false);
        }

        @Override
        public Observable<Boolean> containsEntry(String name, String key) {
            return FastRx.just(false);
        }

        @Override
        public VSPDataInfo loadInfoSync(String name) {
            return new VSPDataInfo();
        }

        @Override
        public Observable<String> getStringAsync(String name, String key, String defaultStr) {
            return FastRx.just(defaultStr);
        }

        @Override
        public boolean isSet(String name, String key) {
            return false;
        }

        @Override
        public String getStringSync(String name, String key, String defaultStr) {
            return defaultStr;
        }
    }

    /**
     * None is the initial state; MainCore is the only type that can override an earlier
     * configuration.
     */
    public enum CoreType {
        None,
        MainCore,
        IPCCore
    }

}
