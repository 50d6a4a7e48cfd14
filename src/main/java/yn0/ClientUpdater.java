package yn0;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.vv51.mvbox.BaseFragmentActivity;

/** Updates the client: opens its page in the app store. */
public final class ClientUpdater {

    private ClientUpdater() {
    }

    public static void startUpdate(BaseFragmentActivity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no store on the device
        }
    }
}
