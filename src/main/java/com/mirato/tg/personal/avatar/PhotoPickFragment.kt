package com.mirato.tg.personal.avatar

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import java.io.File
import java.io.FileOutputStream

/**
 * A fragment without a view that runs one [PickerRequest]: the system's image picker or camera,
 * then hands the photo, copied into the cache, to the request and removes itself. Nothing is
 * handed over when the user backs out (or when the page was recreated and the request is gone).
 */
class PhotoPickFragment : Fragment() {

    var request: PickerRequest? = null

    private val pickLibrary = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        finish(uri?.let { copyToCache(it) })
    }

    private val takePhoto = registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
        finish(bitmap?.let { saveToCache(it) })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val request = request
        if (savedInstanceState != null || request == null) {
            finish(null)
        } else if (request.source == 1) {
            takePhoto.launch(null)
        } else {
            pickLibrary.launch("image/*")
        }
    }

    private fun newCacheFile(): File =
        File(requireContext().cacheDir, "avatar_" + System.currentTimeMillis() + ".jpg")

    private fun copyToCache(uri: Uri): Uri? {
        val input = requireContext().contentResolver.openInputStream(uri) ?: return null
        val file = newCacheFile()
        input.use { inStream -> FileOutputStream(file).use { inStream.copyTo(it) } }
        return Uri.fromFile(file)
    }

    private fun saveToCache(bitmap: Bitmap): Uri {
        val file = newCacheFile()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        return Uri.fromFile(file)
    }

    private fun finish(uri: Uri?) {
        uri?.let { request?.onPicked?.invoke(it) }
        request = null
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }
}
