/*
 * Each call reports an "about"/"upload" click, then posts an ActivityRunnable carrying the given
 * code to the activity's handler.
 */
package about.listeners

import com.valviza.unblock.free.accelerator.top.about.AboutActivity
import app.report.AnalyticsReporter

class UploadProgressHandler(
    val activity: AboutActivity
) : (Int) -> Unit {
    override fun invoke(p: Int) {
        AnalyticsReporter.instance.reportClick("about", "upload")
        activity.handler.post(ActivityRunnable(activity, p))
    }

}
