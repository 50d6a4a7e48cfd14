package com.valviza.unblock.free.accelerator.top.about

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

internal class AboutViewModel(application: Application) : AndroidViewModel(application) {

    companion object {

        const val LOG_UPLOAD_STATE_DEFAULT = 1
        const val LOG_UPLOAD_STATE_START = 2
        const val LOG_UPLOAD_STATE_PROGRESS = 3
        const val LOG_UPLOAD_STATE_SUCCESS = 4
        const val LOG_UPLOAD_STATE_FAIL = 5

        /**
         * Stores the state, then hands the same value to the callback.
         */
        fun setUploadLogState(model: AboutViewModel, logUploadState: Int, l: (Int) -> Unit) {
            model.uploadLogState = logUploadState
            l.invoke(logUploadState)
        }
    }

    /**
     * Held privately; nothing here posts it to uploadLogStateLiveData.
     */
    private var uploadLogState = LOG_UPLOAD_STATE_DEFAULT

    val uploadLogStateLiveData by lazy {
        // Starts at 0, which matches none of the state constants.
        MutableLiveData<Int>(0)
    }
}
