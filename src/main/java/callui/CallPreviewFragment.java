package callui;

/** The camera preview page before a video call is answered (call mode 1). */
public class CallPreviewFragment extends CallFragment {

    private boolean initiator;

    public void setInitiator(boolean initiator) {
        this.initiator = initiator;
    }
}
