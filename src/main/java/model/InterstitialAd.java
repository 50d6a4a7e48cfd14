package model;

/** A loaded interstitial ad. */
public interface InterstitialAd {

    interface FullScreenCallback extends adapter.FullScreenEvents {
    }
}
