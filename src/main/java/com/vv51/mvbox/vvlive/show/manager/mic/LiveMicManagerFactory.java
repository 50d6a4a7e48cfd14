package com.vv51.mvbox.vvlive.show.manager.mic;

import micmanager.LiveMicManager;

/** Makes the mic manager of a live room. */
public class LiveMicManagerFactory {
    public LiveMicManager create() {
        return new LiveMicManager();
    }
}
