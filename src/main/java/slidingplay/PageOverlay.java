package slidingplay;

/** What lies over a video page's player (its controls, tips): shown, hidden, refreshed, let go. */
public interface PageOverlay {

    void hide();

    void refresh();

    void setShowing(boolean showing);

    void release();
}
