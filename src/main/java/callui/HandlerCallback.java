package callui;

import android.widget.RelativeLayout;

/** The page of a running voice call (call mode 3); getCallStatus is its state (-1: none yet). */
public class HandlerCallback extends CallFragment {

    private RelativeLayout videoContainer;
    private int callStatus = -1;

    public void setVideoContainer(RelativeLayout videoContainer) {
        this.videoContainer = videoContainer;
    }

    public int getCallStatus() {
        return callStatus;
    }
}
