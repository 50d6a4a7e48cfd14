package firebase;

import android.content.Context;

import com.google.firebase.FirebaseApp;

/** Firebase for the app's other processes (the main one sets it up with the rest). */
public final class FirebaseAppInstance {

    private FirebaseAppInstance() {
    }

    /** False when the build carries no Firebase options (google-services values), so Firebase is off. */
    public static boolean initialize(Context context) {
        return FirebaseApp.initializeApp(context) != null;
    }
}
