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

    /** Distance of the toast from the page's top, in pixels (0: the system's place, or the gravity's). */
    var offset: Int = 0
        private set

    /** The notice form's names: its page's view, title and subtitle (shown on a second line), distance from the top. */
    fun anchorView(view: View?) = setParentView(view)

    fun title(title: CharSequence?) = setText(title)

    fun subtitle(subtitle: CharSequence?) {
        if (!subtitle.isNullOrEmpty()) text = if (text.isNullOrEmpty()) subtitle else "$text\n$subtitle"
    }

    fun offset(offset: Int) {
        this.offset = offset
    }
}
