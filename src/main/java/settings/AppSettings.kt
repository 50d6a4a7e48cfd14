package settings

import app.config2.ConfigStore
import com.tencent.mmkv.MMKV

/** The accelerator's settings store (ConfigStore's "SETTING"): launch days, privacy statement, log upload. */
class AppSettings {
    val mmkv: Lazy<MMKV?> = lazy { ConfigStore.settingStore }

    /** Whether the about screen hides its log-upload row (nothing in the tree sets it). */
    fun isLogUpdateHidden(): Boolean = mmkv.value?.decodeBool("log_update_hidden", false) ?: false

    /** Whether the update hint (the about screen's red point) is turned off (nothing in the tree sets it). */
    fun isUpdateHintHidden(): Boolean = mmkv.value?.decodeBool("update_hint_hidden", false) ?: false

    companion object {
        @JvmStatic
        val instance = AppSettings()
    }
}
