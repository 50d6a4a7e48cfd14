package userlimit;

import statistics.EventTracker;

/** The statistics of the limit-look list pages. */
public final class UserLimitLookTracker {

    private UserLimitLookTracker() {
    }

    /** The list page opened (its type, 1 or 2). */
    public static void trackPageOpen(int type) {
        EventTracker.createPageSwitchEvent().page("userlimitlook").setType(type).report();
    }
}
