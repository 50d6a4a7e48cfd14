package com.vv51.mvbox.util;

import android.view.View;

/** Fills a view the caller hands over (the player's head view) with what the binder holds. */
public interface ViewBinder {
    void bind(View view);
}
