package roomevents;

import com.vv51.mvbox.repository.entities.http.LuckyMoney;

/** A K-room event KShowMaster posts on the show bus with what the room server sent (LuckyMoney). */
public class LuckyMoneyEvent {

    private final LuckyMoney data;

    public LuckyMoneyEvent(LuckyMoney data) {
        this.data = data;
    }

    public LuckyMoney getData() {
        return data;
    }
}
