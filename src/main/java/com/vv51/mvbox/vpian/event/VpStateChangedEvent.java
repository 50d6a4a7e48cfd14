/*
 * Carries whether an article was published or deleted; state stays null until setState is called.
 */
package com.vv51.mvbox.vpian.event;

/**
 * An article was published or deleted.
 */
public class VpStateChangedEvent {
    public enum State {
        PUBLISH,
        DELETE,
    }

    private State state;

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }
}
