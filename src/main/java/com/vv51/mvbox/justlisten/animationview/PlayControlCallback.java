package com.vv51.mvbox.justlisten.animationview;

/**
 * Posted by ListenLikeAnimationView when the count button with the id is to play its increase
 * animation; the listener is told when that animation ends.
 */
public class PlayControlCallback {

    private int increaseBtnId;
    private ListenLikeAnimationView.AnimationEndListener onAnimationEndListener;

    public int getIncreaseBtnId() {
        return increaseBtnId;
    }

    public void setIncreaseBtnId(int increaseBtnId) {
        this.increaseBtnId = increaseBtnId;
    }

    public ListenLikeAnimationView.AnimationEndListener getOnAnimationEndListener() {
        return onAnimationEndListener;
    }

    public void setOnAnimationEndListener(ListenLikeAnimationView.AnimationEndListener onAnimationEndListener) {
        this.onAnimationEndListener = onAnimationEndListener;
    }
}
