package com.vv51.mvbox.chatroom.guest.member;

import com.vv51.mvbox.kroom.master.show.data.MicInfo;

import java.util.List;

import expression.MicPositionInfo;

/** The chat room's guest seat list's presenter, as the list and its cells are given it. */
public interface NewFindDataTable {
    /** Loads the room's guest seats and hands them to the list. */
    void loadGuestMembers();

    /** The room's mic info (KShowMaster's). */
    MicInfo getMicInfo();

    /** Whether the user is the login user (whose seat shows the mute button). */
    boolean isLoginUser(long userId);

    /** Opens the card of a guest tapped in the list. */
    void onGuestClick(long userId);

    /** Hands the seats' head icon positions on. */
    void sendMicPositions(List<MicPositionInfo> micPositions);

    void onDestroy();
}
