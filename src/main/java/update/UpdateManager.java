package update;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * The accelerator's update: its updater opens the app's page in the store (the praise dialog's
 * "go to store" action).
 */
public class UpdateManager {

    private static final UpdateManager INSTANCE = new UpdateManager();

    public final Updater updater = new Updater();

    public static UpdateManager getInstance() {
        return INSTANCE;
    }

    public static class Updater {
        public void start(Context context) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
                // no store app on the device
            }
        }
    }
}
