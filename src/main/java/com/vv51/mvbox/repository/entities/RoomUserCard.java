/*
 * Holds a space user with two long totals (diamonds spent, tickets); all three have setters only.
 */
package com.vv51.mvbox.repository.entities;

import com.vv51.mvbox.module.SpaceUser;

public class RoomUserCard {
    private SpaceUser spaceUser;
    private long diamondSpend;
    private long ticketTotal;

    public void setSpaceUser(SpaceUser spaceUser) {
        this.spaceUser = spaceUser;
    }

    public void setDiamondSpend(long diamondSpend) {
        this.diamondSpend = diamondSpend;
    }

    public void setTicketTotal(long ticketTotal) {
        this.ticketTotal = ticketTotal;
    }
}
