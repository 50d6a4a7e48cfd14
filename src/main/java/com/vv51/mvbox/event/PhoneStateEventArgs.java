/*
 * Carries one phone call state as an event argument. The only constructor always overwrites the
 * CALL_STATE_IDLE default, so passing null leaves the state null.
 */
package com.vv51.mvbox.event;

import events.EventArgs;

public class PhoneStateEventArgs extends EventArgs {

    private PhoneState phoneState = PhoneState.CALL_STATE_IDLE;

    public enum PhoneState {
        CALL_STATE_RINGING,
        CALL_STATE_OFF_HOOK,
        CALL_STATE_OUTING_CALLS,
        CALL_STATE_IDLE;
    }

    public PhoneStateEventArgs(PhoneState state) {
        this.phoneState = state;
    }

    public PhoneState getPhoneState() {
        return this.phoneState;
    }
}
