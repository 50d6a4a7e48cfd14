package com.vv51.mvbox.swipeback.hooker;

/** How a screen takes the swipe-back gesture: NONE turns it off, UNKNOWN leaves the default. */
public enum SwipeBackHookStyle {
    NONE,
    UNKNOWN
}
