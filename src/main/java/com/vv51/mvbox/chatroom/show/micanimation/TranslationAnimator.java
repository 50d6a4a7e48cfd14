package com.vv51.mvbox.chatroom.show.micanimation;

import android.view.View;

/** The mic area moves up or down (its translation in y, from one offset to the other). */
public class TranslationAnimator extends ViewAnimator {
    @Override
    protected void apply(View view, float value) {
        view.setTranslationY(value);
    }
}
