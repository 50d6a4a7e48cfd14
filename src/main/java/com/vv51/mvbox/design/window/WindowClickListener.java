package com.vv51.mvbox.design.window;

import android.view.View;

/** Hears a click in a design window: the dialog, the view clicked and what the click carries. */
public interface WindowClickListener {

    void onClick(DesignDialog dialog, View view, DesignClickArgs args);
}
