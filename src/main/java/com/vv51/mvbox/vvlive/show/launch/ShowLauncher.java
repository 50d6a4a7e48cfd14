package com.vv51.mvbox.vvlive.show.launch;

/**
 * Takes ShowLauncherActivity's extras into a live show; tells the activity when it is done
 * (dismiss) or failed (error), then the activity closes.
 */
public interface ShowLauncher {
    void setListener(ActionParams listener);

    void start();

    void pause();

    void resume();

    void destroy();

    interface ActionParams {
        void onStarted();

        void onStopped();

        void dismiss();

        void error();
    }
}
