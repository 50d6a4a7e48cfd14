package toast

import android.view.View

/** What a [ToastBuilder] toast shows: its text, over which page's view, in which style, for how long (ms). */
class ToastConfig {
    var parentView: View? = null
        private set
    var text: CharSequence? = null
        private set
    var style: Int = ToastBuilder.defaultStyle()
        private set
    var duration: Int = 0
        private set

    fun setParentView(view: View?) {
        parentView = view
    }

    fun setText(text: CharSequence?) {
        this.text = text
    }

    fun setStyle(style: Int) {
        this.style = style
    }

    fun setDuration(duration: Int) {
        this.duration = duration
    }
}
