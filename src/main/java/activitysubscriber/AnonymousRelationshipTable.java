package activitysubscriber;

import android.os.Bundle;

/** Hears an activity being created and destroyed. */
public interface AnonymousRelationshipTable {
    void onCreate(Bundle savedInstanceState);

    void onDestroy();
}
