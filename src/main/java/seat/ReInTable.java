package seat;

import com.vv51.mvbox.kroom.master.show.data.MicState;

/** The chat room's guest seats, as the room hands its listeners to them. */
public interface ReInTable {

    /** A tap on the mute button of the login user's own seat. */
    interface MicMuteListener {
        void onSelfMicMuteClick(MicState selfMic);
    }
}
