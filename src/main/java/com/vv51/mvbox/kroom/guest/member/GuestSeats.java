package com.vv51.mvbox.kroom.guest.member;

import com.vv51.mvbox.kroom.constfile.Const;
import com.vv51.mvbox.kroom.master.show.KShowMaster;
import com.vv51.mvbox.kroom.master.show.data.MicInfo;
import com.vv51.mvbox.kroom.master.show.data.MicState;

import java.util.ArrayList;
import java.util.List;

/** The room's guest seats as both rooms' guest seat views read them from KShowMaster's mic info. */
public final class GuestSeats {

    private GuestSeats() {
    }

    /** The guest seats of the room's mic info, in its order; none without a room. */
    public static List<MicState> of(KShowMaster showMaster) {
        List<MicState> seats = new ArrayList<>();
        MicInfo micInfo = showMaster == null ? null : showMaster.getMicInfo();
        if (micInfo != null && micInfo.getStates() != null) {
            for (MicState state : micInfo.getStates()) {
                if (state.isGuestSeat()) {
                    seats.add(state);
                }
            }
        }
        return seats;
    }

    /** A guest sits on the seat (online, with a user). */
    public static boolean isSeated(MicState seat) {
        return seat.getSeat_state() == Const.SeatStateCode.SEAT_STATE_ONLINE.ordinal()
                && seat.getMic_user() != null && seat.getMic_user().getUserID() > 0;
    }
}
