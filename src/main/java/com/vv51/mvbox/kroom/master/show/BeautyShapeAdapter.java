package com.vv51.mvbox.kroom.master.show;

/**
 * The logged-in user's own place in the K-room as KShowMaster last saw it: the mic seat held
 * (-1 for none) and whether that mic is muted.
 */
public class BeautyShapeAdapter {

    public class SeatController {
        public void selectSeat(int index) {
            mSeatIndex = index;
        }
    }

    private static final BeautyShapeAdapter INSTANCE = new BeautyShapeAdapter();

    private final SeatController mSeatController = new SeatController();
    private volatile int mSeatIndex = -1;
    private volatile boolean mMicMuted;

    public static BeautyShapeAdapter instance() {
        return INSTANCE;
    }

    public static BeautyShapeAdapter getInstance() {
        return INSTANCE;
    }

    public SeatController getSeatController() {
        return mSeatController;
    }

    public void muteMic() {
        mMicMuted = true;
    }

    public void unmuteMic() {
        mMicMuted = false;
    }

    public void mute() {
        muteMic();
    }

    public void unmute() {
        unmuteMic();
    }

    public void resetSeat() {
        mSeatIndex = -1;
    }

    /** The user left the room: no seat, mic not muted. */
    public void reset() {
        mSeatIndex = -1;
        mMicMuted = false;
    }
}
