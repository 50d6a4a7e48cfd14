/*
 * Reloads one ad manager when a handler message arrives. The constructor used picks whether that
 * is the splash manager or the interstitial manager.
 */
package app.ads;

import android.os.Handler;
import android.os.Message;

/** The ad managers' handler: message 1 (the delayed reload) loads a fresh ad without showing it. */
class InitHandlerAction implements Handler.Callback {

    /**
     * Each constructor fills one of these and sets the other to null, so handleMessage falls
     * through to interstitial whenever splash is null.
     */
    private final SplashAdManager splash;
    private final InterstitialAdManager interstitial;

    InitHandlerAction(SplashAdManager manager) {
        this.splash = manager;
        this.interstitial = null;
    }

    InitHandlerAction(InterstitialAdManager manager) {
        this.splash = null;
        this.interstitial = manager;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what != 1) {
            // Returning false lets the Handler process any other message itself.
            return false;
        }
        if (splash != null) {
            splash.loadAd(false);
        } else {
            interstitial.loadAd(false);
        }
        return true;
    }
}
