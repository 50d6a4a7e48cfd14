/*
 * Handles a button on the version-update dialog. It marks is_praise in the MMKV store, starts the
 * updater and dismisses the dialog. When exitApp is set, it then exits the whole app.
 */
package app.dialog2;

import android.view.View;

import com.tencent.mmkv.MMKV;
import com.valviza.unblock.free.accelerator.top.AcceleratorApplication;

import app.config2.ConfigStore;
import update.UpdateManager;

public final class PraiseExitClickListener implements View.OnClickListener {
    public final VersionUpdateDialogFragment host;
    public final boolean exitApp;

    public PraiseExitClickListener(VersionUpdateDialogFragment host, boolean exitApp) {
        this.host = host;
        this.exitApp = exitApp;
    }

    @Override
    public final void onClick(View v) {
        MMKV mmkv = ConfigStore.INSTANCE.getConfigStore();
        if (mmkv != null) {
            mmkv.encode("is_praise", true);
        }
        // Runs before dismissSafely, because requireContext throws once the fragment has no
        // context.
        UpdateManager.getInstance().updater.start(host.requireContext());
        host.dismissSafely();
        if (exitApp) {
            AcceleratorApplication.instance.exitApp();
        }
    }
}
