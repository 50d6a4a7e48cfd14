package logupload;

/** How an upload of the log files goes, told on the main thread. */
public interface LogUploadCallback {
    /** Logs were found: the upload dialog can open. */
    void onShowDialog();

    void onUploadStart();

    void onProgress(int progress);

    /** No log file of the chosen day. */
    void onLogNotExist();

    void onComplete();

    void onError(Throwable error);
}
