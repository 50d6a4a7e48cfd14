package upload

import logging.Logger

/**
 * Uploads media files to the file server. The tree has no file server address or upload request, so
 * no upload succeeds: each answers false and leaves the file's address unset.
 */
class MediaUploader private constructor() {

    private val log = Logger.create(MediaUploader::class.java)

    /** All of [list], with the bytes sent so far out of the total; true when every file is uploaded. */
    fun upload(list: List<UploadContext>, onProgress: (total: Long, progress: Long) -> Unit): Boolean {
        log.info("upload $list: no file server")
        return false
    }

    fun upload(context: UploadContext, callback: (success: Boolean) -> Unit) {
        callback(upload(listOf(context)) { _, _ -> })
    }

    companion object {
        private val instance = MediaUploader()

        @JvmStatic
        fun create(): MediaUploader = instance

        @JvmStatic
        fun getInstance(): MediaUploader = instance

        @JvmStatic
        fun get(): MediaUploader = instance
    }
}
