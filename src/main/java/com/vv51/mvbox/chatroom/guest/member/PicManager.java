package com.vv51.mvbox.chatroom.guest.member;

import com.vv51.mvbox.kroom.guest.member.GuestMember;
import com.vv51.mvbox.kroom.master.show.data.MicState;

import java.util.List;

/** The chat room's guest seat list, as its presenter drives it. */
public interface PicManager {
    void setPresenter(NewFindDataTable presenter);

    void showGuestMembers(List<GuestMember> guestMembers);

    void refreshAdapter();

    void refreshGiftPosition(MicState state);
}
