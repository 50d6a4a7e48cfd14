package anim;

/** The animation behind a view that the view can stop (CircleView's anim proxy). */
public interface PlayControlCallback {

    void stopAnim();
}
