package activityobserver;

import android.content.Intent;

/** Hears the new intents an activity receives. */
public interface CareGroupTable {
    void onNewIntent(Intent intent);
}
