package com.vv51.mvbox.feedpage.kroom.center.topmic;

import com.vv51.mvbox.kroom.guest.member.GuestMember;
import com.vv51.mvbox.kroom.master.show.data.MicState;

import java.util.List;

/** The K-room center page's list of the users on the mics, as its presenter drives it. */
public interface DownloadDao {
    void setPresenter(BeautyShapeItem presenter);

    void onGuestMembersUpdated(List<GuestMember> guestMembers);

    /** Redraws the cell of the seat's user. */
    void refreshMicItem(MicState micState);
}
