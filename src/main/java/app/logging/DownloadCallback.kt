/*
 * Callback for reporting integer progress, a thrown error, and finishing with a synced flag.
 */
package app.logging

interface DownloadCallback {
   fun onProgress(progress: Int)
   fun onError(ex: Throwable)
   fun onFinished(isSynced: Boolean)
}
