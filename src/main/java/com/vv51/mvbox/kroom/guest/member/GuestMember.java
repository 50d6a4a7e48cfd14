package com.vv51.mvbox.kroom.guest.member;

import com.vv51.mvbox.kroom.master.show.data.MicState;

/** A cell of the K-room's guest seat list: a seated guest's mic state, or the invite cell after them. */
public class GuestMember {

    private MicState micState;
    private boolean inviteItem;

    public MicState getMicState() {
        return micState;
    }

    public void setMicState(MicState micState) {
        this.micState = micState;
    }

    public void markInviteItem() {
        inviteItem = true;
    }

    public boolean isInviteItem() {
        return inviteItem;
    }
}
