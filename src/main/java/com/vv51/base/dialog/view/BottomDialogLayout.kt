/*
 * Inflates the bottom dialog layout into itself and picks night or day backgrounds for itself and
 * its touch slot. The choice depends on a skin attribute and the app's night-mode setting, and
 * both are read only once, at construction.
 */
package com.vv51.base.dialog.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import settings.SettingsManager
import com.vv51.mvbox.R

class BottomDialogLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_layout, this)
        val touchSlot = contentView.findViewById<View>(R.id.dialog_touch_slot)
        // Night drawables are used only when the XML attribute is true and night mode is on. A
        // view built in code has null attrs and always takes the day branch.
        if (attrs?.getAttributeBooleanValue("http://schemas.android.com/android/skin", "skin_enable", false) == true &&
            SettingsManager.getInstance().isNightMode()) {
            // A background already set through XML is kept, while the touch slot's background is
            // always replaced.
            background ?: setBackgroundResource(R.drawable.dialog_bottom_bg_night)
            touchSlot.setBackgroundResource(R.drawable.dialog_bottom_slot_bg_night)
        } else {
            background ?: setBackgroundResource(R.drawable.dialog_bottom_bg)
            touchSlot.setBackgroundResource(R.drawable.dialog_bottom_slot_bg)
        }
    }
}
