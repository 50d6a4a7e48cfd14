package com.vv51.mvbox.status;

import events.EventArgs;

/** Fired with EventId.eHeadsetCHanged when a headset is plugged in or pulled out. */
public class HeadsetStateEvent extends EventArgs {

    private final HeadsetState state;

    public HeadsetStateEvent(HeadsetState state) {
        this.state = state;
    }

    public HeadsetState getState() {
        return state;
    }
}
