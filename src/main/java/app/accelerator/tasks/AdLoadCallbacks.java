package app.accelerator.tasks;

import model.InterstitialAd;
import model.SplashAd;

/** The answers of an ad platform's load: the ad, or an error code and message. */
public interface AdLoadCallbacks {

    interface SplashLoadCallback {
        void onSplashAdLoad(SplashAd adData);

        void onError(int errorCode, String errorMessage);
    }

    interface InterstitialLoadCallback {
        void onInterstitialAdLoad(InterstitialAd adData);

        void onError(int errorCode, String errorMessage);
    }
}
