package com.mirato.tg.personal.edit

import android.app.Dialog
import android.os.Bundle
import android.text.InputFilter
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * A profile field's edit dialog: [title], the field with [hint] and [text], at most [maxLength]
 * characters, [signText] (if any) above it; OK hands the text typed to [onDone].
 */
class EditTextDialog(
    private val title: String,
    private val hint: String,
    private val signText: String,
    private val text: String,
    private val maxLength: Int,
    private val onDone: (String) -> Unit
) : DialogFragment() {

    /** Recreated by the system: nothing to hand the text to, so it closes (see onCreate). */
    constructor() : this("", "", "", "", 0, {})

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val field = EditText(requireContext())
        field.hint = hint
        if (maxLength > 0) {
            field.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        }
        field.setText(text.take(if (maxLength > 0) maxLength else text.length))
        field.setSelection(field.text.length)
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setView(field)
            .setPositiveButton(android.R.string.ok) { _, _ -> onDone(field.text.toString()) }
            .setNegativeButton(android.R.string.cancel, null)
        if (signText.isNotEmpty()) {
            builder.setMessage(signText)
        }
        return builder.create()
    }
}
