package com.mirato.tg.personal.avatar

import android.net.Uri

/**
 * What the avatar picker is asked for: a photo of the library ([source] 0) or one taken by the
 * camera (1), and what gets it: a copy in the app's cache, as a file: Uri.
 */
class PickerRequest(val source: Int, val onPicked: (Uri) -> Unit)
