/*
 * Observes two kinds of values for the About screen, with the mode given at construction choosing
 * how onChanged casts and uses each value. Mode 0 takes Integer upload progress and writes it to
 * the progress indicator and its label. Any other mode takes update information and sets the
 * version text and update dot. Because the cast follows the mode, each instance must observe a
 * source whose values match it, or onChanged throws ClassCastException.
 */
package about.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.valviza.unblock.free.accelerator.top.R;
import com.valviza.unblock.free.accelerator.top.about.AboutActivity;

import com.vv51.mvbox.util.ResourceUtil;

import kotlin.jvm.internal.Intrinsics;

import settings.AppSettings;

public final class AboutUpdateObserver implements Observer<Object> {
    public final AboutActivity activity;
    public final int mode;

    public AboutUpdateObserver(AboutActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {

        switch (mode) {
            case 0:

                final AboutActivity activity = this.activity;
                final Integer progress = (Integer) o;

                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Progress is dropped while the view model is in state 1, the state from which an
                // upload can be launched, so the indicator changes only in other states.
                if (activity.getViewModel().uploadLogState != 1) {
                    Integer it = progress;
                    // A null progress value throws here instead of being treated as zero.
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    int intValue = it.intValue();
                    activity.getBinding().lpiUploadLog.setProgress(intValue);
                    TextView textView = activity.getBinding().tvUploadProgress;
                    Object[] objArr = {intValue};
                    // The upload_log_progress resource serves as the format string, with the
                    // progress value as its single argument.
                    String format = String.format(ResourceUtil.getContext().getString(R.string.upload_log_progress), objArr);
                    textView.setText(format);/*利用TextView.setText(text)可以设置新的文本*/
                }

                return;


            default:
                AboutActivity activity1 = this.activity;
                com.google.android.play.core.appupdate.AppUpdateInfo updateInfo = (com.google.android.play.core.appupdate.AppUpdateInfo) o;
                Intrinsics.checkNotNullParameter(activity1, "this$0");

                // A null update info leaves both the version text and the indicator as they were.
                if (updateInfo != null) {
                    int availability = updateInfo.updateAvailability();
                    // Availability 2 shows the available version code as the version text. Any other value shows
                    // the up-to-date text and hides the indicator.
                    if (availability == 2) {
                        activity1.getBinding().tvVersionUpdate.setText(String.valueOf(updateInfo.availableVersionCode()));
                        // The indicator stays hidden when the user has turned off update hints.
                        activity1.getBinding().ivUpdatePoint.setVisibility(AppSettings.getInstance().isUpdateHintHidden() ? View.GONE : View.VISIBLE);
                    } else {
                        activity1.getBinding().tvVersionUpdate.setText(ResourceUtil.getString(R.string.version_latest_not_update));
                        activity1.getBinding().ivUpdatePoint.setVisibility(View.GONE);
                    }
                }
                return;

        }

    }


}
