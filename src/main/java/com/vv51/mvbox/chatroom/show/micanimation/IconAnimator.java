package com.vv51.mvbox.chatroom.show.micanimation;

import android.view.View;

/** The collapsed mic icon grows and shows (0 to 1) or shrinks and fades (1 to 0). */
public class IconAnimator extends ViewAnimator {
    @Override
    protected void apply(View view, float value) {
        view.setScaleX(value);
        view.setScaleY(value);
        view.setAlpha(value);
    }
}
