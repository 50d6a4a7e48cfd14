/*
 * Loads one splash ad for the "home" position and prepares it for showing. loadAd stores the ad
 * and re-arms a four-hour delayed handler message. showAd refuses calls within five minutes of the
 * last shown ad, registers a full-screen callback and then posts SplashRetryRunnable with this
 * manager instead of showing the ad itself. clearAd cancels everything pending on the handler and
 * drops the stored ad.
 */
package app.ads

import adapter.SplashAdAdapter
import adapter.SplashAdWrapper
import analytics.Analytics
import android.content.Context
import android.os.Handler
import android.os.Looper
import app.accelerator.tasks.AdLoadCallbacks
import logging.Logger
import model.SplashAd
import platform.AdConfigManager
import platform.AdPlatformFactory
import tasks.SplashRetryRunnable

class SplashAdManager(val context: Context) {

    companion object {
        private const val MSG_LOAD_SPLASH_AD_DELAY = 1
        /**
         * 4 × 60 × 60 × 1000 = 14,400,000 ms. The delayed load message is re-armed with this delay
         * after each successful load.
         */
        private const val FOUR_HOURS = 1000 * 60 * 60 * 4L
        /**
         * 5 × 60 × 1000 = 300,000 ms must pass between a shown ad and the next showAd call that
         * gets past the gate.
         */
        private const val MIN_SHOW_INTERVAL_MS = 1000 * 60 * 5L

        private const val AD_POSITION_SPLASH_HOME = "home"
    }

    val logger = Logger.create(SplashAdManager::class.java.name)

    var splashAd: SplashAd? = null
    var lastShownTime = 0L

    val handler by lazy {
        Handler(Looper.getMainLooper(), InitHandlerAction(this))
    }

    /**
     * Here loadNext means "show on load": when true, a loaded ad is passed to showAd(false), which
     * cannot start another load.
     */
    fun loadAd(loadNext: Boolean) {
        logger.i("loadAd")
        handler.removeMessages(MSG_LOAD_SPLASH_AD_DELAY)

        val adPlatform = AdConfigManager.getInstance()
            .getPlatform(AD_POSITION_SPLASH_HOME, 5)

        // A "default" platform skips loading, so no callback, timer or show follows.
        if (adPlatform.name == "default") return

        val startTime = System.currentTimeMillis()
        AdPlatformFactory.create(adPlatform.name).loadSplashAd(
            context,
            adPlatform.unitId,
            object : AdLoadCallbacks.SplashLoadCallback {
                override fun onSplashAdLoad(adData: SplashAd?) {
                    logger.i("loadAd onSplashAdLoad")
                    Analytics.logSplashEvent(
                        "onSplashAdLoad",
                        -1,
                        "",
                        System.currentTimeMillis() - startTime
                    )
                    splashAd = adData
                    handler.removeMessages(MSG_LOAD_SPLASH_AD_DELAY)
                    handler.sendEmptyMessageDelayed(MSG_LOAD_SPLASH_AD_DELAY, FOUR_HOURS)
                    if (loadNext) showAd(false)
                }

                // A failed load is only logged. No retry or timer is scheduled here, and the
                // delayed message removed at the start of loadAd stays removed.
                override fun onError(errorCode: Int, errorMessage: String?) {
                    logger.e("loadShowConnectAd error $errorCode  $errorMessage")
                    Analytics.logSplashEvent(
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
            // Example: an ad shown at t=1,000,000 ms and a call at t=1,200,000 ms give 200,000 <
            // 300,000, so the call is refused.
            Analytics.logSplashEvent(
                "onInInterval",
                -1,
                "",
                -1L
            )
            logger.i("showAd  isShowInterval true")
            return
        }

        // 检查广告是否已加载
        if (splashAd == null) {
            if (loadNext) loadAd(true)
            return
        }

        // 设置全屏回调
        splashAd?.let { ad ->
            val adapter = ad as SplashAdAdapter
            adapter.platformAd.setFullScreenCallback(SplashAdWrapper(adapter, object :
                SplashAd.FullScreenCallback {
                override fun onAdShowedFullScreenContent() {
                    logger.i("onAdShowedFullScreenContent")
                    Analytics.logSplashEvent(
                        "onAdShowedFullScreenContent",
                        -1,
                        "",
                        -1L
                    )
                    // The interval starts only once the platform reports the ad shown.
                    lastShownTime = System.currentTimeMillis()
                }

                override fun onAdImpression() {
                    logger.i("onAdImpression")
                    Analytics.logSplashEvent(
                        "onAdImpression",
                        -1,
                        "",
                        -1L
                    )
                }

                override fun onAdFailedToShowFullScreenContent(errorCode: Int, message: String) {
                    logger.w("onAdFailedToShowFullScreenContent $errorCode $message")
                    Analytics.logSplashEvent(
                        "onAdFailedToShowFullScreenContent",
                        errorCode,
                        message,
                        -1L
                    )
                    splashAd = null
                }

                override fun onAdDismissedFullScreenContent() {
                    logger.i("onAdDismissedFullScreenContent")
                    splashAd = null
                    // Preloads the next splash ad without showing it.
                    loadAd(false)
                    Analytics.logSplashEvent(
                        "onAdDismissedFullScreenContent",
                        -1,
                        "",
                        -1L
                    )
                }

                override fun onAdClicked() {
                    logger.i("onAdClicked")
                    Analytics.logSplashEvent(
                        "onAdClicked",
                        -1,
                        "",
                        -1L
                    )
                }
            }))
        }

        // Reached only when an ad is stored. showAd does not call show itself, and the posted
        // runnable runs on the main looper 500 ms later unless clearAd removes it first.
        handler.postDelayed(SplashRetryRunnable(this), 500)
    }

    fun clearAd() {
        // Passing null removes every pending message and posted runnable on this handler, both the
        // delayed load and any SplashRetryRunnable.
        handler.removeCallbacksAndMessages(null)
        splashAd = null
    }
}
