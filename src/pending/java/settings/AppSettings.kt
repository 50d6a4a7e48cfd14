package settings

import app.config2.ConfigStore
import com.tencent.mmkv.MMKV

/** The accelerator's settings store (ConfigStore's "SETTING"): launch days, privacy statement, log upload. */
class AppSettings {
    val mmkv: Lazy<MMKV?> = lazy { ConfigStore.settingStore }

    companion object {
        val instance = AppSettings()
    }
}
