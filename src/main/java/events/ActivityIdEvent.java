package events;

/** A sticky event naming the activity (campaign) a pushed work belongs to. */
public class ActivityIdEvent {

    private final long activityId;

    public ActivityIdEvent(long activityId) {
        this.activityId = activityId;
    }

    public long getActivityId() {
        return activityId;
    }
}
