package com.vv51.mvbox.net.download;

/** The app's download manager: ready from its creation until the application releases it. */
public class DownloadManager {

    private static final DownloadManager INSTANCE = new DownloadManager();

    private volatile boolean ready = true;

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public boolean isReady() {
        return ready;
    }

    public void release() {
        ready = false;
    }
}
