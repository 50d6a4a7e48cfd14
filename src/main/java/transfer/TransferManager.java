package transfer;

/**
 * Tracks the hand-over of the app's data while services start. WelcomeActivity marks the end of it
 * with setTransferring(false) once services exist; from then on hasTransferred() is true.
 */
public final class TransferManager {

    private static final TransferManager INSTANCE = new TransferManager();

    private volatile boolean transferring;
    private volatile boolean transferred;
    private Listener listener;

    private TransferManager() {
    }

    public static TransferManager getInstance() {
        return INSTANCE;
    }

    public boolean isTransferring() {
        return transferring;
    }

    public boolean hasTransferred() {
        return transferred;
    }

    public void setTransferring(boolean transferring) {
        this.transferring = transferring;
        if (!transferring && !transferred) {
            transferred = true;
            Listener l = listener;
            if (l != null) {
                l.onTransferred();
            }
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onTransferred();
    }
}
