package com.vv51.mvbox.vpian.event;

/**
 * The photo picker finished choosing media for the article editor; fromPage is the page that
 * opened it.
 */
public class ArtEditCompleteEvent {
    private final int fromPage;

    public ArtEditCompleteEvent(int fromPage) {
        this.fromPage = fromPage;
    }

    public int getFromPage() {
        return fromPage;
    }
}
