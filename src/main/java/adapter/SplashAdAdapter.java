package adapter;

import model.SplashAd;

/** The app's SplashAd over an ad platform's loaded ad (platformAd). */
public class SplashAdAdapter implements SplashAd {

    public final PlatformAd platformAd;

    public SplashAdAdapter(PlatformAd platformAd) {
        this.platformAd = platformAd;
    }
}
