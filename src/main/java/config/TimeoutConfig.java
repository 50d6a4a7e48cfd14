package config;

import app.config2.ConfigStore;

import com.tencent.mmkv.MMKV;

import kotlin.Pair;

/**
 * The accelerator's switches kept in the settings store (ConfigStore's "SETTING"): the screen-off
 * timeout after which the VPN stops, and the type of the line list strategy. The server answer
 * that sets them is not in the tree, so their defaults are what the callers get.
 */
public final class TimeoutConfig {

    static final String KEY_SCREEN_OFF_ENABLED = "screen_off_timeout_enabled";
    static final String KEY_SCREEN_OFF_MINUTES = "screen_off_timeout_minutes";
    static final String KEY_STRATEGY_TYPE = "strategy_type";

    /** Guess: five minutes, as the receiver's comment gives for an example. */
    static final int DEFAULT_SCREEN_OFF_MINUTES = 5;

    private TimeoutConfig() {
    }

    /** Whether the VPN stops after the screen is off (first) and after how many minutes (second). */
    public static Pair<Boolean, Integer> getScreenOffTimeout() {
        MMKV store = ConfigStore.INSTANCE.getSettingStore();
        if (store == null) {
            return new Pair<>(false, DEFAULT_SCREEN_OFF_MINUTES);
        }
        return new Pair<>(store.decodeBool(KEY_SCREEN_OFF_ENABLED, false),
                store.decodeInt(KEY_SCREEN_OFF_MINUTES, DEFAULT_SCREEN_OFF_MINUTES));
    }

    /** The strategy type of the menu and the line list (1 to 4; 0, the default, is none of them). */
    public static int getStrategyType() {
        MMKV store = ConfigStore.INSTANCE.getSettingStore();
        return store == null ? 0 : store.decodeInt(KEY_STRATEGY_TYPE, 0);
    }
}
