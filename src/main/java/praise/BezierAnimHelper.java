package praise;

import com.vv51.mvbox.vvlive.show.fragment.praiseanim.bezier.BezierCurveView;

/**
 * Plays the praise bubbles on the attached curve view: one bubble of the tapped icon per tap
 * (defaultBubble: the user's photo instead); stop ends them all.
 */
public class BezierAnimHelper {
    private BezierCurveView view;

    public void attach(BezierCurveView view) {
        this.view = view;
    }

    /** milestone (every tenth tap of a streak) is not read: what it adds is not in the tree. */
    public void startAnim(int index, boolean defaultBubble, boolean milestone) {
        if (view != null) {
            view.addBubble(index, defaultBubble);
        }
    }

    public void stop() {
        if (view != null) {
            view.release();
        }
    }
}
