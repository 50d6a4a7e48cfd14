/*
 * Plays a 300 ms pulse on a view, scaling both axes together from 1 to 1.3 and back to 1, through
 * one shared instance created lazily on first use.
 */
package b3

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

/** The like mark's animation: the view swells and settles back. */
class AnimHelper private constructor() {

    fun play(view: View) {
        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 1.3f, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 1.3f, 1f)
            )
            duration = 300L
            start()
        }
    }

    companion object {
        val instance: AnimHelper by lazy { AnimHelper() }
    }
}
