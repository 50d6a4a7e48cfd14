package com.vv51.mvbox.util.widget;

/** Prepares shared widgets ahead of the screens that show them. */
public final class WidgetPreloader {

    private static final WidgetPreloader INSTANCE = new WidgetPreloader();

    private boolean initialized;

    private WidgetPreloader() {
    }

    public static WidgetPreloader instance() {
        return INSTANCE;
    }

    // Which widgets are preloaded is not in the tree: it only notes that it ran.
    public void init() {
        initialized = true;
    }
}
