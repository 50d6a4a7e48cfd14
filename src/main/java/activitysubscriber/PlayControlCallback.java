package activitysubscriber;

import android.content.Intent;

/** Hears the results an activity receives. */
public interface PlayControlCallback {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
