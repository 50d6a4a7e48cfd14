package qrscan;

/** The scan page's presenter: a code's text (from the camera or a picture) checked by the server. */
public interface ScanQRCodePresenter {
    void handleQRCodeText(String text);

    void decodeImage(String path);

    void cancelDecode();

    void restartScan();

    boolean isProcessing();

    boolean isNetworkUnavailable();

    void destroy();
}
