package media;

import com.vv51.kroomav.vvav.AVTools;

import va.RenderCallback;

/** Watches the K-room engine of an AVTools while it pushes: its renderer's callback, updated on each state change. */
public class MediaMonitor implements RenderCallback {

    private AVTools avTools;
    private long lastUpdate;

    public MediaMonitor(AVTools avTools) {
        this.avTools = avTools;
    }

    public void update() {
        lastUpdate = System.currentTimeMillis();
    }

    public void release() {
        avTools = null;
    }
}
