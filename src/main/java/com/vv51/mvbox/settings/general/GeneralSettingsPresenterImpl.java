/*
 * Reads the five switch states from the app's ISetting service when started and writes each
 * toggled switch straight back to that service, with no state of its own. The view is handed this
 * presenter in the constructor, and start must then be called before the switches show real
 * values.
 */
package com.vv51.mvbox.settings.general;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.setting.ctrl.ISetting;

/** Shows the switches from the settings service and keeps each change there. */
public class GeneralSettingsPresenterImpl implements GeneralSettingsPresenter {

    private final GeneralSettingsView view;
    private final ISetting setting;

    public GeneralSettingsPresenterImpl(GeneralSettingsView view) {
        this.view = view;
        setting = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(ISetting.class);
        // The presenter registers itself with the view while still being constructed, so the view
        // can call it even before start runs.
        view.setPresenter(this);
    }

    @Override
    public void start() {
        // All five states are pushed to the view in a single call, in the order the view's
        // setSwitchStates parameters expect.
        view.setSwitchStates(setting.isPlayInWifi(), setting.isDownInWifi(), setting.isRecorderFeedback(),
                setting.getEarpieceMode(), setting.isUseRecordEngineV2());
    }

    /**
     * There is nothing to release, because this presenter registers no listeners and starts no
     * background work.
     */
    @Override
    public void destroy() {
    }

    @Override
    public void setPlayInWifi(boolean playInWifi) {
        setting.setPlayInWifi(playInWifi);
    }

    @Override
    public void setDownloadInWifi(boolean downloadInWifi) {
        setting.setDownInWifi(downloadInWifi);
    }

    @Override
    public void setRecorderFeedback(boolean feedback) {
        setting.setRecorderFeedback(feedback);
    }

    @Override
    public void setEarpieceMode(boolean earpieceMode) {
        setting.setEarpieceMode(earpieceMode);
    }

    @Override
    public void setUseRecordEngineV2(boolean use) {
        setting.setUseRecordEngineV2(use);
    }
}
