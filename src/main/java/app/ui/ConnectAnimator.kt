/*
 * Helpers for the connect animation. A factory builds property animators that pulse without end,
 * one shared AnimatorSet is torn down and replaced by resetAnimators, and a reset returns both
 * connect images to their normal scale and rotation.
 */
package app.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import bindings.MainBinding

internal object ConnectAnimator {

    fun createPulseAnimator(tag: String, view: android.view.View, scale1: Float, scale2: Float): ObjectAnimator {
        // The animator is returned unstarted; tag names the view property that swings between
        // scale1 and scale2.
        val animator = ObjectAnimator.ofFloat(view, tag, scale1, scale2)
        animator.repeatCount = ObjectAnimator.INFINITE
        animator.repeatMode = ObjectAnimator.REVERSE
        return animator
    }

    var animatorSet = AnimatorSet()

    fun resetAnimators() {
        // Listeners are removed before end so that ending the set does not fire their end
        // callbacks; a fresh set then replaces the stopped one.
        animatorSet.removeAllListeners()
        animatorSet.end()
        animatorSet.cancel()
        animatorSet = AnimatorSet()
    }

    // Puts both connect images back to their untransformed state
    fun resetConnectViews(binding: MainBinding) {
        binding.layoutConnect.ivConnectCenter.apply {
            scaleX = 1f
            scaleY = 1f
            rotation = 0f
        }
        binding.layoutConnect.ivConnectLayout.apply {
            scaleX = 1f
            scaleY = 1f
            rotation = 0f
        }
    }

}
