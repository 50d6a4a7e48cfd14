package roomevents;

import com.vv51.mvbox.repository.entities.http.TreasureBox;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (TreasureBox). */
public class TreasureBoxEvent {

    private final TreasureBox data;

    public TreasureBoxEvent(TreasureBox data) {
        this.data = data;
    }

    public TreasureBox getData() {
        return data;
    }
}
