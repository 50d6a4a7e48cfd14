package dialogmanager

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import dialog.ConfirmButton
import dialog.ConfirmDialog
import dialoglistener.DialogActionListener

/**
 * Shows a ConfirmDialog over an activity: its title and message, a confirm button that runs the
 * dialog's action and, when the dialog has a cancel text, a cancel button that runs the dialog's
 * cancel action, if any, and closes it; or, when the dialog has a list of buttons, that list, each
 * running its own action.
 */
object ConfirmDialogManager {

    private const val TAG = "ConfirmDialog"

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

    class ConfirmDialogFragment : DialogFragment() {
        internal var content: ConfirmDialog = ConfirmDialog()
        internal var listener: DialogActionListener? = null

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val buttons = content.buttons
            if (!buttons.isNullOrEmpty()) {
                return AlertDialog.Builder(requireContext())
                    .setTitle(content.title)
                    .setItems(buttons.map { it.text }.toTypedArray()) { _, which ->
                        buttons[which].onClick?.invoke()
                    }
                    .create()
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
    }
}
