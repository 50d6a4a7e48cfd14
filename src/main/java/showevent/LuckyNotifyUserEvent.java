package showevent;

import com.vv51.mvbox.repository.entities.http.LuckyBagList;

/** A user got a lucky bag (client notify type 8). */
public class LuckyNotifyUserEvent {
    private final LuckyBagList.LuckyNotityUser user;

    public LuckyNotifyUserEvent(LuckyBagList.LuckyNotityUser user) {
        this.user = user;
    }

    public LuckyBagList.LuckyNotityUser getUser() {
        return user;
    }
}
