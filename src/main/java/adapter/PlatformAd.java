package adapter;

import android.app.Activity;

/** An ad platform's loaded full-screen ad: it reports to one callback and shows over an activity. */
public interface PlatformAd {

    void setFullScreenCallback(FullScreenEvents callback);

    void show(Activity activity);
}
