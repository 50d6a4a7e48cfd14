package about.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalbemex.chameleon.appbase.BaseActivity;
import com.valviza.unblock.free.accelerator.top.about.AboutActivity;
import com.valviza.unblock.free.accelerator.top.about.AboutViewModel;
import com.valviza.unblock.free.accelerator.top.util.NetUtil;
import com.valviza.unblock.free.accelerator.top.web.WebPageActivity;

import java.util.Objects;

import kg.e0_2;
import kg.f1_2;
import kg.s0_2;
import kg.w_2;
import kg.y0_2;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineStart;

import link.UrlUtil;

import app.report.AnalyticsReporter;

/**
 * One listener for several About rows. Action 0 closes the screen, 1 opens the terms, 2 opens the
 * privacy page, 3 starts an update, and any other value uploads logs.
 */
public final class AboutItemClickListener implements View.OnClickListener {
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
                BaseActivity activity = this.activity;
                zd.f_2.d(activity, "this$0");
                activity.finish();
                return;

            case 1:
                Activity activity1 = this.activity;
                zd.f_2.d(activity1, "this$0");
                AnalyticsReporter.instance.reportClick("about", "fwxy");
                // The click is always reported. The page opens only if the network check passes.
                if (NetUtil.isNetworkAvailable(true)) {
                    String termsUrl = UrlUtil.formatUrl("https://www.service-site.example/aboutme/service_agreement.html");
                    zd.f_2.c(termsUrl, "getUrlTermsOfService()");
                    Intent intent = new Intent(activity1, WebPageActivity.class);
                    intent.putExtra("url", termsUrl);
                    activity1.startActivity(intent);
                }
                return;

            case 2:
                Activity activity2 = this.activity;
                zd.f_2.d(activity2, "this$0");
                AnalyticsReporter.instance.reportClick("about", "ystk");
                if (NetUtil.isNetworkAvailable(true)) {
                    String privacyUrl = UrlUtil.formatUrl("https://www.service-site.example/aboutme/protocol_privacy.html");
                    zd.f_2.c(privacyUrl, "getUrlProtocolPrivacy()");
                    Intent intent2 = new Intent(activity2, WebPageActivity.class);
                    intent2.putExtra("url", privacyUrl);
                    activity2.startActivity(intent2);
                }
                return;
            case 3:
                AboutActivity activity3 = this.activity;
                zd.f_2.d(activity3, "this$0");
                AnalyticsReporter.instance.reportClick("about", "update");
                AppUpdateChecker appUpdateChecker = activity3.versionChecker;
                // Throws NullPointerException if the activity has no update checker.
                Objects.requireNonNull(appUpdateChecker);
                appUpdateChecker.startUpdate(activity3);
                return;


            default:
                AboutActivity activity4 = this.activity;

                zd.f_2.d(activity4, "this$0");
                AboutViewModel viewModel = activity4.getViewModel();
                UploadProgressHandler uploadProgressHandler = new UploadProgressHandler(activity4);
                Objects.requireNonNull(viewModel);
                // Only state 1 starts an upload. Moving to 2 before launching makes repeated
                // clicks do nothing while the upload runs.
                if (viewModel.uploadLogState == 1 && NetUtil.isNetworkAvailable(true)) {
                    viewModel.uploadLogState = 2;
                    // The handler sees state 2 before the coroutine starts.
                    uploadProgressHandler.invoke(2);
                    // Launch the log upload coroutine on the dispatcher below
                    w_2 dispatcher = e0_2.b;
                    UploadLogCoroutine block = new UploadLogCoroutine(viewModel, uploadProgressHandler, null);
                    CoroutineStart start = CoroutineStart.DEFAULT;
                    sd.e_2 context = EmptyCoroutineContext.INSTANCE.plus(dispatcher);
                    w_2 defaultDispatcher = e0_2.a;
                    // The default dispatcher is added only if the context lacks an element under
                    // the sd.d_2.a_2.a key.
                    if (context != defaultDispatcher) {
                        if (context.get(sd.d_2.a_2.a) == null) {
                            context = context.plus(defaultDispatcher);
                        }
                    }
                    f1_2 coroutine;
                    // start is DEFAULT, which is not lazy, so the f1_2 branch is the one taken.
                    if (start.isLazy()) {
                        coroutine = new y0_2(context, block);
                    } else {
                        coroutine = new f1_2(context, true);
                    }
                    coroutine.F(coroutine.c.get(s0_2.z));
                    start.invoke(block, coroutine, coroutine);
                }
                return;
        }


    }

}
