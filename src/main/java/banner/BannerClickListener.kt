package banner

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import analytics.Analytics
import com.valviza.unblock.free.accelerator.top.repository.entities.http.AdConfigBean
import com.valviza.unblock.free.accelerator.top.web.WebPageActivity
import com.zhpan.bannerview.BannerViewPager

/** A tap on an ad of the menu's banner opens the ad's address in the accelerator's web page. */
class BannerClickListener(private val fragment: Fragment, private val adConfig: AdConfigBean.Result) :
    BannerViewPager.OnPageClickListener {

    override fun onPageClick(clickedView: View?, position: Int) {
        val ad = adConfig.ad?.getOrNull(position) ?: return
        val context = fragment.context ?: return
        if (ad.url.isEmpty()) {
            return
        }
        Analytics.logEvent("click_ad_tglive", ad.url)
        context.startActivity(Intent(context, WebPageActivity::class.java).putExtra("url", ad.url))
    }
}
