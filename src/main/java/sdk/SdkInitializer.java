package sdk;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

/** The main process's outside SDKs: the ads SDK. */
public final class SdkInitializer {

    private SdkInitializer() {
    }

    public static void init(Context context) {
        MobileAds.initialize(context);
    }
}
