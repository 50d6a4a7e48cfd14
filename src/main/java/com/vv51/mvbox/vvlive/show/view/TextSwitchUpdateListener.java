package com.vv51.mvbox.vvlive.show.view;

import android.animation.ValueAnimator;
import android.widget.TextSwitcher;

/**
 * Drives the fans level switch of the live room's follow bar (AttentionChangeView) from a value
 * animator running 0 to 2000 over 2 s: the first half shows the loading state, at the half the
 * switcher turns to the next level's text and loading ends (once per animator).
 */
public class TextSwitchUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private static final int SWITCH_AT = 1000;

    public interface LoadingToggle {
        void toggle(boolean isLoading, String text);
    }

    private final TextSwitcher switcher;
    private final String nextText;
    private final LoadingToggle loadingToggle;
    private boolean loadingShown;
    private boolean switched;

    public TextSwitchUpdateListener(TextSwitcher switcher, String nextText, LoadingToggle loadingToggle) {
        this.switcher = switcher;
        this.nextText = nextText;
        this.loadingToggle = loadingToggle;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int value = (Integer) animation.getAnimatedValue();
        if (value < SWITCH_AT) {
            if (!loadingShown) {
                loadingShown = true;
                loadingToggle.toggle(true, nextText);
            }
            return;
        }
        if (!switched) {
            switched = true;
            if (switcher != null) {
                switcher.setText(nextText);
            }
            loadingToggle.toggle(false, nextText);
        }
    }
}
