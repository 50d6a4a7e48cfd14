package activityobserver;

/** Hears an activity finishing. */
public interface AnonymousRelationshipTable {
    void onFinish();
}
