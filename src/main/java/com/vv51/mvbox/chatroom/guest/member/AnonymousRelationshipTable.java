package com.vv51.mvbox.chatroom.guest.member;

import com.vv51.mvbox.kroom.master.show.data.MicState;

/**
 * The chat room's collapsed guest seat: one guest's head icon (with its volume and cover) or the
 * mic button while no guest is seated, and the guest seats' count.
 */
public interface AnonymousRelationshipTable {
    void setPresenter(PlayControlCallback presenter);

    void showGuestMic(MicState state, boolean isHost);

    void refreshMicCount();

    void hideGuestMic();

    void setGuestMicCoverVisible();

    void setGuestMicVolGone(boolean mute);

    void onVolumeChanged(MicState state, int volume);
}
