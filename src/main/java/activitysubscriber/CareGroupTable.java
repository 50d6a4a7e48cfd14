package activitysubscriber;

/** Hears an activity being resumed and paused. */
public interface CareGroupTable {
    void onResume();

    void onPause();
}
