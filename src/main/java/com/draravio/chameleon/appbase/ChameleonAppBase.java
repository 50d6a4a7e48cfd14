package com.draravio.chameleon.appbase;

import android.app.Application;
import android.os.Bundle;

/** The app base: set up with the application in the main process; hands pushes opened from the main screen on. */
public class ChameleonAppBase {

    /** Receives the extras of a push the user opened. */
    public interface PushHandler {
        void onPush(Bundle bundle);
    }

    private static final ChameleonAppBase INSTANCE = new ChameleonAppBase();

    private Application application;
    private Bundle lastPush;
    private final PushHandler pushHandler = bundle -> lastPush = bundle;

    public static ChameleonAppBase getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    public PushHandler getPushHandler() {
        return pushHandler;
    }
}
