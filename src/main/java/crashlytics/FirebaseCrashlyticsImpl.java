package crashlytics;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.vv51.mvbox.firebase.IFirebaseCrashlytics;

/**
 * The provider ARouter's flavorallfirebasecrash table names: turns Crashlytics' collection on once
 * Firebase has an app (none without the google-services values, which are not in the tree).
 */
public class FirebaseCrashlyticsImpl implements IFirebaseCrashlytics {

    @Override
    public void init(Context context) {
        if (FirebaseApp.initializeApp(context) != null) {
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        }
    }
}
