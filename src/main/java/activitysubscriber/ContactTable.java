package activitysubscriber;

/** Hears an activity being started and stopped. */
public interface ContactTable {
    void onStart();

    void onStop();
}
