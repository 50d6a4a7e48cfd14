package model;

/** A loaded splash (app-open) ad. */
public interface SplashAd {

    interface FullScreenCallback extends adapter.FullScreenEvents {
    }
}
