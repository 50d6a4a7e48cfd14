package adapter;

/** What happens to a full-screen ad while it is shown (the app's SplashAd/InterstitialAd callbacks). */
public interface FullScreenEvents {

    void onAdShowedFullScreenContent();

    void onAdImpression();

    void onAdFailedToShowFullScreenContent(int errorCode, String message);

    void onAdDismissedFullScreenContent();

    void onAdClicked();
}
