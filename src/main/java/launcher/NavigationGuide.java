package launcher;

import android.app.Activity;
import android.os.Bundle;

/**
 * The first-run guide WelcomeActivity may show before the main page.
 */
public interface NavigationGuide {

    void init(Activity activity, Bundle args);

    boolean shouldShow();

    void show(Activity activity);
}
