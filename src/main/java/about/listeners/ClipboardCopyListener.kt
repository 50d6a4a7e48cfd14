/*
 * Dialog button handler that copies this device's id to the clipboard as plain text labelled
 * "mid". It then shows a copy_success toast and closes the dialog.
 */
package about.listeners

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import com.valviza.unblock.free.accelerator.top.AcceleratorApplication
import com.valviza.unblock.free.accelerator.top.R
import com.valviza.unblock.free.accelerator.top.about.AboutActivity
import device.DeviceUtils
import toast.SafeToast

class ClipboardCopyListener(val activity: AboutActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val clipboardManager =
            activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboardManager.setPrimaryClip(
            ClipData.newPlainText(
                "mid",
                DeviceUtils.getDeviceId(AcceleratorApplication.instance)
            )
        )
        SafeToast.makeText(
            activity,
            activity.resources.getText(R.string.copy_success),
            0
        ).toast.show()
        // Dismissing comes last, so the dialog stays open if the clipboard or toast call throws.
        dialog.dismiss()
    }
}
