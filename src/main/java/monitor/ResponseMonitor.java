package monitor;

import com.vv51.mvbox.net.HttpResultCallback;

import logging.Logger;

/** Watches the protocol answers: each parsed answer is recorded (logged) with its result. */
public final class ResponseMonitor {
    private static final Logger log = Logger.create(ResponseMonitor.class);

    private ResponseMonitor() {
    }

    public static void record(HttpResultCallback.HttpDownloaderResult result, String json) {
        log.info("response " + result + " " + json);
    }
}
