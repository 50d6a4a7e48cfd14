package com.vv51.mvbox.vvlive;

import java.util.Observable;

/** Tells its observers the app's life-cycle state, passed as an AppState ordinal. */
public class AppStateManage extends Observable {

    /** The life-cycle states of the app. */
    public enum AppState {
        INIT, RESUME, GO_BACKGROUND
    }

    private static final AppStateManage INSTANCE = new AppStateManage();

    public static AppStateManage getInstance() {
        return INSTANCE;
    }
}
