package app

import android.app.Activity
import android.widget.Toast
import y2.AppUtil

/** Shows the text as a toast over this activity. */
fun Activity.showToast(text: String?) = AppUtil.showToast(this, text)

/** Shows the text as a toast over this activity for [duration] (Toast.LENGTH_SHORT or LENGTH_LONG). */
fun Activity.showToast(text: String?, duration: Int) = Toast.makeText(this, text ?: "", duration).show()
