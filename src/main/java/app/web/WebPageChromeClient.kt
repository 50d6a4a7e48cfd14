/*
 * Shows each non-empty title the loaded page reports in the hosting activity's title view. An
 * empty title leaves the previous one in place.
 */
package app.web

import android.webkit.WebChromeClient
import android.webkit.WebView
import app.network.StringUtil
import com.valviza.unblock.free.accelerator.top.web.WebPageActivity

class WebPageChromeClient(val activity: WebPageActivity) : WebChromeClient() {

    override fun onReceivedTitle(view: WebView, title: String) {
        super.onReceivedTitle(view, title)
        if (!StringUtil.isEmpty(title)) {
            activity.titleView.text = title
        }
    }
}
