package aq;

import java.util.ArrayList;
import java.util.List;

/**
 * The K-room's lucky-gift light as the room screen holds it (ShowView.getLuckyGiftLightInfo): the
 * gift being lit, whether the light is on, and the users it lights up.
 */
public class CareGroupTable {
    private long giftId;
    private boolean lighting;
    private final List<Long> userIds = new ArrayList<>();

    public boolean isLighting() {
        return lighting;
    }

    public long getGiftId() {
        return giftId;
    }

    public boolean containsUser(long userId) {
        return userIds.contains(userId);
    }
}
