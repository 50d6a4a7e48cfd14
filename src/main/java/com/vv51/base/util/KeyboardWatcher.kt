package com.vv51.base.util

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Tells whether the soft keyboard shows over the activity and how tall it is, from the window's
 * visible frame; [release] stops watching.
 */
class KeyboardWatcher(activity: Activity) : ViewTreeObserver.OnGlobalLayoutListener {

    private val rootView: View = activity.window.decorView
    private var listener: ((Boolean, Int) -> Unit)? = null
    private var lastHeight = -1

    init {
        rootView.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    fun setListener(listener: (isShowing: Boolean, keyboardHeight: Int) -> Unit) {
        this.listener = listener
    }

    /** The same listener for Java callers. */
    fun setKeyboardListener(listener: KeyboardListener) {
        this.listener = { isShowing, keyboardHeight -> listener.onKeyboardChanged(isShowing, keyboardHeight) }
    }

    fun interface KeyboardListener {
        fun onKeyboardChanged(isShowing: Boolean, keyboardHeight: Int)
    }

    override fun onGlobalLayout() {
        val frame = Rect()
        rootView.getWindowVisibleDisplayFrame(frame)
        val keyboardHeight = (rootView.height - frame.bottom).coerceAtLeast(0)
        if (keyboardHeight == lastHeight) return
        lastHeight = keyboardHeight
        // Less than an eighth of the window is the navigation bar, not a keyboard.
        listener?.invoke(keyboardHeight > rootView.height / 8, keyboardHeight)
    }

    fun release() {
        rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        listener = null
    }
}
