package com.vv51.mvbox.kroom.guest.member;

import com.vv51.mvbox.kroom.master.show.data.MicState;

import java.util.List;

/** The K-room's guest seat list, as its presenter drives it. */
public interface HandlerCallback {
    void setPresenter(ContactTable presenter);

    void updateGuestMembers(List<GuestMember> guestMembers);

    void refreshMicItem(MicState guestMicState);
}
