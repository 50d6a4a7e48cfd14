/*
 * Progress bar for page loads that only moves forward while visible, animates on API 24 and later,
 * and hides and resets itself 300 ms after reaching 100.
 */
package com.valviza.unblock.free.accelerator.top.web

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.widget.ProgressBar

class WebViewProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ProgressBar(context, attrs, defStyleAttr) {

    private var maxProgress = 0
    fun setProgressCompat(progress: Int) {
        // A hidden bar ignores updates, so callers must make it visible first.
        if (visibility != VISIBLE) return
        // After 70, a late 40 is dropped and the bar stays at 70.
        if (maxProgress > progress) return
        maxProgress = progress
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            setProgress(progress, true)
        } else {
            setProgress(progress)
        }
        if (progress == 100) {
            // Hide and reset the bar shortly after loading completes
            postDelayed({
                visibility = GONE
                setProgress(0)
                maxProgress = 0
            }, 300)
        }
    }
}
