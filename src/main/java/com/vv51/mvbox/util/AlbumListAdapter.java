package com.vv51.mvbox.util;

import android.view.View;

/**
 * Shows and hides a view with an animation (the player's lyric title). Kind 2, the one the title
 * uses, fades; any other kind shows and hides at once. The show and hide durations are set apart.
 */
public class AlbumListAdapter {
    public static final int FADE = 2;

    private final int kind;
    private long showDuration;
    private long hideDuration;

    public AlbumListAdapter(int kind) {
        this.kind = kind;
    }

    public void setDurations(long showDuration, long hideDuration) {
        this.showDuration = showDuration;
        this.hideDuration = hideDuration;
    }

    public void show(View view) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        view.setVisibility(View.VISIBLE);
        if (kind != FADE) {
            view.setAlpha(1f);
            return;
        }
        view.animate().alpha(1f).setDuration(showDuration).start();
    }

    public void hide(View view) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        if (kind != FADE) {
            view.setVisibility(View.INVISIBLE);
            return;
        }
        view.animate().alpha(0f).setDuration(hideDuration)
                .withEndAction(() -> view.setVisibility(View.INVISIBLE)).start();
    }
}
