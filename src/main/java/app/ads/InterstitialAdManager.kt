/*
 * Loads and shows one interstitial ad for the "home" position. loadAd asks AdConfigManager for a
 * platform, loads through the platform that AdPlatformFactory builds, and stores the result in
 * interstitialAd. It then arms a one-hour delayed handler message, which InitHandlerAction
 * handles. showAd refuses calls within 30 seconds of the last shown ad, registers a full-screen
 * callback and shows the ad on the context, which must be an Activity. Dismissal or a failed show
 * clears the stored ad, and dismissal also starts loading the next one.
 */
package app.ads

import adapter.InterstitialAdAdapter
import adapter.InterstitialAdWrapper
import analytics.Analytics
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import app.accelerator.tasks.AdLoadCallbacks
import logging.Logger
import model.InterstitialAd
import platform.AdConfigManager
import platform.AdPlatformFactory

class InterstitialAdManager(val context: Context) {

    companion object {
        private const val MSG_LOAD_INTERSTITIAL_AD_DELAY = 1
        private const val MIN_SHOW_INTERVAL_MS = 30_000L
        private const val AD_POSITION_INTERSTITIAL_HOME = "home"
    }

    val logger = Logger.create(InterstitialAdManager::class.java.name)

    /**
     * Holds at most one loaded ad. Null means nothing is loaded, and the field is set back to null
     * once the ad is dismissed or fails to show.
     */
    var interstitialAd: InterstitialAd? = null
    /**
     * Set only when the platform reports the ad shown, not when show is called, so an ad that
     * fails to show does not start the interval. The starting value 0 lets the first call pass the
     * gate.
     */
    var lastShownTime = 0L

    val handler by lazy {
        Handler(Looper.getMainLooper(), InitHandlerAction(this))
    }

    fun loadAd(showIfLoaded: Boolean = false) {
        logger.i("loadAd")
        // Cancels the pending delayed message so each load keeps at most one timer. The timer is
        // re-armed only after a successful load.
        handler.removeMessages(MSG_LOAD_INTERSTITIAL_AD_DELAY)

        val adPlatform = AdConfigManager.getInstance()
            .getPlatform(AD_POSITION_INTERSTITIAL_HOME, 4)

        // A "default" platform means nothing is loaded, so no callback runs and a pending
        // showIfLoaded request is dropped.
        if (adPlatform.name == "default") return

        val startTime = System.currentTimeMillis()
        AdPlatformFactory.create(adPlatform.name).loadInterstitialAd(
            context,
            adPlatform.unitId,
            object : AdLoadCallbacks.InterstitialLoadCallback {
                override fun onInterstitialAdLoad(adData: InterstitialAd?) {
                    logger.i("loadShowConnectAd onInterstitialAdLoad")
                    interstitialAd = adData
                    Analytics.logInterstitialEvent(
                        "onInterstitialAdLoad",
                        -1,
                        "",
                        System.currentTimeMillis() - startTime
                    )
                    handler.removeMessages(MSG_LOAD_INTERSTITIAL_AD_DELAY)
                    handler.sendEmptyMessageDelayed(MSG_LOAD_INTERSTITIAL_AD_DELAY, 3_600_000L)
                    // Passing false to showAd stops a loop: if adData is null, showAd returns
                    // instead of starting another load.
                    if (showIfLoaded) {
                        showAd(false)
                    }
                }

                override fun onError(errorCode: Int, errorMessage: String?) {
                    logger.e("loadShowConnectAd error $errorCode  $errorMessage")
                    Analytics.logInterstitialEvent(
                        "onError",
                        errorCode,
                        errorMessage,
                        System.currentTimeMillis() - startTime
                    )
                }
            }
        )
    }

    fun showAd(loadNext: Boolean) {
        // 检查是否在显示间隔内
        if (System.currentTimeMillis() - lastShownTime < MIN_SHOW_INTERVAL_MS) {
            // Example: an ad shown at t=100000 ms and a call at t=120000 ms give 20000 < 30000, so
            // the call logs onInInterval and returns without loading.
            Analytics.logInterstitialEvent(
                "onInInterval",
                -1,
                "",
                -1L
            )
            logger.i("showAd  isShowInterval true")
            return
        }

        // 检查广告是否已加载
        if (interstitialAd == null) {
            // With loadNext, a missing ad triggers loadAd(true), which shows the ad once it
            // arrives.
            if (loadNext) loadAd(true)
            return
        }

        // 设置全屏回调
        interstitialAd?.let { ad ->
            val adapter = ad as InterstitialAdAdapter
            adapter.platformAd.setFullScreenCallback(InterstitialAdWrapper(adapter, object :
                InterstitialAd.FullScreenCallback {
                override fun onAdShowedFullScreenContent() {
                    logger.i("onAdShowedFullScreenContent")
                    lastShownTime = System.currentTimeMillis()
                    Analytics.logInterstitialEvent(
                        "onAdShowedFullScreenContent",
                        -1,
                        "",
                        -1L
                    )
                }

                override fun onAdImpression() {
                    logger.i("onAdImpression")
                    Analytics.logInterstitialEvent(
                        "onAdImpression",
                        -1,
                        "",
                        -1L
                    )
                }

                override fun onAdFailedToShowFullScreenContent(errorCode: Int, message: String) {
                    logger.w("onAdFailedToShowFullScreenContent $errorCode $message")
                    Analytics.logInterstitialEvent(
                        "onAdFailedToShowFullScreenContent",
                        errorCode,
                        message,
                        -1L
                    )
                    // A failed show clears the ad but starts no reload, so the next showAd(true)
                    // has to load it.
                    interstitialAd = null
                }

                override fun onAdDismissedFullScreenContent() {
                    logger.i("onAdDismissedFullScreenContent")
                    interstitialAd = null
                    // Preloads the next ad without showing it. The interval from lastShownTime
                    // still applies to the next showAd.
                    loadAd()
                    Analytics.logInterstitialEvent(
                        "onAdDismissedFullScreenContent",
                        -1,
                        "",
                        -1L
                    )
                }

                override fun onAdClicked() {
                    logger.i("onAdClicked")
                    Analytics.logInterstitialEvent(
                        "onAdClicked",
                        -1,
                        "",
                        -1L
                    )
                }
            }))
        }

        if (interstitialAd != null) {
            (interstitialAd as InterstitialAdAdapter).platformAd.show(context as Activity)
        }
    }
}
