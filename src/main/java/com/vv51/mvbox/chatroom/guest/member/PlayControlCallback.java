package com.vv51.mvbox.chatroom.guest.member;

import com.vv51.mvbox.kroom.master.show.data.MicState;
import com.vv51.mvbox.util.Pair2;

/** The presenter of the chat room's collapsed guest seat. */
public interface PlayControlCallback {
    void start();

    void onDestroy();

    /** The guests seated and the guest seats, in that order. */
    Pair2<Integer, Integer> getGuestMicCount();

    boolean isCoverVisible();

    /** Whether the state is the seat of the guest the view shows. */
    boolean isShownGuestMic(MicState state);
}
