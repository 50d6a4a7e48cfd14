package com.valviza.unblock.free.accelerator.top.app.update;

import android.content.IntentSender;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.valviza.unblock.free.accelerator.top.BaseFragmentActivity;

import about.listeners.AppUpdateChecker;

/**
 * The answer of AppUpdateChecker's store check: kept as the checker's update result (the about
 * screen shows it); when the check was asked from the update row (showUi) and an update is
 * available, the store's update flow starts at once (request code 2, as startUpdate).
 */
public class AppUpdateInfoListener implements OnSuccessListener<AppUpdateInfo> {

    private final AppUpdateChecker checker;
    private final boolean showUi;
    private final BaseFragmentActivity activity;

    public AppUpdateInfoListener(AppUpdateChecker checker, boolean showUi, BaseFragmentActivity activity) {
        this.checker = checker;
        this.showUi = showUi;
        this.activity = activity;
    }

    @Override
    public void onSuccess(AppUpdateInfo info) {
        checker.getLogger().log("updateAvailability " + info.updateAvailability());
        checker.getUpdateResult().setValue(info);
        if (showUi && info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            try {
                checker.getUpdateManager().startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, activity, 2);
            } catch (IntentSender.SendIntentException e) {
                checker.getLogger().error(e);
            }
        }
    }
}
