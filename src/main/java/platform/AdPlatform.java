package platform;

import android.content.Context;

import app.accelerator.tasks.AdLoadCallbacks;

/** An ad network that loads the app's splash and interstitial ads by unit id. */
public interface AdPlatform {

    void loadSplashAd(Context context, String unitId, AdLoadCallbacks.SplashLoadCallback callback);

    void loadInterstitialAd(Context context, String unitId, AdLoadCallbacks.InterstitialLoadCallback callback);
}
