package com.vv51.vvlive.vvav;

/**
 * The live engine's media session of an AVTools: restarted when the encode mode toggles,
 * refreshed and closed with the push. The native session is not in the tree: this keeps the
 * mode.
 */
public class AVSession {

    private final AVTools avTools;
    private boolean encodeMode = true;
    private boolean closed;

    public AVSession(AVTools avTools) {
        this.avTools = avTools;
    }

    public void setEncodeMode(boolean encodeMode) {
        this.encodeMode = encodeMode;
    }

    public void restart() {
        closed = false;
    }

    public void refresh() {
    }

    public void close() {
        closed = true;
    }
}
