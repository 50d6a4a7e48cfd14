package platform;

import android.content.Context;

import app.accelerator.tasks.AdLoadCallbacks;

/**
 * The ad network named by the ad config ("admob", "mediaTom"). No ad network's SDK is in the build
 * (Google Mobile Ads is a stand-in), so every load answers with an error.
 */
public final class AdPlatformFactory {

    public static final int ERROR_NO_SDK = -2;

    private AdPlatformFactory() {
    }

    public static AdPlatform create(final String name) {
        return new AdPlatform() {
            @Override
            public void loadSplashAd(Context context, String unitId, AdLoadCallbacks.SplashLoadCallback callback) {
                callback.onError(ERROR_NO_SDK, "no ad SDK for " + name);
            }

            @Override
            public void loadInterstitialAd(Context context, String unitId, AdLoadCallbacks.InterstitialLoadCallback callback) {
                callback.onError(ERROR_NO_SDK, "no ad SDK for " + name);
            }
        };
    }
}
