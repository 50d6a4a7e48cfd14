/*
 * On each run, creates the view model's interstitial ad manager with this context if there is none
 * yet, then shows an ad through it, so later runs reuse the same manager.
 */
package app.ui

import android.content.Context
import app.ads.InterstitialAdManager
import com.valviza.unblock.free.accelerator.top.main.MainViewModel

class FloatWindowRunnable(val viewModel: MainViewModel, val context: Context) : Runnable {
    override fun run() {
        if (viewModel.interstitialAdManager == null) {
            viewModel.interstitialAdManager = InterstitialAdManager(context)
        }
        viewModel.interstitialAdManager?.showAd(true)
    }
}
