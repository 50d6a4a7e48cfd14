/*
 * Starts a log upload and turns its listener events into upload states on AboutViewModel. start
 * hands LogUploader a nested callback. That callback writes raw progress straight into
 * uploadLogStateLiveData, while retry, finish and error each go through setUploadLogState with the
 * caller's callback. Retry sets state 3, and both finish and error end by setting state 1.
 */
package about.listeners

import com.valviza.unblock.free.accelerator.top.about.AboutViewModel
import app.logging.LogUploader
import upload.LogUploadManager

class UploadLogCoroutine(
    private val model: AboutViewModel,
    private val callback: (Int) -> Unit
) {
    fun start() {
        LogUploader.uploadLogs(false, UploadLogCallback(model, callback))
    }

    class UploadLogCallback(
        private val model: AboutViewModel,
        private val callback: (Int) -> Unit
    ) : LogUploadManager.Listener {
        override fun onProgress(progress: Int) {
            // Assigning LiveData.value directly requires the uploader to call this on the main
            // thread.
            model.uploadLogStateLiveData.value = progress
        }

        /**
         * Success sets state 4, and failure sets 5. Either way the
         * state ends at 1.
         */
        override fun onFinished(succeeded: Boolean) {
            if (succeeded) {
                model.setUploadLogState(4, callback)
            } else {
                model.setUploadLogState(
                    5,
                    callback
                )
            }
            model.setUploadLogState(1, callback)
        }

        override fun onRetry() {
            model.setUploadLogState(
                3,
                callback
            )
        }

        override fun onError(e: Throwable) {
            // An exception is reported the same way as an unsuccessful finish: state 5, then 1.
            model.setUploadLogState(5, callback)
            model.setUploadLogState(1, callback)
        }
    }
}
