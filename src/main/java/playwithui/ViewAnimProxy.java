package playwithui;

/** Runs a view's animation for it (CircleView.startViewAnim hands on to it). */
public interface ViewAnimProxy {
    void startAnim();
}
