package com.vv51.mvbox.login.ue

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The birthday page's date choice: the date the picker opens at ([content], the field's text as
 * DateTimeUtil.formatDate writes it; today when it is none) and what runs with the date picked
 * (its midnight in ms), as ConfirmDialogManager's date picker shows it.
 */
class ConfirmDialogOnclick(private val content: String, private val onPicked: (Long) -> Unit) {

    /** The date the picker opens at. */
    fun initialDate(): Calendar = Calendar.getInstance().apply {
        try {
            SimpleDateFormat(DATE_PATTERN, Locale.US).parse(content)?.let { time = it }
        } catch (e: ParseException) {
            // no date yet: today
        }
    }

    fun onDatePicked(year: Int, month: Int, dayOfMonth: Int) {
        val picked = Calendar.getInstance().apply {
            clear()
            set(year, month, dayOfMonth)
        }
        onPicked(picked.timeInMillis)
    }

    private companion object {
        const val DATE_PATTERN = "yyyy-MM-dd"
    }
}
