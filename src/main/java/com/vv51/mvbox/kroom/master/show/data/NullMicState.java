/*
 * Shared sentinel MicState for an absent seat, created once by getInstance with -1 markers and a
 * placeholder user. The overridden setters below do nothing, so those fields keep their markers on
 * the one instance that all callers share.
 */
package com.vv51.mvbox.kroom.master.show.data;

import com.vv51.mvbox.kroom.master.proto.rsp.KRoomUser;
import com.vv51.mvbox.kroom.master.proto.rsp.NullUserInfo;

import java.util.List;

public class NullMicState extends MicState {

    private volatile static NullMicState nullMicState;

    /**
     * A value of -1 matches no enum ordinal, so getMicLineType returns NULL. song is empty rather
     * than null and mic_user is the NullUserInfo singleton, while singer and song ext stay null.
     */
    private NullMicState() {
        index = -1;
        mic_type = -1;
        line_type = -1;
        seat_state = -1;
        mic_left_time = -1;
        watting_left_time = -1;
        song = "";
        mSongId = -1;
        receved_diamond = -1;
        mic_user = NullUserInfo.getInstance();
    }

    /**
     * Double-checked locking: the volatile field makes a fully built instance visible to other
     * threads, and the second check inside the lock stops two racing threads from each creating
     * one.
     */
    public static NullMicState getInstance() {
        if (nullMicState == null) {
            synchronized (NullMicState.class) {
                if (nullMicState == null) {
                    nullMicState = new NullMicState();
                }
            }
        }
        return nullMicState;
    }

    @Override
    public void setIndex(int index) {
    }

    @Override
    public void setInviter(KRoomUser inviter) {
    }

    @Override
    public void setLine_type(int line_type) {
    }

    @Override
    public void setMic_left_time(int mic_left_time) {
    }

    @Override
    public void setMic_type(int mic_type) {
    }

    @Override
    public void setMic_user(KRoomUser mic_user) {
    }

    @Override
    public void setSeat_state(int seat_state) {
    }

    @Override
    public void setSelected_images(List<String> selected_images) {
    }

    @Override
    public void setSong(String song) {
    }

    @Override
    public void setSongid(long songid) {
    }

    @Override
    public void setVideo(boolean video) {
    }

    @Override
    public void setWatting_left_time(int watting_left_time) {
    }
}
