/*
 * Loads every navigated URL in the activity's own web view and reports the navigation as handled.
 */
package app.web

import android.webkit.WebView
import android.webkit.WebViewClient
import com.valviza.unblock.free.accelerator.top.web.WebPageActivity

class WebPageViewClient(val activity: WebPageActivity) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        activity.webView.loadUrl(url)
        return true
    }

}
