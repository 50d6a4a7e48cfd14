package com.vv51.mvbox.player.record.save;

import androidx.fragment.app.Fragment;

/**
 * The save page's "guess you may like" part. Its page is not in the tree, so the container holds an
 * empty fragment.
 */
public final class CountDownTimer2 {
    private CountDownTimer2() {
    }

    public static Fragment newGuessFragment() {
        return new Fragment();
    }
}
