package com.vv51.mvbox.net.songdownloader;

/**
 * Prompt about a download waiting for a usable network: shown with the waiting song's download
 * key, and taken away when the wait is cancelled.
 */
public interface PromptListener {

    void onStart(String downloadKey);

    void onCancel();
}
