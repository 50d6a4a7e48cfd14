/*
 * Clears out old log files on a background IO coroutine. If the stored auto_upload_log flag is
 * set, it then uploads logs; the flag counts as false when unset or when the store is null.
 */
package app.ui

import app.config2.ConfigStore
import app.logging.LogUploader
import com.valviza.unblock.free.accelerator.top.main.MainViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AutoUploadLogTask(val viewModel: MainViewModel) {
    fun run() {
        // The cleanup is not awaited, so the upload can start before or while old files are being
        // deleted.
        GlobalScope.launch(Dispatchers.IO) {
            DeleteXLogTask().run()
        }
        if (ConfigStore.configStore?.decodeBool("auto_upload_log", false) ?: false) {
            LogUploader.uploadLogs(true, null)
        }
    }
}
