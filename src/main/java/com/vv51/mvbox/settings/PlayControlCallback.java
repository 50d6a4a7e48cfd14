package com.vv51.mvbox.settings;

/** What the about page's rows do. */
public interface PlayControlCallback {
    void checkUpdate();

    void showNewFunctionIntroduction();

    void showRoomServiceProtocol();

    void showUserProtocol();

    void showPrivatePolicy();

    void onUpdateLongClick();
}
