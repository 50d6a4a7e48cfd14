/*
 * Holds upload-log state as a plain field using five distinct constants, 1 to 5, next to a
 * separate Int LiveData.
 */
package com.valviza.unblock.free.accelerator.top.about

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

class AboutViewModel(application: Application) : AndroidViewModel(application) {

    companion object {

        const val LOG_UPLOAD_STATE_DEFAULT = 1
        const val LOG_UPLOAD_STATE_START = 2
        const val LOG_UPLOAD_STATE_PROGRESS = 3
        const val LOG_UPLOAD_STATE_SUCCESS = 4
        const val LOG_UPLOAD_STATE_FAIL = 5
    }

    /**
     * Stores the state first, then calls l with it synchronously, so the callback sees the field
     * already updated.
     */
    fun setUploadLogState(logUploadState: Int, l: (Int) -> Unit) {
        uploadLogState = logUploadState
        l.invoke(logUploadState)
    }

    /**
     * Nothing here posts it to uploadLogStateLiveData.
     */
    @JvmField
    var uploadLogState = LOG_UPLOAD_STATE_DEFAULT

    /**
     * Created lazily on first access and starting at 0, a value that none of the state constants
     * use.
     */
    val uploadLogStateLiveData by lazy {
        MutableLiveData<Int>(0)
    }
}
