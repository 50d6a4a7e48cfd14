/*
 * Shows a text label that can be swapped for a circular progress spinner, and disables the view
 * while loading. The layout is inflated once in init and its two children are looked up into a
 * binding that setText, showLoading and hideLoading all use. That lookup has to succeed during
 * construction, so none of these methods can run against a missing child.
 */
package com.valviza.unblock.free.accelerator.top.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.material.progressindicator.CircularProgressIndicator
import androidx.viewbinding.ViewBindings
import com.valviza.unblock.free.accelerator.top.R
import viewbindings.ViewLoadTextBinding

class LoadingTextView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val binding: ViewLoadTextBinding

    init {
        // The layout is inflated with attachToRoot false so that the addView below attaches it
        // exactly once as this FrameLayout's child.
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.view_load_text, this, false)
        addView(view)

        binding = findBinding(view)
    }

    fun setText(text: CharSequence) {
        binding.tvTitle.text = text
    }

    /** The spinner in place of the text. */
    fun showLoading() {
        binding.progress.visibility = View.VISIBLE
        binding.tvTitle.visibility = View.INVISIBLE
        isEnabled = false
    }

    fun hideLoading() {
        binding.progress.visibility = View.GONE
        binding.tvTitle.visibility = View.VISIBLE
        isEnabled = true
    }

    /**
     * The binding is returned only when both children exist. Otherwise id still holds the ID that
     * failed, so the exception names the first missing view.
     */
    private fun findBinding(view: View): ViewLoadTextBinding {
        var id: Int
        id = R.id.progress
        val progress = ViewBindings.findChildViewById<View>(view, id) as CircularProgressIndicator?
        if (progress != null) {
            id = R.id.tv_title
            val tvTitle = ViewBindings.findChildViewById<View>(view, id) as TextView?
            if (tvTitle != null) {
                return ViewLoadTextBinding(view as FrameLayout, progress, tvTitle)
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(id)))
    }
}
