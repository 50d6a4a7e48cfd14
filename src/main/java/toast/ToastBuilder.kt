package toast

import android.widget.Toast

/** A short toast over a page: the config names its text and the page's view (the style has one form here). */
class ToastBuilder {

    fun show(config: ToastConfig.() -> Unit) {
        val toastConfig = ToastConfig().apply(config)
        val view = toastConfig.parentView ?: return
        Toast.makeText(view.context, toastConfig.text, Toast.LENGTH_SHORT).show()
    }

    companion object {
        @JvmStatic
        fun defaultStyle(): Int = 0
    }
}
