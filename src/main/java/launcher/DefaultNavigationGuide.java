package launcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.vv51.mvbox.welcome.WelcomeNavActivity;

import startup.AppFlags;

/**
 * Shows WelcomeNavActivity on the first launch. WelcomeActivity starts it for request 9999 and
 * finishes when it comes back with 8888 (back pressed).
 */
public class DefaultNavigationGuide implements NavigationGuide {

    @Override
    public void init(Activity activity, Bundle args) {
    }

    @Override
    public boolean shouldShow() {
        return AppFlags.firstLaunch;
    }

    @Override
    public void show(Activity activity) {
        activity.startActivityForResult(new Intent(activity, WelcomeNavActivity.class), 9999);
    }
}
