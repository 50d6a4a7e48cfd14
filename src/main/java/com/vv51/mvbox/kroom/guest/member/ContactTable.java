package com.vv51.mvbox.kroom.guest.member;

/** The K-room guest seats' presenter, as the guest seat views are given it. */
public interface ContactTable {
    /** Loads the seated guests and hands them to the list. */
    void loadGuestMembers();

    /** The room's guest seats. */
    int getMaxSeatCount();

    /** Whether the login user may invite guests (the room owner). */
    boolean canInvite();

    /** Opens the card of a guest tapped in the list. */
    void onGuestClick(GuestMember guestMember);

    /** A tap on the invite cell. */
    void onInviteClick();

    void onDestroy();
}
