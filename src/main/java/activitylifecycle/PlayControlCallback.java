package activitylifecycle;

import tracker.PageTracker;

/**
 * The page statistics of an activity (tracker.PageTracker: "enter" on start, "leave" with the time
 * shown on stop) as one subscriber of every kind the chameleon base activities register.
 */
public class PlayControlCallback extends PageTracker implements activitysubscriber.AnonymousRelationshipTable,
        activitysubscriber.ContactTable, activitysubscriber.CareGroupTable, activitysubscriber.PlayControlCallback,
        activityobserver.CareGroupTable, activityobserver.AnonymousRelationshipTable {

    public PlayControlCallback(Class<?> cls) {
        super(cls);
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }
}
