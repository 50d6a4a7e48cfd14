package update;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * The update that the update hint confirms: the client's page in the app store, as
 * yn0.ClientUpdater opens it (the update check's own download is the server's).
 */
public class MessageDialog {

    private final Activity activity;

    public MessageDialog(Activity activity, boolean force, int type) {
        this.activity = activity;
    }

    public void show() {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no store on the device
        }
    }
}
