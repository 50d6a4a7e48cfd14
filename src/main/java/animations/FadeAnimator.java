package animations;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Cross-fades the background pictures: each new picture goes into the view behind, which is
 * brought to the front and faded in over the first second of its time (a guess; the player gives
 * each picture 6000 ms) as the player's clock advances (update). In fade-in mode the first
 * picture fades in too, else it shows at once.
 */
public class FadeAnimator {

    private static final long FADE_DURATION = 1000;

    private final ImageView[] views;
    private final ViewGroup container;
    private int current = -1;
    private boolean running;
    private boolean fadeInMode;

    public FadeAnimator(ImageView[] views, ViewGroup container) {
        this.views = views;
        this.container = container;
    }

    /** The view the next picture goes into. */
    public ImageView nextImageView() {
        return views[(current + 1) % views.length];
    }

    /** Brings the next picture's view to the front, transparent until update fades it in. */
    public void startTransition() {
        boolean first = current == -1;
        current = (current + 1) % views.length;
        ImageView view = views[current];
        view.setVisibility(View.VISIBLE);
        view.bringToFront();
        view.setAlpha(first && !fadeInMode ? 1f : 0f);
        container.invalidate();
        running = true;
    }

    /** The time (ms) since the current picture started. */
    public void update(long time) {
        if (!running || current < 0 || views[current].getAlpha() >= 1f) {
            return;
        }
        views[current].setAlpha(Math.min(1f, time / (float) FADE_DURATION));
    }

    public boolean isRunning() {
        return running;
    }

    public void stop() {
        running = false;
    }

    public void setFadeInMode() {
        fadeInMode = true;
    }
}
