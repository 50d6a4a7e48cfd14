package firebase;

import android.content.Context;

import com.google.firebase.FirebaseApp;

/** Firebase for the app's other processes (the main one sets it up with the rest). */
public final class FirebaseAppInstance {

    private FirebaseAppInstance() {
    }

    public static void initialize(Context context) {
        FirebaseApp.initializeApp(context);
    }
}
