package upload

import java.io.File

/** One file to upload (media type: 1 photo, 2 video, 3 avatar) and, once uploaded, its address on the file server. */
class UploadContext(val file: File, val mediaType: Int) {

    var fileServerUrl: String? = null

    val url: String?
        get() = fileServerUrl

    fun getResultUrl(): String? = fileServerUrl

    override fun toString(): String = "UploadContext(file=$file, mediaType=$mediaType, fileServerUrl=$fileServerUrl)"
}
