/*
 * Forwards each of the platform ad's five full-screen events straight to the app's SplashAd
 * callback. It also exposes the adapter it was made for.
 */
package adapter;

import model.SplashAd;

/** Hands the platform's full-screen events of one ad (adapter) on to the app's callback. */
public class SplashAdWrapper implements FullScreenEvents {

    public final SplashAdAdapter adapter;
    /**
     * Must not be null, because every event calls it without a check.
     */
    private final SplashAd.FullScreenCallback callback;

    public SplashAdWrapper(SplashAdAdapter adapter, SplashAd.FullScreenCallback callback) {
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        callback.onAdShowedFullScreenContent();
    }

    @Override
    public void onAdImpression() {
        callback.onAdImpression();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(int errorCode, String message) {
        // The platform's error code and message pass through unchanged.
        callback.onAdFailedToShowFullScreenContent(errorCode, message);
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        callback.onAdDismissedFullScreenContent();
    }

    @Override
    public void onAdClicked() {
        callback.onAdClicked();
    }
}
