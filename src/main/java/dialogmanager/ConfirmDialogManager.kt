package dialogmanager

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.vv51.mvbox.login.ue.ConfirmDialogOnclick
import comment.CommentDialogConfig
import comment.CommentInputDialog
import comment.CommentInputParams
import dialog.ConfirmButton
import dialog.ConfirmDialog
import dialoglistener.DialogActionListener
import dialogstyle.ConfirmDialogHandler
import java.util.Calendar

/**
 * Shows a ConfirmDialog over an activity: its title and message, a confirm button that runs the
 * dialog's action and, when the dialog has a cancel text, a cancel button that runs the dialog's
 * cancel action, if any, and closes it; or, when the dialog has a list of buttons, that list, each
 * running its own action (with its icon, and the rows' height and corners of a
 * ConfirmDialogHandler's style), or its menu's items when it has no buttons. Also shows a feed card's comment input.
 */
object ConfirmDialogManager {

    private const val TAG = "ConfirmDialog"
    private const val COMMENT_TAG = "CommentInput"

    /**
     * The dialog's confirm and cancel choices as a list of options under its title (a cancel
     * choice without an action only closes the list).
     */
    fun showWithOptions(activity: FragmentActivity?, dialog: ConfirmDialog): DialogFragment? {
        val options = ConfirmDialog(dialog.title)
        options.buttons = listOfNotNull(
            dialog.confirmText?.let { ConfirmButton(it).apply { onClick = dialog.onConfirm } },
            dialog.cancelText?.let { ConfirmButton(it).apply { onClick = dialog.onCancel } },
        )
        return show(activity, options)
    }

    /**
     * The dialog's items as a menu under its title, its cancel text last (it runs the dialog's
     * cancel action, if any, and closes the menu).
     */
    fun showMenuDialog(activity: FragmentActivity?, dialog: ConfirmDialog, listener: DialogActionListener?): DialogFragment? {
        val menu = ConfirmDialog(dialog.title)
        menu.buttons = dialog.items.orEmpty().map { it.toButton() } +
            listOfNotNull(dialog.cancelText?.let { ConfirmButton(it).apply { onClick = dialog.onCancel } })
        return show(activity, menu, listener)
    }

    fun show(activity: FragmentActivity?, dialog: ConfirmDialog, listener: DialogActionListener? = null): DialogFragment? {
        if (activity == null || activity.isFinishing) {
            return null
        }
        val fragment = ConfirmDialogFragment()
        fragment.content = dialog
        fragment.listener = listener
        fragment.show(activity.supportFragmentManager, TAG)
        return fragment
    }

    /**
     * A date picker titled with the dialog's title, open at [picker]'s date; the date set goes to
     * [picker]. The listener's confirm colour, if any, colours the set button.
     */
    fun show(
        activity: FragmentActivity?,
        dialog: ConfirmDialog,
        picker: ConfirmDialogOnclick,
        listener: DialogActionListener?
    ): Dialog? {
        if (activity == null || activity.isFinishing) {
            return null
        }
        val date = picker.initialDate()
        val datePicker = DatePickerDialog(
            activity,
            { _, year, month, dayOfMonth -> picker.onDatePicked(year, month, dayOfMonth) },
            date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)
        )
        datePicker.datePicker.maxDate = System.currentTimeMillis()
        dialog.title?.takeIf { it.isNotEmpty() }?.let { datePicker.setTitle(it) }
        datePicker.show()
        listener?.confirmColorRes?.takeIf { it != 0 }?.let {
            datePicker.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(ContextCompat.getColor(activity, it))
        }
        return datePicker
    }

    /** The comment input for a post or work of [params], shown under [tag] (a default one when null). */
    fun show(activity: FragmentActivity?, tag: String?, params: CommentInputParams, config: CommentDialogConfig): DialogFragment? {
        if (activity == null || activity.isFinishing) {
            return null
        }
        val fragment = CommentInputDialog()
        fragment.params = params
        fragment.config = config
        fragment.show(activity.supportFragmentManager, tag ?: COMMENT_TAG)
        return fragment
    }

    class ConfirmDialogFragment : DialogFragment() {
        internal var content: ConfirmDialog = ConfirmDialog()
        internal var listener: DialogActionListener? = null

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // A dialog given only a menu's items shows them as its list.
            val buttons = content.buttons?.takeIf { it.isNotEmpty() } ?: content.items?.map { it.toButton() }
            if (!buttons.isNullOrEmpty()) {
                val style = (listener as? ConfirmDialogHandler)?.config
                val dialog = AlertDialog.Builder(requireContext())
                    .setTitle(content.title?.takeIf { it.isNotEmpty() })
                    .setAdapter(ButtonAdapter(buttons, style?.itemHeight ?: 0f)) { _, which ->
                        buttons[which].onClick?.invoke()
                    }
                    .create()
                val radius = style?.cornerRadius ?: 0
                if (radius > 0) {
                    dialog.window?.setBackgroundDrawable(GradientDrawable().apply {
                        setColor(Color.WHITE)
                        cornerRadius = dp(radius.toFloat())
                    })
                }
                return dialog
            }
            val builder = AlertDialog.Builder(requireContext())
                .setTitle(content.title)
                .setMessage(content.message)
                .setPositiveButton(content.confirmText ?: getString(android.R.string.ok)) { _, _ ->
                    content.onConfirm?.invoke()
                }
            if (!content.cancelText.isNullOrEmpty()) {
                builder.setNegativeButton(content.cancelText) { _, _ ->
                    content.onCancel?.invoke()
                }
            }
            val dialog = builder.create()
            val colorRes = listener?.confirmColorRes ?: 0
            if (colorRes != 0) {
                dialog.setOnShowListener {
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                        .setTextColor(ContextCompat.getColor(requireContext(), colorRes))
                }
            }
            return dialog
        }

        private fun dp(value: Float): Float =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)

        /** The list's rows: each button's icon before its text, [itemHeight] dp high (0: the theme's). */
        private inner class ButtonAdapter(buttons: List<ConfirmButton>, private val itemHeight: Float) :
            ArrayAdapter<ConfirmButton>(requireContext(), android.R.layout.simple_list_item_1, buttons) {

            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getView(position, convertView, parent) as TextView
                val button = getItem(position)
                view.text = button?.text
                view.gravity = Gravity.CENTER_VERTICAL
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(button?.icon ?: 0, 0, 0, 0)
                view.compoundDrawablePadding = dp(12f).toInt()
                if (itemHeight > 0) {
                    view.minHeight = dp(itemHeight).toInt()
                    view.minimumHeight = dp(itemHeight).toInt()
                }
                return view
            }
        }
    }
}
