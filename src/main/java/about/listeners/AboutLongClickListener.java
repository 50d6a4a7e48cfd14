/*
 * Long-pressing the bound view opens a dialog with device information. Its copy button is backed
 * by ClipboardCopyListener, and its cancel button uses the shared DismissDialogListener.
 */
package about.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.valviza.unblock.free.accelerator.top.AcceleratorApplication;
import com.valviza.unblock.free.accelerator.top.R;
import com.valviza.unblock.free.accelerator.top.about.AboutActivity;

import device.DeviceUtils;

import kotlin.jvm.internal.Intrinsics;

public final class AboutLongClickListener implements View.OnLongClickListener {

    public final AboutActivity activity;


    public AboutLongClickListener(AboutActivity activity) {

        this.activity = activity;
    }


    @Override
    public final boolean onLongClick(View v) {
        AboutActivity activity = this.activity;

        Intrinsics.checkNotNullParameter(activity, "this$0");
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Device information is read from the application instance, not from the activity.
        builder.setMessage(DeviceUtils.getDeviceInfo(AcceleratorApplication.instance));
        builder.setPositiveButton(R.string.copy, new ClipboardCopyListener(activity));
        builder.setNegativeButton(R.string.cancel, DismissDialogListener.INSTANCE);
        AlertDialog dialog = builder.create();
        dialog.show();
        // Returning true marks the long press as consumed, so the view's ordinary click does not
        // also fire.
        return true;
    }

}
