package com.vv51.mvbox.util;

/** Posted on the EventBus when an input box switches: 0 to its expression panel, 1 to the soft keyboard. */
public class SoftInputStateEvent {

    private final int state;

    public SoftInputStateEvent(int state) {
        this.state = state;
    }
}
