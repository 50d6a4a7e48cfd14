package toast

import android.app.Activity
import android.view.View

/**
 * What a [ToastBuilder] toast shows: its text, over which page (a view of it, or the activity), in
 * which style, for how long (Toast.LENGTH_SHORT or LENGTH_LONG) and where (a Gravity, 0 for the
 * system's place).
 */
class ToastConfig {
    var parentView: View? = null
        private set
    var text: CharSequence? = null
        private set
    var style: Int = ToastBuilder.defaultStyle()
        private set
    var duration: Int = 0
        private set
    var activity: Activity? = null
        private set
    var gravity: Int = 0
        private set

    fun setActivity(activity: Activity?) {
        this.activity = activity
    }

    fun setGravity(gravity: Int) {
        this.gravity = gravity
    }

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
