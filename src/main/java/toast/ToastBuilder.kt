package toast

import android.view.Gravity
import android.widget.Toast

/** A toast over a page: the config names its text and the page's view or activity (the style has one form here). */
class ToastBuilder {

    fun show(config: ToastConfig.() -> Unit) {
        val toastConfig = ToastConfig().apply(config)
        val context = toastConfig.parentView?.context ?: toastConfig.activity ?: return
        val length = if (toastConfig.duration == Toast.LENGTH_LONG) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
        val toast = Toast.makeText(context, toastConfig.text, length)
        if (toastConfig.gravity != 0) {
            toast.setGravity(toastConfig.gravity, 0, toastConfig.offset)
        } else if (toastConfig.offset != 0) {
            toast.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, toastConfig.offset)
        }
        toast.show()
    }

    companion object {
        @JvmStatic
        fun defaultStyle(): Int = 0
    }
}
