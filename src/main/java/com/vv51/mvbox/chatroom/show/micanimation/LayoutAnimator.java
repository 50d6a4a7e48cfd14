package com.vv51.mvbox.chatroom.show.micanimation;

import android.view.View;

/** The mic list folds (1 to 0: shrinks and fades) or unfolds (0 to 1). */
public class LayoutAnimator extends ViewAnimator {
    @Override
    protected void apply(View view, float value) {
        view.setScaleX(value);
        view.setScaleY(value);
        view.setAlpha(value);
    }
}
