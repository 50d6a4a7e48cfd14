package showevent;

import com.vv51.mvbox.repository.entities.http.LuckyBag;

/** A lucky bag was put into the live room (client notify type 7). */
public class LuckyBagEvent {
    private final LuckyBag luckyBag;

    public LuckyBagEvent(LuckyBag luckyBag) {
        this.luckyBag = luckyBag;
    }

    public LuckyBag getLuckyBag() {
        return luckyBag;
    }
}
