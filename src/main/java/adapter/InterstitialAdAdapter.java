package adapter;

import model.InterstitialAd;

/** The app's InterstitialAd over an ad platform's loaded ad (platformAd). */
public class InterstitialAdAdapter implements InterstitialAd {

    public final PlatformAd platformAd;

    public InterstitialAdAdapter(PlatformAd platformAd) {
        this.platformAd = platformAd;
    }
}
