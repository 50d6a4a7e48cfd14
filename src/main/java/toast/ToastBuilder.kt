package toast

import android.widget.Toast

/** A toast over a page: the config names its text and the page's view or activity (the style has one form here). */
class ToastBuilder {

    fun show(config: ToastConfig.() -> Unit) {
        val toastConfig = ToastConfig().apply(config)
        val context = toastConfig.parentView?.context ?: toastConfig.activity ?: return
        val length = if (toastConfig.duration == Toast.LENGTH_LONG) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
        val toast = Toast.makeText(context, toastConfig.text, length)
        if (toastConfig.gravity != 0) {
            toast.setGravity(toastConfig.gravity, 0, 0)
        }
        toast.show()
    }

    companion object {
        @JvmStatic
        fun defaultStyle(): Int = 0
    }
}
