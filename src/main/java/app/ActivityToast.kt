package app

import android.app.Activity
import y2.AppUtil

/** Shows the text as a toast over this activity. */
fun Activity.showToast(text: String?) = AppUtil.showToast(this, text)
