package sb;

import android.app.Activity;
import android.content.Intent;

import com.valviza.unblock.free.accelerator.top.splash.SplashActivity;

import app.ui.ConfigLoader;

/**
 * The session of the signed-in user. reset lets the configuration load again (the splash screen
 * the caller starts next loads it for the user just stored).
 */
public class SessionHelper {

    public static void reset() {
        ConfigLoader.INSTANCE.setConfigLoading(false);
        ConfigLoader.INSTANCE.setConfigLoaded(false);
    }

    /** A new sign-in: the session is reset and the app starts again from the splash screen (as LoginActivity does). */
    public static void clear(Activity activity) {
        reset();
        activity.startActivity(new Intent(activity, SplashActivity.class));
    }
}
