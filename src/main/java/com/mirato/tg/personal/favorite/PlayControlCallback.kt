package com.mirato.tg.personal.favorite

import android.widget.Toast
import com.vv51.mvbox.VVApplication

/** The favorites page's toast after a confirmed selection: the count and the message. */
object PlayControlCallback {
    fun showToast(count: String?, message: String?): Toast {
        val text = listOfNotNull(count, message).joinToString(" ").trim()
        val toast = Toast.makeText(VVApplication.getApplicationLike().application, text, Toast.LENGTH_SHORT)
        toast.show()
        return toast
    }
}
