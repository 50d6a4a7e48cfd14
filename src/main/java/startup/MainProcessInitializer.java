package startup;

import com.valviza.unblock.free.accelerator.top.AcceleratorApplication;

import app.crashlytics.CrashlyticsHelper;
import app.report.AnalyticsReporter;
import firebase.FirebaseAppInstance;

/**
 * The main process's Firebase: the app, Crashlytics and Analytics (the other processes set up only
 * the first two, in AcceleratorApplication.onCreate); none of them when the build has no Firebase
 * options.
 */
public final class MainProcessInitializer {

    private MainProcessInitializer() {
    }

    public static void init() {
        AcceleratorApplication app = AcceleratorApplication.instance;
        if (FirebaseAppInstance.initialize(app)) {
            CrashlyticsHelper.INSTANCE.setupCrashlytics();
            AnalyticsReporter.initAnalytics(app);
        }
    }
}
