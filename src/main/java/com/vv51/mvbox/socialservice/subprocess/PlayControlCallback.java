package com.vv51.mvbox.socialservice.subprocess;

/** Watches whether the main process runs (`SocialMainProcessCheckImp`). */
public interface PlayControlCallback {

    void startCheck();

    /** Whether the main process runs now; a change is told to the listener. */
    boolean check();

    void setListener(ChorusDataListener listener);
}
