package com.vv51.mvbox.socialservice.subprocess;

/** Told when the main process starts or stops running. */
public interface ChorusDataListener {

    void onMainProcessStateChanged(boolean running);
}
