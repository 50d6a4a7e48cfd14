package pushlistener;

/**
 * Told when the user opened the app from a maker-push notification.
 */
public interface ManFacturePushListener {

    void onNotifyClicked();
}
