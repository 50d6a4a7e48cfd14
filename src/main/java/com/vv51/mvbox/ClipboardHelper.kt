package com.vv51.mvbox

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/**
 * Puts a clip on the system clipboard. A failure is thrown to the caller, which reports it.
 */
object ClipboardHelper {

    fun setPrimaryClip(context: Context, clip: ClipData) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(clip)
    }
}
