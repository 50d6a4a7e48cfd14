package showevent;

import com.vv51.mvbox.repository.entities.http.LiveSingState;

/** The live room's sing state (client notify type 4). */
public class LiveSingEvent {
    private final LiveSingState liveSing;

    public LiveSingEvent(LiveSingState liveSing) {
        this.liveSing = liveSing;
    }

    public LiveSingState getLiveSing() {
        return liveSing;
    }
}
