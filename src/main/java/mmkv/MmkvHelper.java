/*
 * Wipes the default MMKV store and keeps a "cleared" flag in the private "mmkv_helper" shared
 * preferences, outside MMKV, so the wipe cannot erase its own marker; isCleared and markCleared
 * read and set that flag, and nothing here ties them to clearAll.
 */
package mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import appcontext.AppContextProvider;
import com.tencent.mmkv.MMKV;

/**
 * One-time wipe of the app's MMKV store, with its done-marker kept outside MMKV.
 */
public final class MmkvHelper {

    private MmkvHelper() {
    }

    public static void clearAll() {
        MMKV.defaultMMKV().clearAll();
    }

    public static final class Store {
        private Store() {
        }

        public static boolean isCleared() {
            return prefs().getBoolean("cleared", false);
        }

        public static void markCleared() {
            prefs().edit().putBoolean("cleared", true).apply();
        }

        /**
         * The preferences are looked up through AppContextProvider on each call, so that context
         * must be set before either flag method runs.
         */
        private static SharedPreferences prefs() {
            return AppContextProvider.getContext().getSharedPreferences("mmkv_helper", Context.MODE_PRIVATE);
        }
    }
}
