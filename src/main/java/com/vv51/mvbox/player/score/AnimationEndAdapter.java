package com.vv51.mvbox.player.score;

import android.animation.AnimatorListenerAdapter;

/** An animator listener for code that only needs the end of an animation. */
public class AnimationEndAdapter extends AnimatorListenerAdapter {
}
