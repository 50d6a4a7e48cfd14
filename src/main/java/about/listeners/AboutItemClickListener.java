/*
 * Handles taps on the About screen, with one listener class serving several views and the action
 * code given at construction picking the behavior in onClick. Code 0 closes the screen. Codes 1
 * and 2 record an analytics click and open a page in WebPageActivity. Code 3 records a click and
 * hands off to the activity's update checker. Every other code starts a background log upload
 * through the activity's view model, whose uploadLogState AboutUpdateObserver also reads to decide
 * whether progress is drawn.
 */
package about.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valviza.unblock.free.accelerator.top.about.AboutActivity;
import com.valviza.unblock.free.accelerator.top.about.AboutViewModel;
import com.vv51.base.util.NetUtil;
import com.valviza.unblock.free.accelerator.top.web.WebPageActivity;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import app.url.UrlUtil;

import app.report.AnalyticsReporter;

public final class AboutItemClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value outside 0 to 3 falls to the upload branch.
     */
    public final int action;
    public final AboutActivity activity;


    public AboutItemClickListener(AboutActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }


    @Override
    public final void onClick(View v) {

        switch (action) {

            case 0:
                Activity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;

            case 1:
                Activity activity1 = this.activity;
                Intrinsics.checkNotNullParameter(activity1, "this$0");
                AnalyticsReporter.instance.reportClick("about", "fwxy");
                // The page opens only when the network check passes; otherwise the tap records the
                // click and does nothing more.
                if (NetUtil.checkNetAvailable(true)) {
                    String termsUrl = UrlUtil.buildUrl("https://www.service-site.example/aboutme/service_agreement.html");
                    Intrinsics.checkNotNullExpressionValue(termsUrl, "getUrlTermsOfService()");
                    Intent intent = new Intent(activity1, WebPageActivity.class);
                    // WebPageActivity receives the page address under the "url" extra key; branch
                    // 2 uses the same key.
                    intent.putExtra("url", termsUrl);
                    activity1.startActivity(intent);
                }
                return;

            case 2:
                Activity activity2 = this.activity;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                AnalyticsReporter.instance.reportClick("about", "ystk");
                if (NetUtil.checkNetAvailable(true)) {
                    String privacyUrl = UrlUtil.buildUrl("https://www.service-site.example/aboutme/protocol_privacy.html");
                    Intrinsics.checkNotNullExpressionValue(privacyUrl, "getUrlProtocolPrivacy()");
                    Intent intent2 = new Intent(activity2, WebPageActivity.class);
                    intent2.putExtra("url", privacyUrl);
                    activity2.startActivity(intent2);
                }
                return;
            case 3:
                AboutActivity activity3 = this.activity;
                Intrinsics.checkNotNullParameter(activity3, "this$0");
                AnalyticsReporter.instance.reportClick("about", "update");
                AppUpdateChecker appUpdateChecker = activity3.versionChecker;
                // Throws NullPointerException when the activity has no version checker, so the
                // checker must be assigned before this view can be tapped.
                Objects.requireNonNull(appUpdateChecker);
                appUpdateChecker.startUpdate(activity3);
                return;


            default:
                AboutActivity activity4 = this.activity;

                Intrinsics.checkNotNullParameter(activity4, "this$0");
                AboutViewModel viewModel = activity4.getViewModel();
                // A fresh progress handler is built on every tap, even when no upload starts.
                UploadProgressHandler uploadProgressHandler = new UploadProgressHandler(activity4);
                Objects.requireNonNull(viewModel);
                // Uploads start only from state 1. Setting state 2 before launching makes a
                // repeated tap during the upload fail this test and start nothing. The new state
                // is also passed to the handler, so the screen reflects it before the coroutine
                // runs.
                if (viewModel.uploadLogState == 1 && NetUtil.checkNetAvailable(true)) {
                    viewModel.uploadLogState = 2;
                    uploadProgressHandler.invoke(2);
                    // Launch the log upload coroutine on the IO dispatcher
                    UploadLogCoroutine block = new UploadLogCoroutine(viewModel, uploadProgressHandler);
                    // GlobalScope ties the upload to no activity lifecycle, so it keeps running if
                    // the screen finishes; the IO dispatcher keeps the work off the main thread.
                    BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> {
                        block.start();
                        return Unit.INSTANCE;
                    });
                }
                return;
        }


    }

}
